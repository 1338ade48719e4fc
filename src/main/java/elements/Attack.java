/*
 * A timed melee hitbox that, once armed, follows the player and damages each enabled enemy and
 * boss it overlaps, then switches itself off when its timer runs out. It reads the player, enemy
 * and boss lists from the level screen each frame.
 */
package elements;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Stage;

import screens.GameScreen;

public class Attack extends Element {
	
	public float duration;
	public float timeCounter;
	public int damage;
	public float offsetX, offsetY;
	
	private GameScreen lvl;
	
	public Attack(float x, float y, Stage s, float width, float height, float duration, int damage,float offsetX, float offsetY, GameScreen lvl) {
		super(x, y, s, width, height);
		
		// Rectangle hitbox anchored at the lower-left corner, matching the actor size set just
		// below.
		float []vertices = {
    			0, 0, 
    			width, 0, 
    			width, height, 
    			0, height};
    	this.colision = new Polygon(vertices);
    	this.setSize(width, height);
		
		this.damage = damage;
		this.duration = duration;
		// Starts below zero so a hitbox that is enabled but not armed disables itself on its first
		// act.
		this.timeCounter = -2f;
		this.lvl = lvl;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	@Override
	public void act(float delta) {
		if(this.getEnabled()) {
			super.act(delta);
			
			if(this.timeCounter <= 0)
				this.setEnabled(false);
			else {
				this.timeCounter -= delta;
				this.position();
			}
			
			// Runs even on the frame the timer disables it, so that last frame still deals damage;
			// each overlapping target is hit once per call.
			this.colide();
		}
		
	}
	 
	private void colide() {
		for(Enemy e : this.lvl.enemies) {
			if(e.getEnabled() && this.overlaps(e)) {
				e.damage(this.damage);
			}
		}
		
		for(Bosses b : this.lvl.bosses) {
			if(b.getEnabled() && this.overlaps(b)) {
				b.damage(this.damage);
			}
		}
	}
	
	
	private void position() {
		// Example: offsetX 100 and offsetY 90 give player x+100, y+30 when direction is 1, and
		// player x-10, y+30 otherwise.
		if(this.lvl.player.direction == 1) {
			this.setPosition(lvl.player.getX() + this.offsetX, lvl.player.getY()+this.offsetY/3);
			
		} else {
			this.setPosition(lvl.player.getX() - this.offsetX/10, lvl.player.getY()+this.offsetY/3);
		}
	}
	
	/**
	 * Arms the hitbox for duration seconds; meow below does exactly the same.
	 */
	public void attack() {
		this.setEnabled(true);
		this.timeCounter = this.duration;
	}
	
	public void meow() {
		this.setEnabled(true);
		this.timeCounter = this.duration;
	}
}
