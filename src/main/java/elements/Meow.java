/*
 * Sonic shockwave projectile that stays idle until shoot() enables and launches it horizontally.
 * While enabled it moves through applyPhysics, counts its active time and damages overlapping
 * enemies and bosses, and it switches itself off after meowDuration (10 s).
 */
package elements;

import com.badlogic.gdx.scenes.scene2d.Stage;

import screens.GameScreen;

public class Meow extends Element{

    public float meowDuration;
    public float timeActive;
    private GameScreen lvl;
    public int damage;

    public Meow(float x, float y, Stage s, GameScreen lvl){
        super(x, y, s);
        loadFullAnimation("player/meow.png", 1, 1, 1f, false);
        setRectangle(600, 500, 0, -50);
        damage=50;
        meowDuration=10f;
        setEnabled(false);
        this.lvl=lvl;
    }

    public void act(float delta) {
        if(getEnabled()){
            super.act(delta);
            applyPhysics(delta);

            if(timeActive>meowDuration){
                setEnabled(false);
            }else{
                timeActive+=delta;
            }

            colide();
        }
    }

    /**
     * Calls damage on each enabled enemy and boss it overlaps on every frame, not once per shot,
     * so a target that stays inside the box is hit repeatedly until the shot ends.
     */
    private void colide(){
        for(Enemy e: lvl.enemies){
            if(e.getEnabled() && overlaps(e)){
                e.damage(damage);
            }
        }

        for(Bosses b:lvl.bosses){
            if(b.getEnabled() && overlaps(b)){
                b.damage(damage);
            }
        }
    }

    public void shoot(float x, float y, int direction, int speed){
        setEnabled(true);
        timeActive=0;
        setPosition(x,y);
        velocity.x=speed * direction;
        velocity.y=0;
    }
}
