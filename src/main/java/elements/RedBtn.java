/*
 * Button that, on level 1, lets the player press E while touching it to play sounds and advance
 * the level through passLvl(). On level 2 it shows its pressed sprite, and from level 3 on it is
 * disabled. A prompt label follows the player's sensor overlap, as in the other interactables.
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

public class RedBtn extends Interactables{

    private Animation<TextureRegion> notPressed;
    private Animation<TextureRegion> pressed;

    private Label infoLbl;

    public RedBtn(float x, float y, Stage s, GameScreen lvl){
        super(x, y, s, lvl);
         notPressed = loadFullAnimation("maps/images/redBtn.png", 1, 1, 1f, false);
         pressed = loadFullAnimation("maps/images/redPressedBtn.png", 1, 1, 1f, false);
        setRectangle();
        this.lvl=lvl;

        infoLbl=new Label("Para interactuar con objetos pulsa E", lvl.infoStyle);
        s.addActor(infoLbl);

    }

    @Override
    public void act(float delta){
        super.act(delta);

        if(Parametros.nivel==1) {
            setAnimation(notPressed);
        }else if(Parametros.nivel==2) {
            setAnimation(pressed);
        }

        if(overlaps(lvl.player.sensor)) {
            infoLbl.setPosition(getX() - getWidth()/5, getY() + getHeight()*1.2f);
            infoLbl.setText("Para interactuar con objetos pulsa E");
        }else{
            infoLbl.setText("");
        }

        if (Parametros.nivel>2){
            setEnabled(false);
        }

        // Only on level 1; on later levels the button does nothing even when touched.
        if(Parametros.nivel==1 && overlaps(lvl.player.sensor) && Gdx.input.isKeyJustPressed(Input.Keys.E)){
            AudioManager.playSound("audio/sounds/button.mp3");
            setAnimation(pressed);
            lvl.passLvl();
            AudioManager.playSound("audio/sounds/runaway.mp3");
        }

        // Runs after the overlap check so that a disabled button's prompt, set just above, is
        // cleared in the same frame.
        if(!getEnabled()){
            infoLbl.setText("");
        }
    }
}
