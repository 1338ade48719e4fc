package screens;

import game.Demo;

/**
 * Shown when both bosses are down. Its button starts the new run from level 1.
 */
public class EndScreen extends BScreen {

	public EndScreen(Demo game) {
		super(game);
		pantallaFinal("ui/morado.jpg", "¡Has derrotado a los bichos mutantes y eres libre!", "Jugar otra vez");
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		uiStage.act(delta);
		uiStage.draw();
	}
}
