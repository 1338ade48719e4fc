/*
 * Builds and runs one playable level. The constructor picks a Tiled map, music and zoom from
 * Parametros.nivel. It then scans the map's object layers to create solids, interactables,
 * enemies, characters, bosses, the player start and optional exit zones as actors on mainStage,
 * plus HUD labels on uiStage. Each frame, render advances both stages, resolves collisions in
 * colide(), clamps the camera to the map, converts the mouse to world coordinates, then draws map,
 * world and HUD. Level changes, death and victory go through static state in Parametros and
 * game.setScreen.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import elements.Bosses;
import elements.Chair;
import elements.Characters;
import elements.Coleccionables;
import elements.Enemy;
import elements.Esperanza;
import elements.Fly;
import elements.Food;
import elements.Handle;
import elements.Interactables;
import elements.KingRoach;
import elements.Matamoscas;
import elements.MysticRat;
import elements.Player;
import elements.Purse;
import elements.QueenFly;
import elements.RedBtn;
import elements.Roach;
import elements.Solid;

import game.Demo;
import game.Parametros;

import java.util.ArrayList;
import java.util.Iterator;

import managers.AudioManager;
import managers.ResourceManager;

/**
 * game, uiStage, missionStyle, uiStyle and coleccionableStyle are not declared here and come from
 * BScreen; uiStage is assigned a new Stage in the constructor.
 */
public class GameScreen extends BScreen {

    /**
     * Holds every world actor; its batch is handed to the map renderer and its camera is the one
     * centrarCamara moves, so map and actors share one view.
     */
    Stage mainStage = new Stage();

    /**
     * colide() tests the chair against solids and the player; player.interact decides which of the
     * two calls preventOverlap on the other.
     */
    public Chair chair;

    /**
     * These four lists are filled once in the constructor from tile map objects; nothing in this
     * class removes entries.
     */
    public Array<Enemy> enemies;
    public Array<Bosses> bosses;
    public Array<Interactables> interactables;
    public Array<Characters> characters;

    /**
     * Exit zones stay null when the map has no "End" or "End3" rectangle, and colide() checks for
     * null before testing them; end leads to the next level, end3 to level 5.
     */
    Solid end;
    Solid end3;

    OrthographicCamera camara;

    private TiledMap map;
    private OrthogonalTiledMapRenderer renderer;

    /**
     * Collision rectangles from objects named "Solid"; colide() tests the player's feet, the
     * player and the chair against each one every frame.
     */
    public Array<Solid> solidos;

    /**
     * Pixel extents of the map, used by centrarCamara as clamp bounds; for example 16-pixel tiles
     * and 120 tiles across give mapWidthPx 1920.
     */
    private int tileWidth, tileHeight, mapWidthInTiles, mapHeightInTiles, mapWidthPx, mapHeightPx;

    /**
     * World-space mouse position, rewritten in every render after unprojection.
     */
    public float cursorX,  cursorY;
    /**
     * Allocated once in the constructor and overwritten each frame with the raw mouse position.
     */
    Vector3 m3d;

    Label lblHp, lblMision, lblToys;
    public Player player;

