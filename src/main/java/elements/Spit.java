/*
 * Implements a single reusable projectile that stays hidden and inert until disparar launches it.
 * Once launched it spins and flies in a straight line each frame. It stops when it hits the
 * player, who loses damage points of life, or when its 3-second lifetime runs out.
 */
package elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.Parametros;

import screens.GameScreen;

public class Spit extends Element {
	
	protected float tiempoBala; 
	protected float cuentaTiempo; 
	protected float velocidadBala;
	protected int direccion;
	
	public int damage;
	
	private GameScreen lvl;
	
	//CONSTRUCTOR

	public Spit(float x, float y, Stage s, GameScreen lvl) {
		super(x, y, s);
		this.lvl = lvl;
		loadFullAnimation("enemies/spit.png", 1,1, 1, false);
		tiempoBala = 3;
		damage = 2 ;
		velocidadBala = 340;
		setEnabled(false);
	}
	
	//ACT
	@Override
	public void act(float dt)
	{
		if(getEnabled())
		{		
			super.act(dt);
			// Spins 10 degrees every frame, not per second, with the sign set by the launch
			// direction.
			rotateBy(-10*direccion);
			moveBy(velocity.x*dt, velocity.y*dt);
			if(this.overlaps(lvl.player))
			{
				// The hit disables the spit at once, so each launch damages the player at most
				// once.
				Parametros.vida -= damage;
				setEnabled(false);
			}
			cuentaTiempo -= dt;
			if(cuentaTiempo <= 0)
			{
				setEnabled(false);
			}
		}
	}
	
	//DRAW
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		if(getEnabled())
		{
			super.draw(batch, parentAlpha);
		}
	}
	
	//disparar
	
	public void disparar(float x, float y, float posx, float posy)
	{
		setEnabled(true);
		this.setPosition(posx, posy);
		cuentaTiempo = tiempoBala;
		// x and y scale the speed; for example (-1, 0) gives a velocity of (-340, 0) and sets
		// direccion to -1.
		this.velocity.set(velocidadBala*x, velocidadBala*y);
		if(x < 0)
		{
			direccion=-1;
		}
		else
		{
			direccion=1;			
		}
	}
}
