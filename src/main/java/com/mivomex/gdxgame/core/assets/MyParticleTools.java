/*
 * Registers and looks up the particle systems used by the game screens and the UI. Two private
 * tables list each effect as a file name, a maximum count stored as text, and a yes/no additive
 * flag. loadUIParticle and loadGAParticle pass the file names to GAssetsManager under the pack
 * names from MyAssets, while initUIparticle and initGAMEparticle parse each row and build a
 * GParticleSystem through initParticles. initParticles also records the name in particleMap, and
 * the getters resolve a name or a PAK_ASSETS index through that map, returning null for any name
 * never initialised.
 */
package com.mivomex.gdxgame.core.assets;

import com.mivomex.gdxgame.core.exSprite.particle.GParticleSystem;

import java.util.HashMap;

public class MyParticleTools {

    /**
     * Maps each initialised particle name to itself and so records which names initParticles has
     * seen; getParticleSystem returns null for any absent key, and initialising a name twice
     * overwrites the same entry.
     */
    private static HashMap<String, String> particleMap = new HashMap<String, String>();

    /**
     * Rows are {file, max, additive}: max must parse as an int, and the flag counts as additive
     * only when it is exactly "yes". For the row {"choose.px", "1", "yes"}, initUIparticle builds
     * a UI system with max 1 in the additive group.
     */
    private static String[][] UIPARTICLE = {
            {"caidai.px", "1", "no"},
            {"choose.px", "1", "yes"},
            {"UI_characterBG.px", "1", "no"},
            {"UI_newcha.px", "1", "yes"},
            {"UI_newlight.px", "1", "yes"},
            {"UI_openBG.px", "1", "no"},
            {"UI_selectbg.px", "1", "yes"},
            {"UI_shop020EF.px", "1", "yes"},
            {"UI_shop021EF.px", "1", "yes"},
            {"UI_shop_box.px", "1", "no"},
            {"UI_shop_buycoin.px", "1", "no"},
            {"UI_shop_buydiamond.px", "1", "no"},
            {"UI_signEF.px", "1", "yes"},
            {"UI_tips.px", "1", "no"},
            {"UI_tongji_getcoin.px", "1", "no"},
            {"UI_tongji_getstart.px", "1", "no"},
            {"UI_upgradeButton.px", "1", "yes"},
            {"UI_upgradeEF.px", "1", "no"},
            {"water.px", "1", "no"},
            {"chuangguan087.px", "1", "yes"},
            {"chuangguan010.px", "1", "yes"}
    };

    /**
     * Same three-column layout as UIPARTICLE, read by initGAMEparticle and loadGAParticle with the
     * UI flag false. This private table is separate from PAK_ASSETS.GAMEPARTICLE_NAME, which
     * getGAp(int) indexes.
     */
    private static final String[][] GAMEPARTICLE_NAME = {

            {"boxbglight.px", "1", "yes"},
            {"boxget.px", "1", "yes"},
            {"boxtail.px", "1", "yes"},
            {"double.px", "1", "yes"},
            {"getcoin.px", "1", "no"},
            {"getcoin_big.px", "1", "no"},
            {"jineng.px", "1", "yes"},
            {"magnet.px", "1", "yes"},
            {"p10skill.px", "1", "no"},
            {"p10skillhit.px", "1", "no"},
            {"p1skillhit.px", "1", "yes"},
            {"p2skill.px", "1", "no"},
            {"p2skillhit.px", "1", "yes"},
            {"p3skillhit.px", "1", "yes"},
            {"p4skill.px", "1", "yes"},
            {"p4skillhit.px", "1", "yes"},
            {"p5skill.px", "1", "no"},
            {"p5skillhit.px", "1", "yes"},
            {"p8skill.px", "1", "no"},
            {"p8skillhit.px", "1", "no"},
            {"p9skill.px", "1", "no"},
            {"p9skillhit.px", "1", "yes"},
            {"pet3skill.px", "1", "yes"},
            {"pet3skillhit.px", "1", "yes"},
            {"petskill1.px", "1", "yes"},
            {"rainbow.px", "1", "yes"},
            {"space.px", "1", "yes"},
            {"space2.px", "1", "yes"},

            {"s101a.px", "1", "no"},
            {"s101b.px", "1", "no"},
            {"s101c.px", "1", "no"},
            {"s101d.px", "1", "no"},
            {"s101e.px", "1", "no"},
            {"s101f.px", "1", "no"},
            {"s101g.px", "1", "no"},
            {"s101h.px", "1", "no"},
            {"s101i.px", "1", "no"},
            {"s101j.px", "1", "no"},
            {"s102a.px", "1", "no"},
            {"s102b.px", "1", "no"},
            {"s102c.px", "1", "no"},
            {"s102d.px", "1", "no"},
            {"s102e.px", "1", "no"},
            {"s102f.px", "1", "no"},
            {"s102g.px", "1", "no"},
            {"s102h.px", "1", "no"},
            {"s102i.px", "1", "no"},
            {"s102j.px", "1", "no"},
            {"s103a.px", "1", "no"},
            {"s103b.px", "1", "no"},
            {"s103c.px", "1", "no"},
            {"s103d.px", "1", "no"},
            {"s103e.px", "1", "no"},
            {"s103f.px", "1", "no"},
            {"s103g.px", "1", "no"},
            {"s103h.px", "1", "no"},
            {"s103i.px", "1", "no"},
            {"s103j.px", "1", "no"},

            {"s104a.px", "1", "no"},
            {"s104b.px", "1", "no"},
            {"s104c.px", "1", "no"},
            {"speedup.px", "1", "yes"},
            {"yan.px", "1", "no"},
            {"zhiyuan.px", "1", "no"},


            //boss
            {"bossbeijizhong.px","1","yes"},
            {"bossdeath.px","1","yes"},
            {"bossfangjineng.px","1","yes"},
            {"daoju1.px","1","yes"},

            {"misslieLine.px","1","yes"},
            {"bossskill033.px","1","yes"},
    };