    public GameScreen(Demo game) {
        super(game);

        // Only level 4 writes Parametros.gravedad in this class. Level 6 uses zoom 3, so its
        // camera shows more of the map than the other levels at 2.5.
        switch (Parametros.nivel) {
            case 1:
                map = ResourceManager.getMap("maps/jail.tmx");
                AudioManager.playMusic("audio/music/Carcel.mp3");
                Parametros.zoom = 2.5f;
                break;

            case 2:
                map = ResourceManager.getMap("maps/jail2.tmx");
                AudioManager.playMusic("audio/music/Carcel.mp3");
                Parametros.zoom = 2.5f;
                break;

            case 3:
                map = ResourceManager.getMap("maps/Forest.tmx");
                AudioManager.playMusic("audio/music/Forest.mp3");
                Parametros.zoom = 2.5f;
                break;

            case 4:
                map = ResourceManager.getMap("maps/Space.tmx");
                AudioManager.playMusic("audio/music/Space.mp3");
                Parametros.zoom = 2.5f;
                Parametros.gravedad = -10;
                break;

            case 5:
                map = ResourceManager.getMap("maps/Sewer.tmx");
                AudioManager.playMusic("audio/music/sewerMusic.mp3");
                Parametros.zoom = 2.5f;
                break;
            case 6:
                map = ResourceManager.getMap("maps/SewerTrap.tmx");
                AudioManager.playMusic("audio/music/bossMusic.mp3");
                Parametros.zoom = 3f;
                break;

            default:
                break;
        }

        m3d = new Vector3();

        // Passing mainStage's batch makes the map and the actors draw through the same batch;
        // render calls setView before each draw so the map follows the camera.
        renderer = new OrthogonalTiledMapRenderer(map, mainStage.getBatch());
        MapProperties props = map.getProperties();
        // Tiled map properties hold tile size in pixels and map size in tiles; their products are
        // the pixel extents.
        tileWidth = props.get("tilewidth", Integer.class);
        tileHeight = props.get("tileheight", Integer.class);
        mapWidthInTiles = props.get("width", Integer.class);
        mapHeightInTiles = props.get("height", Integer.class);
        mapWidthPx = tileWidth * mapWidthInTiles;
        mapHeightPx = tileHeight * mapHeightInTiles;
        // Matching is on the object's "name" property, so every rectangle named "Solid" on any
        // layer becomes a collision block; the float casts expect x, y, width and height stored as
        // Float, as libGDX's TMX loader does.
        ArrayList<MapObject> elementos = getRectangleList("Solid");
        solidos = new Array<>();
        for (MapObject obj : elementos) {
            props = obj.getProperties();
            Solid solido = new Solid(
                    (float) props.get("x"),
                    (float) props.get("y"),
                    mainStage,
                    (float) props.get("width"),
                    (float) props.get("height"));
            solidos.add(solido);
        }
        //Interactables******************************************************
        interactables = new Array<>();
        // The type key comes from the tile's own properties, "Interactable" or else "Interaction".
        // getInteractablesList copies those into the object's properties, so it must run before
        // the type is read. Types with no case here are skipped silently.
        for (MapObject interactiveObj : getInteractablesList()) {
            props = interactiveObj.getProperties();
            switch(props.get("Interactable", props.get("Interaction"), Object.class).toString()) {
                case"Purse":
                    Purse monedero = new Purse((float) props.get("x"), (float) props.get("y"), mainStage, this);
                    interactables.add(monedero);
                    break;

                case "Food":
                    Food food = new Food((float) props.get("x"), (float) props.get("y"),mainStage,this);
                    interactables.add(food);
                    break;

                case "Coleccionables":
                    Coleccionables collectable= new Coleccionables((float) props.get("x"), (float) props.get("y"),mainStage,this);
                    interactables.add(collectable);
                    break;

                case "redBtn":
                    RedBtn btn= new RedBtn((float) props.get("x"), (float) props.get("y"),mainStage,this);
                    interactables.add(btn);
                    break;

                case "redPressedBtn":
                    RedBtn pressedBtn= new RedBtn((float) props.get("x"), (float) props.get("y"),mainStage,this);
                    interactables.add(pressedBtn);
                    break;

                case "handle":
                    Handle handle= new Handle((float) props.get("x"), (float) props.get("y"),mainStage,this);
                    interactables.add(handle);
                    break;

                case "Matamoscas":
                    Matamoscas matamoscas= new Matamoscas((float) props.get("x"), (float) props.get("y"),mainStage,this);
                    interactables.add(matamoscas);
                    break;
            }
        }
        //ENEMIES*************************************************************
        enemies = new Array<>();
        // getInteractablesList has already copied tile properties into every tile object it
        // visited, matching or not, and getEnemyList repeats that copy; the "Enemy" value selects
        // the class and unknown values add nothing.
        for (MapObject enemy : getEnemyList()) {
            props = enemy.getProperties();
            switch (props.get("Enemy").toString()){
                case "Roach":
                    Roach roach = new Roach( (float) props.get("x"),(float) props.get("y"), mainStage,this);
                    enemies.add(roach);
                    break;
                case "Fly":
                    Fly fly = new Fly( (float) props.get("x"),(float) props.get("y"), mainStage,this);
                    enemies.add(fly);
                    break;
            }
        }
        //CHARACTERS****************************************************************
        characters = new Array<>();
        // Same pattern keyed on "Characters"; each actor is placed at its object's map position.
        for (MapObject character : getCharacterList()) {
            props = character.getProperties();
            switch (props.get("Characters").toString()){
                case  "Esperanza":
                    Esperanza granny= new Esperanza((float) props.get("x"),(float) props.get("y"), mainStage,this);
                    characters.add(granny);
                    break;
                case "MysticRat":
                    MysticRat rat= new MysticRat((float) props.get("x"),(float) props.get("y"), mainStage,this);
                    characters.add(rat);
                    break;
            }
        }
        //BOSSES********************************************************************
        bosses = new Array<>();
        // Same pattern keyed on "Boss"; the bosses array is separate from enemies, so code walking
        // enemies does not see these.
        for (MapObject character : getBossesList()) {
            props = character.getProperties();
            switch (props.get("Boss").toString()){
                case  "KingRoach":
                    KingRoach kr= new KingRoach((float) props.get("x"),(float) props.get("y"), mainStage,this);
                    bosses.add(kr);
                    break;
                case "QueenFly":
                    QueenFly qf= new QueenFly((float) props.get("x"),(float) props.get("y"), mainStage,this);
                    bosses.add(qf);
                    break;
            }
        }

        //**********************PLAYER START*****************************************
        elementos = getRectangleList("Start");
        // The map needs a rectangle named "Start": with none, get(0) throws
        // IndexOutOfBoundsException, and with several only the first found in layer order is used.
        props = elementos.get(0).getProperties();
        float inicioX = (float) props.get("x");
        float inicioY = (float) props.get("y");
        //*********************passLvl**********************************************/
        if (!getRectangleList("End").isEmpty()) {
            elementos = getRectangleList("End");
            props = elementos.get(0).getProperties();
            end = new Solid(
                    (float) props.get("x"),
                    (float) props.get("y"),
                    mainStage,
                    (float) props.get("width"),
                    (float) props.get("height"));

        }
        // "End3" is optional like "End" and triggers pass2Lvls instead of passLvl.
        if (!getRectangleList("End3").isEmpty()) {
            elementos = getRectangleList("End3");
            props = elementos.get(0).getProperties();
            end3 = new Solid(
                    (float) props.get("x"),
                    (float) props.get("y"),
                    mainStage,
                    (float) props.get("width"),
                    (float) props.get("height"));

        }
        //**********************CAMERA*****************************************
        camara = (OrthographicCamera) mainStage.getCamera();
        // The viewport is the screen size times the zoom. With zoom 2.5 on the 1280x720 window it
        // spans 3200x1800 world units.
        camara.setToOrtho(false, (Parametros.getAnchoPantalla() * Parametros.zoom), (Parametros.getAltoPantalla() * Parametros.zoom));
        //****************COSAS*************************
        player = new Player(inicioX,inicioY, mainStage, this);
        // The chair starts at half the start coordinates; a start at (800, 400) puts it at (400,
        // 200).
        chair = new Chair(inicioX/2,inicioY/2, mainStage, this);
        //**********************INTERFAZ DE USUARIO****************************

        uiStage = new Stage();

        // The level 1 mission text is set only here; actualizarInterfaz overwrites it every frame
        // for levels 2 to 6.
        lblMision= new Label("Libera a los demás gatos de sus celdas.", missionStyle);
        // uiStage uses its own camera, so these positions are screen pixels that do not move with
        // the world; at height 720 this is 720 - 720/2.6, about 443 pixels up.
        lblMision.setPosition(10 , Parametros.getAltoPantalla()-(Parametros.getAltoPantalla()/2.6f));
        uiStage.addActor(lblMision);

        // At height 720 the HP label sits at 720 - 720/2.3, about 407 pixels, just below the
        // mission line.
        lblHp = new Label("Hp: "+Parametros.vida, uiStyle);
        lblHp.setPosition(10 , Parametros.getAltoPantalla()-(Parametros.getAltoPantalla()/2.3f));
        uiStage.addActor(lblHp);

        lblToys = new Label("Coleccionables: "+Parametros.coleccionables, coleccionableStyle);
        // At 1280x720 this is x = 1280 - 1280/2.1, about 670, and y = 720 - 288 = 432.
        lblToys.setPosition(Parametros.getAnchoPantalla()-(Parametros.getAnchoPantalla()/2.1f) , Parametros.getAltoPantalla()-(Parametros.getAltoPantalla()/2.5f));
        uiStage.addActor(lblToys);
    }
    @Override
    public void render(float delta) {
        super.render(delta);
        // Stage.act() with no argument uses the frame delta capped at 1/30 second. Actors move
        // first, then colide() corrects overlaps, so nothing is drawn at a pre-correction
        // position.
        mainStage.act();
        uiStage.act();
        //********************************COLISIONES****************************************
        colide();
        //********************************CAMERA********************************************
        centrarCamara();

        //******************************************************CURSOR***********************************************

        m3d.x = Gdx.input.getX();
        // Input gives screen pixels with y growing downward; unproject maps them through the
        // camera's current position and zoomed viewport into world coordinates with y upward. It
        // must run after centrarCamara so the current camera is used.
        m3d.y = Gdx.input.getY();
        m3d.z=0;

        camara.unproject(m3d);

        cursorX = m3d.x;
        cursorY = m3d.y;

        // The camera moves every frame, so the renderer's view is refreshed before drawing.
        renderer.setView(camara);
        renderer.render();

        // Draw order is map, then world actors, then HUD on top.
        mainStage.draw();
        uiStage.draw();
        // Labels are updated after drawing, so text changes appear on the next frame.
        actualizarInterfaz();
        // A level change, death or win replaced this screen during colide(), so it is freed now
        // that its last frame is drawn.
        if (game.getScreen() != this) {
            dispose();
        }
    }

