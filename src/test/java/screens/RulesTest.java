/*
 * Tests the game rules that the levels depend on: element overlap and push-out, movement and
 * drawing, animation timing, hit windows for the cat and bosses, boss attack timers, the
 * collectible count, the swatter's lifetime, roach patrols, jump height per level and one-way
 * platforms. Each test first builds a level through Harness, which also resets the static
 * Parametros state the rules read. Time then moves by seconds or frames and keys are held or
 * tapped. Sounds are counted through plays, read before and after an action so that only the
 * difference matters.
 */
package screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static screens.Harness.frames;
import static screens.Harness.hold;
import static screens.Harness.level;
import static screens.Harness.plays;
import static screens.Harness.seconds;
import static screens.Harness.tap;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import elements.Bosses;
import elements.Element;
import elements.Enemy;
import elements.Interactables;
import game.Parametros;

/**
 * The rules that the jobs rest on, where a fault would hide.
 */
class RulesTest {

	@Test
	void elementsOverlapThroughTheirOffsetRectangles() {
		Stage stage = level(1).mainStage;
		Element a = new Element(0, 0, stage, 100, 100);
		// The offset shifts a's box 50 along x, so it covers x 50..150 and y 0..100. That meets b
		// at 120..220 by 50..150, but not b moved to 151,101, which clears it on both axes.
		a.setRectangle(100, 100, 50, 0);
		Element b = new Element(120, 50, stage, 100, 100);
		b.setRectangle();
		assertTrue(a.overlaps(b));
		b.setPosition(151, 101);
		assertFalse(a.overlaps(b));
		a.setEnabled(false);
		b.setPosition(100, 0);
		assertTrue(a.overlaps(b), "overlap ignores enabled");
	}

	@Test
	void preventOverlapPushesOutAndStopsOnlyTheSpeedAgainstThePush() {
		Stage stage = level(1).mainStage;
		Element floor = new Element(0, 0, stage, 1000, 100);
		floor.setRectangle();
		Element body = new Element(100, 90, stage, 100, 100);
		body.setRectangle();
		body.getVelocity().set(50, -300);
		body.preventOverlap(floor);
		assertEquals(100, body.getY(), 0.01f);
		assertEquals(100, body.getX(), 0.01f);
		assertEquals(0, body.getVelocity().y, 0.01f);
		assertEquals(50, body.getVelocity().x, 0.01f);
		body.setY(95);
		body.getVelocity().set(0, 300);
		body.preventOverlap(floor);
		assertEquals(300, body.getVelocity().y, 0.01f, "moving away keeps its speed");
		body.setY(500);
		body.preventOverlap(floor);
		assertEquals(500, body.getY(), 0.01f);
	}