    /**
     * The map lookup comes first, so an unregistered name yields null without calling
     * GParticleSystem; callers must check for null.
     */
    public static GParticleSystem getParticleSystem( String name) {
        String key = particleMap.get(name);


        if(key==null)
        {
            return  null;
        }
        return GParticleSystem.getGParticleSystem(key);
    }


    /**
     * Translates an index into PAK_ASSETS.UIPARTICLE_NAME; an index outside that array throws, and
     * a name there that was never initialised gives null.
     */
    public static GParticleSystem getUIp(int id) {
        return getParticleSystem(PAK_ASSETS.UIPARTICLE_NAME[id]);
    }

    public static GParticleSystem getGAp(int id) {
        return getParticleSystem(PAK_ASSETS.GAMEPARTICLE_NAME[id]);
    }

    /**
     * Name form of getGAp(int), behaving exactly like getParticleSystem.
     */
    public static GParticleSystem getGAp(String name) {

        return getParticleSystem(name);
    }


    /**
     * The new system is not stored here; later lookups pass the same name to
     * GParticleSystem.getGParticleSystem. setToAdditiveGroup receives the row's additive flag.
     */
    public static void   initParticles( String particleName, int max, boolean isAdditive ,boolean isUIparticle)
    {

        particleMap.put(particleName,particleName);

        GParticleSystem ps = new GParticleSystem( particleName, max ,isUIparticle);

        ps.setToAdditiveGroup(isAdditive);

    }



    public static void initUIparticle() {
        int max;
        boolean isAdditive;

        for (int i = 0; i < UIPARTICLE.length; i++) {
            // parseInt throws NumberFormatException on a non-numeric max, which stops the loop and
            // leaves the later rows uninitialised.
            max = Integer.parseInt(UIPARTICLE[i][1]);
            isAdditive =UIPARTICLE[i][2].equals("yes");
            initParticles(UIPARTICLE[i][0],max,isAdditive,true);

        }

    }

    /**
     * Only the file column is used here; max and the additive flag are read by initUIparticle.
     */
    public static void loadUIParticle() {

        for (int i = 0; i < UIPARTICLE.length; ++i) {

            GAssetsManager.loadParticleEffectAsTextureAtlas(UIPARTICLE[i][0], MyAssets.UIPARTICLE);
        }
    }
    public static void initGAMEparticle() {
        int max;
        boolean isAdditive;

        for (int i = 0; i < GAMEPARTICLE_NAME.length; i++) {
            max = Integer.parseInt(GAMEPARTICLE_NAME[i][1]);
            isAdditive =GAMEPARTICLE_NAME[i][2].equals("yes");
            initParticles(GAMEPARTICLE_NAME[i][0],max,isAdditive,false);

        }

    }

    public static void loadGAParticle() {

        for (int i = 0; i < GAMEPARTICLE_NAME.length; i++) {
            GAssetsManager.loadParticleEffectAsTextureAtlas(GAMEPARTICLE_NAME[i][0], MyAssets.GAMEPARTICLE);
        }
    }
}
