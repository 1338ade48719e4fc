/*
 * The level boss, built on Bosses' contact damage and hit invulnerability. It cycles between
 * charge, attack and calm sprites over a 20-second loop and shows its hp above it. It fires its
 * single pooled drill every 20 seconds, after a first delay of 5. When it is disabled in level 6
 * it sets the player's halfWin1 flag.
 */
package elements;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.Parametros;

import java.util.ArrayList;

import managers.AudioManager;

import screens.GameScreen;

public class KingRoach extends Bosses {
	
	private Animation<TextureRegion> calm;
	private Animation<TextureRegion> charge;
	private Animation<TextureRegion> attack;
	private float animationCounter;
	private float animationTime;

	
	private float tDrill;
	private float drillCount;
	private ArrayList<Drill> drillArray;
	private int nDrill = 1;
	private int currentDrill;
	
	Label lblHp;
	
	public KingRoach(float x, float y, Stage s, GameScreen lvl) {
		super(x, y, s, lvl);
				
		this.calm = this.loadFullAnimation("enemies/KRCalm.png", 1, 2, 0.5f, true);
		this.charge = this.loadFullAnimation("enemies/KRStressed.png", 1, 5, 0.5f, true);
		this.attack = this.loadFullAnimation("enemies/KRAttack.png", 1, 4, 0.5f, true);
		
		this.hp = 360;
		this.setRectangle(400,790,300,700);
		this.lvl = lvl;
		
		this.animationTime = 20f;
		this.animationCounter = this.animationTime;
		
		this.currentDrill = 0;
		this.drillArray = new ArrayList<Drill>();
		this.tDrill = 20f;
		this.drillCount = 5f;
		
		for( int i = 0; i < nDrill; i++) {
			Drill drill = new Drill(0, 0, s, lvl);
			this.drillArray.add(drill);
		}
		
		this.lblHp = new Label(this.hp + "", this.lvl.bossSpeakStyle);
		s.addActor(this.lblHp);
		
		this.invulnerability = false;
		// Gives a 1-second window after each hit; the counter starts at 1, but invulnerability
		// itself starts false.
		this.invulnerabilityDuration = 1f;
		this.invulnerabilityCounter = this.invulnerabilityDuration;
	}
	
	
	
	public void act(float dt) {
		super.act(dt);
		
		// The else branch also runs every frame while the boss is disabled, so the cycle restarts
		// from 20 when the counter runs out or the boss is re-enabled.
		if(this.getEnabled() && this.animationCounter>0) {	//Ciclo de animaciones
			animations();
			this.animationCounter -= dt;
		} else {
			this.animationCounter = this.animationTime;
		}
		
		if(this.getEnabled() && this.drillCount <= 0) {
			AudioManager.playSound("audio/sounds/drill.mp3");
			shoot();
    		drillCount = tDrill;
    	} else {
    		drillCount -= dt;
    	}
		
		this.lblHp.setPosition(this.getX() + this.getWidth()/2f, 
				   this.getY() + this.getHeight()*1.05f);
		this.actualizarLabel();

		
		// Checked every frame, so once the boss is defeated in level 6 the flag is set and this
		// code never clears it.
		if(Parametros.nivel == 6 && !this.getEnabled()) {
			lvl.player.halfWin1=true;
		}
		

		
	}
	
	private void animations() {
		// The ranges overlap, so the first match wins: 18 and 16 give charge, 14 gives attack and
		// 5 gives calm. Values above 19 or between 11 and 12 keep the previous sprite.
		if(animationCounter >= 15 && animationCounter <= 19) {
			this.setAnimation(charge);
		} else if(animationCounter >= 12 && animationCounter <= 16) {
			this.setAnimation(attack);
		} else if (animationCounter >= 0 && animationCounter <= 11) {
			this.setAnimation(calm);
		}
	}
	
	private void shoot() {
		this.drillCount = this.tDrill;

		// Always fires leftward at 1000 units per second from the drill's fixed start point.
		this.drillArray.get(this.currentDrill).shoot(-1, 1000f);
		
		// With nDrill at 1 this index stays 0, so the one drill is reused and each new shot
		// restarts it even if it is still flying.
		this.currentDrill = (this.currentDrill + 1) % nDrill;
	}

	private void actualizarLabel() {
		if(this.hp > 0)
			this.lblHp.setText(this.hp + "");
		else
			this.lblHp.setText("");
	}
}
