/*
 * A flying enemy that drifts in a circle and shows its hp above it. It fires acid spits at the
 * player on a random timer, drawing from a pool of five. The spits are created in the constructor
 * and reused round-robin. Aiming takes the direction from the fly to the player and reverses it.
 */
package elements;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

import managers.AudioManager;

import screens.GameScreen;

public class Fly extends Enemy {

	 float distance;
	 float diffX;
	 float diffY;
	
	private float velocidadMaxima;
    private float angle;
    private float vAngle;
	
	
	private ArrayList<Spit> spits;
	private int nSpits;
	private int currentSpit;
	private float tShoot;
	private float shootCount;


GameScreen lvl;
	Label lblHp;
	public Fly(float x, float y, Stage s, GameScreen lvl) {
		super(x, y, s,lvl);
		this.lvl = lvl;
		angle=0;
		vAngle=0.02f;
		this.loadFullAnimation("enemies/Fly.png", 1, 2, 0.25f, true);
		this.velocidadMaxima= 400;
		this.hp = 15;
		this.damage = 30;
		
		this.nSpits = 5;
		this.currentSpit=0;
		this.spits = new ArrayList<Spit>();
		// Each fly gets its own fixed shot interval, uniform from 1 up to but not including 5
		// seconds.
		this.tShoot = (float)(Math.random()*4f) + 1f;
		this.shootCount = tShoot;
		for (int i = 0; i < nSpits; i++) {
			Spit spit = new Spit(0, 0, s,lvl);
			this.spits.add(spit);
		}
		
		this.lblHp = new Label(this.hp + "", this.lvl.speakStyle);
		s.addActor(this.lblHp);
		
	}
	
	public void act(float dt) {
		super.act(dt);
		
		// Each frame steps 7 units along a heading that turns 0.02 rad per frame, so the path
		// closes after about 314 frames on a circle of radius 7/0.02 = 350.
		double x= 7 * Math.cos(angle) + this.getX();
        double y= 7 * Math.sin(angle) + this.getY();
        this.setPosition((float)x, (float)y);
        angle+=vAngle;
        
        //DISPARO
        if(this.getEnabled() && this.shootCount <= 0) {
    		AudioManager.playSound("audio/sounds/acidoMiniMosca.mp3");
			disparar();
    		shootCount = tShoot;
    	}else {
    		shootCount -=dt;
    	}
    	
		if(this.getEnabled()) {
			// Acceleration is folded into velocity once, clamped to ±400 per axis, then reset so
			// it never carries into the next frame.
			this.velocity.add(this.acceleration.x * dt, this.acceleration.y * dt);
    		this.velocity.x = MathUtils.clamp(this.velocity.x, -this.velocidadMaxima, this.velocidadMaxima);
	    	this.velocity.y = MathUtils.clamp(this.velocity.y, -this.velocidadMaxima, this.velocidadMaxima);
	    	this.acceleration.set(0, 0);
			this.moveBy(this.velocity.x * dt, this.velocity.y * dt); 
			
		}
		
		this.lblHp.setPosition(this.getX() + this.getWidth()/2f, 
							   this.getY() + this.getHeight()*1.2f);
		
		this.actualizarLabel();
	}
	
		  
	
	private void disparar() {
		float x = this.getX()-this.lvl.player.getX();
		float y = this.getY()-this.lvl.player.getY();
		// Example: a fly at (100, 0) and the player at (0, 0) give (1, 0), negated to (-1, 0), so
		// the spit heads left toward the player.
		Vector2 vector = new Vector2(x, y).nor();
		this.spits.get(this.currentSpit).disparar(vector.x*(-1), vector.y*(-1), this.getX(), this.getY());
		// Wraps the index over 0..4, so the sixth shot reuses the first spit.
		this.currentSpit++;
		this.currentSpit = this.currentSpit % this.nSpits; 
	}
	
	/**
	 * The label goes blank once hp reaches zero or below.
	 */
	private void actualizarLabel() {
		if(this.hp > 0)
			this.lblHp.setText(this.hp + "");
		else
			this.lblHp.setText("");
	}
}
