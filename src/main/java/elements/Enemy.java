package elements;

import com.badlogic.gdx.scenes.scene2d.Stage;

import screens.GameScreen;

/**
 * Base of the level enemies: hp, and contact damage to the player while enabled.
 */
public class Enemy extends Element {

	protected GameScreen lvl;

	public int hp;
	public int damage;

	public Enemy(float x, float y, Stage s, GameScreen lvl) {
		super(x, y, s);
		this.lvl = lvl;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (hp <= 0) {
			setEnabled(false);
		}
		if (getEnabled() && overlaps(lvl.player)) {
			lvl.player.damage(damage);
		}
	}

	public void damage(int dmg) {
		hp -= dmg;
	}
}
