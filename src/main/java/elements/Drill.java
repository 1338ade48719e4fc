/*
 * A pooled boss projectile that stays disabled and invisible until shoot places it at a fixed
 * world point and sends it horizontally. While active it moves by its velocity each frame. It
 * removes 150 from the global Parametros.vida when it touches the player, and it disables itself
 * on that hit or after 4 seconds.
 */
package elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.Parametros;

import screens.GameScreen;

public class Drill extends Element {

	protected float tiempoBala;
	protected float cuentaTiempo;
	protected float velocidadBala;
	protected int direccion;
	private int damage;
	
	private GameScreen lvl;
	
	public Drill(float x, float y, Stage s, GameScreen lvl) {
		super(x, y, s);
		this.direccion = -1;
		this.lvl = lvl;
		
		loadFullAnimation("enemies/BossAttack1.png", 1, 3, 0.15f, true);
		
		this.tiempoBala = 4f;
		this.damage = 150;
		this.velocidadBala = 980;
		
		this.setEnabled(false);
	}

	@Override
	public void act(float dt) {
		super.act(dt);
		
		if (this.getEnabled()) {
			
			this.moveBy(this.velocity.x * dt, this.velocity.y * dt);
		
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

	public void shoot(float direction, float speed) {
		this.setEnabled(true);
		this.setPosition(4900, 1550);
		this.cuentaTiempo = this.tiempoBala;
		// Example: shoot(-1, 1000) gives a velocity of -1000, moving it left 1000 units per
		// second.
		this.velocity.x = speed*direction;
		this.velocity.y = 0;
	}
}
