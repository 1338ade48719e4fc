/*
 * A stool prop with physics that only exists up to level 2.
 */
package elements;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.Parametros;

import screens.GameScreen;

public class Chair extends Element {

	
	private GameScreen lvl;
	
	public Chair(float x, float y, Stage s,GameScreen lvl) {
		super(x, y, s);
		this.loadFullAnimation("maps/images/taburete.png", 1, 1, 1, false);
		this.setRectangle();
		this.lvl = lvl;
		
	}
	public void act(float delta) {
		super.act(delta);
		if(Parametros.nivel>2) {
			this.setEnabled(false);
		}
		// Vertical motion is zeroed whenever the player stands on ground, before physics is
		// applied.
		if(this.lvl.player.touchGround) {
			this.velocity.y = 0;
			this.acceleration.y = 0;
		}
		this.applyPhysics(delta);
		
	}

}
