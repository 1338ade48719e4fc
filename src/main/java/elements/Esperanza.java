/*
 * An NPC who takes the purse from the player. While the purse is undelivered and the player's
 * sensor overlaps her, a hint line shows. Pressing E while carrying the purse plays a sound,
 * empties the player's purse and mouth, and marks the purse delivered. After that she shows a
 * thank-you line, and Coleccionables reads purseDelivered in level 3.
 */
package elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import managers.AudioManager;

import screens.GameScreen;

public class Esperanza extends Characters {

	
	private Label infoLbl;
	public Esperanza(float x, float y, Stage s, GameScreen lvl) {
		super(x,y,s, lvl);
		this.loadFullAnimation("maps/images/EsperanzaSprite.png", 1, 2, 2, true);
		this.setRectangle();
		this.lvl = lvl;
		
		this.infoLbl = new Label("Oh porras... se me ha caído el monedero.\nOye gatito, ¿sabías que puedes agacharte con el control izquierdo?", this.lvl.infoStyle);
		s.addActor(this.infoLbl);
	}
	
	public void act(float dt) {
		super.act(dt);
		
		if(!this.lvl.player.purseDelivered && this.overlaps(this.lvl.player.sensor)) {
			this.infoLbl.setPosition(this.getX()-this.getWidth()/2.5f, this.getY() + this.getHeight()*1.05f);
			this.infoLbl.setText("Oh porras... se me ha caído el monedero.\nOye gatito, ¿sabías que puedes agacharte con el control izquierdo?");
			
		} else {
			this.infoLbl.setText("");
		}
		
		if(this.lvl.player.sensor.overlaps(this) && this.lvl.player.purse == true && Gdx.input.isKeyJustPressed(Input.Keys.E)) {
			AudioManager.playSound("audio/sounds/MissionComplete.wav");
			this.lvl.player.purse = false;
			this.lvl.player.mouth.setEnabled(false);
			this.lvl.player.purseDelivered = true;
		}
		
		// Checked after the delivery step so the thank-you text replaces the cleared hint in the
		// same frame.
		if(this.lvl.player.purseDelivered && this.overlaps(this.lvl.player.sensor)) {
			this.infoLbl.setText("Muchas gracias bonito, aquí tienes.");
		}
	}

}
