/*
 * Checks that levels one to six each open their own map and build their interactables, enemies,
 * characters and bosses as the listed classes in order, with the player, chair and first solid at
 * fixed places. It also checks that a jail tile marked only under the Interaction key still builds
 * its button, and that passing one level or two levels opens the sewer map. Maps come from
 * ResourceManager's shared cache and the level number from the static Parametros.nivel, so tests
 * that edit a map put it back.
 */
package screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;
import com.badlogic.gdx.utils.Array;

import game.Parametros;
import managers.ResourceManager;

/**
 * Each level builds from its own map with what levels.md lists for it.
 */
class LevelsTest {

	/**
	 * Turns the elements into their simple class names in iteration order, so the list's toString
	 * (for example "[Roach, Roach, Fly]") checks order and duplicates; an empty array gives "[]".
	 */
	private static List<String> kinds(Array<?> elements) {
		List<String> list = new ArrayList<>();
		for (Object e : elements) {
			list.add(e.getClass().getSimpleName());
		}
		return list;
	}

	@Test
	void everyLevelBuildsFromItsMap() {
		// Row n-1 is level n: map path, then the expected interactables, enemies, characters and
		// bosses.
		String[][] expected = {
				{"maps/jail.tmx", "[RedBtn]", "[]", "[]", "[]"},
				{"maps/jail2.tmx", "[Coleccionables, RedBtn, Handle]", "[]", "[]", "[]"},
				{"maps/Forest.tmx", "[Purse, Coleccionables, Food]", "[]", "[Esperanza]", "[]"},
				{"maps/Space.tmx", "[Coleccionables]", "[]", "[]", "[]"},
				{"maps/Sewer.tmx", "[Coleccionables]", "[Roach, Roach, Fly]", "[MysticRat]", "[]"},
				{"maps/SewerTrap.tmx", "[Matamoscas]", "[]", "[]", "[QueenFly, KingRoach]"}};
		for (int n = 1; n <= 6; n++) {
			GameScreen s = Harness.level(n);
			// Checks run after two seconds of play, and the player's Y is allowed 5 units of
			// drift.
			Harness.seconds(2);
			String[] e = expected[n - 1];
			// assertSame requires the very map object cached by ResourceManager, not an equal
			// copy.
			assertSame(ResourceManager.getMap(e[0]), Harness.map(s), "level " + n);
			assertEquals(e[1], kinds(s.interactables).toString(), "level " + n);
			assertEquals(e[2], kinds(s.enemies).toString(), "level " + n);
			assertEquals(e[3], kinds(s.characters).toString(), "level " + n);
			assertEquals(e[4], kinds(s.bosses).toString(), "level " + n);
			// The cat stands on the floor, 650 right of Start, with the chair at half of Start.
			assertEquals(1250, s.player.getX(), 1, "level " + n);
			// Level 6 stands on a floor at 256 and the others at 128, and the first solid's height
			// must equal that floor Y.
			float floor = n == 6 ? 256 : 128;
			assertEquals(floor, s.player.getY(), 5, "level " + n);
			assertEquals(300, s.chair.getX(), 1, "level " + n);
			assertEquals(floor, s.chair.getY(), 1, "level " + n);
			assertEquals(floor, s.solidos.get(0).getHeight(), "level " + n);
		}
	}

	@Test
	void aTileMarkedOnlyInteractionBuildsItsElement() {
		// Keeps the last tile object found on any layer of jail.tmx; if there were none, button
		// stays null and the next line throws.
		TiledMapTileMapObject button = null;
		for (MapLayer layer : ResourceManager.getMap("maps/jail.tmx").getLayers()) {
			for (MapObject o : layer.getObjects()) {
				if (o instanceof TiledMapTileMapObject) {
					button = (TiledMapTileMapObject) o;
				}
			}
		}
		MapProperties tile = button.getTile().getProperties();
		// The tile's marker moves from Interactable to Interaction and the object's own
		// Interactable key is dropped, so only the renamed tile key can mark the button.
		tile.put("Interaction", tile.get("Interactable"));
		tile.remove("Interactable");
		button.getProperties().remove("Interactable");
		try {
			assertEquals("[RedBtn]", kinds(Harness.level(1).interactables).toString());
		} finally {
			tile.put("Interactable", tile.get("Interaction"));
			tile.remove("Interaction");
			button.getProperties().remove("Interaction");
		}
	}

	@Test
	void levelChangesOpenTheNextMap() {
		// Passing from level 4 and passing two levels from level 3 must both land on level 5; the
		// new screen is read from Harness.screen() because s still refers to the old one.
		GameScreen s = Harness.level(4);
		s.passLvl();
		assertEquals(5, Parametros.nivel);
		assertSame(ResourceManager.getMap("maps/Sewer.tmx"), Harness.map(Harness.screen()));
		s = Harness.level(3);
		s.pass2Lvls();
		assertEquals(5, Parametros.nivel);
		assertSame(ResourceManager.getMap("maps/Sewer.tmx"), Harness.map(Harness.screen()));
	}
}