    @Override
    public void dispose() {
        // The map itself is not disposed here; it was obtained from ResourceManager.
        mainStage.dispose();
        uiStage.dispose();
        renderer.dispose();
    }


    //--------------------------------------------COLISIONES-----------------------------------------------
    public void colide() {
        // touchGround is cleared each frame and set only when the feet overlap a solid or the
        // chair; the chair test sits inside the solids loop, so with an empty solidos list the
        // chair alone never sets it.
        player.touchGround = false;
        for (Solid s : solidos) {
            if ( player.feet.overlaps(s)||player.feet.overlaps(chair)) {
                player.touchGround = true;
                // Jumps are restored only while not moving up, so the frame a jump starts with
                // positive y velocity does not refund it.
                if(player.getVelocity().y <= 0) {
                    player.jumpsLeft = player.nJumps;
                }
            }
            // Outside level 6 disabled solids let the player through; on level 6 every solid
            // blocks, but only when its y is below the player's, so solids there act as one-way
            // platforms.
            if (Parametros.nivel != 6) {
                if (s.getEnabled() && s.overlaps(player)) {
                    player.preventOverlap(s);
                }
            } else {
                if(s.overlaps(player) && s.getY()<player.getY()){
                    player.preventOverlap(s);
                }
            }
            // The chair is blocked only by enabled solids on every level.
            if (s.getEnabled()&&s.overlaps(chair)) {
                chair.preventOverlap(s);
            }
        }
        // interact still holds the previous frame's sensor result here because it is recomputed
        // just below. Standing on the chair also refills jumps when not rising.
        if (chair. getEnabled()&&chair.overlaps(player)){
            if(player.interact){
                chair.preventOverlap(player);
            }else{
                player.preventOverlap(chair);
            }
            if(player.getVelocity().y <= 0) {
                player.jumpsLeft = player.nJumps;
            }
        }
        // The sensor test is stored for the next frame's chair check above.
        if(chair.getEnabled()&&chair.overlaps(player.sensor)){
            player.interact=true;
        }else {
            player.interact=false;
        }

        // end is tested before end3; setScreen swaps screens but the rest of colide still runs
        // this frame, and render disposes this screen afterward.
        if(end!=null){
        if (end.overlaps(player)){
            passLvl();
        }
        }

        if(end3!=null){
            if (end3.overlaps(player)){
                pass2Lvls();
            }
        }

        // Feet, sensor and mouth are repositioned after all overlap corrections so next frame's
        // tests start from the corrected position.
        player.positionFeet();
        player.positionSensor();
        player.positionMouth();


        // Health is restored after the death screen is set so the next run starts at maxVida;
        // nivel and coleccionables are left as they are.
        if(Parametros.vida<=0){
            game.setScreen(new DeathScreen(game));
            Parametros.vida =Parametros.maxVida;
        }

        // Victory needs both halfWin flags; it resets health, level to 1 and collectibles to 0 so
        // a new game starts fresh.
        if(player.halfWin1 && player.halfWin2){
            game.setScreen(new EndScreen(game));
            Parametros.vida =Parametros.maxVida;
            Parametros.nivel = 1;
            Parametros.coleccionables = 0;
        }
    }
    //---------------------------------------------CAMARA------------------------------------------------------

