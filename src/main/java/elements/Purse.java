/*
 * Collectible purse that shows a pickup prompt while it is enabled and touched by the player's
 * sensor. On E it hides itself, sets player.purse and puts the purse sprite in the player's mouth.
 */
package elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import screens.GameScreen;

public class Purse extends Interactables{
    private Label infoLbl;

    public Purse(float x, float y, Stage s,GameScreen lvl){
        super(x, y, s, lvl);
        loadFullAnimation("maps/images/Monedero.png", 1, 1, 1f, false);
        setRectangle();
        this.lvl=lvl;

        infoLbl=new Label("Para recoger objetos pulsa E", lvl.infoStyle);
        s.addActor(infoLbl);
    }

    @Override
    public void act(float dt){
        super.act(dt);

        if(getEnabled() && overlaps(lvl.player.sensor)){
            infoLbl.setPosition(getX()-getWidth()/5, getY()+getHeight()*1.2f);
            infoLbl.setText("Para recoger objetos pulsa E");
        }else{
            infoLbl.setText("");
        }

        // Nothing in this class re-enables the purse afterwards or clears player.purse, so the
        // pickup is permanent for this object.
        if(overlaps(lvl.player.sensor) && Gdx.input.isKeyJustPressed(Input.Keys.E)){
            setEnabled(false);
            lvl.player.purse=true;
            lvl.player.mouth.setAnimation(loadFullAnimation("maps/images/Monedero.png", 1, 1, 1f, false));
        }
    }
}
