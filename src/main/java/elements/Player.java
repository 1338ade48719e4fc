/*
 * Keyboard-controlled cat that, each frame, reads input, picks an animation, applies gravity and
 * level-specific jump tuning, counts down invulnerability and the meow cooldown, then moves
 * through applyPhysics. It owns helper elements that other objects read: feet, a sensor that
 * interactables test for overlap, a mouth that shows carried items, a claw Attack and a pool of
 * ten Meow shots fired in rotation. Health lives in the shared Parametros.vida and the level in
 * Parametros.nivel.
 */
package elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import game.Parametros;

import managers.AudioManager;

import screens.GameScreen;

public class Player extends Element{


    private Animation<TextureRegion> jumpDcha;
    private Animation<TextureRegion> jumpIzq;
    private Animation<TextureRegion> dropDcha;
    private Animation<TextureRegion> dropIzq;
    private Animation<TextureRegion> walkDcha;
    private Animation<TextureRegion> walkIzq;
    private Animation<TextureRegion> afkDcha;
    private Animation<TextureRegion> afkIzq;
    private Animation<TextureRegion> afkCrawlDcha;
    private Animation<TextureRegion> afkCrawlIzq;
    private Animation<TextureRegion> crawlDcha;
    private Animation<TextureRegion> crawlIzq;
    private Animation<TextureRegion> clawDcha;
    private Animation<TextureRegion> clawIzq;

    public float jumpVelocity;
    public float nJumps;
    public float jumpsLeft;
    public boolean touchGround;
    public boolean crawling;


    public boolean interact;
    public Element feet;
    public Element sensor;
    public Element mouth;
    public Array<Meow> maullidos;
    private int nMeows;
    private int currentMeow;

    public int direction;

    public boolean invulnerability;
    private float invulnerabilityTime;
    private float invulnerabilityDuration;

    private float coolDown;
    private float coolDownTime;

    public boolean purse;
    public boolean purseDelivered;
    public boolean matamoscas;

    public boolean halfWin1;
    public boolean halfWin2;

    public Attack claw;

    private GameScreen lvl;



    public Player(float x, float y, Stage s, GameScreen lvl) {
        super(x, y, s);
        this.lvl=lvl;
        jumpVelocity=600;
        nJumps=1;
        jumpsLeft=nJumps;
        touchGround=false;
        crawling=false;

        interact=false;

        purse=false;
        purseDelivered=false;
        matamoscas=false;

        jumpDcha = loadFullAnimation("player/jump2.png",1, 1, 1f, true);
        jumpIzq = loadFullAnimation("player/jump936.png",1 , 1, 1f, true);
        dropDcha = loadFullAnimation("player/dropRight936.png", 1 , 1, 1f, true);
        dropIzq = loadFullAnimation("player/dropLeft936.png", 1 , 1, 1f, true);
        walkDcha = loadFullAnimation("player/catRight636.png", 1, 8, 0.15f, true);
        walkIzq = loadFullAnimation("player/catLeft636.png", 1, 8, 0.15f, true);
        afkDcha = loadFullAnimation("player/AFKRight636.png", 1, 7, 0.15f, true);
        afkIzq = loadFullAnimation("player/AFKLeft636.png", 1, 7, 0.15f, true);
        afkCrawlDcha = loadFullAnimation("player/CrawlAFKRight636.png", 1, 3, 0.2f, true);
        afkCrawlIzq = loadFullAnimation("player/CrawlAFKLeft636.png", 1 ,3, 0.2f, true);
        crawlDcha = loadFullAnimation("player/CrawlRight636.png", 1 ,3, 0.5f, true);
        crawlIzq = loadFullAnimation("player/CrawlLeft636.png", 1, 3, 0.5f, true);
        clawDcha = loadFullAnimation("player/ClawRight636.png", 1, 3, 0.25f, true);
        clawIzq = loadFullAnimation("player/ClawLeft636.png", 1,3, 0.25f, true);


        // hitBoxPosition reads the facing direction, so it is set first.
        direction=1;

        //Creamos el rectángulo principal
        setRectangle(950, 600, 50, 0);
        hitBoxPosition();

        feet=new Element(0,0,s,getWidth()/1.5f, getHeight()/10);
        feet.setRectangle();
        positionFeet();

        claw=new Attack(0,0,s,getWidth()/3.5f, getHeight()/2, 1f, 15, getWidth(), getHeight()/4, lvl);

        sensor=new Element(0,0,s,getWidth()/10, getHeight()/1.5f);
        sensor.setRectangle();
        positionSensor();

        mouth=new Element(0,0,s,getWidth()/10, getHeight()/5.5f);
        mouth.setRectangle();
        positionMouth();

        nMeows=10;
        // Ten shots are pooled up front and reused in turn; with a 5 s cooldown and a 10 s
        // lifetime at most three are active at once, so the index never wraps onto a live shot.
        maullidos=new Array<>();

        for(int i=0; i<nMeows; i++){
            maullidos.add(new Meow(0,0,s,lvl));
        }
        currentMeow=0;


        coolDown=5;
        // The cooldown starts full, so the first meow is available only after 5 s, matching the
        // hint the MysticRat shows.
        coolDownTime=coolDown;

        invulnerability=false;

        invulnerabilityDuration=3f;
        invulnerabilityTime=0;

    }

