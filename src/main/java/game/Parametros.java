package game;

/**
 * Window size and the game state that every screen and element shares.
 */
public class Parametros {

	private static final int anchoPantalla = 1280;
	private static final int altoPantalla = 720;

	public static int nivel = 1;
	public static float zoom = 2.5f;
	public static float gravedad;
	public static int maxVida = 1000;
	public static int vida = maxVida;
	public static int coleccionables = 0;

	public static int getAnchoPantalla() {
		return anchoPantalla;
	}

	public static int getAltoPantalla() {
		return altoPantalla;
	}
}
