/*
 * Stationary character that shows a hint about the sonic meow (M key, 5 s charge) above itself
 * while the player's sensor overlaps it, and clears the text otherwise.
 */
package elements;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import screens.GameScreen;

public class MysticRat extends Characters {

    private Label infoLbl;

    public MysticRat(float x, float y, Stage s,GameScreen lvl){
        super(x, y, s, lvl);
        loadFullAnimation("maps/images/MysticRatSprite.png", 1, 2, 0.1f, true);
        setRectangle();
        this.lvl=lvl;

        infoLbl=new Label("¿Sabías que puedes lanzar un maullido sónico pulsando 'M'?\nEso sí, tardará 5s en cargarse.", lvl.infoStyle);
        s.addActor(infoLbl);
    }

    public void act(float dt){
        super.act(dt);

        if(overlaps(lvl.player.sensor)){
            infoLbl.setPosition(getX()-getWidth()/4, getY()+getHeight()*1.05f);
            // The text is set again on every overlapping frame because the else branch blanks it
            // whenever the player walks away.
            infoLbl.setText("¿Sabías que puedes lanzar un maullido sónico pulsando 'M'?\nEso sí, tardará 5s en cargarse.");
        }else{
            infoLbl.setText("");
        }
    }
}
