package screens;

import game.Demo;

import managers.AudioManager;

/**
 * Shown when health runs out. Its button restarts the same level.
 */
public class DeathScreen extends BScreen {

	public DeathScreen(Demo game) {
		super(game);
		AudioManager.playMusic("audio/music/defeatMusic.mp3");
		pantallaFinal("ui/rojo.jpg", "Te han atrapado... ¡Inténtalo de nuevo!", "Reintentar");
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		uiStage.act(delta);
		uiStage.draw();
	}
}
