/*
 * A food item that is only active in level 3 and shows an E-key hint when the player's sensor
 * overlaps it. Pressing E there plays a sound, disables it and calls passLvl on the level screen
 * to advance.
 */
package elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.Parametros;

import managers.AudioManager;

import screens.GameScreen;

public class Food extends Interactables{

	private Label infoLbl;
	public Food(float x, float y, Stage s, GameScreen lvl) {
		super(x,y,s,lvl);
		this.loadFullAnimation("maps/images/suspiciousFood.png", 1, 1, 1, false);
		this.setRectangle(110,80,0,250);
		this.infoLbl = new Label("Para comer pulsa E", this.lvl.infoStyle);
		s.addActor(this.infoLbl);
	}

	public void act(float delta) {
		super.act(delta);
		
		// Any level other than 3 disables it again on every frame.
		if(Parametros.nivel != 3) {
			this.setEnabled(false);
		}
			
		if(this.overlaps(this.lvl.player.sensor)) {
			this.infoLbl.setPosition(this.getX()-this.getWidth()/5, this.getY() + this.getHeight()*1.2f);
			this.infoLbl.setText("Para comer pulsa E");
		}
		else {
			this.infoLbl.setText("");
		}
		
		if(this.overlaps(this.lvl.player.sensor) && Gdx.input.isKeyJustPressed(Input.Keys.E)) {
			AudioManager.playSound("audio/sounds/comer.mp3");
			this.setEnabled(false);
			this.lvl.passLvl();
		}
	}

	

	
	
}
