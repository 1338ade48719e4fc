/*
 * Base for boss enemies. It holds hp and contact damage, and it hurts the player whenever the two
 * overlap. After each hit it grants an invulnerability window, during which it draws at half
 * opacity and ignores further damage. Subclasses set hp, damage and invulnerabilityDuration.
 */
package elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import managers.AudioManager;

import screens.GameScreen;

public class Bosses extends Element {

	protected GameScreen lvl;
	
	public int hp;
	public int damage;
	protected boolean invulnerability;
	protected float invulnerabilityCounter;
	protected float invulnerabilityDuration;
	
	public Bosses(float x, float y, Stage s, GameScreen lvl) {
		super(x, y, s);
		
		this.lvl = lvl;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(this.invulnerability) {
			super.draw(batch, parentAlpha*0.5f);
		} else {
			super.draw(batch, parentAlpha);
		}
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Any hp at or below zero disables the boss, and damage is refused once hp reaches zero.
		if(this.hp <= 0) {
			this.setEnabled(false);
		}


		if(this.invulnerabilityCounter > 0) {
			this.invulnerabilityCounter -= delta;
		} else {
			this.invulnerability = false;
		}
		
		this.colide();
	
		
	}	

	public void damage(int dmg) {
		// Example: with a 1 s window, two hits 0.5 s apart remove hp only once.
		if(this.hp > 0 && !this.invulnerability) {
			this.hp -= dmg;
			
			AudioManager.playSound("audio/sounds/roachHiss2.mp3");
			this.invulnerability = true;
			this.invulnerabilityCounter = this.invulnerabilityDuration;
		}
	}
	
	public void colide() {
		if(this.getEnabled() && this.overlaps(lvl.player)) {
			this.lvl.player.damage(this.damage);
		}
	}
}
