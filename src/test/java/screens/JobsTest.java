package screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import game.Demo;
import game.Parametros;
import managers.ResourceManager;

/**
 * One test per job of shared/jobs.md, through Demo and GameScreen as the program joins them.
 */
class JobsTest {

	@Test
	void j1_start() {
		Harness.demo();
		Parametros.nivel = 1;
		Parametros.vida = Parametros.maxVida;
		Parametros.coleccionables = 0;
		Demo demo = new Demo();
		demo.create();
		demo.render();
		assertTrue(ResourceManager.assets.isFinished());
		GameScreen s = assertInstanceOf(GameScreen.class, demo.getScreen());
		assertEquals(ResourceManager.getMap("maps/jail.tmx"), s.renderer.getMap());
		verify(ResourceManager.getMusic("audio/music/Carcel.mp3"), atLeastOnce()).play();
		assertEquals("Libera a los demás gatos de sus celdas.", s.lblMision.getText().toString());
		assertEquals("Hp: " + Parametros.maxVida, s.lblHp.getText().toString());
		assertEquals("Coleccionables: 0/4", s.lblToys.getText().toString());
	}
}
