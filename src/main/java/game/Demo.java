/*
 * Starts the game by loading every asset up front, then opens a GameScreen; dispose frees the
 * assets afterwards.
 */
package game;

import com.badlogic.gdx.Game;

import managers.ResourceManager;

import screens.GameScreen;

public class Demo extends Game {

	@Override
	public void create() {
		ResourceManager.loadAllResources();
		// Blocks here until the whole queue is loaded, so no screen sees a missing asset.
		while (!ResourceManager.update()) {
			// Loads a slice of the queue per call.
		}
		// Runs only after loading, since it reads loaded resources.
		ResourceManager.botones();
		setScreen(new GameScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		ResourceManager.dispose();
	}
}
