/*
 * Loads a Tiled TMX map by index and turns its visible content into ActorTileMap objects. The
 * constructor runs initTmxMap, which loads the file, maps each tile set's firstgid to its name,
 * and then walks the layers in order. Each non-empty cell of a visible tile layer is handed to an
 * ActorTileMap constructor together with this map. So is each object of a visible object layer
 * whose name contains "layer". addList keeps MapObj records in vec in MapComparator order, and
 * getImageIndex turns a firstgid into a packed image index; tile size and grid counts are static,
 * so every instance shares them.
 */
package com.mivomex.gdxgame.core.mapData;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TiledMapTileSets;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Array;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.gameLogic.map.MapComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class GameMap extends TmxMapLoader {

    public ArrayList<int[]> list = new ArrayList<int[]>();
    /**
     * Keyed by each tile set's firstgid and valued by the tile set's name; initFirstImage fills it
     * before any layer is walked.
     */
    public HashMap<Integer, String> firstIdHashMap = new HashMap<Integer, String>();
    /**
     * Every addList call appends here and then re-sorts the whole list, so it is in MapComparator
     * order after each insert.
     */
    public ArrayList<MapObj> vec = new ArrayList<MapObj>();
    /**
     * Static and defaulting to 60 by 60 pixels; only initProp overwrites them, and all instances
     * read the same values through the getters.
     */
    private static int tileWidth = 60, tileHight = 60;
    private static int WidthNum = 15, HeightNum = 12;
    int mapWidth, mapHight;
    protected TiledMap tiledMap;

    public Array<GameMapCollision> collisionsArray = new Array<GameMapCollision>();

    public GameMap(int mapIndex) {
        initTmxMap(mapIndex);

    }

    /**
     * Order matters: the tiled map must be loaded before its tile sets are read, and
     * firstIdHashMap is filled before the layers are walked.
     */
    public void initTmxMap(int mapIndex) {
        initTiledMap(mapIndex);
        initFirstImage();

        addMapLayerAll();

    }

    public void addList(int id, int x, int y, int rote, int w, int h, boolean flipHorizontally,
            boolean flipVertically, int imgIndex, float ActionNum,
            float ActionSpeed, int ActionType, float offx) {
        MapObj obj = new MapObj();
        obj.setId(id);
        obj.setX(x);
        // y 最后加上图片的高度
        obj.setY(y - h);
        obj.setRote(rote);
        obj.setFlipH(flipHorizontally);
        obj.setFlipV(flipVertically);
        obj.setImgIndex(imgIndex);
        obj.setActionNum(ActionNum);
        obj.setType(ActionType);
        obj.setActionSpeed(ActionSpeed);
        obj.setW(w);
        obj.setH(h);
        obj.setOffx(offx);
        vec.add(obj);
        Collections.sort(vec, new MapComparator());
    }

    public void setMapWidth(int width) {
        this.mapWidth = width;
    }

    public void setMapHight(int hight) {
        this.mapHight = hight;
    }

    public int getMapHight() {
        return mapHight;

    }

    public int getMapWidth() {
        return mapWidth;
    }

    /**
     * Tries the name with .png, then with .jpg, against PAK_ASSETS.imageNameStr and returns the
     * first matching position. If neither is found, it prints an error and returns 0, the same
     * value as a real match at index 0. The firstId must be a key in firstIdHashMap, otherwise get
     * returns null and concat throws NullPointerException.
     */
    public int getImageIndex(int firstId) {
        String name = firstIdHashMap.get(firstId).concat(".png");
        int i = 0;
        for (i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
            if (PAK_ASSETS.imageNameStr[i].equals(name)) {
                return i;
            }
        }
        name = firstIdHashMap.get(firstId).concat(".jpg");
        for (i = 0; i < PAK_ASSETS.imageNameStr.length; i++) {
            if (PAK_ASSETS.imageNameStr[i].equals(name)) {
                return i;
            }
        }

        System.err.println("GameTMxMap  getImageIndex  err" + firstId);
        return 0;
    }

    public static int getTileWidth() {
        return tileWidth;
    }

    public static int getTileHight() {
        return tileHight;
    }

    public int getWidthNum() {
        return WidthNum;
    }

    public int getHightNum() {
        return HeightNum;
    }

    private void initProp() {
        TiledMapTileLayer propLayer = (TiledMapTileLayer) getLayer("layer1");
        // Writes the shared static fields, so it changes what every instance reports; it needs a
        // tile layer named layer1, or the cast fails.
        WidthNum = propLayer.getWidth();
        HeightNum = propLayer.getHeight();
        tileWidth = (int) propLayer.getTileWidth();
        tileHight = (int) propLayer.getTileHeight();
        setMapWidth(WidthNum * tileWidth);
        setMapHight(HeightNum * tileHight);
    }

    /**
     * 初始化对应的图片
     */
    private void initFirstImage() {
        TiledMapTileSets objects = getTiledMap().getTileSets();
        Iterator<TiledMapTileSet> iterato = objects.iterator();
        while (iterato.hasNext()) {
            TiledMapTileSet object = iterato.next();
            String nameString = object.getName();

            // The cast needs the firstgid property to be stored as an Integer.
            Object index = object.getProperties().get("firstgid");
            firstIdHashMap.put((Integer) index, nameString);

        }
    }

    /**
     * 初始化碰撞边界
     */
    private void initCollision() {
        // Each object's properties become one GameMapCollision; a layer named collision must
        // exist, since getLayer returns null for a missing name.
        MapObjects objects = getLayer("collision").getObjects();
        Iterator<MapObject> iterato = objects.iterator();
        while (iterato.hasNext()) {
            MapObject object = iterato.next();
            MapProperties properties = object.getProperties();
            collisionsArray.add(new GameMapCollision(properties));
        }
    }

    protected TiledMap getTiledMap() {
        return tiledMap;
    }

    protected MapLayer getLayer(String layerName) {
        return getTiledMap().getLayers().get(layerName);
    }

    public void initTiledMap(int tmxIndex) {
        Parameters parameters = new Parameters();
        parameters.flipY = false;
        // With flipY false, the loader keeps y counted downward from the top, matching the
        // row-based y in initMapLayer.
        tiledMap = load("tmx/" + PAK_ASSETS.TMX_NAME[tmxIndex], parameters);

    }

    protected void addMapLayerAll() {
        Iterable<MapLayer> layers = tiledMap.getLayers();
        Iterator<MapLayer> iterator = layers.iterator();
        while (iterator.hasNext()) {
            MapLayer mapLayer = iterator.next();

            // 忽略不可见的图层
            if (mapLayer.isVisible() == false) {
                continue;
            }
            // 如果是图块层
            if (mapLayer instanceof TiledMapTileLayer) {
                initMapLayer(mapLayer.getName());
                continue;
            }
            if (mapLayer instanceof TiledMapImageLayer) {
                continue;
            }
            // 只加载名称中含有 layer 的对象层
            if (mapLayer.getName().indexOf("layer") != -1) {
                // Object layers without "layer" in their name, such as collision, get no actors
                // here.
                addObj(mapLayer.getName());

            }

        }
    }

    protected void addObj(String objname) {
        MapObjects objects = getLayer(objname).getObjects();
        Iterator<MapObject> iterato = objects.iterator();
        while (iterato.hasNext()) {
            MapObject object = iterato.next();
            MapProperties properties = object.getProperties();
            if (properties == null) {
                System.err.println("properties null");
                // This is break rather than continue, so the remaining objects of this layer are
                // skipped too.
                break;
            }
            new ActorTileMap(properties, this);
        }
    }

    private void initMapLayer(String layerName) {
        TiledMapTileLayer propLayer = (TiledMapTileLayer) getLayer(layerName);
        // These locals shadow the static fields, so the shared tile size and counts stay
        // unchanged. Only mapWidth and mapHight are overwritten, and the last visible tile layer's
        // size is what remains.
        int WidthNum = propLayer.getWidth();
        int HeightNum = propLayer.getHeight();
        int tileWidth = (int) propLayer.getTileWidth();
        int tileHight = (int) propLayer.getTileHeight();
        int mapWidth = WidthNum * tileWidth;
        int mapHight = HeightNum * tileHight;
        setMapWidth(mapWidth);
        setMapHight(mapHight);
        for (int i = 0; i < WidthNum * HeightNum; i++) {

            // Cells are scanned row by row: with 15 columns, i = 17 gives column 2, row 1.
            TiledMapTileLayer.Cell cell = propLayer.getCell(i % WidthNum, i / WidthNum);
            if (propLayer.getCell(i % WidthNum, i / WidthNum) == null) {
                continue;
            }
            cell.getTile().getTextureRegion();
            int x = (i % WidthNum * tileWidth);
            int y = (i / WidthNum * tileHight);
            // Adding tileHight passes the cell's bottom edge; with 60-pixel tiles, i = 17 gives x
            // 120 and y 60 + 60 = 120.
            new ActorTileMap(cell, x, y + tileHight, tileWidth, tileHight, this);

        }
    }
}
