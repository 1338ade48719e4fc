/*
 * Keeps every game asset in one shared static AssetManager. loadAllResources only queues maps,
 * textures, sounds and music by path. update must then be called repeatedly until it returns true
 * before any getter is used. The getters fetch a loaded asset by the same path string it was
 * queued under. botones separately builds a TrueType font for text buttons. dispose frees
 * everything the manager loaded.
 */
package managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class ResourceManager {
	
	/**
	 * Private so the class is used only through its static members.
	 */
	private ResourceManager() {
		
	}
	
	/**
	 * Shared by every screen; assets are keyed by their path, so a getter must use exactly the
	 * string passed to load.
	 */
	public static AssetManager assets = new AssetManager();
	
	public static Label.LabelStyle buttonStyle; //ESTILO DE BOTON
	public static TextButton.TextButtonStyle textButtonStyle;
	
	public static void loadAllResources() //ACUMULAR RECURSOS
	{
		// Registers the TMX loader so that the .tmx paths queued below are parsed into TiledMap
		// objects.
		assets.setLoader (TiledMap.class, new TmxMapLoader());
		
		//Maps Cargar
		assets.load("maps/jail.tmx", TiledMap.class);	
		assets.load("maps/jail2.tmx", TiledMap.class);
		assets.load("maps/Forest.tmx", TiledMap.class);	
		assets.load("maps/Space.tmx", TiledMap.class);	
		assets.load("maps/Sewer.tmx", TiledMap.class);	
		assets.load("maps/SewerTrap.tmx", TiledMap.class);	
		
		//Interactivo Cargar
		assets.load("maps/images/taburete.png", Texture.class);
		assets.load("maps/images/redBtn.png", Texture.class);
		assets.load("maps/images/redPressedBtn.png", Texture.class);
		assets.load("maps/images/handle.png", Texture.class);
		assets.load("maps/images/Monedero.png", Texture.class);
		assets.load("maps/images/suspiciousFood.png", Texture.class);
		assets.load("maps/images/Matamoscas.png", Texture.class);
		assets.load("maps/images/MMRoto.png", Texture.class);
		assets.load("maps/images/Matamoscas1.png", Texture.class);
		
		assets.load("maps/images/ratoncillo.png", Texture.class);
		assets.load("maps/images/pez.png", Texture.class);
		assets.load("maps/images/raton_colorido.png", Texture.class);
		assets.load("maps/images/pulpito.png", Texture.class);
		assets.load("maps/images/pelotica.png", Texture.class);
		
		//NPCs Cargar
		assets.load("maps/images/MysticRatSprite.png", Texture.class);
		assets.load("maps/images/EsperanzaSprite.png", Texture.class);
		
		//Enemies Cargar
		
		assets.load("enemies/Roachy.png", Texture.class);
		assets.load("enemies/Fly.png", Texture.class);
		assets.load("enemies/spit.png", Texture.class);
		assets.load("enemies/BossAttack1.png", Texture.class);
		assets.load("enemies/KRCalm.png",Texture.class);
		assets.load("enemies/KRAttack.png", Texture.class);
		assets.load("enemies/KRStressed.png", Texture.class);
		assets.load("enemies/QueenFly.png", Texture.class);
		assets.load("enemies/QueenFlyAttack1.png", Texture.class);
		assets.load("enemies/GiantSpit.png", Texture.class);
		assets.load("enemies/QueenFlyWeak1.png", Texture.class);
		
		//Player Cargar
		assets.load("player/catRight636.png", Texture.class);
		assets.load("player/catLeft636.png", Texture.class);
		assets.load("player/AFKRight636.png", Texture.class);
		assets.load("player/AFKLeft636.png", Texture.class);
		assets.load("player/CrawlRight636.png", Texture.class);
		assets.load("player/CrawlLeft636.png", Texture.class);
		assets.load("player/CrawlAFKRight636.png",Texture.class);
		assets.load("player/CrawlAFKLeft636.png", Texture.class);
		
		assets.load("player/jump2.png", Texture.class);
		assets.load("player/jump936.png", Texture.class);
		assets.load("player/dropLeft936.png",Texture.class);
		assets.load("player/dropRight936.png", Texture.class);
		assets.load("player/ClawRight636.png",Texture.class);
		assets.load("player/ClawLeft636.png", Texture.class);
		
		assets.load("player/meow.png", Texture.class);
		
		//AUDIO Cargar
		
		//SFX
		assets.load("audio/sounds/jumpMeow.mp3", Sound.class);
		assets.load("audio/sounds/sonicMeow.mp3", Sound.class);
		assets.load("audio/sounds/button.mp3", Sound.class);
		assets.load("audio/sounds/runaway.mp3", Sound.class);
		assets.load("audio/sounds/coleccionable.wav", Sound.class);
		assets.load("audio/sounds/allColeccionables.mp3", Sound.class);
		assets.load("audio/sounds/comer.mp3", Sound.class);
		assets.load("audio/sounds/MissionComplete.wav",Sound.class);
		assets.load("audio/sounds/roachHiss2.mp3",Sound.class);
		assets.load("audio/sounds/acidoMiniMosca.mp3",Sound.class);
		assets.load("audio/sounds/acidoMosca.mp3",Sound.class);
		assets.load("audio/sounds/drill.mp3",Sound.class);
		assets.load("audio/sounds/matamoscas.wav",Sound.class);
		assets.load("audio/sounds/MMRoto.wav",Sound.class);
		
		//MÚSICA
		assets.load("audio/music/titleScreen.mp3", Music.class);
		assets.load("audio/music/Carcel.mp3", Music.class);
		assets.load("audio/music/Forest.mp3", Music.class);
		assets.load("audio/music/Space.mp3", Music.class);
		assets.load("audio/music/sewerMusic.mp3", Music.class);
		assets.load("audio/music/bossMusic.mp3",Music.class);
		assets.load("audio/music/defeatMusic.mp3",Music.class);

		//UI
		assets.load("ui/rojo.jpg", Texture.class);
		assets.load("ui/morado.jpg", Texture.class);
	}
	
	public static boolean update()
	{
		// Loads queued assets a step at a time and returns true once the queue is empty, so a
		// loading screen can call it every frame until it succeeds.
		return assets.update();
	}
	
	public static void botones() {
		
		// The generator reads the TTF file and turns it into a bitmap font at the size and colours
		// set below.
		FreeTypeFontGenerator ftfg = new FreeTypeFontGenerator(Gdx.files.internal("lucidabrightdemibold.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter ftfp = new FreeTypeFontGenerator.FreeTypeFontParameter();
		ftfp.size = 40;
		ftfp.color = Color.ORANGE;
		ftfp.borderColor = Color.WHITE;
		ftfp.borderWidth = 4;
		// For example, size 40 gives orange glyphs about 40 pixels tall, each outlined in white 4
		// pixels wide.
		BitmapFont fuentePropia = ftfg.generateFont(ftfp);
		// The generated BitmapFont does not need the generator, so the generator can be released
		// straight away.
		ftfg.dispose();
		// A new style replaces the old one on each call, and only its font is set.
		textButtonStyle = new TextButton.TextButtonStyle();
		textButtonStyle.font = fuentePropia;
		
	}
	
	public static Texture getTexture(String path) //SOLICITAR RECURSOS
	{
		// In libGDX, asking for an asset that has not finished loading throws an exception, so
		// update must have returned true first.
		return assets.get(path,Texture.class);
	}
	
	public static Music getMusic(String path) //SOLICITAR RECURSOS
	{
		return assets.get(path,Music.class);
	}
	
	public static Sound getSound(String path) //SOLICITAR RECURSOS
	{
		return assets.get(path,Sound.class);
	}
	
	public static TiledMap getMap(String path) //SOLICITAR RECURSOS
	{
		return assets.get(path,TiledMap.class);
	}

	public static void dispose()
	{
		// Releases all assets loaded through the manager, after which none of the getters can
		// return them.
		assets.dispose();
	}
	
	
	
}
