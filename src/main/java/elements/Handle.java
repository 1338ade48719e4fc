/*
 * A handle that is only active in level 2 and shows an E-key hint when the player's sensor
 * overlaps it. An E press there calls passLvl on the level screen to advance.
 */
package elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.Parametros;

import screens.GameScreen;

public class Handle extends Interactables {

	private Label infoLbl;
	public Handle(float x, float y, Stage s, GameScreen lvl) {
		super(x,y,s,lvl);
		this.loadFullAnimation("maps/images/handle.png", 1, 1, 1, false);
		this.setRectangle();
		this.lvl=lvl;
		this.infoLbl = new Label("Para interactuar con objetos pulsa E", this.lvl.infoStyle);
		s.addActor(this.infoLbl);
	}

	
	public void act(float delta) {
		super.act(delta);
		
		// Any level other than 2 disables it again on every frame.
		if(Parametros.nivel != 2) {
			this.setEnabled(false);
		}
			
		if(this.overlaps(this.lvl.player.sensor)) {
			this.infoLbl.setPosition(this.getX()-this.getWidth()/5, this.getY() + this.getHeight()*1.2f);
			this.infoLbl.setText("Para interactuar con objetos pulsa E");
		}
		else {
			this.infoLbl.setText("");
		}

		if(this.overlaps(this.lvl.player.sensor) && Gdx.input.isKeyJustPressed(Input.Keys.E)) {
			this.lvl.passLvl();
		}
	}

}
