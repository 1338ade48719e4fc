/*
 * Plays the real game through Harness: each test starts a level, waits, holds or taps keys frame
 * by frame, then checks positions, health, sounds, labels and drawn frames. Parametros is static
 * state shared by every test, so each test resets it through level() or by hand before acting.
 * Harness.demo() keeps one Demo across tests, and the mocked sounds keep their play history, so
 * sound counts are read before an action and compared after it.
 */
package screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;
import static screens.Harness.draws;
import static screens.Harness.frames;
import static screens.Harness.hold;
import static screens.Harness.level;
import static screens.Harness.plays;
import static screens.Harness.seconds;
import static screens.Harness.tap;
import static screens.Harness.texts;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;

import elements.Bosses;
import elements.Element;
import elements.Enemy;
import elements.Interactables;
import elements.Meow;
import game.Demo;
import game.Parametros;
import managers.ResourceManager;

/**
 * One test per job of shared/jobs.md, through Demo and GameScreen as the program joins them.
 */
class JobsTest {

	@Test
	void j1_start() {
		// Sets up the headless backend and mocks; the Demo built below is a second instance, so
		// its create runs the real loading path.
		Harness.demo();
		Parametros.nivel = 1;
		Parametros.vida = Parametros.maxVida;
		Parametros.coleccionables = 0;
		Demo demo = new Demo();
		demo.create();
		demo.render();
		assertTrue(ResourceManager.assets.isFinished());
		GameScreen s = assertInstanceOf(GameScreen.class, demo.getScreen());
		assertEquals(ResourceManager.getMap("maps/jail.tmx"), Harness.map(s));
		verify(ResourceManager.getMusic("audio/music/Carcel.mp3"), atLeastOnce()).play();
		assertEquals("Libera a los demás gatos de sus celdas.", s.lblMision.getText().toString());
		assertEquals("Hp: " + Parametros.maxVida, s.lblHp.getText().toString());
		assertEquals("Coleccionables: 0/4", s.lblToys.getText().toString());
	}

	@Test
	void j2_walk() {
		GameScreen s = level(3);
		seconds(2);
		// 1600 is half of 1280 × 2.5, the zoomed view width, so the camera stays at the map's left
		// edge while the cat at 1250 is nearer that edge than half a view.
		assertEquals(1600, s.camara.position.x, 1);
		hold(Keys.RIGHT, 1);
		// On level 3 one second of RIGHT moves the cat 450, from 1250 to 1700.
		assertEquals(1250 + 450, s.player.getX(), 1);
		assertEquals(1, s.player.direction);
		assertTrue(draws(s.player, "player/catRight636.png"));
		frames(1);
		assertTrue(draws(s.player, "player/AFKRight636.png"));
		// One idle frame swaps to the AFK sprite, and past 1600 the camera centres on the cat.
		assertEquals(s.player.getX(), s.camara.position.x, 1);
		// A walks left like the arrow and brings the cat back to 1250, where the camera clamps
		// again.
		hold(Keys.A, 1);
		assertEquals(1250, s.player.getX(), 1);
		assertEquals(-1, s.player.direction);
		assertTrue(draws(s.player, "player/catLeft636.png"));
		assertEquals(1600, s.camara.position.x, 1);
		// Each pair is {level, speed}: level 4 walks 325 per second and level 6 walks 575, with D
		// acting as RIGHT.
		for (int[] n : new int[][] {{4, 325}, {6, 575}}) {
			s = level(n[0]);
			seconds(2);
			hold(Keys.D, 1);
			assertEquals(1250 + n[1], s.player.getX(), 1);
		}
	}

	@Test
	void j3_jump() {
		GameScreen s = level(1);
		seconds(2);
		tap(Keys.SPACE);
		// A jump sets vertical speed to about 600; the tolerance allows for gravity in the same
		// frame.
		assertEquals(600, s.player.getVelocity().y, 10);
		seconds(0.5f);
		float vy = s.player.getVelocity().y;
		tap(Keys.SPACE);
		// Half a second into the air a second tap adds nothing, so the speed keeps falling.
		assertTrue(s.player.getVelocity().y < vy, "no second jump in the air");
		seconds(2.5f);
		// Back on the floor at y 128 the single jump is restored.
		assertEquals(128, s.player.getY(), 2);
		assertEquals(1, s.player.jumpsLeft);
		tap(Keys.SPACE);
		assertTrue(s.player.getVelocity().y > 500, "jumps again once landed");
	}