    public void centrarCamara() {
        // getX is the player's left edge. The clamp keeps the view inside the map: with a
        // 3200-wide viewport and a 4000-pixel map, x stays between 1600 and 2400.
        camara.position.x = MathUtils.clamp(player.getX(),
                camara.viewportWidth / 2f,
                mapWidthPx - camara.viewportWidth / 2f);
        camara.position.y = MathUtils.clamp(player.getY(),
                camara.viewportHeight / 2f,
                mapHeightPx - camara.viewportHeight / 2f);
        camara.update();
    }


    //-----------------------------------------------NIVEL-SIGUIENTE------------------------------------------
    public void passLvl() {
        // The constructor reads Parametros.nivel, so the increment must happen before the new
        // GameScreen is built.
        Parametros.nivel++;
        game.setScreen(new GameScreen(game));
    }
    public void pass2Lvls() {
        // Jumps straight to level 5 whatever the current level is.
        Parametros.nivel = 5;
        game.setScreen(new GameScreen(game));
    }
    //-----------------------------------------------TILED_MAP------------------------------------------------------
    //RECTANGLES (SOLIDOS Y ALGUNAS FUNCIONES MAS)/////////
    public ArrayList<MapObject> getRectangleList(String propertyName) {
        ArrayList<MapObject> list = new ArrayList<>();

        for (MapLayer layer : map.getLayers()) {
            for (MapObject obj : layer.getObjects()) {
                if (!(obj instanceof RectangleMapObject)) {
                    continue;
                }

                MapProperties props = obj.getProperties();
                if (props.containsKey("name") && props.get("name").equals(propertyName)) {
                    list.add(obj);
                }
            }
        }
        return list;
    }
    //INTERACTABLES ///////////////////////////////////////////////////////////////
    public ArrayList<MapObject> getInteractablesList() {
        ArrayList<MapObject> list = new ArrayList<>();

        for (MapLayer layer : map.getLayers()) {
            for (MapObject obj : layer.getObjects()) {
                if (!(obj instanceof TiledMapTileMapObject)) {
                    continue;
                }

                MapProperties props = obj.getProperties();
                TiledMapTileMapObject tmtmo = (TiledMapTileMapObject) obj;
                TiledMapTile t = tmtmo.getTile();
                MapProperties defaultProps = t.getProperties();
                if (defaultProps.containsKey("Interactable")||defaultProps.containsKey("Interaction")) {
                    list.add(obj);
                }
                Iterator<String> propertyKeys = defaultProps.getKeys();
                while (propertyKeys.hasNext()) {
                    String key = propertyKeys.next();

                    if (props.containsKey(key)) {
                        continue;
                    }

                    Object value = defaultProps.get(key);
                    props.put(key, value);
                }
            }
        }
        return list;
    }
    //ENEMIES//
    public ArrayList<MapObject> getEnemyList() {
        ArrayList<MapObject> list = new ArrayList<>();

        for (MapLayer layer : map.getLayers()) {
            for (MapObject obj : layer.getObjects()) {
                if (!(obj instanceof TiledMapTileMapObject)) {
                    continue;
                }

                MapProperties props = obj.getProperties();
                TiledMapTileMapObject tmtmo = (TiledMapTileMapObject) obj;
                TiledMapTile t = tmtmo.getTile();
                MapProperties defaultProps = t.getProperties();
                if (defaultProps.containsKey("Enemy")) {
                    list.add(obj);
                }
                Iterator<String> propertyKeys = defaultProps.getKeys();
                while (propertyKeys.hasNext()) {
                    String key = propertyKeys.next();

                    if (props.containsKey(key)) {
                        continue;
                    }

                    Object value = defaultProps.get(key);
                    props.put(key, value);
                }
            }
        }
        return list;
    }

