/*
 * Drives a patrolling cockroach enemy. Each frame it tests two small probe elements against the
 * level's solids: a foot just below its front edge and a head at its front top. It reverses when
 * the foot finds no ground or the head touches something, then moves horizontally at a fixed
 * speed. It also keeps a hit-point label drawn above itself.
 */
package elements;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import screens.GameScreen;

public class Roach extends Enemy{

	//PARTES DEL SPRITE
	private Element foot;
	/**
	 * Both probes are a quarter of the body's width and height, and their spot depends on
	 * direction, so they are re-placed after every move.
	 */
	private Element head;
	
	/* Direction = LADO
	 */
	
	private int direction;
	private float speed;
		
	/**
	 * Reset and recomputed by checkCollisions every frame; stepOn means the foot touches any
	 * solid, bump means the head does.
	 */
	private boolean stepOn;
	private boolean bump;
	
	private float aceleracion = 40;
	
	Label lblHp;
	
	//CONSTRUCTOR
	public Roach(float x, float y, Stage s, GameScreen lvl) {
		super(x, y, s, lvl);
		this.lvl = lvl;
		loadFullAnimation("enemies/Roachy.png",1,2,0.25f,true);
		// Starts facing left; the only values are -1 and 1, because direction is only ever
		// negated.
		direction = -1;
		
		//CONFIGURACION partes
		foot = new Element(0, 0, s, getWidth()/4, getHeight()/4);
		foot.setRectangle();
		// Placed here so that the first checkCollisions already sees the probes beside the body.
		adjustFoot();
		head = new Element(0, 0, s, getWidth()/4, getHeight()/4);
		head.setRectangle();
		adjustHead();
		
		speed = 60;
		hp = 60;
		damage = 25;
		
		lblHp = new Label(hp + "", lvl.speakStyle);
		s.addActor(lblHp);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Uses the probe positions left by the previous frame, so a turn decided here applies to
		// this frame's move.
		checkCollisions();
		// Cleared every frame so that follow's push toward the player does not build up across
		// frames.
		acceleration.set(0,0);
		follow(lvl.player.getX());
		// For example, speed 60, direction -1 and delta 0.5 move it 30 units left.
		moveBy(direction * speed * delta, 0);
		adjustFoot();
		adjustHead();
		lblHp.setPosition(getX(), getY()+getHeight()/3);
		actualizarLabel();
	}
	private void follow(float x) {
		if(x<getX()) {
			acceleration.add(-aceleracion, 0);
		}
		else if(x>getX()) {
			acceleration.add(aceleracion, 0);
		}
	}
	private void adjustFoot() {
		if(direction == -1) {
			foot.setPosition(getX(), getY()-getHeight()/8);
		}
		else {
			// With width 64 and height 32, the foot sits at (x+48, y-4) facing right or (x, y-4)
			// facing left, so it always hangs under the leading edge.
			foot.setPosition(getX()+3*getWidth()/4, getY()-getHeight()/8);
		}
	}
	private void adjustHead() {
		if(direction == -1) {
			head.setPosition(getX()-getWidth()/8, getY()+7*getHeight()/8);
		}
		else {
			head.setPosition(getX()+7*getWidth()/8, getY()+7*getHeight()/8);
		}
	}
	private void checkCollisions() {
		stepOn = false;
		bump = false;
		for (Solid solido : lvl.solidos) {
			if (foot.overlaps(solido)) {
				stepOn = true;
			}
			if (head.overlaps(solido)) {
				bump = true;
			}
		}
		if(!stepOn || bump)
			direction *=-1;
	}
	private void actualizarLabel() {
		if(hp>0) {
			lblHp.setText( "" + hp);
		}
		else
			lblHp.setText( "");
	}
}
