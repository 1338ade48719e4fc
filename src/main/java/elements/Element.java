package elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import managers.ResourceManager;

/**
 * Base of every game object: an actor with an animation, a collision polygon and simple physics.
 */
public class Element extends Actor {

	private Animation<TextureRegion> animation;
	private float animationTime;
	private boolean enabled;

	protected Vector2 velocity;
	protected Vector2 acceleration;
	protected Polygon colision;

	public Element(float x, float y, Stage s) {
		setPosition(x, y);
		s.addActor(this);
		enabled = true;
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, 0);
	}

	/**
	 * An element of size w x h with no sprite.
	 */
	public Element(float x, float y, Stage s, float w, float h) {
		this(x, y, s);
		setSize(w, h);
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public Vector2 getVelocity() {
		return velocity;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		animationTime += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!enabled || animation == null) {
			return;
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(animation.getKeyFrame(animationTime), getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		batch.setColor(Color.WHITE);
	}

	/**
	 * Splits the texture at path into rows x cols frames. The animation becomes the element's own
	 * only if it has none yet.
	 */
	public Animation<TextureRegion> loadFullAnimation(String path, int rows, int cols, float frameDuration, boolean loop) {
		Texture texture = ResourceManager.getTexture(path);
		TextureRegion[][] temp = TextureRegion.split(texture, texture.getWidth() / cols, texture.getHeight() / rows);
		Array<TextureRegion> frames = new Array<>();
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				frames.add(temp[r][c]);
			}
		}
		Animation<TextureRegion> anim = new Animation<>(frameDuration, frames,
				loop ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
		if (animation == null) {
			setAnimation(anim);
		}
		return anim;
	}

	/**
	 * Restarts the animation time only when anim is a different animation.
	 */
	public void setAnimation(Animation<TextureRegion> anim) {
		if (anim != animation) {
			animation = anim;
			animationTime = 0;
		}
		TextureRegion frame = anim.getKeyFrame(0);
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		if (colision == null) {
			setRectangle();
		}
	}

	public void setRectangle() {
		setRectangle(getWidth(), getHeight(), 0, 0);
	}

	/**
	 * A w x h collision rectangle whose lower-left corner sits at offsetX, offsetY from the
	 * element's position.
	 */
	public void setRectangle(float w, float h, float offsetX, float offsetY) {
		colision = new Polygon(new float[] {
				offsetX, offsetY,
				offsetX + w, offsetY,
				offsetX + w, offsetY + h,
				offsetX, offsetY + h});
	}

	/**
	 * The collision polygon placed where the element is.
	 */
	public Polygon getBoundaryPolygon() {
		colision.setPosition(getX(), getY());
		colision.setOrigin(getOriginX(), getOriginY());
		colision.setRotation(getRotation());
		colision.setScale(getScaleX(), getScaleY());
		return colision;
	}

	/**
	 * Ignores enabled, which callers check.
	 */
	public boolean overlaps(Element other) {
		Polygon p1 = getBoundaryPolygon();
		Polygon p2 = other.getBoundaryPolygon();
		if (!p1.getBoundingRectangle().overlaps(p2.getBoundingRectangle())) {
			return false;
		}
		return Intersector.overlapConvexPolygons(p1, p2);
	}

	/**
	 * Moves this element out of other by the minimum translation vector and stops its velocity
	 * along that push.
	 */
	public void preventOverlap(Element other) {
		Polygon p1 = getBoundaryPolygon();
		Polygon p2 = other.getBoundaryPolygon();
		if (!p1.getBoundingRectangle().overlaps(p2.getBoundingRectangle())) {
			return;
		}
		Intersector.MinimumTranslationVector mtv = new Intersector.MinimumTranslationVector();
		if (Intersector.overlapConvexPolygons(p1, p2, mtv)) {
			moveBy(mtv.normal.x * mtv.depth, mtv.normal.y * mtv.depth);
			float contra = velocity.dot(mtv.normal);
			if (contra < 0) {
				velocity.mulAdd(mtv.normal, -contra);
			}
		}
	}

	public void applyPhysics(float delta) {
		velocity.add(acceleration.x * delta, acceleration.y * delta);
		moveBy(velocity.x * delta, velocity.y * delta);
	}
}
