/*
 * Level wall with no sprite that only collides.
 */
package elements;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Invisible collision rectangle.
 */
public class Solid extends Element {

	public Solid(float x, float y, Stage s, float w, float h) {
		super(x, y, s, w, h);
		// With no animation, setAnimation never runs, so this builds the polygon.
		setRectangle();
	}
}