	@Test
	void j4_crawl() {
		GameScreen s = level(3);
		seconds(2);
		tap(Keys.CONTROL_LEFT);
		assertTrue(s.player.crawling);
		// Crawling halves the collision height from 600 to 300.
		assertEquals(300, s.player.getBoundaryPolygon().getBoundingRectangle().height, 1);
		float x = s.player.getX();
		hold(Keys.RIGHT, 1);
		// Crawl speed is 225, half the 450 walk speed of level 3.
		assertEquals(x + 225, s.player.getX(), 1);
		assertTrue(draws(s.player, "player/CrawlRight636.png"));
		tap(Keys.CONTROL_LEFT);
		assertFalse(s.player.crawling);
		assertEquals(600, s.player.getBoundaryPolygon().getBoundingRectangle().height, 1);
	}

	@Test
	void j5_claw() {
		GameScreen s = level(6);
		seconds(2);
		Bosses queen = s.bosses.get(0);
		// Puts the cat beside the queen, and one frame of LEFT turns it to face her.
		s.player.setPosition(1000, 256);
		hold(Keys.LEFT, Harness.FRAME);
		tap(Keys.E);
		assertTrue(s.player.claw.getEnabled());
		assertTrue(draws(s.player, "player/ClawLeft636.png"));
		// Claw damage 15 takes the queen from 400 to 385.
		assertEquals(385, queen.hp);
		// The claw stays out about one second: still on at 0.9 s, gone by 1.1 s.
		seconds(0.9f);
		assertTrue(s.player.claw.getEnabled());
		seconds(0.2f);
		assertFalse(s.player.claw.getEnabled());
	}

	@Test
	void j6_sonicMeow() {
		GameScreen s = level(5);
		Enemy roach = s.enemies.get(0);
		// Baseline count, since the mock keeps plays from earlier tests.
		long sounds = plays("audio/sounds/sonicMeow.mp3");
		seconds(4.5f);
		tap(Keys.M);
		// At 4.5 s the meow is still inside its 5 s charge.
		assertEquals(sounds, plays("audio/sounds/sonicMeow.mp3"), "still cooling down");
		seconds(0.6f);
		tap(Keys.M);
		assertEquals(sounds + 1, plays("audio/sounds/sonicMeow.mp3"));
		Meow meow = s.player.maullidos.get(0);
		assertTrue(meow.getEnabled());
		// The meow flies right at 1020 per second.
		assertEquals(1020, meow.getVelocity().x, 1);
		seconds(2);
		// The roach has 60 hp, so the meow finishes it within two seconds.
		assertTrue(roach.hp <= 0);
		assertFalse(roach.getEnabled());
	}

	@Test
	void j7_chair() {
		GameScreen s = level(1);
		seconds(2);
		hold(Keys.LEFT, 1.5f);
		// Walking left into the chair pushes it below x 290.
		assertTrue(s.chair.getX() < 290, "pushed by the cat");
		s.chair.setPosition(1500, 128);
		s.player.setPosition(400, 128);
		hold(Keys.RIGHT, 1);
		assertEquals(1500, s.chair.getX(), 1);
		// Walking into the chair from its left leaves it at 1500 and stops the cat at 500.
		assertEquals(500, s.player.getX(), 2);
		tap(Keys.SPACE);
		seconds(0.7f);
		hold(Keys.RIGHT, 0.5f);
		seconds(2);
		// Jumping onto the chair lands the cat at 428, 300 above the floor's 128, with its jump
		// restored.
		assertEquals(428, s.player.getY(), 2);
		assertEquals(1, s.player.jumpsLeft);
		assertEquals(1500, s.chair.getX(), 1);
	}

