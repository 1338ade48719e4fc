package managers;

import com.badlogic.gdx.audio.Music;

public final class AudioManager {

	private static Music musica;

	private AudioManager() {

	}

	/**
	 * Stops the music that plays and loops the one at path.
	 */
	public static void playMusic(String path) {
		if (musica != null) {
			musica.stop();
		}
		musica = ResourceManager.getMusic(path);
		musica.setLooping(true);
		musica.play();
	}

	public static void playSound(String path) {
		ResourceManager.getSound(path).play();
	}
}