	@Test
	void elementsMoveByTheirSpeedAndDrawOnlyWhenEnabled() {
		GameScreen s = level(1);
		// The cat's first meow element serves as a plain Element: 100 units/s for 0.5 s moves it
		// from 0 to 50.
		Element e = s.player.maullidos.get(0);
		e.setPosition(0, 0);
		e.getVelocity().set(100, 0);
		e.applyPhysics(0.5f);
		assertEquals(50, e.getX(), 0.01f);
		Batch batch = mock(Batch.class);
		e.setEnabled(false);
		e.draw(batch, 1);
		verify(batch, never()).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyFloat(), anyFloat(), anyFloat());
		e.setEnabled(true);
		e.draw(batch, 0.5f);
		verify(batch).setColor(1, 1, 1, 0.5f);
		// Batch.draw takes region, x, y, originX, originY, width, height, scaleX, scaleY,
		// rotation, so the element draws at 50,0 at width 600 and height 450.
		verify(batch).draw(any(TextureRegion.class), eq(50f), eq(0f), anyFloat(), anyFloat(), eq(600f), eq(450f),
				anyFloat(), anyFloat(), anyFloat());
	}

	@Test
	void anAnimationSetEveryFrameKeepsRunning() {
		GameScreen s = level(3);
		seconds(2);
		hold(Keys.RIGHT, 0.5f);
		// Region x 3000 is the fourth walking frame at 1000 per frame; an animation restarted
		// every frame would stay at 0.
		assertEquals(3 * 1000, Harness.drawnFrame(s.player).getRegionX(), "fourth walking frame after 0.5 s");
	}

	@Test
	void playerIsInvulnerableForThreeSecondsAfterAHit() {
		GameScreen s = level(3);
		// The second hit lands inside the window and is ignored, so only 25 is lost. While the
		// window lasts the cat draws at half alpha.
		s.player.damage(25);
		s.player.damage(25);
		assertEquals(Parametros.maxVida - 25, Parametros.vida);
		Batch batch = mock(Batch.class);
		s.player.draw(batch, 1);
		verify(batch).setColor(1, 1, 1, 0.5f);
		seconds(2.9f);
		s.player.damage(25);
		assertEquals(Parametros.maxVida - 25, Parametros.vida);
		// At 3.1 s the window is over, so the next hit costs another 25.
		seconds(0.2f);
		assertFalse(s.player.invulnerability);
		s.player.damage(25);
		assertEquals(Parametros.maxVida - 50, Parametros.vida);
	}

	@Test
	void bossesIgnoreHitsDuringTheirWindow() {
		GameScreen s = level(6);
		Bosses queen = s.bosses.get(0);
		Bosses king = s.bosses.get(1);
		long hiss = plays("audio/sounds/roachHiss2.mp3");
		king.damage(15);
		queen.damage(15);
		seconds(0.9f);
		king.damage(15);
		queen.damage(15);
		// King starts at 360 and queen at 400; the repeat at 0.9 s is ignored by both.
		assertEquals(345, king.hp);
		assertEquals(385, queen.hp);
		seconds(0.2f);
		king.damage(15);
		queen.damage(15);
		// At 1.1 s the king takes the hit but the queen is still guarded, and her hit lands at 2.1
		// s. The four hiss plays match the four landed hits.
		assertEquals(330, king.hp);
		assertEquals(385, queen.hp);
		seconds(1);
		queen.damage(15);
		assertEquals(370, queen.hp);
		assertEquals(hiss + 4, plays("audio/sounds/roachHiss2.mp3"));
	}

	@Test
	void bossesShootOnTheirClocks() {
		level(6);
		long drill = plays("audio/sounds/drill.mp3");
		long spit = plays("audio/sounds/acidoMosca.mp3");
		// Times add up: the drill fires between 4.9 and 5.1 s and again between 24.9 and 25.1 s.
		// The spit fires between 14.9 and 15.1 s and again by 35.1 s.
		seconds(4.9f);
		assertEquals(drill, plays("audio/sounds/drill.mp3"));
		seconds(0.2f);
		assertEquals(drill + 1, plays("audio/sounds/drill.mp3"));
		seconds(9.8f);
		assertEquals(spit, plays("audio/sounds/acidoMosca.mp3"));
		seconds(0.2f);
		assertEquals(spit + 1, plays("audio/sounds/acidoMosca.mp3"));
		seconds(9.8f);
		assertEquals(drill + 1, plays("audio/sounds/drill.mp3"));
		seconds(0.2f);
		assertEquals(drill + 2, plays("audio/sounds/drill.mp3"));
		seconds(10);
		assertEquals(spit + 2, plays("audio/sounds/acidoMosca.mp3"));
	}

	@Test
	void collectiblesCapAtFourAndTheLastOnePlaysOnce() {
		GameScreen s = level(5);
		long all = plays("audio/sounds/allColeccionables.mp3");
		// Starting at 3, one pickup leaves the stored count at 5 while the label shows 4/4. The
		// all-collected sound plays once and not again a second later.
		Parametros.coleccionables = 3;
		hold(Keys.RIGHT, 0.4f);
		tap(Keys.E);
		frames(2);
		assertEquals(all + 1, plays("audio/sounds/allColeccionables.mp3"));
		assertEquals(5, Parametros.coleccionables);
		assertEquals("Coleccionables: 4/4", s.lblToys.getText().toString());
		seconds(1);
		assertEquals(all + 1, plays("audio/sounds/allColeccionables.mp3"));
	}

	@Test
	void swatterBreaksAfterTenSecondsAndComesBackAfterFifteen() {
		GameScreen s = level(6);
		seconds(2);
		Interactables swatter = s.interactables.get(0);
		hold(Keys.RIGHT, 1);
		tap(Keys.E);
		assertFalse(swatter.getEnabled());
		// Counting from the pickup, the claw deals 30 at 9.8 s and 15 by 10.2 s. The swatter is
		// still gone at 14.8 s and back by 15.1 s.
		seconds(9.8f);
		assertEquals(30, s.player.claw.damage);
		seconds(0.4f);
		assertEquals(15, s.player.claw.damage);
		seconds(4.6f);
		assertFalse(swatter.getEnabled());
		seconds(0.3f);
		assertTrue(swatter.getEnabled());
	}

	@Test
	void roachesTurnBackAtLedges() {
		GameScreen s = level(5);
		Enemy roach = s.enemies.get(1);
		// The second enemy's lowest and highest x are sampled through Harness.xRange with 30 as
		// its argument. The left turn plus 100 must fall in 3707..3712 and the right turn plus 300
		// in 4736..4741.
		float[] range = Harness.xRange(roach, 30);
		float min = range[0], max = range[1];
		assertEquals(512, roach.getY(), 0.1f);
		assertTrue(min + 100 > 3712 - 5 && min + 100 <= 3712, "turns when its foot leaves the plateau: " + min);
		assertTrue(max + 300 < 4736 + 5 && max + 300 >= 4736, "turns at the far ledge: " + max);
	}

	@Test
	void gravityAndJumpDependOnTheLevel() {
		// Indexed by level number, so only slots 1, 4 and 6 are used. Each slot is the highest
		// rise above the floor Y read after three seconds, over 300 frames after the jump.
		float[] apex = new float[7];
		for (int n : new int[] {1, 4, 6}) {
			GameScreen s = level(n);
			seconds(3);
			float floor = s.player.getY();
			tap(Keys.SPACE);
			for (int i = 0; i < 300; i++) {
				frames(1);
				apex[n] = Math.max(apex[n], s.player.getY() - floor);
			}
		}
		assertEquals(450, apex[1], 15);
		assertTrue(apex[4] > 1000, "low gravity up to the ceiling: " + apex[4]);
		assertEquals(1012, apex[6], 20);
	}

	@Test
	void levelSixPlatformsLetTheCatJumpUpThroughThem() {
		GameScreen s = level(6);
		// The cat is placed on level 6's floor at 256. After jumping it must rest on the platform
		// top at 768 with touchGround set, so it has passed up through the platform from below.
		s.player.setPosition(3400, 256);
		seconds(1);
		tap(Keys.SPACE);
		seconds(4);
		assertEquals(768, s.player.getY(), 2);
		assertTrue(s.player.touchGround);
	}
}
