package screens;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.mockito.ArgumentCaptor;

import elements.Element;
import game.Demo;
import game.Parametros;
import managers.ResourceManager;

/**
 * Runs the real Demo on a headless libGDX: a Mockito GL20 that accepts every shader, keys held or
 * tapped through a mocked Gdx.input, and a fixed 1/60 s frame.
 */
final class Harness {

	static final float FRAME = 1 / 60f;
	static final Set<Integer> held = new HashSet<>();
	static final Set<Integer> tapped = new HashSet<>();
	static Demo demo;

	private Harness() {
	}

	static synchronized Demo demo() {
		if (demo != null) {
			return demo;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class, withSettings().stubOnly().defaultAnswer(inv -> {
			String name = inv.getMethod().getName();
			if (name.startsWith("glCreate")) {
				return 1;
			}
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((int) inv.getArgument(1) == GL20.GL_COMPILE_STATUS || (int) inv.getArgument(1) == GL20.GL_LINK_STATUS)) {
				((IntBuffer) inv.getArgument(2)).put(0, 1);
			}
			return RETURNS_DEFAULTS.answer(inv);
		}));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Gdx.gl30 = null;
		Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
		when(graphics.getDeltaTime()).thenReturn(FRAME);
		when(graphics.getWidth()).thenReturn(Parametros.getAnchoPantalla());
		when(graphics.getHeight()).thenReturn(Parametros.getAltoPantalla());
		when(graphics.getBackBufferWidth()).thenReturn(Parametros.getAnchoPantalla());
		when(graphics.getBackBufferHeight()).thenReturn(Parametros.getAltoPantalla());
		Gdx.graphics = graphics;
		Input input = mock(Input.class, withSettings().stubOnly());
		when(input.isKeyPressed(anyInt())).thenAnswer(i -> held.contains(i.getArgument(0)) || tapped.contains(i.getArgument(0)));
		when(input.isKeyJustPressed(anyInt())).thenAnswer(i -> tapped.contains(i.getArgument(0)));
		Gdx.input = input;
		Audio audio = mock(Audio.class);
		when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
		Gdx.audio = audio;
		demo = new Demo();
		demo.create();
		return demo;
	}

	/**
	 * A fresh run on level n, with full health and no collectibles, rendered for one frame.
	 */
	static GameScreen level(int n) {
		demo();
		held.clear();
		tapped.clear();
		Parametros.nivel = n;
		Parametros.vida = Parametros.maxVida;
		Parametros.coleccionables = 0;
		demo.setScreen(new GameScreen(demo));
		frames(1);
		return screen();
	}

	/**
	 * The Tiled map that the level was built from.
	 */
	static TiledMap map(GameScreen s) {
		try {
			Field f = GameScreen.class.getDeclaredField("map");
			f.setAccessible(true);
			return (TiledMap) f.get(s);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static GameScreen screen() {
		return (GameScreen) demo.getScreen();
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			demo.render();
			tapped.clear();
		}
	}

	static void seconds(float s) {
		frames(Math.round(s / FRAME));
	}

	/**
	 * The lowest and highest x that the element reaches over s seconds of play.
	 */
	static float[] xRange(Actor a, float s) {
		float[] range = {a.getX(), a.getX()};
		for (int i = 0; i < Math.round(s / FRAME); i++) {
			frames(1);
			range[0] = Math.min(range[0], a.getX());
			range[1] = Math.max(range[1], a.getX());
		}
		return range;
	}

	/**
	 * Presses key for exactly one frame.
	 */
	static void tap(int key) {
		tapped.add(key);
		frames(1);
	}

	static void hold(int key, float s) {
		held.add(key);
		seconds(s);
		held.remove(key);
	}

	/**
	 * How many times the sound or music at path has been played so far.
	 */
	static long plays(String path) {
		Object mock = path.contains("/music/") ? ResourceManager.getMusic(path) : ResourceManager.getSound(path);
		return mockingDetails(mock).getInvocations().stream().filter(i -> i.getMethod().getName().equals("play")).count();
	}

	/**
	 * The frame that the element draws now.
	 */
	static TextureRegion drawnFrame(Element e) {
		Batch batch = mock(Batch.class);
		e.draw(batch, 1);
		ArgumentCaptor<TextureRegion> frame = ArgumentCaptor.forClass(TextureRegion.class);
		verify(batch).draw(frame.capture(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyFloat(), anyFloat());
		return frame.getValue();
	}

	/**
	 * Whether the element draws its current frame from the image at path.
	 */
	static boolean draws(Element e, String path) {
		Texture texture = ResourceManager.getTexture(path);
		return drawnFrame(e).getTexture() == texture;
	}

	/**
	 * The texts of the labels on a stage.
	 */
	static List<String> texts(Stage stage) {
		List<String> list = new ArrayList<>();
		for (Actor a : stage.getActors()) {
			if (a instanceof Label) {
				list.add(((Label) a).getText().toString());
			}
		}
		return list;
	}

	/**
	 * Clicks the one button of a DeathScreen or EndScreen, as the mouse does.
	 */
	static void clickButton(BScreen screen) {
		for (Actor a : screen.uiStage.getActors()) {
			if (a instanceof TextButton) {
				int x = (int) (a.getX() + a.getWidth() / 2);
				int y = (int) (Gdx.graphics.getHeight() - a.getY() - a.getHeight() / 2);
				screen.uiStage.touchDown(x, y, 0, Input.Buttons.LEFT);
				screen.uiStage.touchUp(x, y, 0, Input.Buttons.LEFT);
			}
		}
	}
}