	@Test
	void j8_redButton() {
		GameScreen s = level(1);
		seconds(2);
		// 0.9 s of RIGHT brings the cat to the red button.
		hold(Keys.RIGHT, 0.9f);
		long button = plays("audio/sounds/button.mp3");
		long runaway = plays("audio/sounds/runaway.mp3");
		tap(Keys.E);
		// Pressing it plays two sounds, moves to level 2 and swaps in a new screen on the jail2
		// map.
		assertEquals(2, Parametros.nivel);
		assertEquals(button + 1, plays("audio/sounds/button.mp3"));
		assertEquals(runaway + 1, plays("audio/sounds/runaway.mp3"));
		GameScreen s2 = Harness.screen();
		assertNotSame(s, s2);
		assertEquals(ResourceManager.getMap("maps/jail2.tmx"), Harness.map(s2));
		frames(1);
		assertEquals("Tengo que salir de esta cárcel.", s2.lblMision.getText().toString());
		// On level 2 the second interactable is drawn as the pressed button.
		assertTrue(draws(s2.interactables.get(1), "maps/images/redPressedBtn.png"));
	}

	@Test
	void j9_handle() {
		level(2);
		seconds(2);
		// 3.7 s of RIGHT reaches the handle, which opens level 3.
		hold(Keys.RIGHT, 3.7f);
		tap(Keys.E);
		assertEquals(3, Parametros.nivel);
		assertEquals(ResourceManager.getMap("maps/Forest.tmx"), Harness.map(Harness.screen()));
	}

	@Test
	void j10_collectibles() {
		GameScreen s = level(2);
		seconds(2);
		Interactables toy = s.interactables.get(0);
		hold(Keys.RIGHT, 2);
		long sounds = plays("audio/sounds/coleccionable.wav");
		tap(Keys.E);
		assertEquals(1, Parametros.coleccionables);
		assertEquals(sounds + 1, plays("audio/sounds/coleccionable.wav"));
		// Collecting disables the toy, so the second E below changes nothing.
		assertFalse(toy.getEnabled());
		frames(1);
		assertEquals("Coleccionables: 1/4", s.lblToys.getText().toString());
		tap(Keys.E);
		assertEquals(1, Parametros.coleccionables, "collected once");
	}

	@Test
	void j11_purseQuest() {
		GameScreen s = level(3);
		seconds(2);
		Interactables purse = s.interactables.get(0);
		Interactables toy = s.interactables.get(1);
		// The reward toy starts hidden until the purse is delivered.
		assertFalse(toy.getEnabled());
		hold(Keys.RIGHT, 0.9f);
		tap(Keys.E);
		assertTrue(s.player.purse);
		assertFalse(purse.getEnabled());
		// The purse is shown in the cat's mouth.
		assertTrue(draws(s.player.mouth, "maps/images/Monedero.png"));
		// 3.5 s of LEFT reaches the owner, whose speech begins "Oh porras".
		hold(Keys.LEFT, 3.5f);
		assertTrue(texts(s.mainStage).stream().anyMatch(t -> t.startsWith("Oh porras")));
		long sounds = plays("audio/sounds/MissionComplete.wav");
		tap(Keys.E);
		assertEquals(sounds + 1, plays("audio/sounds/MissionComplete.wav"));
		assertTrue(s.player.purseDelivered);
		assertFalse(s.player.purse);
		assertTrue(texts(s.mainStage).contains("Muchas gracias bonito, aquí tienes."));
		frames(1);
		// The toy appears one frame after delivery.
		assertTrue(toy.getEnabled());
	}

	@Test
	void j12_food() {
		level(3);
		seconds(2);
		// 4.2 s of RIGHT reaches the food; eating it goes to level 4 instead of level 3's exit.
		hold(Keys.RIGHT, 4.2f);
		long sounds = plays("audio/sounds/comer.mp3");
		tap(Keys.E);
		assertEquals(sounds + 1, plays("audio/sounds/comer.mp3"));
		assertEquals(4, Parametros.nivel);
		assertEquals(ResourceManager.getMap("maps/Space.tmx"), Harness.map(Harness.screen()));
	}

	@Test
	void j13_exits() {
		// Pairs {from, to}; level 3's exit leads straight to 5.
		int[][] exits = {{4, 5}, {5, 6}, {3, 5}};
		for (int[] e : exits) {
			GameScreen s = level(e[0]);
			seconds(2);
			// A level has end or, when end is null, end3; the cat starts 1200 left of it, on the
			// floor.
			s.player.setPosition(s.end != null ? s.end.getX() - 1200 : s.end3.getX() - 1200, 128);
			hold(Keys.RIGHT, 1);
			assertEquals(e[1], Parametros.nivel, "from level " + e[0]);
			assertNotSame(s, Harness.screen());
		}
	}

