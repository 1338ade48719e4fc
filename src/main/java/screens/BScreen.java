package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.Demo;
import game.Parametros;

import managers.ResourceManager;

/**
 * Base of every screen: the game, the UI stage and the label styles. The HUD styles are drawn in
 * screen coordinates; infoStyle, speakStyle and bossSpeakStyle are drawn in the level's zoomed
 * world, so their fonts are larger.
 */
public class BScreen implements Screen {

	// Built once from the same TTF as ResourceManager.botones() and shared by every screen.
	private static BitmapFont hudFont, worldFont, bossFont;

	protected Demo game;
	protected Stage uiStage;

	protected Label.LabelStyle missionStyle, uiStyle, coleccionableStyle;
	public Label.LabelStyle infoStyle, speakStyle, bossSpeakStyle;

	public BScreen(Demo game) {
		this.game = game;
		if (hudFont == null) {
			FreeTypeFontGenerator ftfg = new FreeTypeFontGenerator(Gdx.files.internal("lucidabrightdemibold.ttf"));
			hudFont = fuente(ftfg, 30);
			worldFont = fuente(ftfg, 48);
			bossFont = fuente(ftfg, 100);
			ftfg.dispose();
		}
		missionStyle = new Label.LabelStyle(hudFont, Color.WHITE);
		uiStyle = new Label.LabelStyle(hudFont, Color.GREEN);
		coleccionableStyle = new Label.LabelStyle(hudFont, Color.YELLOW);
		infoStyle = new Label.LabelStyle(worldFont, Color.WHITE);
		speakStyle = new Label.LabelStyle(worldFont, Color.RED);
		bossSpeakStyle = new Label.LabelStyle(bossFont, Color.RED);
	}

	private static BitmapFont fuente(FreeTypeFontGenerator ftfg, int size) {
		FreeTypeFontGenerator.FreeTypeFontParameter ftfp = new FreeTypeFontGenerator.FreeTypeFontParameter();
		ftfp.size = size;
		ftfp.borderColor = Color.BLACK;
		ftfp.borderWidth = size / 15f;
		return ftfg.generateFont(ftfp);
	}

	/**
	 * Builds the UI stage of DeathScreen and EndScreen: a background, a message and one button
	 * that starts a GameScreen on the level that Parametros.nivel holds.
	 */
	protected void pantallaFinal(String fondo, String mensaje, String boton) {
		uiStage = new Stage();
		Image imagen = new Image(ResourceManager.getTexture(fondo));
		imagen.setSize(Parametros.getAnchoPantalla(), Parametros.getAltoPantalla());
		uiStage.addActor(imagen);

		Label lbl = new Label(mensaje, missionStyle);
		lbl.setPosition((Parametros.getAnchoPantalla() - lbl.getPrefWidth()) / 2, Parametros.getAltoPantalla() * 0.6f);
		uiStage.addActor(lbl);

		TextButton btn = new TextButton(boton, ResourceManager.textButtonStyle);
		btn.setPosition((Parametros.getAnchoPantalla() - btn.getPrefWidth()) / 2, Parametros.getAltoPantalla() * 0.3f);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(new GameScreen(game));
			}
		});
		uiStage.addActor(btn);
	}

	/**
	 * Only clears the screen; subclasses draw the rest.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(uiStage);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void dispose() {
	}
}