    public void act(float delta) {
        super.act(delta);

        controles();
        animaciones();

        if(!touchGround){
            // Gravity is set only while airborne; jump() clears touchGround, so this line takes
            // effect right after a jump.
            acceleration.y=-400;
        }

        // These level overrides are assigned every frame after the gravity line, so on level 4
        // acceleration.y is -150 even on the ground, while on level 6 only the jump height
        // changes.
        if(Parametros.nivel==4){
            jumpVelocity=800;
            acceleration.y=-150;
        }

        if(Parametros.nivel==6){
            jumpVelocity=900;
        }

        if(invulnerabilityTime >0){
            invulnerabilityTime -=delta;
        }else{
            invulnerability=false;
        }

        if(coolDownTime >0){
            coolDownTime-=delta;
        }

        // Health at 0 or below disables the player; damage() already stops subtracting once vida
        // is not positive.
        if (Parametros.vida<=0){
            setEnabled(false);
        }

        applyPhysics(delta);
    }

    private void controles(){
        //Movimiento
        if(Gdx.input.isKeyPressed(Input.Keys.RIGHT)  || Gdx.input.isKeyPressed(Input.Keys.D)){
            direction=1;
            if(!crawling){
                velocity.x=450;
            }else{
                velocity.x=225;
            }
            // Level speeds replace the default just set: walking/crawling is 450/225 normally,
            // 325/125 on level 4 and 575/325 on level 6.
            if(Parametros.nivel==4){
                if(!crawling){
                    velocity.x=325;
                }else{
                    velocity.x=125;
                }
            }
            if(Parametros.nivel==6){
                if(!crawling){
                    velocity.x=575;
                }else{
                    velocity.x=325;
                }
            }
        } else if (Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A)){
            direction=-1;
            if(!crawling){
                velocity.x=-450;
            }else{
                velocity.x=-225;
            }
            if(Parametros.nivel==4){
                if(!crawling){
                    velocity.x=-325;
                }else{
                    velocity.x=-125;
                }
            }
            if(Parametros.nivel==6){
                if(!crawling){
                    velocity.x=-575;
                }else{
                    velocity.x=-325;
                }
            }
        } else {
            velocity.x = 0;
        }

        // jumpsLeft is only decremented in this class; with nJumps at 1, one press uses the single
        // jump until it is refilled.
        if (jumpsLeft >0 && Gdx.input.isKeyJustPressed(Input.Keys.SPACE)){
            jump();
            jumpsLeft--;
        }

        if(coolDownTime<=0 && Gdx.input.isKeyJustPressed(Input.Keys.M)){
            AudioManager.playSound("audio/sounds/sonicMeow.mp3");
            meow();
        }

        // E is also the key the pickups and the red button check, so pressing it near an item
        // swings the claw in the same frame.
        if(Gdx.input.isKeyJustPressed(Input.Keys.E)){
            claw.attack();
        }