	@Test
	void j14_roaches() {
		GameScreen s = level(5);
		Enemy roach = s.enemies.get(0);
		float[] range = Harness.xRange(roach, 20);
		float min = range[0], max = range[1];
		// 20 s of patrol; the leftmost x must sit just right of the wall at 2688.
		assertTrue(min > 2688 && min < 2760, "turns at the wall on its left: " + min);
		// max + 400 treats the roach as 400 wide, so its right edge turns short of the wall at
		// 3712.
		assertTrue(max + 400 < 3712 && max + 400 > 3630, "turns at the wall on its right: " + max);
		// The label shows the roach's 60 hp.
		assertTrue(texts(s.mainStage).contains("60"));
		s.player.setPosition(roach.getX() - 500, 128);
		frames(1);
		// Contact costs 25 and makes the cat invulnerable.
		assertEquals(Parametros.maxVida - 25, Parametros.vida);
		assertTrue(s.player.invulnerability);
		// 60 damage brings hp to 0, so its next act disables it.
		roach.damage(60);
		frames(1);
		assertFalse(roach.getEnabled());
	}

	@Test
	void j15_flies() {
		GameScreen s = level(5);
		Enemy fly = s.enemies.get(2);
		fly.setPosition(2800, 200);
		float x = fly.getX(), y = fly.getY();
		long spits = plays("audio/sounds/acidoMiniMosca.mp3");
		// 11 s at 60 frames a second, with the flight bounds checked every frame.
		for (int i = 0; i < 11 * 60; i++) {
			frames(1);
			assertTrue(Math.abs(fly.getX() - x) < 400 && fly.getY() >= y - 50 && fly.getY() < y + 750, "loops in place");
		}
		// At least two spits in 11 s.
		assertTrue(plays("audio/sounds/acidoMiniMosca.mp3") >= spits + 2);
		// Each spit deals 2, so the health lost is even.
		assertTrue(Parametros.vida < Parametros.maxVida && (Parametros.maxVida - Parametros.vida) % 2 == 0, "spit hits of 2");
		assertTrue(texts(s.mainStage).contains("15"));
		int vida = Parametros.vida;
		// Clears invulnerability so that contact counts again.
		s.player.invulnerability = false;
		fly.setPosition(s.player.getX() + 800, s.player.getY() + 100);
		frames(1);
		// Contact costs 30; the tolerance covers a spit landing in the same frame.
		assertEquals(vida - 30, Parametros.vida, 2);
		// The fly's 15 hp, as its label shows.
		fly.damage(15);
		frames(1);
		assertFalse(fly.getEnabled());
	}

	@Test
	void j16_hints() {
		GameScreen s = level(5);
		seconds(2);
		String hint = "¿Sabías que puedes lanzar un maullido sónico pulsando 'M'?\nEso sí, tardará 5s en cargarse.";
		assertFalse(texts(s.mainStage).contains(hint));
		hold(Keys.LEFT, 2);
		// Two seconds left reach the hint zone, and one second right leaves it.
		assertTrue(texts(s.mainStage).contains(hint));
		hold(Keys.RIGHT, 1);
		assertFalse(texts(s.mainStage).contains(hint));
	}

	@Test
	void j17_bosses() {
		GameScreen s = level(6);
		Bosses queen = s.bosses.get(0);
		Bosses king = s.bosses.get(1);
		// Hp labels: the king 360, the queen 400.
		assertTrue(texts(s.mainStage).containsAll(java.util.List.of("360", "400")));
		s.player.setPosition(2000, 1536);
		seconds(2);
		// At 2 s the king is stressed and the queen flies.
		assertTrue(draws(king, "enemies/KRStressed.png") && draws(queen, "enemies/QueenFly.png"));
		seconds(4.5f);
		// By 6.5 s the king attacks.
		assertTrue(draws(king, "enemies/KRAttack.png"));
		seconds(1);
		// One more second of drill costs 150.
		assertEquals(Parametros.maxVida - 150, Parametros.vida, "drill");
		s.player.setPosition(1300, 256);
		// Away from the drill, the king calms and the queen winds up.
		seconds(4.5f);
		assertTrue(draws(king, "enemies/KRCalm.png") && draws(queen, "enemies/QueenFlyAttack1.png"));
		seconds(4.5f);
		// The giant spit costs 200 more, 350 in all, then the queen shows weak.
		assertEquals(Parametros.maxVida - 350, Parametros.vida, "giant spit");
		assertTrue(draws(queen, "enemies/QueenFlyWeak1.png"));
		long hiss = plays("audio/sounds/roachHiss2.mp3");
		king.damage(15);
		// 360 − 15 = 345, with a hiss per hit.
		assertEquals(345, king.hp);
		assertEquals(hiss + 1, plays("audio/sounds/roachHiss2.mp3"));
	}

