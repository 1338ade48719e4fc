/*
 * A collectible whose sprite and visibility depend on the current level in Parametros. It shows an
 * E-key hint when the player's sensor overlaps it. Picking it up plays a sound, increments the
 * global Parametros.coleccionables count and disables it. It is hidden in levels 1 and 6, and in
 * level 3 it appears only once the purse is delivered.
 */
package elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.Parametros;

import managers.AudioManager;

import screens.GameScreen;

public class Coleccionables extends Interactables {
	/**
	 * All five sprites are loaded at field initialization, before the constructor body runs; act
	 * then picks one per level.
	 */
	private Animation<TextureRegion> pulpito = this.loadFullAnimation("maps/images/pulpito.png", 1, 1, 1, false);
	private Animation<TextureRegion> raton = this.loadFullAnimation("maps/images/ratoncillo.png", 1, 1, 1, false);
	private Animation<TextureRegion> ratonColores = this.loadFullAnimation("maps/images/raton_colorido.png", 1, 1, 1, false);
	private Animation<TextureRegion> ball = this.loadFullAnimation("maps/images/pelotica.png", 1, 1, 1, false);
	private Animation<TextureRegion> pez = this.loadFullAnimation("maps/images/pez.png", 1, 1, 1, false);
	
	Label infoLbl;
	public Coleccionables(float x, float y, Stage s, GameScreen lvl) {
		super(x,y,s,lvl);
		this.setRectangle();
		this.lvl=lvl;
		this.infoLbl = new Label("Para recoger objetos pulsa E", this.lvl.infoStyle);
		s.addActor(this.infoLbl);
	}

	public void act(float delta) {
		super.act(delta);
		
		if(Parametros.nivel == 1) {
			this.setEnabled(false);
		}
		
		if(Parametros.nivel == 2) {
			this.setAnimation(raton);
		}
		else if(Parametros.nivel == 3) {
			// In level 3 it appears only after the purse is delivered. Pressing E on it takes it
			// off the stage, so it stays hidden once collected.
			if(!this.lvl.player.purseDelivered) {
				this.setEnabled(false);
			}
			else {
				this.setEnabled(true);
				if(this.overlaps(this.lvl.player.sensor) && Gdx.input.isKeyJustPressed(Input.Keys.E)) {
					this.remove();
				}
			}
			
			if(this.getEnabled())
				this.setAnimation(pulpito);
		}
		else if(Parametros.nivel == 4) {
			this.setAnimation(pez);
		}
		else if(Parametros.nivel == 5) {
			
			if(this.getEnabled())
				this.setAnimation(ratonColores);
			
			// When the shared count reaches 4 the completion sound plays and the count is bumped
			// to 5, so that sound cannot play again.
			if(Parametros.coleccionables == 4) {
				AudioManager.playSound("audio/sounds/allColeccionables.mp3");
				Parametros.coleccionables++;
			}
		} 
		else if(Parametros.nivel == 6) {
			this.setEnabled(false);
		}
		
		if(this.overlaps(this.lvl.player.sensor)) {
			this.infoLbl.setPosition(this.getX()-this.getWidth()/5, this.getY() + this.getHeight()/4);
			this.infoLbl.setText("Para recoger objetos pulsa E");
		}
		else {
			this.infoLbl.setText("");
		}
		
		// Only an enabled collectible can be picked up; disabling it here also clears the hint at
		// the end of this call.
		if(this.getEnabled() && this.overlaps(this.lvl.player.sensor) && Gdx.input.isKeyJustPressed(Input.Keys.E)) {
			AudioManager.playSound("audio/sounds/coleccionable.wav");
			Parametros.coleccionables++;
			this.setEnabled(false);
		}
		
		// Runs last so a disabled collectible never keeps a hint, overriding any text set above.
		if(!this.getEnabled()) {
			this.infoLbl.setText("");
		}
	}

	
	
}