        if(Gdx.input.isKeyJustPressed(Input.Keys.CONTROL_LEFT)){
            if(!crawling){
                crawling=true;
                //actualizamos el rectangulo
                setRectangle(900, 300, 20, 0);
            }else{
                crawling=false;
                setRectangle(900, 600, 20, 0);
            }
        }
    }
    /**
     * Picks a sprite in three layers, each overriding the last: ground movement (crawl or walk,
     * moving or idle), then the claw sprite while E is held, then the jump or drop sprite whenever
     * airborne with vertical speed. For example, holding E mid-jump still shows the jump frame.
     */
    private void animaciones(){
        if(crawling){
            //Movimiento
            if(velocity.x !=0){
                if(velocity.x>0){
                    setAnimation(crawlDcha);
                }else{
                    setAnimation(crawlIzq);
                }
            }else{
                if(direction==1){
                    setAnimation(afkCrawlDcha);
                }else{
                    setAnimation(afkCrawlIzq);
                }
            }
        }else{
            //Movimiento
            if(velocity.x !=0){
                if(velocity.x>0){
                    setAnimation(walkDcha);
                }else{
                    setAnimation(walkIzq);
                }
            }else{
                if(direction==1){
                    setAnimation(afkDcha);
                }else if (direction==-1){
                    setAnimation(afkIzq);
                }
            }
        }

        if(Gdx.input.isKeyPressed(Input.Keys.E)){
            if(direction==1){
                setAnimation(clawDcha);
            }else{
                setAnimation(clawIzq);
            }
        }

        //Salto
        if(!touchGround && velocity.y !=0){
            if(velocity.y>0){
                if(direction==1){
                    setAnimation(jumpDcha);
                }else if (direction==-1){
                    setAnimation(jumpIzq);
                }
            }else{
                if(direction==1){
                    setAnimation(dropDcha);
                }else if(direction==-1){
                    setAnimation(dropIzq);
                }
            }
        }
    }


    public void touchGround(boolean ground){
        touchGround=ground;
    }

    /**
     * Moves the player itself, not a helper, by 0.65 of its width toward the facing side (1/2.5 +
     * 1/4) and down by 1/200 of its height; with width 100 facing right, x grows by 65.
     */
    public void hitBoxPosition(){
        if(direction==1){
            setPosition(getX()+getWidth()/2.5f+getWidth()/4, getY()-getHeight()/200);
        }else{
            setPosition(getX()-getWidth()/2.5f-getWidth()/4, getY()-getHeight()/200);
        }
    }

    /**
     * Helper positions are absolute, computed from the player's current x and y, so they have to
     * be re-run after the player moves to keep the parts attached; in this class they are only
     * called from the constructor.
     */
    public void positionFeet(){
        feet.setPosition(getX()+getWidth()/2.5f-getWidth()/4, getY()-getHeight()/200);
    }

    public void positionSensor(){
        if(direction==1){
            // Facing right, the sensor sits about 0.87 of the width in (1/1.15); facing left, it
            // sits at the left edge.
            sensor.setPosition(getX()+getWidth()/1.15f, getY()+getHeight()/3);
        }else{
            sensor.setPosition(getX(), getY()+getHeight()/3);
        }
    }

    public void positionMouth(){
        if(direction==1){
            mouth.setPosition(getX()+getWidth()/1.15f, getY()+getHeight()/3);
        }else{
            // Facing left, the mouth is shifted a tenth of the player's width past the left edge.
            mouth.setPosition(getX()-getWidth()/10, getY()+getHeight()/3);
        }
    }
    public void jump(){
            AudioManager.playSound("audio/sounds/jumpMeow.mp3");
            touchGround = false;
            velocity.y = jumpVelocity;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(invulnerability) {
            super.draw(batch, parentAlpha * 0.5f);
        }else{
            super.draw(batch, parentAlpha);
        }
    }

    /**
     * A hit is ignored while invulnerable; a landed hit starts a 3 s window, so touching enemies
     * can cost at most one hit every 3 s.
     */
    public void damage(int damage){
        if(Parametros.vida>0) {
            if (!invulnerability) {
                Parametros.vida -= damage;
                invulnerability = true;
                invulnerabilityTime = invulnerabilityDuration;
            }
        }
    }

    public void meow(){
        coolDownTime=coolDown;
        // The shot starts at the player's x and at y times 1.2, so its vertical offset scales with
        // height: y 100 gives 120, y 500 gives 600; speed 1020 is signed by direction.
        maullidos.get(currentMeow).shoot(getX(), getY()*1.2f, direction, 1020);
        currentMeow = (currentMeow + 1) % nMeows;
    }
}
