/*
 * Boss with 400 hp that cycles through calm, charging and weakened sprites on a 20-second
 * countdown, fires a GiantSpit on a separate timer and keeps a hit-point label above it. Each
 * act() advances both timers and refreshes the label, and on level 6 it sets the player's halfWin2
 * flag once the boss is disabled.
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

public class QueenFly extends Bosses{

    private Animation<TextureRegion> calm;
    private Animation<TextureRegion> charge;
    private Animation<TextureRegion> weak;
    private float animationCounter;
    private float animationTime;

    private float tShoot;
    private float shootCount;
    private ArrayList<GiantSpit> spits;
    private int nSpits;
    private int currentSpit;

    Label lblHp;

    public QueenFly(float x, float y, Stage s, GameScreen lvl){
        super(x,y,s,lvl);
        this.lvl=lvl;

        // With a pool of one, currentSpit always wraps back to 0, so every shot reuses the same
        // GiantSpit.
        nSpits=1;

        calm= loadFullAnimation("enemies/QueenFly.png",1, 4, 0.2f, true);
        charge=loadFullAnimation("enemies/QueenFlyAttack1.png",1, 6, 0.5f, true);
        weak=loadFullAnimation("enemies/QueenFlyWeak1.png",1, 3, 0.2f, true);
        hp=400;
        setRectangle();

        animationTime=20f;
        animationCounter=animationTime;

        currentSpit=0;
        spits=new ArrayList<>();
        tShoot=20;
        // The countdown starts at 15 while the period is 20, so the first spit comes about 15 s in
        // and later ones every 20 s.
        shootCount=15;

        for (int i=0; i<nSpits; i++){
            GiantSpit spit=new GiantSpit(0,0,s,lvl);
            spits.add(spit);
        }

        lblHp=new Label(""+hp, lvl.bossSpeakStyle);
        s.addActor(lblHp);

        invulnerability=false;
        invulnerabilityDuration=2f;
        invulnerabilityCounter=invulnerabilityDuration;
    }

    public void act(float dt){
        super.act(dt);

        if(getEnabled() && animationCounter >0){
            animations();
            animationCounter-=dt;
        }else {
            // When the countdown runs out it is reset to 20 on that frame without choosing an
            // animation; the cycle resumes on the next frame.
            animationCounter=animationTime;
        }

        if(getEnabled() && shootCount <=0){
            AudioManager.playSound("audio/sounds/acidoMosca.mp3");
            shoot();
            shootCount=tShoot;
        }else {
            shootCount-=dt;
        }

        lblHp.setPosition(getX()+getWidth()/2, getY()*3.5f);
        actualizarLabel();

        if(Parametros.nivel==6 && !getEnabled()){
            lvl.player.halfWin2=true;
        }

    }

    private void animations(){
        // Values in the gaps between ranges, such as 10.5 or 19.5, set nothing, so the previous
        // sprite keeps playing.
        if(animationCounter>=11 && animationCounter<=19){
            setAnimation(calm);
        }else if(animationCounter>=6 && animationCounter<=10){
            setAnimation(charge);
        }else if(animationCounter>=0 && animationCounter<=5){
            setAnimation(weak);
        }
    }

    private void shoot(){
        shootCount=tShoot;
        spits.get(currentSpit).shoot(1.0f, 820);
        currentSpit = (currentSpit + 1) % nSpits;
    }

    private void actualizarLabel(){
        if(hp>0){
            lblHp.setText(""+hp);
        }else {
            lblHp.setText("");
        }
    }
}