	@Test
	void j18_flyswatter() {
		GameScreen s = level(6);
		seconds(2);
		// One second of RIGHT reaches the flyswatter.
		hold(Keys.RIGHT, 1);
		long pick = plays("audio/sounds/matamoscas.wav");
		long broken = plays("audio/sounds/MMRoto.wav");
		tap(Keys.E);
		assertEquals(pick + 1, plays("audio/sounds/matamoscas.wav"));
		assertTrue(s.player.matamoscas);
		// The flyswatter doubles claw damage from 15 to 30.
		assertEquals(30, s.player.claw.damage);
		assertTrue(draws(s.player.mouth, "maps/images/Matamoscas.png"));
		// After 10 s it breaks: damage drops to 15 and the broken sprite shows.
		seconds(10.1f);
		assertEquals(15, s.player.claw.damage);
		assertFalse(s.player.matamoscas);
		assertEquals(broken + 1, plays("audio/sounds/MMRoto.wav"));
		assertTrue(draws(s.player.mouth, "maps/images/MMRoto.png"));
	}

	@Test
	void j19_death() {
		GameScreen s = level(5);
		long music = plays("audio/music/defeatMusic.mp3");
		// 20 hp is below the roach's 25 contact damage, so one touch kills.
		Parametros.vida = 20;
		s.player.setPosition(s.enemies.get(0).getX() - 500, 128);
		frames(1);
		DeathScreen death = assertInstanceOf(DeathScreen.class, Harness.demo.getScreen());
		assertEquals(music + 1, plays("audio/music/defeatMusic.mp3"));
		// Health is full again by the time the death screen shows.
		assertEquals(Parametros.maxVida, Parametros.vida);
		frames(1);
		Harness.clickButton(death);
		GameScreen again = assertInstanceOf(GameScreen.class, Harness.demo.getScreen());
		// Retry keeps nivel, so the same level restarts.
		assertEquals(5, Parametros.nivel);
		frames(1);
		assertTrue(again.player.getEnabled());
		assertEquals("Hp: " + Parametros.maxVida, again.lblHp.getText().toString());
	}

	@Test
	void j20_win() {
		GameScreen s = level(6);
		Parametros.coleccionables = 3;
		Parametros.vida = 500;
		// Both bosses at 0 hp end the run within two frames.
		s.bosses.get(0).hp = 0;
		s.bosses.get(1).hp = 0;
		frames(2);
		EndScreen end = assertInstanceOf(EndScreen.class, Harness.demo.getScreen());
		// Winning resets level, collectibles and health for a new run.
		assertEquals(1, Parametros.nivel);
		assertEquals(0, Parametros.coleccionables);
		assertEquals(Parametros.maxVida, Parametros.vida);
		Harness.clickButton(end);
		GameScreen first = assertInstanceOf(GameScreen.class, Harness.demo.getScreen());
		assertEquals(ResourceManager.getMap("maps/jail.tmx"), Harness.map(first));
	}

	@Test
	void j21_hud() {
		GameScreen s = level(5);
		Parametros.coleccionables = 2;
		s.player.damage(25);
		frames(1);
		// Damage, collectibles and level 5's mission reach the HUD within one frame.
		assertEquals("Hp: " + (Parametros.maxVida - 25), s.lblHp.getText().toString());
		assertEquals("¡Qué asco de bichos...! ¿Es eso es un ratón en pijama?", s.lblMision.getText().toString());
		assertEquals("Coleccionables: 2/4", s.lblToys.getText().toString());
	}
}
