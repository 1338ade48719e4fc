/*
 * Starts the game by opening a desktop window with the title and screen size from Parametros.
 */
package game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class Launcher {	
	public static void main (String[] arg) {
		Game myGame = new Demo();
		LwjglApplication lwjgl = new LwjglApplication(myGame,
		"Gato a la fuga", Parametros.getAnchoPantalla(), Parametros.getAltoPantalla());
	}	
}
