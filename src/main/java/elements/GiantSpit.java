/*
 * A large spinning projectile that starts disabled and hidden until shoot places it at x 500 and
 * sends it horizontally. While active it turns 10 degrees per frame and moves by its velocity. It
 * takes 200 from Parametros.vida when it hits the player, and it disables itself on that hit or
 * after 10 seconds.
 */
package elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.Parametros;

import screens.GameScreen;

public class GiantSpit extends Element {

	protected float tiempoBala;
	protected float cuentaTiempo;
	protected float velocidadBala;
	protected int direccion;
	public int damage;
	
	private GameScreen lvl;
	
	public GiantSpit(float x, float y, Stage s, GameScreen lvl) {
		super(x, y, s);
		this.direccion = 1;
		this.lvl = lvl;
		
		loadFullAnimation("enemies/GiantSpit.png", 1, 1, 1, false);
		
		this.tiempoBala = 10f;
		this.damage = 200;
		this.velocidadBala = 340; 
		
		this.setEnabled(false);
	}

	@Override
	public void act(float dt) {
		super.act(dt);
		
		if (this.getEnabled()) {
			
			this.rotateBy(-10*direccion);
			this.moveBy(this.velocity.x * dt, this.velocity.y * dt);
		
			//COLISIÓN
			if(this.overlaps(lvl.player)) {
				this.setEnabled(false);
				Parametros.vida -= this.damage;
			}
			
			cuentaTiempo -= dt;
			if (cuentaTiempo <= 0) {
				this.setEnabled(false);
			}
			
		}
	}
	
	
	public void draw(Batch batch, float parentAlpha) {
		if(this.getEnabled()) {
			super.draw(batch, parentAlpha);
		}
	}

	
	public void shoot(float direction, float posy) {
		this.setEnabled(true);
		this.cuentaTiempo = this.tiempoBala;
		this.setPosition(500, posy);
		// Horizontal speed is direction times the posy argument: shoot(1, 300) starts it at (500,
		// 300) moving right 300 units per second.
		this.velocity.x = direction*posy;
		this.velocity.y = 0;
	}

}
