/*
 * Batch front end over GAssetsManager, GAnimationManager and GSound: most load and unload helpers
 * walk a name array in order and hand each entry to the matching single-asset call, so callers
 * pass whole lists instead of looping themselves. It also holds the sound list that initSound
 * feeds to GSound, the two particle pack names MyParticleTools passes as atlas names, and shared
 * static font and atlas fields. Through PAK_ASSETS it reaches the tables that getImageAll and
 * loadSpineTexture index, and getParticle compares two name lists to find the names they do not
 * share.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.mivomex.gdxgame.core.animation.GAnimationManager;
import com.mivomex.gdxgame.core.util.GSound;

import java.util.LinkedList;

public class MyAssets implements PAK_ASSETS {
    /**
     * Pack names passed as the second argument to GAssetsManager.loadParticleEffectAsTextureAtlas
     * by the game and UI particle loaders in MyParticleTools.
     */
    public static final String GAMEPARTICLE="gameParticle";
    public static final String UIPARTICLE="UIparticle";
    /**
     * Sound files registered one by one, in this order, by initSound; adding a file here is enough
     * to have it passed to GSound.initSound.
     */
    public static final String[] SOUND_NAME = {
            "bobo.mp3", "boxdiam.wav", "boxgold.wav", "boxrole.wav", "button.mp3",
            "button1.mp3", "button2.mp3", "coin1.ogg", "coin2.wav", "coin3.wav",
            "coin4.wav", "dawa1.ogg", "dawa2.ogg", "dog1.ogg", "erwa1.ogg",
            "erwa2.ogg", "fanye.mp3", "gold.wav", "hua.mp3", "kaijiadawa1.ogg",
            "kaijiadawa2.ogg", "kaijiajingang1.ogg", "kaijiajingang2.ogg", "liuwa1.ogg", "liuwa2.ogg",
            "liuwa3.ogg", "moca.ogg", "new.mp3", "obstacledis.wav", "opensystem.ogg",
            "pass.ogg", "qiwa1.ogg", "qiwa2.ogg", "qiwa3.ogg", "rankopen.ogg",
            "r_ch_die.ogg", "r_get_flystar.ogg", "r_get_fruits.ogg", "r_get_item.ogg", "r_get_star_01.ogg",
            "r_get_star_02.ogg", "r_get_star_03.ogg", "r_get_star_04.ogg", "r_get_star_05.ogg", "r_get_star_06.ogg",
            "r_jump.ogg", "r_jump_big.ogg", "r_landing_big.ogg", "r_second_jump_boy.ogg", "sanwa1.ogg",
            "sanwa2.ogg", "sanwa3.ogg", "siwa1.ogg", "siwa2.ogg", "siwa3.ogg",
            "siwa4.ogg", "siwa5.ogg", "squat.ogg", "u_buttom.ogg", "u_cancel.ogg",
            "wuwa1.ogg", "wuwa2.ogg", "wuwa3.ogg", "xiaojingang1.ogg", "xiaojingang2.ogg"
    };
    public static BitmapFont font;
    public static TextureAtlas mapObjectsAtlas;

   /**
    * Passes each name to GAnimationManager.load in array order; an empty array does nothing, and a
    * null array throws NullPointerException at the length check, as in every loop helper here.
    */
   public static void loadAnimation(String[] fileName)
    {
        for (int i = 0; i < fileName.length; i++)
        {
            GAnimationManager.load(fileName[i]);
        }
    }
    /**
     * Mirror of loadAnimation, handing each name to GAnimationManager.unload.
     */
    public static void unloadAnimation(String[] fileName)
    {
        for (int i = 0; i < fileName.length; i++)
        {
            GAnimationManager.unload(fileName[i]);
        }
    }

    // loads each particle effect from the given pack's texture atlas
    public static void loadParticle(String[] fileName,String packName)
    {
        for(int i=0;i<fileName.length;++i)
        {
            GAssetsManager.loadParticleEffectAsTextureAtlas(fileName[i],packName);
        }
    }

    
    
    public static void initSound()
    {
        for (int i = 0; i < SOUND_NAME.length; i++) {
            GSound.initSound(SOUND_NAME[i]);
        }
    }
    
    public static void loadAtlas(String[] fileName) {
        for (int i = 0; i < fileName.length; ++i) {
            GAssetsManager.loadTextureAtlas(fileName[i]);
        }
    }

    public static void loadImageAll(String[] fileName) {
        for (int i = 0; i < fileName.length; ++i) {
            GAssetsManager.loadImageAllAtlas(fileName[i]);
        }
    }



    /**
     * Makes the same per-name call as loadTexture, so the two behave alike.
     */
    public static void loadOther(String[] fileName) {
        for (int i = 0; i < fileName.length; ++i) {
            GAssetsManager.loadTexture(fileName[i]);
        }
    }

    private void unloadAtlas(String[] fileName) {
        for (int i = 0; i < fileName.length; ++i) {
            GAssetsManager.unloadTextureAtlas(fileName[i]);
        }
    }

    private static void loadImageAllAtlas(String[] fileName) {
        for (int i = 0; i < fileName.length; ++i) {
            GAssetsManager.loadImageAllAtlas(fileName[i]);
        }
    }

    private void unloadImageAllAtlas(String fileName[]) {
        for (int i = 0; i < fileName.length; ++i) {
            GAssetsManager.unloadImageAllAtlas(fileName[i]);
        }
    }

    public static void loadTexture(String[] fileName) {
        for (int i = 0; i < fileName.length; i++) {
            GAssetsManager.loadTexture(fileName[i]);
        }
    }
    public static void loadSpine(String[] fileName) {
        for (int i = 0; i < fileName.length; i++) {
            GAssetsManager.loadSpine(fileName[i]);
        }
    }

    private void unloadTexture(String[] fileName) {
        for (int i = 0; i < fileName.length; i++) {
            GAssetsManager.unloadTexture(fileName[i]);
        }
    }

    /**
     * Builds a new array with one entry per packNameStr row, taken from that row's third column;
     * every row therefore needs at least three columns or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] getImageAll() {
        String nameString[] = new String[packNameStr.length];
        for (int i = 0; i < nameString.length; ++i) {
            nameString[i] = packNameStr[i][2];
        }
        return nameString;
    }

    /**
     * Takes indices, not names: each value selects an entry of SPINE_NAME, so an argument of {0,
     * 2} loads the first and third spine atlases; an index outside SPINE_NAME throws.
     */
    public static void loadSpineTexture(int[] fileName) {
        for (int i = 0; i < fileName.length; i++) {
            GAssetsManager.loadSpineTextureAtlas(SPINE_NAME[fileName[i]]);
        }
    }

    public static void loadGameAssets() {
    }

    public static void loadGameData() {
    }

    /**
     * Returns the names found in one array but not the other, listing the remaining names of the
     * shorter array first and then the longer-only names in the order met. Example: par_ent {a, b}
     * and par_use {b, c} seed ent with a and b; b moves to use and leaves ent, c is added, and the
     * result is [a, c].
     */
    public static String[] getParticle(String par_ent[], String par_use[]) {


        LinkedList<String> ent = new LinkedList<String>();
        LinkedList<String> use = new LinkedList<String>();
        String shorter[] = par_ent;
        String longer[] = par_use;
        // After this step, shorter holds the array that is not longer (par_ent on a tie), and its
        // distinct names seed ent.
        if (par_ent.length > par_use.length) {
            shorter = par_use;
            longer = par_ent;
        }
        for (String string : shorter) {
            if (!ent.contains(string)) {
                ent.add(string);
            }
        }


        // A shared name already moved to use is skipped when it repeats, but a longer-only name
        // that repeats toggles: its first appearance adds it to ent and its second removes it
        // again.
        for (String string : longer) {
            if (ent.contains(string)) {
                use.add(string);
                ent.remove(string);
            } else {
                if (!use.contains(string)) {
                    ent.add(string);
                }
            }
        }

        // The empty array only fixes the element type; toArray allocates a String array sized to
        // ent.
        String[] stringArray = new String[]{};

        return ent.toArray(stringArray);

    }




}