    /**
     * Same scan and property copy, selecting tile objects whose tile defines "Boss".
     */
    public ArrayList<MapObject> getBossesList() {
        ArrayList<MapObject> list = new ArrayList<>();

        for (MapLayer layer : map.getLayers()) {
            for (MapObject obj : layer.getObjects()) {
                if (!(obj instanceof TiledMapTileMapObject)) {
                    continue;
                }

                MapProperties props = obj.getProperties();
                TiledMapTileMapObject tmtmo = (TiledMapTileMapObject) obj;
                TiledMapTile t = tmtmo.getTile();
                MapProperties defaultProps = t.getProperties();
                if (defaultProps.containsKey("Boss")) {
                    list.add(obj);
                }
                Iterator<String> propertyKeys = defaultProps.getKeys();
                while (propertyKeys.hasNext()) {
                    String key = propertyKeys.next();

                    if (props.containsKey(key)) {
                        continue;
                    }

                    Object value = defaultProps.get(key);
                    props.put(key, value);
                }
            }
        }
        return list;
    }

    //CHARACTERS//**********************************************************
    public ArrayList<MapObject> getCharacterList() {
        ArrayList<MapObject> list = new ArrayList<>();

        for (MapLayer layer : map.getLayers()) {
            for (MapObject obj : layer.getObjects()) {
                if (!(obj instanceof TiledMapTileMapObject)) {
                    continue;
                }

                MapProperties props = obj.getProperties();
                TiledMapTileMapObject tmtmo = (TiledMapTileMapObject) obj;
                TiledMapTile t = tmtmo.getTile();
                MapProperties defaultProps = t.getProperties();
                if (defaultProps.containsKey("Characters")) {
                    list.add(obj);
                }
                Iterator<String> propertyKeys = defaultProps.getKeys();
                while (propertyKeys.hasNext()) {
                    String key = propertyKeys.next();

                    if (props.containsKey(key)) {
                        continue;
                    }

                    Object value = defaultProps.get(key);
                    props.put(key, value);
                }
            }
        }
        return list;
    }
    //--------------------------------------------USER-INTERFACE-------------------------------------------

    private void actualizarInterfaz() {

        // The display caps at four: with 6 collected it still shows "4/4", while 3 shows "3/4".
        if(Parametros.coleccionables<=4){
            lblToys.setText("Coleccionables: "+Parametros.coleccionables+ "/4");
        }else {
            lblToys.setText("Coleccionables: 4/4");
        }


        lblHp.setText("Hp: "+Parametros.vida);
        // Runs every frame, so mission text tracks Parametros.nivel directly; level 1 keeps the
        // constructor's text, and levels outside 1 to 6 leave the label unchanged.
        switch (Parametros.nivel){
            case 1:
                break;
            case 2:
                lblMision.setText("Tengo que salir de esta cárcel.");
                break;
            case 3:
                lblMision.setText("Necesito comer algo...");
                break;
            case 4:
                lblMision.setText("???");
                break;
            case 5:
                lblMision.setText("¡Qué asco de bichos...! ¿Es eso es un ratón en pijama?");
                break;
            case 6:
                lblMision.setText("¡Debo derrotar a los bichos mutantes y salir de aquí!");
                break;
        }

    }

}
