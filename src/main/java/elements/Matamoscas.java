/*
 * Pickup that, when the player's sensor overlaps it and E is pressed, hides itself, doubles the
 * player's claw damage and shows the item in the player's mouth for a limited time, then becomes
 * available again. A single countdown, appearanceCounter, drives the whole cycle: pickup sets it
 * to 15 s, at 5 s or less the claw damage is forced to 15 and the MMRoto.png sprite replaces the
 * item, and at 0 the item is enabled again.
 */
package elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import managers.AudioManager;

import screens.GameScreen;

public class Matamoscas extends Interactables {


    private float appearanceTime = 15f;
    private float appearanceCounter;

    private Label infoLbl;
    public Matamoscas(float x, float y, Stage s, GameScreen lvl){
        super(x, y, s, lvl);
        loadFullAnimation("maps/images/Matamoscas1.png", 1, 1, 1f, false);
        setRectangle(199, 80, 0, 250);
        this.lvl=lvl;
        appearanceCounter=0;

        infoLbl=new Label("Para recoger objetos pulsa E", lvl.infoStyle);
        s.addActor(infoLbl);
    }

    @Override
    public void act(float dt){
        super.act(dt);

        if(overlaps(lvl.player.sensor)) {
            infoLbl.setPosition(getX() - getWidth() / 5, getY() + getHeight() * 1.2f);
            infoLbl.setText("Para recoger objetos pulsa E");
        }else{
            infoLbl.setText("");
        }

        if(overlaps(lvl.player.sensor) && Gdx.input.isKeyJustPressed(Input.Keys.E)){
            setEnabled(false);
            AudioManager.playSound("audio/sounds/matamoscas.wav");
            lvl.player.matamoscas=true;
            lvl.player.mouth.setAnimation(loadFullAnimation("maps/images/Matamoscas.png", 1, 1, 1f, false));
            lvl.player.claw.damage*=2;
            // Trace: the counter is 15 at pickup, so the boost lasts about 10 s until it reaches
            // 5, then about 5 more seconds pass before the item can be picked up again.
            appearanceCounter=appearanceTime;
        }

        if(lvl.player.matamoscas && appearanceCounter <=5){
            lvl.player.claw.damage=15;
            lvl.player.mouth.setAnimation(loadFullAnimation("maps/images/MMRoto.png", 1, 1, 1f, false));
        }

        if(lvl.player.matamoscas && lvl.player.claw.damage==15){
            AudioManager.playSound("audio/sounds/MMRoto.wav");
            lvl.player.matamoscas=false;
        }

        if(appearanceCounter<=0){
            setEnabled(true);
        }else{
            infoLbl.setText("");
            appearanceCounter -=dt;
        }
    }
}
