/*
 * Indexes the game's asset files. Each asset kind (sound, tmx map, spine, animation, game
 * particle, UI particle, font, data, yhxy text, image) gets a run of int constants numbered from
 * zero, a folder string and a name array. A constant's value is the position of its file name in
 * that kind's array, so a lookup such as SOUND_PATH + SOUND_NAME[SOUND_COIN2] gives
 * "sound/coin2.wav". Numbering restarts for every kind, so the same number means different files
 * in different groups, and a constant must only index the array of its own kind. Images use one
 * flat list of IMG_LEN names: positions 0 to 38 lie outside every pack range, and the rest are
 * split into the index ranges held in packNameStr, one row per PACK_ constant.
 */
package com.mivomex.gdxgame.core.assets;

/**
 * Every field here is implicitly public, static and final because it is declared in an interface.
 * A class can reach the fields as PAK_ASSETS.NAME or by implementing the interface. The int,
 * String and boolean fields have literal initializers, so they are compile-time constants and are
 * copied into the classes that read them. After changing a value, every class that uses it has to
 * be recompiled, or it keeps the old number.
 */
public interface PAK_ASSETS {
    /**
     * The sound indices run from 0 to 69 and match the 70 entries of SOUND_NAME position for
     * position. For example, SOUND_BG1 = 0 selects "bg1.ogg". If a name is inserted into
     * SOUND_NAME, every later entry moves up one place, so every constant after it must be raised
     * by one too. Otherwise each of those constants would quietly pick its neighbour's file.
     */
    public final int SOUND_BG1 = 0;
    public final int SOUND_BG2 = 1;
    public final int SOUND_BG3 = 2;
    public final int SOUND_BG4 = 3;
    /**
     * Positions 5 to 7 hold ".wav" files, while positions 0 to 3 hold ".ogg" and position 4 holds
     * ".mp3". Each entry carries its own extension, so nothing in this table adds a format suffix,
     * and one sound group can mix formats.
     */
    public final int SOUND_BOBO = 4;
    public final int SOUND_BOXDIAM = 5;
    public final int SOUND_BOXGOLD = 6;
    public final int SOUND_BOXROLE = 7;
    /**
     * The three button sounds sit at 8, 9 and 10, in the same order as "button.mp3", "button1.mp3"
     * and "button2.mp3" in SOUND_NAME.
     */
    public final int SOUND_BUTTON = 8;
    public final int SOUND_BUTTON1 = 9;
    public final int SOUND_BUTTON2 = 10;
    public final int SOUND_COIN1 = 11;
    public final int SOUND_COIN2 = 12;
    public final int SOUND_COIN3 = 13;
    public final int SOUND_COIN4 = 14;
    /**
     * The two dawa sounds are adjacent at 15 and 16, followed by dog1 at 17. The numbering keeps
     * no gap between groups, so there is no spare slot for a third dawa sound without renumbering
     * from 17 onward.
     */
    public final int SOUND_DAWA1 = 15;
    public final int SOUND_DAWA2 = 16;
    public final int SOUND_DOG1 = 17;
    public final int SOUND_ERWA1 = 18;
    public final int SOUND_ERWA2 = 19;
    public final int SOUND_FANYE = 20;
    public final int SOUND_GOLD = 21;
    public final int SOUND_HUA = 22;
    public final int SOUND_KAIJIADAWA1 = 23;
    public final int SOUND_KAIJIADAWA2 = 24;
    public final int SOUND_KAIJIAJINGANG1 = 25;
    public final int SOUND_KAIJIAJINGANG2 = 26;
    public final int SOUND_LIUWA1 = 27;
    public final int SOUND_LIUWA2 = 28;
    public final int SOUND_LIUWA3 = 29;
    public final int SOUND_MOCA = 30;
    public final int SOUND_NEW = 31;
    public final int SOUND_OBSTACLEDIS = 32;
    public final int SOUND_OPENSYSTEM = 33;
    public final int SOUND_PASS = 34;
    public final int SOUND_QIWA1 = 35;
    public final int SOUND_QIWA2 = 36;
    public final int SOUND_QIWA3 = 37;
    public final int SOUND_RANKOPEN = 38;
    /**
     * SOUND_R_ALERT = 39 comes right after SOUND_RANKOPEN = 38, matching SOUND_NAME, where
     * "r_alert.ogg" follows "rankopen.ogg". This order is not a plain character sort, because '_'
     * sorts before 'a' in ASCII. So re-sorting the array with a standard string sort would move
     * entries away from their constants.
     */
    public final int SOUND_R_ALERT = 39;
    public final int SOUND_R_CH_DIE = 40;
    public final int SOUND_R_GET_FLYSTAR = 41;
    public final int SOUND_R_GET_FRUITS = 42;
    public final int SOUND_R_GET_ITEM = 43;
    /**
     * The six star sounds use consecutive values 44 to 49, so SOUND_R_GET_STAR_01 + k for k from 0
     * to 5 reaches each of them. For example, k = 5 gives 49, "r_get_star_06.ogg". A k of 6 would
     * land on 50, the jump sound, not on a seventh star.
     */
    public final int SOUND_R_GET_STAR_01 = 44;
    public final int SOUND_R_GET_STAR_02 = 45;
    public final int SOUND_R_GET_STAR_03 = 46;
    public final int SOUND_R_GET_STAR_04 = 47;
    public final int SOUND_R_GET_STAR_05 = 48;
    public final int SOUND_R_GET_STAR_06 = 49;
    public final int SOUND_R_JUMP = 50;
    public final int SOUND_R_JUMP_BIG = 51;
    public final int SOUND_R_LANDING_BIG = 52;
    public final int SOUND_R_SECOND_JUMP_BOY = 53;
    public final int SOUND_SANWA1 = 54;
    public final int SOUND_SANWA2 = 55;
    public final int SOUND_SANWA3 = 56;
    public final int SOUND_SIWA1 = 57;
    /**
     * The constant name matches the file name "u_buttom.ogg" as written. Only the string in
     * SOUND_NAME decides which file is read, and it has to match the file on disk exactly.
     */
    public final int SOUND_SIWA2 = 58;
    public final int SOUND_SIWA3 = 59;
    public final int SOUND_SIWA4 = 60;
    public final int SOUND_SIWA5 = 61;
    public final int SOUND_SQUAT = 62;
    public final int SOUND_U_BUTTOM = 63;
    /**
     * This is the last sound index, so SOUND_NAME.length is 70. A sound appended at the end of the
     * array takes index 70 without disturbing the existing constants.
     */
    public final int SOUND_U_CANCEL = 64;
    public final int SOUND_WUWA1 = 65;
    public final int SOUND_WUWA2 = 66;
    public final int SOUND_WUWA3 = 67;
    public final int SOUND_XIAOJINGANG1 = 68;
    public final int SOUND_XIAOJINGANG2 = 69;
    
    /**
     * The tmx map indices run from 0 to 96 and match the 97 entries of TMX_NAME. TMX_MAP100_1 = 0
     * selects "map100_1.tmx", the first name in the array. The map number in a constant's name
     * therefore has no arithmetic link to its index.
     */
    public final int TMX_MAP100_1 = 0;
    public final int TMX_MAP10A_0 = 1;
    public final int TMX_MAP10B_0 = 2;
    public final int TMX_MAP10C_0 = 3;
    /**
     * TMX_MAP10_1 = 4 comes after the three entries map10a_0, map10b_0 and map10c_0 at 1 to 3.
     * Looking up map 10 by computing an index from the number 10 would land on an unrelated map.
     * Callers need the named constant.
     */
    public final int TMX_MAP10_1 = 4;
    public final int TMX_MAP11_1 = 5;
    public final int TMX_MAP11_2 = 6;
    public final int TMX_MAP12_1 = 7;
    public final int TMX_MAP12_2 = 8;
    public final int TMX_MAP13_1 = 9;
    public final int TMX_MAP13_2 = 10;
    public final int TMX_MAP14_1 = 11;
    public final int TMX_MAP14_2 = 12;
    public final int TMX_MAP15_1 = 13;
    public final int TMX_MAP16_1 = 14;
    public final int TMX_MAP17_1 = 15;
    public final int TMX_MAP18_1 = 16;
    public final int TMX_MAP19_1 = 17;
    /**
     * The map1 group (18 to 22) comes after the map19 group, because the array follows name order,
     * not numeric order. A loop from TMX_MAP1A_0 upward therefore does not walk the maps in
     * numeric sequence.
     */
    public final int TMX_MAP1A_0 = 18;
    public final int TMX_MAP1B_0 = 19;
    public final int TMX_MAP1C_0 = 20;
    public final int TMX_MAP1_1 = 21;
    public final int TMX_MAP1_2 = 22;
    public final int TMX_MAP20_1 = 23;
    public final int TMX_MAP21_1 = 24;
    public final int TMX_MAP21_2 = 25;
    /**
     * TMX_MAP22_2 = 26 follows TMX_MAP21_2 = 25 with no map22_1 entry between them. Gaps in the
     * names leave no gaps in the values, which stay consecutive from 0 to 96.
     */
    public final int TMX_MAP22_2 = 26;
    public final int TMX_MAP23_1 = 27;
    public final int TMX_MAP24_1 = 28;
    public final int TMX_MAP25_1 = 29;
    public final int TMX_MAP26_1 = 30;
    public final int TMX_MAP27_1 = 31;
    public final int TMX_MAP28_1 = 32;
    public final int TMX_MAP29_1 = 33;
    public final int TMX_MAP2A_0 = 34;
    public final int TMX_MAP2B_0 = 35;
    public final int TMX_MAP2C_0 = 36;
    public final int TMX_MAP2_1 = 37;
    public final int TMX_MAP30_1 = 38;
    public final int TMX_MAP31_1 = 39;
    public final int TMX_MAP32_1 = 40;
    public final int TMX_MAP33_1 = 41;
    public final int TMX_MAP34_1 = 42;
    public final int TMX_MAP35_1 = 43;
    public final int TMX_MAP36_1 = 44;
    public final int TMX_MAP37_1 = 45;
    public final int TMX_MAP38_1 = 46;
    public final int TMX_MAP39_1 = 47;
    public final int TMX_MAP3A_0 = 48;
    public final int TMX_MAP3B_0 = 49;
    public final int TMX_MAP3C_0 = 50;
    public final int TMX_MAP3_1 = 51;
    public final int TMX_MAP40_1 = 52;
    public final int TMX_MAP41_1 = 53;
    public final int TMX_MAP42_1 = 54;
    public final int TMX_MAP43_1 = 55;
    public final int TMX_MAP44_1 = 56;
    public final int TMX_MAP45_1 = 57;
    public final int TMX_MAP46_1 = 58;
    public final int TMX_MAP47_1 = 59;
    public final int TMX_MAP48_1 = 60;
    public final int TMX_MAP49_1 = 61;
    public final int TMX_MAP4A_0 = 62;
    public final int TMX_MAP4B_0 = 63;
    public final int TMX_MAP4C_0 = 64;
    public final int TMX_MAP4_1 = 65;
    /**
     * TMX_MAP4_1 = 65 and TMX_MAP4_2 = 66 are neighbours, as are the other _1/_2 pairs. Still,
     * TMX_MAP4_1 + 1 only reaches the _2 map where such a pair exists. For example, TMX_MAP5_1 + 1
     * is 80, which is "map6a_0.tmx".
     */
    public final int TMX_MAP4_2 = 66;
    public final int TMX_MAP50_1 = 67;
    public final int TMX_MAP51_1 = 68;
    public final int TMX_MAP52_1 = 69;
    public final int TMX_MAP53_1 = 70;
    public final int TMX_MAP54_1 = 71;
    public final int TMX_MAP55_1 = 72;
    public final int TMX_MAP56_1 = 73;
    public final int TMX_MAP57_1 = 74;
    public final int TMX_MAP58_1 = 75;
    public final int TMX_MAP5A_0 = 76;
    public final int TMX_MAP5B_0 = 77;
    public final int TMX_MAP5C_0 = 78;
    public final int TMX_MAP5_1 = 79;
    public final int TMX_MAP6A_0 = 80;
    public final int TMX_MAP6B_0 = 81;
    public final int TMX_MAP6C_0 = 82;
    public final int TMX_MAP6_1 = 83;
    public final int TMX_MAP7A_0 = 84;
    public final int TMX_MAP7B_0 = 85;
    public final int TMX_MAP7C_0 = 86;
    public final int TMX_MAP7_1 = 87;
    public final int TMX_MAP8A_0 = 88;
    public final int TMX_MAP8B_0 = 89;
    public final int TMX_MAP8C_0 = 90;
    public final int TMX_MAP8_1 = 91;
    public final int TMX_MAP8_2 = 92;
    public final int TMX_MAP9A_0 = 93;
    public final int TMX_MAP9B_0 = 94;
    public final int TMX_MAP9C_0 = 95;
    /**
     * This is the last map index, so TMX_NAME.length is 97.
     */
    public final int TMX_MAP9_1 = 96;

    /**
     * A PACK_ value is a row number in packNameStr. PACK_BG1 = 0 reads the row {"39","43","bg1"},
     * whose first two strings bound a range of image indices and whose third string is the pack's
     * name. The 30 constants, 0 to 29, match the 30 rows in order.
     */
    public final int PACK_BG1 = 0;
    /**
     * PACK_BG10 = 1 sits before PACK_BG2 = 2, following the row order of packNameStr, where "bg10"
     * is the second row.
     */
    public final int PACK_BG10 = 1;
    public final int PACK_BG2 = 2;
    public final int PACK_BG3 = 3;
    public final int PACK_BG4 = 4;
    public final int PACK_BG5 = 5;
    public final int PACK_BG6 = 6;
    public final int PACK_BG7 = 7;
    public final int PACK_BG8 = 8;
    public final int PACK_BG9 = 9;
    /**
     * PACK_BGSKY = 10 selects the row {"79","83","bgsky"}. That range covers 79, 80, 81 and 82,
     * which are IMG_BGSKY01 through IMG_BGSKY04.
     */
    public final int PACK_BGSKY = 10;
    /**
     * PACK_CHUANGGUAN = 11 selects {"83","171","chuangguan"}. That row spans 171 - 83 = 88 image
     * indices, from IMG_CHUANGGUAN006 = 83 up to IMG_NUM = 170. IMG_CHUANGGUAN043 = 13 lies
     * outside it.
     */
    public final int PACK_CHUANGGUAN = 11;
    public final int PACK_DAILY = 12;
    public final int PACK_FUHUO = 13;
    public final int PACK_GUANGGAO = 14;
    /**
     * PACK_HDMS = 15 selects {"214","253","hdms"}. Its 39 indices start with IMG_BG001 = 214 and
     * end with IMG_HUODONGZHUNBEI024 = 252. Membership in a pack is set only by the index range,
     * never by a name prefix.
     */
    public final int PACK_HDMS = 15;
    public final int PACK_HDSELEMENT = 16;
    public final int PACK_HDXZ = 17;
    /**
     * PACK_JIAYUAN = 18 covers 277 to 293. Besides the two jiayuan images, that range holds
     * IMG_JUANZHOU01 to 03, IMG_SHADOWS, the IMG_ZHU images and IMG_ZHUBUTTON1 to 6.
     */
    public final int PACK_JIAYUAN = 18;
    public final int PACK_JIFEI = 19;
    /**
     * PACK_MAIN = 20 covers 322 to 357, 36 images, from IMG_MAIBUTTON1 to IMG_XIANSHITEHUI.
     */
    public final int PACK_MAIN = 20;
    /**
     * PACK_MAPOBJECTS = 21 covers 358 up to 489, exclusive. That is 489 - 358 = 131 images, the
     * largest range. It runs from IMG_0329 = 358 to IMG_S9999A = 488 and includes every IMG_S
     * image.
     */
    public final int PACK_MAPOBJECTS = 21;
    public final int PACK_OPEN = 22;
    public final int PACK_PLAY = 23;
    public final int PACK_RENWU = 24;
    public final int PACK_SHEZHI = 25;
    public final int PACK_SHOP = 26;
    public final int PACK_TONGJI = 27;
    public final int PACK_TUICHU = 28;
    /**
     * PACK_ZANTING = 29 is the last row, {"651","653","zanting"}. Its end bound 653 equals
     * IMG_LEN, so the ranges reach exactly the end of imageNameStr.
     */
    public final int PACK_ZANTING = 29;

    /**
     * The spine indices run from 0 to 64 and match the 65 names in SPINE_NAME. Unlike the other
     * name arrays, these entries carry no file extension. A caller building a file path from
     * SPINE_PATH and an entry has to add whatever suffix it reads.
     */
    public final int SPINE_ATTACKBOSS = 0;
    public final int SPINE_BG_NAME = 1;
    public final int SPINE_BOSSSKILL01 = 2;
    public final int SPINE_BOSSSKILL02 = 3;
    public final int SPINE_BOSSSKILL03 = 4;
    public final int SPINE_BOSSSKILL04 = 5;
    public final int SPINE_BOSSSKILL05 = 6;
    public final int SPINE_BOSSSKILL06 = 7;
    public final int SPINE_BOSS_BIHU = 8;
    public final int SPINE_BOSS_JINCHIBANG = 9;
    public final int SPINE_BOSS_QIANJILAOREN = 10;
    public final int SPINE_BOSS_WUGONG = 11;
    /**
     * SPINE_CG = 12 selects "CG", the only upper-case spine name. On a case-sensitive file system
     * the string has to match the asset's case exactly, so it must not be lowered to fit the rest
     * of the list.
     */
    public final int SPINE_CG = 12;
    public final int SPINE_CLOUD = 13;
    public final int SPINE_COIN = 14;
    public final int SPINE_COUNTDOWN = 15;
    public final int SPINE_DAOJU01 = 16;
    public final int SPINE_DAOJU02 = 17;
    public final int SPINE_DAWA = 18;
    public final int SPINE_DAWAKAIJIA = 19;
    public final int SPINE_DAY7 = 20;
    public final int SPINE_ERWA = 21;
    public final int SPINE_FINGER = 22;
    public final int SPINE_HOME = 23;
    public final int SPINE_HULUJUMP = 24;
    public final int SPINE_HULU_OPEN = 25;
    public final int SPINE_JIANTOU = 26;
    public final int SPINE_JINGANGKAIJIA = 27;
    public final int SPINE_KAIXIANG = 28;
    public final int SPINE_LIUWA = 29;
    public final int SPINE_LOADING = 30;
    public final int SPINE_LOCK = 31;
    public final int SPINE_MIANFEICHOUJIANG = 32;
    public final int SPINE_MOSHIANNIU = 33;
    public final int SPINE_PET1 = 34;
    public final int SPINE_PET2 = 35;
    public final int SPINE_PET3 = 36;
    public final int SPINE_PET4 = 37;
    public final int SPINE_PIPEI = 38;
    public final int SPINE_QIWA = 39;
    /**
     * SPINE_S201A to SPINE_S207A occupy 40 to 50. S203 has five variants, a to e, at 42 to 46, so
     * SPINE_S204A is 47, not 43. These numbers are unrelated to IMG_S201A = 415 and the other
     * image constants with the same suffix.
     */
    public final int SPINE_S201A = 40;
    public final int SPINE_S202A = 41;
    public final int SPINE_S203A = 42;
    public final int SPINE_S203B = 43;
    public final int SPINE_S203C = 44;
    public final int SPINE_S203D = 45;
    public final int SPINE_S203E = 46;
    public final int SPINE_S204A = 47;
    public final int SPINE_S205A = 48;
    public final int SPINE_S206A = 49;
    public final int SPINE_S207A = 50;
    public final int SPINE_SANWA = 51;
    public final int SPINE_SHEJINGSKIN0 = 52;
    public final int SPINE_SHOP = 53;
    public final int SPINE_SHOPBOX = 54;
    public final int SPINE_SHOP_GETCARD = 55;
    public final int SPINE_SIWA = 56;
    public final int SPINE_SIWAKAIJIA = 57;
    public final int SPINE_SKYTEACH = 58;
    public final int SPINE_START = 59;
    public final int SPINE_TONGJI = 60;
    public final int SPINE_WUWA = 61;
    public final int SPINE_XIANSHILIBAO = 62;
    public final int SPINE_XIAOJINGANG = 63;
    /**
     * This is the last spine index, so SPINE_NAME.length is 65.
     */
    public final int SPINE_XIEZIDAWANGSKIN0 = 64;

    /**
     * The only animation index; 0 selects "mapobjects.json" in ANIMATION_NAME.
     */
    public final int ANIMATION_MAPOBJECTS = 0;

    /**
     * The game particle indices run from 0 to 69 and match the 70 ".px" names in
     * GAMEPARTICLE_NAME. The values restart at zero, so GAMEPARTICLE_BOSSBEIJIZHONG shares the
     * number 0 with SOUND_BG1 and UIPARTICLE_CAIDAI.
     */
    public final int GAMEPARTICLE_BOSSBEIJIZHONG = 0;
    public final int GAMEPARTICLE_BOSSDEATH = 1;
    public final int GAMEPARTICLE_BOSSFANGJINENG = 2;
    public final int GAMEPARTICLE_BOSSSKILL033 = 3;
    public final int GAMEPARTICLE_BOXBGLIGHT = 4;
    public final int GAMEPARTICLE_BOXGET = 5;
    public final int GAMEPARTICLE_BOXTAIL = 6;
    public final int GAMEPARTICLE_DAOJU1 = 7;
    public final int GAMEPARTICLE_DOUBLE = 8;
    public final int GAMEPARTICLE_GETCOIN = 9;
    public final int GAMEPARTICLE_GETCOIN_BIG = 10;
    public final int GAMEPARTICLE_JINENG = 11;
    public final int GAMEPARTICLE_MAGNET = 12;
    /**
     * Index 13 selects "misslieLine.px" with a capital L. The name array keeps the file's exact
     * case, while the constant is written in upper case.
     */
    public final int GAMEPARTICLE_MISSLIELINE = 13;
    public final int GAMEPARTICLE_P10SKILL = 14;
    public final int GAMEPARTICLE_P10SKILLHIT = 15;
    public final int GAMEPARTICLE_P1SKILLHIT = 16;
    public final int GAMEPARTICLE_P2SKILL = 17;
    public final int GAMEPARTICLE_P2SKILLHIT = 18;
    public final int GAMEPARTICLE_P3SKILLHIT = 19;
    public final int GAMEPARTICLE_P4SKILL = 20;
    public final int GAMEPARTICLE_P4SKILLHIT = 21;
    public final int GAMEPARTICLE_P5SKILL = 22;
    public final int GAMEPARTICLE_P5SKILLHIT = 23;
    public final int GAMEPARTICLE_P8SKILL = 24;
    public final int GAMEPARTICLE_P8SKILLHIT = 25;
    public final int GAMEPARTICLE_P9SKILL = 26;
    public final int GAMEPARTICLE_P9SKILLHIT = 27;
    public final int GAMEPARTICLE_PET3SKILL = 28;
    public final int GAMEPARTICLE_PET3SKILLHIT = 29;
    public final int GAMEPARTICLE_PETSKILL1 = 30;
    public final int GAMEPARTICLE_RAINBOW = 31;
    /**
     * The ten S101 particles take consecutive values 32 to 41, so GAMEPARTICLE_S101A + k for k
     * from 0 to 9 reaches each variant a to j. The S102 and S103 runs repeat this pattern at 42
     * and 52.
     */
    public final int GAMEPARTICLE_S101A = 32;
    public final int GAMEPARTICLE_S101B = 33;
    public final int GAMEPARTICLE_S101C = 34;
    public final int GAMEPARTICLE_S101D = 35;
    public final int GAMEPARTICLE_S101E = 36;
    public final int GAMEPARTICLE_S101F = 37;
    public final int GAMEPARTICLE_S101G = 38;
    public final int GAMEPARTICLE_S101H = 39;
    public final int GAMEPARTICLE_S101I = 40;
    public final int GAMEPARTICLE_S101J = 41;
    public final int GAMEPARTICLE_S102A = 42;
    public final int GAMEPARTICLE_S102B = 43;
    public final int GAMEPARTICLE_S102C = 44;
    public final int GAMEPARTICLE_S102D = 45;
    public final int GAMEPARTICLE_S102E = 46;
    public final int GAMEPARTICLE_S102F = 47;
    public final int GAMEPARTICLE_S102G = 48;
    public final int GAMEPARTICLE_S102H = 49;
    public final int GAMEPARTICLE_S102I = 50;
    public final int GAMEPARTICLE_S102J = 51;
    public final int GAMEPARTICLE_S103A = 52;
    public final int GAMEPARTICLE_S103B = 53;
    public final int GAMEPARTICLE_S103C = 54;
    public final int GAMEPARTICLE_S103D = 55;
    public final int GAMEPARTICLE_S103E = 56;
    public final int GAMEPARTICLE_S103F = 57;
    public final int GAMEPARTICLE_S103G = 58;
    public final int GAMEPARTICLE_S103H = 59;
    public final int GAMEPARTICLE_S103I = 60;
    public final int GAMEPARTICLE_S103J = 61;
    /**
     * The S104 run has only three variants, a to c, at 62 to 64. So GAMEPARTICLE_S104A + 3 is 65,
     * the space particle, not a fourth S104.
     */
    public final int GAMEPARTICLE_S104A = 62;
    public final int GAMEPARTICLE_S104B = 63;
    public final int GAMEPARTICLE_S104C = 64;
    public final int GAMEPARTICLE_SPACE = 65;
    public final int GAMEPARTICLE_SPACE2 = 66;
    public final int GAMEPARTICLE_SPEEDUP = 67;
    public final int GAMEPARTICLE_YAN = 68;
    /**
     * This is the last game particle index, so GAMEPARTICLE_NAME.length is 70.
     */
    public final int GAMEPARTICLE_ZHIYUAN = 69;

    /**
     * The UI particle indices run from 0 to 21 and match the 22 names in UIPARTICLE_NAME, which
     * are read from "UIparticle/". Several names mix upper and lower case, such as
     * "UI_characterBG.px", and must keep that spelling.
     */
    public final int UIPARTICLE_CAIDAI = 0;
    public final int UIPARTICLE_CHOOSE = 1;
    public final int UIPARTICLE_CHUANGGUAN010 = 2;
    public final int UIPARTICLE_CHUANGGUAN087 = 3;
    public final int UIPARTICLE_MAJORTV = 4;
    public final int UIPARTICLE_UI_CHARACTERBG = 5;
    public final int UIPARTICLE_UI_NEWCHA = 6;
    public final int UIPARTICLE_UI_NEWLIGHT = 7;
    public final int UIPARTICLE_UI_OPENBG = 8;
    public final int UIPARTICLE_UI_SELECTBG = 9;
    public final int UIPARTICLE_UI_SHOP020EF = 10;
    public final int UIPARTICLE_UI_SHOP021EF = 11;
    public final int UIPARTICLE_UI_SHOP_BOX = 12;
    public final int UIPARTICLE_UI_SHOP_BUYCOIN = 13;
    public final int UIPARTICLE_UI_SHOP_BUYDIAMOND = 14;
    public final int UIPARTICLE_UI_SIGNEF = 15;
    public final int UIPARTICLE_UI_TIPS = 16;
    public final int UIPARTICLE_UI_TONGJI_GETCOIN = 17;
    public final int UIPARTICLE_UI_TONGJI_GETSTART = 18;
    public final int UIPARTICLE_UI_UPGRADEBUTTON = 19;
    public final int UIPARTICLE_UI_UPGRADEEF = 20;
    /**
     * This is the last UI particle index, so UIPARTICLE_NAME.length is 22.
     */
    public final int UIPARTICLE_WATER = 21;

    /**
     * FONT_FONT = 0 selects "font.fnt". FONT_NAME also has a second entry, "font.png", at index 1,
     * and no constant is declared for it.
     */
    public final int FONT_FONT = 0;

    /**
     * The data indices run from 0 to 3 and match the four ".json" names in DATA_NAME, read from
     * "data/".
     */
    public final int DATA_BG = 0;
    public final int DATA_RANGE = 1;
    public final int DATA_ROLE = 2;
    public final int DATA_TASK = 3;

    /**
     * The yhxy indices run from 0 to 3 and match the four ".txt" names in YHXY_NAME, read from
     * "yhxy/".
     */
    public final int YHXY_ETYSBHSM = 0;
    public final int YHXY_YHXY = 1;
    public final int YHXY_YSZC = 2;
    public final int YHXY_YYQXSM = 3;

    /**
     * IMG_LEN is the number of entries in imageNameStr; the last one, "zanting002.png", sits at
     * 652. It also equals the end bound of the final packNameStr row. A loop over every image runs
     * i from 0 while i < IMG_LEN, and adding an image means raising this value.
     */
    public final int IMG_LEN = 653;
    /**
     * The IMG_ constants are listed in name order, not value order. Each value is the position of
     * the matching file in imageNameStr. IMG_0329 = 358 is the first index of the PACK_MAPOBJECTS
     * range, far from IMG_BG = 0 even though it is listed first.
     */
    public final int IMG_0329 = 358;
    public final int IMG_101227 = 359;
    public final int IMG_111136 = 360;
    public final int IMG_134712 = 361;
    public final int IMG_134712B = 362;
    public final int IMG_135209 = 363;
    public final int IMG_135415A = 364;
    public final int IMG_135415B = 365;
    public final int IMG_165835 = 366;
    public final int IMG_170708 = 367;
    public final int IMG_409 = 368;
    /**
     * IMG_BG = 0 selects "bg.png". Indices 0 to 38 come before the first packNameStr range, which
     * starts at 39, so these images belong to no pack row.
     */
    public final int IMG_BG = 0;
    /**
     * IMG_BG001 = 214 selects "bg001.jpg". It is the first index of the hdms range 214 to 252, not
     * a neighbour of IMG_BG or IMG_BG1.
     */
    public final int IMG_BG001 = 214;
    /**
     * IMG_BG1 = 1, IMG_BG10 = 2 and IMG_BG2 = 3 follow the array's order, with "bg10.png" before
     * "bg2.png". So IMG_BG1 + n does not reach background n + 1.
     */
    public final int IMG_BG1 = 1;
    public final int IMG_BG10 = 2;
    /**
     * IMG_BG1001 to IMG_BG1004 are 39 to 42, the range of packNameStr row 0, {"39","43"}. Index 39
     * is the first image covered by any pack row.
     */
    public final int IMG_BG1001 = 39;
    public final int IMG_BG1002 = 40;
    public final int IMG_BG1003 = 41;
    public final int IMG_BG1004 = 42;
    /**
     * IMG_BG101 to IMG_BG104 are 43 to 46, exactly the range of row 1, {"43","47"}.
     */
    public final int IMG_BG101 = 43;
    public final int IMG_BG102 = 44;
    public final int IMG_BG103 = 45;
    public final int IMG_BG104 = 46;
    public final int IMG_BG2 = 3;
    public final int IMG_BG201 = 71;
    public final int IMG_BG202 = 72;
    public final int IMG_BG203 = 73;
    public final int IMG_BG204 = 74;
    public final int IMG_BG3 = 4;
    public final int IMG_BG301 = 63;
    public final int IMG_BG302 = 64;
    public final int IMG_BG303 = 65;
    public final int IMG_BG304 = 66;
    public final int IMG_BG4 = 5;
    public final int IMG_BG401 = 55;
    public final int IMG_BG402 = 56;
    public final int IMG_BG403 = 57;
    public final int IMG_BG404 = 58;
    public final int IMG_BG5 = 6;
    public final int IMG_BG501 = 59;
    public final int IMG_BG502 = 60;
    public final int IMG_BG503 = 61;
    public final int IMG_BG504 = 62;
    public final int IMG_BG6 = 7;
    public final int IMG_BG601 = 51;
    public final int IMG_BG602 = 52;
    public final int IMG_BG603 = 53;
    public final int IMG_BG604 = 54;
    public final int IMG_BG7 = 8;
    public final int IMG_BG701 = 67;
    public final int IMG_BG702 = 68;
    public final int IMG_BG703 = 69;
    public final int IMG_BG704 = 70;
    public final int IMG_BG8 = 9;
    public final int IMG_BG801 = 47;
    public final int IMG_BG802 = 48;
    public final int IMG_BG803 = 49;
    public final int IMG_BG804 = 50;
    public final int IMG_BG9 = 10;
    public final int IMG_BG901 = 75;
    public final int IMG_BG902 = 76;
    public final int IMG_BG903 = 77;
    public final int IMG_BG904 = 78;
    /**
     * The four sky images 79 to 82 fill the whole PACK_BGSKY range, from 79 up to 83, exclusive.
     */
    public final int IMG_BGSKY01 = 79;
    public final int IMG_BGSKY02 = 80;
    public final int IMG_BGSKY03 = 81;
    public final int IMG_BGSKY04 = 82;
    public final int IMG_BLACK = 11;
    public final int IMG_BLACKCOVER = 12;
    public final int IMG_BOSSSKILL01 = 369;
    /**
     * IMG_CHUANGGUAN006 = 83 is the first index of the PACK_CHUANGGUAN range.
     */
    public final int IMG_CHUANGGUAN006 = 83;
    public final int IMG_CHUANGGUAN007 = 84;
    public final int IMG_CHUANGGUAN008 = 85;
    public final int IMG_CHUANGGUAN009 = 86;
    public final int IMG_CHUANGGUAN010 = 87;
    public final int IMG_CHUANGGUAN011 = 88;
    public final int IMG_CHUANGGUAN012 = 89;
    public final int IMG_CHUANGGUAN013 = 90;
    public final int IMG_CHUANGGUAN014 = 91;
    public final int IMG_CHUANGGUAN015 = 92;
    public final int IMG_CHUANGGUAN016 = 93;
    public final int IMG_CHUANGGUAN017 = 94;
    public final int IMG_CHUANGGUAN018 = 95;
    public final int IMG_CHUANGGUAN019 = 96;
    public final int IMG_CHUANGGUAN020 = 97;
    public final int IMG_CHUANGGUAN021 = 98;
    public final int IMG_CHUANGGUAN022 = 99;
    public final int IMG_CHUANGGUAN023 = 100;
    public final int IMG_CHUANGGUAN024 = 101;
    /**
     * IMG_CHUANGGUAN026 = 102 follows IMG_CHUANGGUAN024 = 101 directly. A number skipped in a file
     * name leaves no hole in the index sequence.
     */
    public final int IMG_CHUANGGUAN026 = 102;
    public final int IMG_CHUANGGUAN027 = 103;
    public final int IMG_CHUANGGUAN028 = 104;
    public final int IMG_CHUANGGUAN029 = 105;
    public final int IMG_CHUANGGUAN030 = 106;
    public final int IMG_CHUANGGUAN031 = 107;
    public final int IMG_CHUANGGUAN032 = 108;
    public final int IMG_CHUANGGUAN033 = 109;
    public final int IMG_CHUANGGUAN034 = 110;
    public final int IMG_CHUANGGUAN035 = 111;
    public final int IMG_CHUANGGUAN036 = 112;
    public final int IMG_CHUANGGUAN037 = 113;
    public final int IMG_CHUANGGUAN038 = 114;
    public final int IMG_CHUANGGUAN039 = 115;
    public final int IMG_CHUANGGUAN040 = 116;
    public final int IMG_CHUANGGUAN041 = 117;
    /**
     * The 041b, 041c and 041d images sit at 118 to 120, right after IMG_CHUANGGUAN041 = 117.
     * Everything from IMG_CHUANGGUAN044 = 121 onward is shifted by these three.
     */
    public final int IMG_CHUANGGUAN041B = 118;
    public final int IMG_CHUANGGUAN041C = 119;
    public final int IMG_CHUANGGUAN041D = 120;
    /**
     * IMG_CHUANGGUAN043 = 13 lies in the standalone block 0 to 38, outside the 83 to 170
     * chuangguan range. Any code that loads the chuangguan pack by its range does not receive this
     * image.
     */
    public final int IMG_CHUANGGUAN043 = 13;
    public final int IMG_CHUANGGUAN044 = 121;
    public final int IMG_CHUANGGUAN045 = 122;
    public final int IMG_CHUANGGUAN046 = 123;
    public final int IMG_CHUANGGUAN047 = 124;
    public final int IMG_CHUANGGUAN048 = 125;
    public final int IMG_CHUANGGUAN049 = 126;
    public final int IMG_CHUANGGUAN050 = 127;
    public final int IMG_CHUANGGUAN051 = 128;
    public final int IMG_CHUANGGUAN052 = 129;
    public final int IMG_CHUANGGUAN053 = 130;
    public final int IMG_CHUANGGUAN054 = 131;
    public final int IMG_CHUANGGUAN055 = 132;
    public final int IMG_CHUANGGUAN056 = 133;
    public final int IMG_CHUANGGUAN057 = 134;
    public final int IMG_CHUANGGUAN058 = 135;
    public final int IMG_CHUANGGUAN059 = 136;
    public final int IMG_CHUANGGUAN060 = 137;
    public final int IMG_CHUANGGUAN061 = 138;
    public final int IMG_CHUANGGUAN062 = 139;
    public final int IMG_CHUANGGUAN063 = 140;
    public final int IMG_CHUANGGUAN064 = 141;
    public final int IMG_CHUANGGUAN065 = 142;
    public final int IMG_CHUANGGUAN066 = 143;
    public final int IMG_CHUANGGUAN067 = 144;
    public final int IMG_CHUANGGUAN068 = 145;
    public final int IMG_CHUANGGUAN069 = 146;
    public final int IMG_CHUANGGUAN070 = 147;
    public final int IMG_CHUANGGUAN071 = 148;
    public final int IMG_CHUANGGUAN072 = 149;
    public final int IMG_CHUANGGUAN073 = 150;
    public final int IMG_CHUANGGUAN074 = 151;
    public final int IMG_CHUANGGUAN075 = 152;
    public final int IMG_CHUANGGUAN076 = 153;
    public final int IMG_CHUANGGUAN077 = 154;
    public final int IMG_CHUANGGUAN078 = 155;
    public final int IMG_CHUANGGUAN079 = 156;
    public final int IMG_CHUANGGUAN080 = 157;
    public final int IMG_CHUANGGUAN081 = 158;
    public final int IMG_CHUANGGUAN082 = 159;
    public final int IMG_CHUANGGUAN083 = 160;
    public final int IMG_CHUANGGUAN084 = 161;
    public final int IMG_CHUANGGUAN085 = 162;
    public final int IMG_CHUANGGUAN086 = 163;
    public final int IMG_CHUANGGUAN087 = 164;
    public final int IMG_CHUANGGUAN088 = 165;
    public final int IMG_CHUANGGUAN089 = 166;
    public final int IMG_CHUANGGUAN090 = 167;
    public final int IMG_CHUANGGUAN091 = 168;
    public final int IMG_CHUANGGUAN092 = 169;
    /**
     * IMG_CIRI = 14, inside the standalone block.
     */
    public final int IMG_CIRI = 14;
    /**
     * IMG_DAILY001 = 171 opens the PACK_DAILY range, 171 up to 182, exclusive, which holds 11
     * images including IMG_DAILY002B = 173.
     */
    public final int IMG_DAILY001 = 171;
    public final int IMG_DAILY002 = 172;
    public final int IMG_DAILY002B = 173;
    public final int IMG_DAILY003 = 174;
    public final int IMG_DAILY004 = 175;
    public final int IMG_DAILY005 = 176;
    public final int IMG_DAILY006 = 177;
    public final int IMG_DAILY007 = 178;
    public final int IMG_DAILY008 = 179;
    public final int IMG_DAILY009 = 180;
    public final int IMG_DAILY010 = 181;
    public final int IMG_DIANJI = 15;
    public final int IMG_EMAIL = 16;
    public final int IMG_FIRSTLOADING = 17;
    /**
     * The ten fuhuo images, 182 to 191, fill the PACK_FUHUO range exactly.
     */
    public final int IMG_FUHUO001 = 182;
    public final int IMG_FUHUO002 = 183;
    public final int IMG_FUHUO003 = 184;
    public final int IMG_FUHUO004 = 185;
    public final int IMG_FUHUO005 = 186;
    public final int IMG_FUHUO006 = 187;
    public final int IMG_FUHUO007 = 188;
    public final int IMG_FUHUO008 = 189;
    public final int IMG_FUHUO009 = 190;
    public final int IMG_FUHUO010 = 191;
    /**
     * The guanggao images fill 192 to 213, 22 entries. They follow the array's string order, so
     * IMG_GUANGGAO3 = 208 comes after IMG_GUANGGAO27 = 207, not after IMG_GUANGGAO1.
     */
    public final int IMG_GUANGGAO1 = 192;
    public final int IMG_GUANGGAO11 = 193;
    public final int IMG_GUANGGAO12 = 194;
    public final int IMG_GUANGGAO14 = 195;
    public final int IMG_GUANGGAO16 = 196;
    public final int IMG_GUANGGAO17 = 197;
    public final int IMG_GUANGGAO18 = 198;
    public final int IMG_GUANGGAO19 = 199;
    public final int IMG_GUANGGAO20 = 200;
    public final int IMG_GUANGGAO21 = 201;
    public final int IMG_GUANGGAO22 = 202;
    public final int IMG_GUANGGAO23 = 203;
    public final int IMG_GUANGGAO24 = 204;
    public final int IMG_GUANGGAO25 = 205;
    public final int IMG_GUANGGAO26 = 206;
    public final int IMG_GUANGGAO27 = 207;
    public final int IMG_GUANGGAO3 = 208;
    public final int IMG_GUANGGAO4 = 209;
    public final int IMG_GUANGGAO5 = 210;
    public final int IMG_GUANGGAO6 = 211;
    public final int IMG_GUANGGAO8 = 212;
    public final int IMG_GUANGGAO9 = 213;
    /**
     * IMG_HDBG1 to IMG_HDBG9 are 18 to 27 and belong to the standalone block. IMG_HDBG10 = 19
     * comes between IMG_HDBG1 and IMG_HDBG2.
     */
    public final int IMG_HDBG1 = 18;
    public final int IMG_HDBG10 = 19;
    public final int IMG_HDBG2 = 20;
    public final int IMG_HDBG3 = 21;
    public final int IMG_HDBG4 = 22;
    public final int IMG_HDBG5 = 23;
    public final int IMG_HDBG6 = 24;
    public final int IMG_HDBG7 = 25;
    public final int IMG_HDBG8 = 26;
    public final int IMG_HDBG9 = 27;
    /**
     * IMG_HDMS06 = 215 is the second entry of the hdms range; slot 214 is IMG_BG001.
     */
    public final int IMG_HDMS06 = 215;
    public final int IMG_HDMS07 = 216;
    public final int IMG_HDMS08 = 217;
    public final int IMG_HDMS09 = 218;
    public final int IMG_HDMS10 = 219;
    public final int IMG_HDMS11 = 220;
    public final int IMG_HDMS12 = 221;
    public final int IMG_HDMS13 = 222;
    public final int IMG_HDMS16 = 223;
    public final int IMG_HDMS17 = 224;
    public final int IMG_HDMS18 = 225;
    public final int IMG_HDMS19 = 226;
    public final int IMG_HDMS20 = 227;
    public final int IMG_HDMS21 = 228;
    public final int IMG_HDMS22 = 229;
    public final int IMG_HDMS23 = 230;
    public final int IMG_HDMS24 = 231;
    public final int IMG_HDMS25 = 232;
    public final int IMG_HDMS26 = 233;
    public final int IMG_HDMS27 = 234;
    public final int IMG_HDMS28 = 235;
    public final int IMG_HDMS29 = 236;
    public final int IMG_HDMS30 = 237;
    public final int IMG_HDMS31 = 238;
    public final int IMG_HDMS32 = 239;
    public final int IMG_HDMS33 = 240;
    public final int IMG_HDMS34 = 241;
    public final int IMG_HDMS35 = 242;
    public final int IMG_HDMS36 = 243;
    public final int IMG_HDMS37 = 244;
    public final int IMG_HDMS38 = 245;
    public final int IMG_HDMS39 = 246;
    public final int IMG_HDMS40 = 247;
    public final int IMG_HDMS41 = 248;
    public final int IMG_HDMS42 = 249;
    public final int IMG_HDMS43 = 250;
    public final int IMG_HDMS44 = 251;
    /**
     * IMG_HDSELEMENT1 = 253 opens the PACK_HDSELEMENT range 253 to 272. In string order,
     * IMG_HDSELEMENT2 = 263 falls after IMG_HDSELEMENT19 = 262.
     */
    public final int IMG_HDSELEMENT1 = 253;
    public final int IMG_HDSELEMENT10 = 254;
    public final int IMG_HDSELEMENT11 = 255;
    public final int IMG_HDSELEMENT12 = 256;
    public final int IMG_HDSELEMENT13 = 257;
    public final int IMG_HDSELEMENT14 = 258;
    public final int IMG_HDSELEMENT15 = 259;
    public final int IMG_HDSELEMENT16 = 260;
    public final int IMG_HDSELEMENT17 = 261;
    public final int IMG_HDSELEMENT19 = 262;
    public final int IMG_HDSELEMENT2 = 263;
    public final int IMG_HDSELEMENT20 = 264;
    public final int IMG_HDSELEMENT21 = 265;
    public final int IMG_HDSELEMENT3 = 266;
    public final int IMG_HDSELEMENT4 = 267;
    public final int IMG_HDSELEMENT5 = 268;
    public final int IMG_HDSELEMENT6 = 269;
    public final int IMG_HDSELEMENT7 = 270;
    public final int IMG_HDSELEMENT8 = 271;
    public final int IMG_HDSELEMENT9 = 272;
    /**
     * The four hdxz images, 273 to 276, fill the PACK_HDXZ range exactly.
     */
    public final int IMG_HDXZ1 = 273;
    public final int IMG_HDXZ2 = 274;
    public final int IMG_HDXZ3 = 275;
    public final int IMG_HDXZ4 = 276;
    public final int IMG_HULUBLACK = 28;
    /**
     * IMG_HUODONGZHUNBEI024 = 252 is the last index of the hdms range, just before IMG_HDSELEMENT1
     * = 253.
     */
    public final int IMG_HUODONGZHUNBEI024 = 252;
    public final int IMG_JIAYUAN001 = 277;
    public final int IMG_JIAYUAN002 = 278;
    /**
     * IMG_JIFEI1 = 294 opens the PACK_JIFEI range. That range runs up to 322, exclusive, and also
     * holds the IMG_JIFEIJUESE images at 312 to 321.
     */
    public final int IMG_JIFEI1 = 294;
    public final int IMG_JIFEI10 = 295;
    public final int IMG_JIFEI11 = 296;
    public final int IMG_JIFEI12 = 297;
    public final int IMG_JIFEI13 = 298;
    public final int IMG_JIFEI14 = 299;
    public final int IMG_JIFEI15 = 300;
    public final int IMG_JIFEI16 = 301;
    public final int IMG_JIFEI17 = 302;
    public final int IMG_JIFEI18 = 303;
    public final int IMG_JIFEI2 = 304;
    public final int IMG_JIFEI3 = 305;
    public final int IMG_JIFEI4 = 306;
    public final int IMG_JIFEI5 = 307;
    public final int IMG_JIFEI6 = 308;
    public final int IMG_JIFEI7 = 309;
    public final int IMG_JIFEI8 = 310;
    public final int IMG_JIFEI9 = 311;
    public final int IMG_JIFEIJUESE01 = 312;
    public final int IMG_JIFEIJUESE02 = 313;
    public final int IMG_JIFEIJUESE03 = 314;
    public final int IMG_JIFEIJUESE05 = 315;
    public final int IMG_JIFEIJUESE06 = 316;
    public final int IMG_JIFEIJUESE07 = 317;
    public final int IMG_JIFEIJUESE08 = 318;
    public final int IMG_JIFEIJUESE09 = 319;
    public final int IMG_JIFEIJUESE10 = 320;
    public final int IMG_JIFEIJUESE11 = 321;
    public final int IMG_JUANZHOU01 = 279;
    public final int IMG_JUANZHOU02 = 280;
    public final int IMG_JUANZHOU03 = 281;
    public final int IMG_LOADINGBAR1 = 29;
    public final int IMG_LOCKD = 30;
    public final int IMG_LOCKG = 31;
    public final int IMG_LOGO = 32;
    /**
     * IMG_MAIBUTTON1 = 322 is the first index of the PACK_MAIN range.
     */
    public final int IMG_MAIBUTTON1 = 322;
    public final int IMG_MAIBUTTON2 = 323;
    public final int IMG_MAIBUTTON3 = 324;
    public final int IMG_MAJOR001 = 325;
    public final int IMG_MAJOR002 = 326;
    public final int IMG_MAJOR003 = 327;
    public final int IMG_MAJOR004 = 328;
    public final int IMG_MAJOR005 = 329;
    public final int IMG_MAJOR006 = 330;
    public final int IMG_MAJOR007 = 331;
    public final int IMG_MAJOR010 = 332;
    public final int IMG_MAJOR011 = 333;
    public final int IMG_MAJOR012 = 334;
    public final int IMG_MAJOR019 = 335;
    public final int IMG_MAJOR020 = 336;
    public final int IMG_MAJOR021 = 337;
    public final int IMG_MAJOR022 = 338;
    public final int IMG_MIAN1 = 339;
    public final int IMG_MIAN2 = 340;
    /**
     * IMG_NUM = 170 is the last index of the chuangguan range, even though its name lacks that
     * prefix.
     */
    public final int IMG_NUM = 170;
    /**
     * IMG_OPEN001 = 489 opens the PACK_OPEN range, 489 to 516.
     */
    public final int IMG_OPEN001 = 489;
    public final int IMG_OPEN002 = 490;
    public final int IMG_OPEN003 = 491;
    public final int IMG_OPEN011 = 492;
    public final int IMG_OPEN012 = 493;
    public final int IMG_OPEN013 = 494;
    public final int IMG_OPEN014 = 495;
    public final int IMG_OPEN015 = 496;
    public final int IMG_OPEN016 = 497;
    public final int IMG_OPEN017 = 498;
    public final int IMG_OPEN018 = 499;
    public final int IMG_OPEN19 = 500;
    public final int IMG_OPEN20 = 501;
    public final int IMG_OPEN21 = 502;
    public final int IMG_OPEN22 = 503;
    public final int IMG_OPEN23 = 504;
    public final int IMG_OPEN24 = 505;
    public final int IMG_OPEN25 = 506;
    public final int IMG_OPEN26 = 507;
    public final int IMG_OPEN32 = 508;
    public final int IMG_OPEN33 = 509;
    public final int IMG_OPEN34 = 510;
    public final int IMG_OPEN35 = 511;
    public final int IMG_OPEN36 = 512;
    public final int IMG_OPEN37 = 513;
    public final int IMG_OPEN38 = 514;
    public final int IMG_OPEN39 = 515;
    public final int IMG_OPEN40 = 516;
    /**
     * IMG_OUT001 to IMG_OUT005 are 646 to 650, the whole range of row 28, whose name string is
     * "tuichu".
     */
    public final int IMG_OUT001 = 646;
    public final int IMG_OUT002 = 647;
    public final int IMG_OUT003 = 648;
    public final int IMG_OUT004 = 649;
    public final int IMG_OUT005 = 650;
    public final int IMG_PHONE = 33;
    /**
     * IMG_PLAY002 = 517 opens the PACK_PLAY range, 517 to 549. IMG_PLAY1 = 538 comes after
     * IMG_PLAY024 because the array keeps string order.
     */
    public final int IMG_PLAY002 = 517;
    public final int IMG_PLAY003 = 518;
    public final int IMG_PLAY004 = 519;
    public final int IMG_PLAY005 = 520;
    public final int IMG_PLAY006 = 521;
    public final int IMG_PLAY007 = 522;
    public final int IMG_PLAY008 = 523;
    public final int IMG_PLAY009 = 524;
    public final int IMG_PLAY010 = 525;
    public final int IMG_PLAY011 = 526;
    public final int IMG_PLAY014 = 527;
    public final int IMG_PLAY015 = 528;
    public final int IMG_PLAY016 = 529;
    public final int IMG_PLAY017 = 530;
    public final int IMG_PLAY018 = 531;
    public final int IMG_PLAY019 = 532;
    public final int IMG_PLAY020 = 533;
    public final int IMG_PLAY021 = 534;
    public final int IMG_PLAY022 = 535;
    public final int IMG_PLAY023 = 536;
    public final int IMG_PLAY024 = 537;
    public final int IMG_PLAY1 = 538;
    public final int IMG_PLAY10 = 539;
    public final int IMG_PLAY11 = 540;
    public final int IMG_PLAY12 = 541;
    public final int IMG_PLAY2 = 542;
    public final int IMG_PLAY3 = 543;
    public final int IMG_PLAY4 = 544;
    public final int IMG_PLAY5 = 545;
    public final int IMG_PLAY6 = 546;
    public final int IMG_PLAY7 = 547;
    public final int IMG_PLAY8 = 548;
    public final int IMG_PLAY9 = 549;
    /**
     * IMG_PUBLIC13 = 341 comes before IMG_PUBLIC4 = 342. All the public images lie inside the main
     * range, 322 to 357.
     */
    public final int IMG_PUBLIC13 = 341;
    public final int IMG_PUBLIC4 = 342;
    public final int IMG_PUBLIC5 = 343;
    public final int IMG_PUBLIC6 = 344;
    public final int IMG_PUBLIC7 = 345;
    public final int IMG_PUBLIC8 = 346;
    public final int IMG_PUBLIC9 = 347;
    public final int IMG_QIANDAO = 348;
    /**
     * The renwu images fill 550 to 594, 45 entries, which is the whole PACK_RENWU range.
     */
    public final int IMG_RENWU001 = 550;
    public final int IMG_RENWU002 = 551;
    public final int IMG_RENWU003 = 552;
    public final int IMG_RENWU004 = 553;
    public final int IMG_RENWU005 = 554;
    public final int IMG_RENWU006 = 555;
    public final int IMG_RENWU007 = 556;
    public final int IMG_RENWU008 = 557;
    public final int IMG_RENWU009 = 558;
    public final int IMG_RENWU010 = 559;
    public final int IMG_RENWU011 = 560;
    public final int IMG_RENWU012 = 561;
    public final int IMG_RENWU013 = 562;
    public final int IMG_RENWU014 = 563;
    public final int IMG_RENWU015 = 564;
    public final int IMG_RENWU016 = 565;
    public final int IMG_RENWU017 = 566;
    public final int IMG_RENWU018 = 567;
    public final int IMG_RENWU019 = 568;
    public final int IMG_RENWU020 = 569;
    public final int IMG_RENWU021 = 570;
    public final int IMG_RENWU022 = 571;
    public final int IMG_RENWU023 = 572;
    public final int IMG_RENWU024 = 573;
    public final int IMG_RENWU025 = 574;
    public final int IMG_RENWU026 = 575;
    public final int IMG_RENWU027 = 576;
    public final int IMG_RENWU028 = 577;
    public final int IMG_RENWU029 = 578;
    public final int IMG_RENWU030 = 579;
    public final int IMG_RENWU031 = 580;
    public final int IMG_RENWU032 = 581;
    public final int IMG_RENWU033 = 582;
    public final int IMG_RENWU034 = 583;
    public final int IMG_RENWU035 = 584;
    public final int IMG_RENWU036 = 585;
    public final int IMG_RENWU037 = 586;
    public final int IMG_RENWU038 = 587;
    public final int IMG_RENWU039 = 588;
    public final int IMG_RENWU040 = 589;
    public final int IMG_RENWU041 = 590;
    public final int IMG_RENWU042 = 591;
    public final int IMG_RENWU043 = 592;
    public final int IMG_RENWU044 = 593;
    public final int IMG_RENWU045 = 594;
    /**
     * IMG_S101A = 370 indexes imageNameStr and is a different number from GAMEPARTICLE_S101A = 32,
     * even though both refer to an "s101a" file. Mixing the two groups would select the wrong
     * asset.
     */
    public final int IMG_S101A = 370;
    public final int IMG_S101B = 371;
    public final int IMG_S101C = 372;
    public final int IMG_S101D = 373;
    public final int IMG_S101E = 374;
    public final int IMG_S101F = 375;
    public final int IMG_S101G = 376;
    public final int IMG_S101H = 377;
    public final int IMG_S101I = 378;
    public final int IMG_S101J = 379;
    public final int IMG_S102A = 380;
    public final int IMG_S102B = 381;
    public final int IMG_S102C = 382;
    public final int IMG_S102D = 383;
    public final int IMG_S102E = 384;
    public final int IMG_S102F = 385;
    public final int IMG_S102G = 386;
    public final int IMG_S102H = 387;
    public final int IMG_S102I = 388;
    public final int IMG_S102J = 389;
    public final int IMG_S103A = 390;
    public final int IMG_S103B = 391;
    public final int IMG_S103C = 392;
    public final int IMG_S103D = 393;
    public final int IMG_S103E = 394;
    public final int IMG_S103F = 395;
    public final int IMG_S103G = 396;
    public final int IMG_S103H = 397;
    public final int IMG_S103I = 398;
    public final int IMG_S103J = 399;
    public final int IMG_S104A = 400;
    public final int IMG_S104B = 401;
    public final int IMG_S104C = 402;
    public final int IMG_S105A = 403;
    public final int IMG_S1A = 404;
    public final int IMG_S1B = 405;
    public final int IMG_S1C = 406;
    public final int IMG_S1D = 407;
    public final int IMG_S1E = 408;
    public final int IMG_S1F = 409;
    public final int IMG_S1G = 410;
    public final int IMG_S1H = 411;
    public final int IMG_S1I = 412;
    public final int IMG_S1J = 413;
    public final int IMG_S1K = 414;
    /**
     * IMG_S201A = 415, while SPINE_S201A = 40. The same split between groups applies to every S2xx
     * image.
     */
    public final int IMG_S201A = 415;
    public final int IMG_S202A = 416;
    public final int IMG_S203A = 417;
    public final int IMG_S203B = 418;
    public final int IMG_S203C = 419;
    public final int IMG_S203D = 420;
    public final int IMG_S203E = 421;
    public final int IMG_S204A = 422;
    public final int IMG_S205A = 423;
    public final int IMG_S206A = 424;
    public final int IMG_S207A = 425;
    public final int IMG_S2A = 426;
    public final int IMG_S2B = 427;
    public final int IMG_S2C = 428;
    public final int IMG_S2D = 429;
    public final int IMG_S2E = 430;
    public final int IMG_S2F = 431;
    public final int IMG_S2G = 432;
    public final int IMG_S2H = 433;
    public final int IMG_S2I = 434;
    public final int IMG_S2J = 435;
    public final int IMG_S3A = 436;
    public final int IMG_S3B = 437;
    public final int IMG_S3C = 438;
    public final int IMG_S3D = 439;
    public final int IMG_S3E = 440;
    public final int IMG_S3F = 441;
    public final int IMG_S3G = 442;
    public final int IMG_S3H = 443;
    public final int IMG_S3I = 444;
    public final int IMG_S3J = 445;
    public final int IMG_S401A = 446;
    public final int IMG_S402A = 447;
    public final int IMG_S403A = 448;
    public final int IMG_S404A = 449;
    public final int IMG_S405A = 450;
    public final int IMG_S406A = 451;
    public final int IMG_S407A = 452;
    public final int IMG_S408A = 453;
    public final int IMG_S409A = 454;
    public final int IMG_S410A = 455;
    public final int IMG_S411A = 456;
    public final int IMG_S412A = 457;
    public final int IMG_S413A = 458;
    public final int IMG_S414A = 459;
    public final int IMG_S414B = 460;
    public final int IMG_S414C = 461;
    public final int IMG_S414D = 462;
    public final int IMG_S415A = 463;
    public final int IMG_S415B = 464;
    public final int IMG_S415C = 465;
    public final int IMG_S415D = 466;
    public final int IMG_S416A = 467;
    public final int IMG_S417A = 468;
    public final int IMG_S418A = 469;
    public final int IMG_S419A = 470;
    public final int IMG_S4A = 471;
    public final int IMG_S4B = 472;
    public final int IMG_S4C = 473;
    public final int IMG_S4D = 474;
    public final int IMG_S4E = 475;
    public final int IMG_S4F = 476;
    public final int IMG_S4G = 477;
    public final int IMG_S4H = 478;
    public final int IMG_S4I = 479;
    public final int IMG_S4J = 480;
    public final int IMG_S501A = 481;
    public final int IMG_S502A = 482;
    public final int IMG_S503A = 483;
    public final int IMG_S504A = 484;
    /**
     * IMG_S9996B to IMG_S9999A are 485 to 488, the tail of the mapobjects range. The next index,
     * 489, starts the open range.
     */
    public final int IMG_S9996B = 485;
    public final int IMG_S9997C = 486;
    public final int IMG_S9998A = 487;
    public final int IMG_S9999A = 488;
    public final int IMG_SHADOWS = 282;
    /**
     * The four shezhi images, 595 to 598, fill the PACK_SHEZHI range exactly.
     */
    public final int IMG_SHEZHI001 = 595;
    public final int IMG_SHEZHI002 = 596;
    public final int IMG_SHEZHI003 = 597;
    public final int IMG_SHEZHI004 = 598;
    /**
     * IMG_SHOP002 = 599 opens the PACK_SHOP range, 599 to 619.
     */
    public final int IMG_SHOP002 = 599;
    public final int IMG_SHOP003 = 600;
    public final int IMG_SHOP004 = 601;
    public final int IMG_SHOP005 = 602;
    public final int IMG_SHOP006 = 603;
    public final int IMG_SHOP007 = 604;
    public final int IMG_SHOP008 = 605;
    public final int IMG_SHOP009 = 606;
    public final int IMG_SHOP010 = 607;
    public final int IMG_SHOP011 = 608;
    public final int IMG_SHOP012 = 609;
    public final int IMG_SHOP013 = 610;
    public final int IMG_SHOP014 = 611;
    public final int IMG_SHOP015 = 612;
    public final int IMG_SHOP016 = 613;
    public final int IMG_SHOP017 = 614;
    public final int IMG_SHOP018 = 615;
    public final int IMG_SHOP019 = 616;
    public final int IMG_SHOP020 = 617;
    public final int IMG_SHOP021 = 618;
    public final int IMG_SHOP027 = 619;
    /**
     * IMG_SHOPBG = 34 is a standalone image, outside the shop range 599 to 619.
     */
    public final int IMG_SHOPBG = 34;
    public final int IMG_TEHUILIBAO = 349;
    public final int IMG_TIME01 = 350;
    public final int IMG_TIME02 = 351;
    public final int IMG_TIME03 = 352;
    public final int IMG_TIME04 = 353;
    public final int IMG_TIME05 = 354;
    public final int IMG_TIME10 = 355;
    public final int IMG_TIPS = 356;
    /**
     * The tongji images fill 620 to 645, 26 entries, which is the PACK_TONGJI range.
     */
    public final int IMG_TONGJI002 = 620;
    public final int IMG_TONGJI003 = 621;
    public final int IMG_TONGJI004 = 622;
    public final int IMG_TONGJI005 = 623;
    public final int IMG_TONGJI006 = 624;
    public final int IMG_TONGJI007 = 625;
    public final int IMG_TONGJI008 = 626;
    public final int IMG_TONGJI009 = 627;
    public final int IMG_TONGJI010 = 628;
    public final int IMG_TONGJI011 = 629;
    public final int IMG_TONGJI012 = 630;
    public final int IMG_TONGJI013 = 631;
    public final int IMG_TONGJI014 = 632;
    public final int IMG_TONGJI015 = 633;
    public final int IMG_TONGJI016 = 634;
    public final int IMG_TONGJI017 = 635;
    public final int IMG_TONGJI018 = 636;
    public final int IMG_TONGJI019 = 637;
    public final int IMG_TONGJI020 = 638;
    public final int IMG_TONGJI021 = 639;
    public final int IMG_TONGJI022 = 640;
    public final int IMG_TONGJI023 = 641;
    public final int IMG_TONGJI024 = 642;
    public final int IMG_TONGJI025 = 643;
    public final int IMG_TONGJI026 = 644;
    public final int IMG_TONGJI027 = 645;
    public final int IMG_XIANSHITEHUI = 357;
    public final int IMG_XIAOJINGANG1 = 35;
    public final int IMG_XIAOJINGANG2 = 36;
    public final int IMG_YINSI = 37;
    /**
     * IMG_ZANTING001 and IMG_ZANTING002 are 651 and 652, the last two entries of imageNameStr.
     */
    public final int IMG_ZANTING001 = 651;
    public final int IMG_ZANTING002 = 652;
    /**
     * IMG_ZG = 38 is the last standalone image. The next index, 39, is the first one inside a pack
     * row.
     */
    public final int IMG_ZG = 38;
    /**
     * IMG_ZHU001 = 283 lies inside the PACK_JIAYUAN range, 277 to 293.
     */
    public final int IMG_ZHU001 = 283;
    public final int IMG_ZHU002 = 284;
    public final int IMG_ZHU003 = 285;
    public final int IMG_ZHU008 = 286;
    public final int IMG_ZHU009 = 287;
    public final int IMG_ZHUBUTTON1 = 288;
    public final int IMG_ZHUBUTTON2 = 289;
    public final int IMG_ZHUBUTTON3 = 290;
    public final int IMG_ZHUBUTTON4 = 291;
    public final int IMG_ZHUBUTTON5 = 292;
    public final int IMG_ZHUBUTTON6 = 293;
    
    /**
     * The explicit static is redundant here, since interface fields are static anyway. Because
     * this is a compile-time constant false, code that branches on it has its debug path fixed
     * when it is compiled, and changing it needs a rebuild of the readers.
     */
    public final static boolean isDebugMode = false;

    /**
     * Each folder string ends with "/", so a name from the matching array can be appended
     * directly. For example, TMX_PATH + TMX_NAME[TMX_MAP1_1] gives "tmx/map1_1.tmx".
     */
    public final String SOUND_PATH = "sound/";
    public final String TMX_PATH = "tmx/";
    public final String SPINE_PATH = "spine/";
    public final String GAMEPARTICLE_PATH = "gameParticle/";
    public final String UIPARTICLE_PATH = "UIparticle/";
    public final String FONT_PATH = "font/";
    public final String DATA_PATH = "data/";
    public final String YHXY_PATH = "yhxy/";
    /**
     * No constants index TEXTUREATLAS_NAME, which has no entries. This folder string is the only
     * texture atlas value here with content.
     */
    public final String TEXTUREATLAS_PATH = "textureAtlas/";
    /**
     * The folder for ANIMATION_NAME; with index 0 it gives "animation/mapobjects.json".
     */
    public final String ANIMATION_PATH=	"animation/";

    /**
     * Position i holds the file for the SOUND_ constant whose value is i. The final trailing comma
     * is allowed in a Java array initializer and adds no element, so the length stays 70.
     */
    public final String[] SOUND_NAME = {
        "bg1.ogg",
        "bg2.ogg",
        "bg3.ogg",
        "bg4.ogg",
        "bobo.mp3",
        "boxdiam.wav",
        "boxgold.wav",
        "boxrole.wav",
        "button.mp3",
        "button1.mp3",
        "button2.mp3",
        "coin1.ogg",
        "coin2.wav",
        "coin3.wav",
        "coin4.wav",
        "dawa1.ogg",
        "dawa2.ogg",
        "dog1.ogg",
        "erwa1.ogg",
        "erwa2.ogg",
        "fanye.mp3",
        "gold.wav",
        "hua.mp3",
        "kaijiadawa1.ogg",
        "kaijiadawa2.ogg",
        "kaijiajingang1.ogg",
        "kaijiajingang2.ogg",
        "liuwa1.ogg",
        "liuwa2.ogg",
        "liuwa3.ogg",
        "moca.ogg",
        "new.mp3",
        "obstacledis.wav",
        "opensystem.ogg",
        "pass.ogg",
        "qiwa1.ogg",
        "qiwa2.ogg",
        "qiwa3.ogg",
        "rankopen.ogg",
        "r_alert.ogg",
        "r_ch_die.ogg",
        "r_get_flystar.ogg",
        "r_get_fruits.ogg",
        "r_get_item.ogg",
        "r_get_star_01.ogg",
        "r_get_star_02.ogg",
        "r_get_star_03.ogg",
        "r_get_star_04.ogg",
        "r_get_star_05.ogg",
        "r_get_star_06.ogg",
        "r_jump.ogg",
        "r_jump_big.ogg",
        "r_landing_big.ogg",
        "r_second_jump_boy.ogg",
        "sanwa1.ogg",
        "sanwa2.ogg",
        "sanwa3.ogg",
        "siwa1.ogg",
        "siwa2.ogg",
        "siwa3.ogg",
        "siwa4.ogg",
        "siwa5.ogg",
        "squat.ogg",
        "u_buttom.ogg",
        "u_cancel.ogg",
        "wuwa1.ogg",
        "wuwa2.ogg",
        "wuwa3.ogg",
        "xiaojingang1.ogg",
        "xiaojingang2.ogg",
    };

    /**
     * The 97 map names, in the exact order of the TMX_ values from 0 to 96. The trailing comma and
     * blank line before the closing brace add no entry.
     */
    public final String[] TMX_NAME = {
    		  "map100_1.tmx",
    	        "map10a_0.tmx",
    	        "map10b_0.tmx",
    	        "map10c_0.tmx",
    	        "map10_1.tmx",
    	        "map11_1.tmx",
    	        "map11_2.tmx",
    	        "map12_1.tmx",
    	        "map12_2.tmx",
    	        "map13_1.tmx",
    	        "map13_2.tmx",
    	        "map14_1.tmx",
    	        "map14_2.tmx",
    	        "map15_1.tmx",
    	        "map16_1.tmx",
    	        "map17_1.tmx",
    	        "map18_1.tmx",
    	        "map19_1.tmx",
    	        "map1a_0.tmx",
    	        "map1b_0.tmx",
    	        "map1c_0.tmx",
    	        "map1_1.tmx",
    	        "map1_2.tmx",
    	        "map20_1.tmx",
    	        "map21_1.tmx",
    	        "map21_2.tmx",
    	        "map22_2.tmx",
    	        "map23_1.tmx",
    	        "map24_1.tmx",
    	        "map25_1.tmx",
    	        "map26_1.tmx",
    	        "map27_1.tmx",
    	        "map28_1.tmx",
    	        "map29_1.tmx",
    	        "map2a_0.tmx",
    	        "map2b_0.tmx",
    	        "map2c_0.tmx",
    	        "map2_1.tmx",
    	        "map30_1.tmx",
    	        "map31_1.tmx",
    	        "map32_1.tmx",
    	        "map33_1.tmx",
    	        "map34_1.tmx",
    	        "map35_1.tmx",
    	        "map36_1.tmx",
    	        "map37_1.tmx",
    	        "map38_1.tmx",
    	        "map39_1.tmx",
    	        "map3a_0.tmx",
    	        "map3b_0.tmx",
    	        "map3c_0.tmx",
    	        "map3_1.tmx",
    	        "map40_1.tmx",
    	        "map41_1.tmx",
    	        "map42_1.tmx",
    	        "map43_1.tmx",
    	        "map44_1.tmx",
    	        "map45_1.tmx",
    	        "map46_1.tmx",
    	        "map47_1.tmx",
    	        "map48_1.tmx",
    	        "map49_1.tmx",
    	        "map4a_0.tmx",
    	        "map4b_0.tmx",
    	        "map4c_0.tmx",
    	        "map4_1.tmx",
    	        "map4_2.tmx",
    	        "map50_1.tmx",
    	        "map51_1.tmx",
    	        "map52_1.tmx",
    	        "map53_1.tmx",
    	        "map54_1.tmx",
    	        "map55_1.tmx",
    	        "map56_1.tmx",
    	        "map57_1.tmx",
    	        "map58_1.tmx",
    	        "map5a_0.tmx",
    	        "map5b_0.tmx",
    	        "map5c_0.tmx",
    	        "map5_1.tmx",
    	        "map6a_0.tmx",
    	        "map6b_0.tmx",
    	        "map6c_0.tmx",
    	        "map6_1.tmx",
    	        "map7a_0.tmx",
    	        "map7b_0.tmx",
    	        "map7c_0.tmx",
    	        "map7_1.tmx",
    	        "map8a_0.tmx",
    	        "map8b_0.tmx",
    	        "map8c_0.tmx",
    	        "map8_1.tmx",
    	        "map8_2.tmx",
    	        "map9a_0.tmx",
    	        "map9b_0.tmx",
    	        "map9c_0.tmx",
    	        "map9_1.tmx",
    	       
    };

    /**
     * Spine base names without extensions, in the order of the SPINE_ values from 0 to 64.
     */
    public final String[] SPINE_NAME = {
    	"attackboss",
        "bg_name",
        "bossskill01",
        "bossskill02",
        "bossskill03",
        "bossskill04",
        "bossskill05",
        "bossskill06",
        "boss_bihu",
        "boss_jinchibang",
        "boss_qianjilaoren",
        "boss_wugong",
        "CG",
        "cloud",
        "coin",
        "countdown",
        "daoju01",
        "daoju02",
        "dawa",
        "dawakaijia",
        "day7",
        "erwa",
        "finger",
        "home",
        "hulujump",
        "hulu_open",
        "jiantou",
        "jingangkaijia",
        "kaixiang",
        "liuwa",
        "loading",
        "lock",
        "mianfeichoujiang",
        "moshianniu",
        "pet1",
        "pet2",
        "pet3",
        "pet4",
        "pipei",
        "qiwa",
        "s201a",
        "s202a",
        "s203a",
        "s203b",
        "s203c",
        "s203d",
        "s203e",
        "s204a",
        "s205a",
        "s206a",
        "s207a",
        "sanwa",
        "shejingskin0",
        "shop",
        "shopbox",
        "shop_getcard",
        "siwa",
        "siwakaijia",
        "skyteach",
        "start",
        "tongji",
        "wuwa",
        "xianshilibao",
        "xiaojingang",
        "xiezidawangskin0",
       
    };

    /**
     * An empty initializer, so the length is zero and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String[] TEXTUREATLAS_NAME ={
    	
    	
    };

    /**
     * Holds the single animation file that ANIMATION_MAPOBJECTS = 0 selects.
     */
    public final String[] ANIMATION_NAME = {
        "mapobjects.json",
    };

    /**
     * Particle effect files in the order of the GAMEPARTICLE_ values from 0 to 69.
     */
    public final String[] GAMEPARTICLE_NAME = {
        "bossbeijizhong.px",
        "bossdeath.px",
        "bossfangjineng.px",
        "bossskill033.px",
        "boxbglight.px",
        "boxget.px",
        "boxtail.px",
        "daoju1.px",
        "double.px",
        "getcoin.px",
        "getcoin_big.px",
        "jineng.px",
        "magnet.px",
        "misslieLine.px",
        "p10skill.px",
        "p10skillhit.px",
        "p1skillhit.px",
        "p2skill.px",
        "p2skillhit.px",
        "p3skillhit.px",
        "p4skill.px",
        "p4skillhit.px",
        "p5skill.px",
        "p5skillhit.px",
        "p8skill.px",
        "p8skillhit.px",
        "p9skill.px",
        "p9skillhit.px",
        "pet3skill.px",
        "pet3skillhit.px",
        "petskill1.px",
        "rainbow.px",
        "s101a.px",
        "s101b.px",
        "s101c.px",
        "s101d.px",
        "s101e.px",
        "s101f.px",
        "s101g.px",
        "s101h.px",
        "s101i.px",
        "s101j.px",
        "s102a.px",
        "s102b.px",
        "s102c.px",
        "s102d.px",
        "s102e.px",
        "s102f.px",
        "s102g.px",
        "s102h.px",
        "s102i.px",
        "s102j.px",
        "s103a.px",
        "s103b.px",
        "s103c.px",
        "s103d.px",
        "s103e.px",
        "s103f.px",
        "s103g.px",
        "s103h.px",
        "s103i.px",
        "s103j.px",
        "s104a.px",
        "s104b.px",
        "s104c.px",
        "space.px",
        "space2.px",
        "speedup.px",
        "yan.px",
        "zhiyuan.px",
       
    };

    /**
     * UI particle files in the order of the UIPARTICLE_ values from 0 to 21, with their mixed-case
     * spelling kept.
     */
    public final String[] UIPARTICLE_NAME = {
        "caidai.px",
        "choose.px",
        "chuangguan010.px",
        "chuangguan087.px",
        "majorTV.px",
        "UI_characterBG.px",
        "UI_newcha.px",
        "UI_newlight.px",
        "UI_openBG.px",
        "UI_selectbg.px",
        "UI_shop020EF.px",
        "UI_shop021EF.px",
        "UI_shop_box.px",
        "UI_shop_buycoin.px",
        "UI_shop_buydiamond.px",
        "UI_signEF.px",
        "UI_tips.px",
        "UI_tongji_getcoin.px",
        "UI_tongji_getstart.px",
        "UI_upgradeButton.px",
        "UI_upgradeEF.px",
        "water.px",
       
    };

    /**
     * The four data files selected by DATA_BG to DATA_TASK.
     */
    public final String[] DATA_NAME = {
       "bg.json",
       "range.json",
       "role.json",
       "task.json",
      
    };

    /**
     * Two entries but only one constant, FONT_FONT = 0. "font.png" is reachable only as index 1.
     */
    public final String[] FONT_NAME = {
       "font.fnt",
       "font.png",
      
    };

    /**
     * The four text files selected by YHXY_ETYSBHSM to YHXY_YYQXSM.
     */
    public final String[] YHXY_NAME = {
       "etysbhsm.txt",
       "yhxy.txt",
       "yszc.txt",
       "yyqxsm.txt",
     
    };

    /**
     * Each row holds a start index, an end index and a name, all stored as strings, so a caller
     * must parse the first two with Integer.parseInt before using them. Each end equals the next
     * row's start, from 39 to 653. Reading the start as inclusive and the end as exclusive
     * therefore covers every image from 39 to 652 exactly once. For example, row 11 gives 171 - 83
     * = 88 chuangguan images.
     */
    public final String[][] packNameStr = {
        {"39","43","bg1"},
        {"43","47","bg10"},
        {"47","51","bg2"},
        {"51","55","bg3"},
        {"55","59","bg4"},
        {"59","63","bg5"},
        {"63","67","bg6"},
        {"67","71","bg7"},
        {"71","75","bg8"},
        {"75","79","bg9"},
        {"79","83","bgsky"},
        {"83","171","chuangguan"},
        {"171","182","daily"},
        {"182","192","fuhuo"},
        {"192","214","guanggao"},
        {"214","253","hdms"},
        {"253","273","hdselement"},
        {"273","277","hdxz"},
        {"277","294","jiayuan"},
        {"294","322","jifei"},
        {"322","358","main"},
        {"358","489","mapobjects"},
        {"489","517","open"},
        {"517","550","play"},
        {"550","595","renwu"},
        {"595","599","shezhi"},
        {"599","620","shop"},
        {"620","646","tongji"},
        {"646","651","tuichu"},
        {"651","653","zanting"},
       
    };

    /**
     * One flat list of all 653 image files; position i is the file for the IMG_ constant whose
     * value is i. The first 39 entries, 0 to 38, are standalone. After them come the pack ranges
     * in packNameStr row order. Inserting a file shifts every later IMG_ value and every later
     * pack bound, so all three must change together.
     */
    public final String[] imageNameStr = {
        "bg.png",
        "bg1.png",
        "bg10.png",
        "bg2.png",
        "bg3.png",
        "bg4.png",
        "bg5.png",
        "bg6.png",
        "bg7.png",
        "bg8.png",
        "bg9.png",
        "black.jpg",
        "blackcover.png",
        "chuangguan043.png",
        "ciri.png",
        "dianji.png",
        "email.png",
        "firstloading.jpg",
        "hdbg1.jpg",
        "hdbg10.jpg",
        "hdbg2.jpg",
        "hdbg3.jpg",
        "hdbg4.jpg",
        "hdbg5.jpg",
        "hdbg6.jpg",
        "hdbg7.jpg",
        "hdbg8.jpg",
        "hdbg9.jpg",
        "hulublack.png",
        "loadingbar1.png",
        "lockD.png",
        "lockG.png",
        "logo.png",
        "phone.png",
        "shopbg.png",
        "xiaojingang1.png",
        "xiaojingang2.png",
        "yinsi.png",
        "zg.jpg",
        "bg1001.png",
        "bg1002.png",
        "bg1003.png",
        "bg1004.png",
        "bg101.png",
        "bg102.png",
        "bg103.png",
        "bg104.png",
        "bg801.png",
        "bg802.png",
        "bg803.png",
        "bg804.png",
        "bg601.png",
        "bg602.png",
        "bg603.png",
        "bg604.png",
        "bg401.png",
        "bg402.png",
        "bg403.png",
        "bg404.png",
        "bg501.png",
        "bg502.png",
        "bg503.png",
        "bg504.png",
        "bg301.png",
        "bg302.png",
        "bg303.png",
        "bg304.png",
        "bg701.png",
        "bg702.png",
        "bg703.png",
        "bg704.png",
        "bg201.png",
        "bg202.png",
        "bg203.png",
        "bg204.png",
        "bg901.png",
        "bg902.png",
        "bg903.png",
        "bg904.png",
        "bgsky01.png",
        "bgsky02.png",
        "bgsky03.png",
        "bgsky04.png",
        "chuangguan006.png",
        "chuangguan007.png",
        "chuangguan008.png",
        "chuangguan009.png",
        "chuangguan010.png",
        "chuangguan011.png",
        "chuangguan012.png",
        "chuangguan013.png",
        "chuangguan014.png",
        "chuangguan015.png",
        "chuangguan016.png",
        "chuangguan017.png",
        "chuangguan018.png",
        "chuangguan019.png",
        "chuangguan020.png",
        "chuangguan021.png",
        "chuangguan022.png",
        "chuangguan023.png",
        "chuangguan024.png",
        "chuangguan026.png",
        "chuangguan027.png",
        "chuangguan028.png",
        "chuangguan029.png",
        "chuangguan030.png",
        "chuangguan031.png",
        "chuangguan032.png",
        "chuangguan033.png",
        "chuangguan034.png",
        "chuangguan035.png",
        "chuangguan036.png",
        "chuangguan037.png",
        "chuangguan038.png",
        "chuangguan039.png",
        "chuangguan040.png",
        "chuangguan041.png",
        "chuangguan041b.png",
        "chuangguan041c.png",
        "chuangguan041d.png",
        "chuangguan044.png",
        "chuangguan045.png",
        "chuangguan046.png",
        "chuangguan047.png",
        "chuangguan048.png",
        "chuangguan049.png",
        "chuangguan050.png",
        "chuangguan051.png",
        "chuangguan052.png",
        "chuangguan053.png",
        "chuangguan054.png",
        "chuangguan055.png",
        "chuangguan056.png",
        "chuangguan057.png",
        "chuangguan058.png",
        "chuangguan059.png",
        "chuangguan060.png",
        "chuangguan061.png",
        "chuangguan062.png",
        "chuangguan063.png",
        "chuangguan064.png",
        "chuangguan065.png",
        "chuangguan066.png",
        "chuangguan067.png",
        "chuangguan068.png",
        "chuangguan069.png",
        "chuangguan070.png",
        "chuangguan071.png",
        "chuangguan072.png",
        "chuangguan073.png",
        "chuangguan074.png",
        "chuangguan075.png",
        "chuangguan076.png",
        "chuangguan077.png",
        "chuangguan078.png",
        "chuangguan079.png",
        "chuangguan080.png",
        "chuangguan081.png",
        "chuangguan082.png",
        "chuangguan083.png",
        "chuangguan084.png",
        "chuangguan085.png",
        "chuangguan086.png",
        "chuangguan087.png",
        "chuangguan088.png",
        "chuangguan089.png",
        "chuangguan090.png",
        "chuangguan091.png",
        "chuangguan092.png",
        "num.png",
        "daily001.png",
        "daily002.png",
        "daily002b.png",
        "daily003.png",
        "daily004.png",
        "daily005.png",
        "daily006.png",
        "daily007.png",
        "daily008.png",
        "daily009.png",
        "daily010.png",
        "fuhuo001.png",
        "fuhuo002.png",
        "fuhuo003.png",
        "fuhuo004.png",
        "fuhuo005.png",
        "fuhuo006.png",
        "fuhuo007.png",
        "fuhuo008.png",
        "fuhuo009.png",
        "fuhuo010.png",
        "guanggao1.png",
        "guanggao11.png",
        "guanggao12.png",
        "guanggao14.png",
        "guanggao16.png",
        "guanggao17.png",
        "guanggao18.png",
        "guanggao19.png",
        "guanggao20.png",
        "guanggao21.png",
        "guanggao22.png",
        "guanggao23.png",
        "guanggao24.png",
        "guanggao25.png",
        "guanggao26.png",
        "guanggao27.png",
        "guanggao3.png",
        "guanggao4.png",
        "guanggao5.png",
        "guanggao6.png",
        "guanggao8.png",
        "guanggao9.png",
        "bg001.jpg",
        "hdms06.png",
        "hdms07.png",
        "hdms08.png",
        "hdms09.png",
        "hdms10.png",
        "hdms11.png",
        "hdms12.png",
        "hdms13.png",
        "hdms16.png",
        "hdms17.png",
        "hdms18.png",
        "hdms19.png",
        "hdms20.png",
        "hdms21.png",
        "hdms22.png",
        "hdms23.png",
        "hdms24.png",
        "hdms25.png",
        "hdms26.png",
        "hdms27.png",
        "hdms28.png",
        "hdms29.png",
        "hdms30.png",
        "hdms31.png",
        "hdms32.png",
        "hdms33.png",
        "hdms34.png",
        "hdms35.png",
        "hdms36.png",
        "hdms37.png",
        "hdms38.png",
        "hdms39.png",
        "hdms40.png",
        "hdms41.png",
        "hdms42.png",
        "hdms43.png",
        "hdms44.png",
        "huodongzhunbei024.png",
        "hdselement1.png",
        "hdselement10.png",
        "hdselement11.png",
        "hdselement12.png",
        "hdselement13.png",
        "hdselement14.png",
        "hdselement15.png",
        "hdselement16.png",
        "hdselement17.png",
        "hdselement19.png",
        "hdselement2.png",
        "hdselement20.png",
        "hdselement21.png",
        "hdselement3.png",
        "hdselement4.png",
        "hdselement5.png",
        "hdselement6.png",
        "hdselement7.png",
        "hdselement8.png",
        "hdselement9.png",
        "hdxz1.png",
        "hdxz2.png",
        "hdxz3.png",
        "hdxz4.png",
        "jiayuan001.png",
        "jiayuan002.png",
        "juanzhou01.png",
        "juanzhou02.png",
        "juanzhou03.png",
        "shadows.png",
        "zhu001.png",
        "zhu002.png",
        "zhu003.png",
        "zhu008.png",
        "zhu009.png",
        "zhubutton1.png",
        "zhubutton2.png",
        "zhubutton3.png",
        "zhubutton4.png",
        "zhubutton5.png",
        "zhubutton6.png",
        "jifei1.png",
        "jifei10.png",
        "jifei11.png",
        "jifei12.png",
        "jifei13.png",
        "jifei14.png",
        "jifei15.png",
        "jifei16.png",
        "jifei17.png",
        "jifei18.png",
        "jifei2.png",
        "jifei3.png",
        "jifei4.png",
        "jifei5.png",
        "jifei6.png",
        "jifei7.png",
        "jifei8.png",
        "jifei9.png",
        "jifeijuese01.png",
        "jifeijuese02.png",
        "jifeijuese03.png",
        "jifeijuese05.png",
        "jifeijuese06.png",
        "jifeijuese07.png",
        "jifeijuese08.png",
        "jifeijuese09.png",
        "jifeijuese10.png",
        "jifeijuese11.png",
        "maibutton1.png",
        "maibutton2.png",
        "maibutton3.png",
        "major001.png",
        "major002.png",
        "major003.png",
        "major004.png",
        "major005.png",
        "major006.png",
        "major007.png",
        "major010.png",
        "major011.png",
        "major012.png",
        "major019.png",
        "major020.png",
        "major021.png",
        "major022.png",
        "mian1.png",
        "mian2.png",
        "public13.png",
        "public4.png",
        "public5.png",
        "public6.png",
        "public7.png",
        "public8.png",
        "public9.png",
        "qiandao.png",
        "tehuilibao.png",
        "time01.png",
        "time02.png",
        "time03.png",
        "time04.png",
        "time05.png",
        "time10.png",
        "tips.png",
        "xianshitehui.png",
        "0329.png",
        "101227.png",
        "111136.png",
        "134712.png",
        "134712b.png",
        "135209.png",
        "135415a.png",
        "135415b.png",
        "165835.png",
        "170708.png",
        "409.png",
        "bossskill01.png",
        "s101a.png",
        "s101b.png",
        "s101c.png",
        "s101d.png",
        "s101e.png",
        "s101f.png",
        "s101g.png",
        "s101h.png",
        "s101i.png",
        "s101j.png",
        "s102a.png",
        "s102b.png",
        "s102c.png",
        "s102d.png",
        "s102e.png",
        "s102f.png",
        "s102g.png",
        "s102h.png",
        "s102i.png",
        "s102j.png",
        "s103a.png",
        "s103b.png",
        "s103c.png",
        "s103d.png",
        "s103e.png",
        "s103f.png",
        "s103g.png",
        "s103h.png",
        "s103i.png",
        "s103j.png",
        "s104a.png",
        "s104b.png",
        "s104c.png",
        "s105a.png",
        "s1a.png",
        "s1b.png",
        "s1c.png",
        "s1d.png",
        "s1e.png",
        "s1f.png",
        "s1g.png",
        "s1h.png",
        "s1i.png",
        "s1j.png",
        "s1k.png",
        "s201a.png",
        "s202a.png",
        "s203a.png",
        "s203b.png",
        "s203c.png",
        "s203d.png",
        "s203e.png",
        "s204a.png",
        "s205a.png",
        "s206a.png",
        "s207a.png",
        "s2a.png",
        "s2b.png",
        "s2c.png",
        "s2d.png",
        "s2e.png",
        "s2f.png",
        "s2g.png",
        "s2h.png",
        "s2i.png",
        "s2j.png",
        "s3a.png",
        "s3b.png",
        "s3c.png",
        "s3d.png",
        "s3e.png",
        "s3f.png",
        "s3g.png",
        "s3h.png",
        "s3i.png",
        "s3j.png",
        "s401a.png",
        "s402a.png",
        "s403a.png",
        "s404a.png",
        "s405a.png",
        "s406a.png",
        "s407a.png",
        "s408a.png",
        "s409a.png",
        "s410a.png",
        "s411a.png",
        "s412a.png",
        "s413a.png",
        "s414a.png",
        "s414b.png",
        "s414c.png",
        "s414d.png",
        "s415a.png",
        "s415b.png",
        "s415c.png",
        "s415d.png",
        "s416a.png",
        "s417a.png",
        "s418a.png",
        "s419a.png",
        "s4a.png",
        "s4b.png",
        "s4c.png",
        "s4d.png",
        "s4e.png",
        "s4f.png",
        "s4g.png",
        "s4h.png",
        "s4i.png",
        "s4j.png",
        "s501a.png",
        "s502a.png",
        "s503a.png",
        "s504a.png",
        "s9996b.png",
        "s9997c.png",
        "s9998a.png",
        "s9999a.png",
        "open001.png",
        "open002.png",
        "open003.png",
        "open011.png",
        "open012.png",
        "open013.png",
        "open014.png",
        "open015.png",
        "open016.png",
        "open017.png",
        "open018.png",
        "open19.png",
        "open20.png",
        "open21.png",
        "open22.png",
        "open23.png",
        "open24.png",
        "open25.png",
        "open26.png",
        "open32.png",
        "open33.png",
        "open34.png",
        "open35.png",
        "open36.png",
        "open37.png",
        "open38.png",
        "open39.png",
        "open40.png",
        "play002.png",
        "play003.png",
        "play004.png",
        "play005.png",
        "play006.png",
        "play007.png",
        "play008.png",
        "play009.png",
        "play010.png",
        "play011.png",
        "play014.png",
        "play015.png",
        "play016.png",
        "play017.png",
        "play018.png",
        "play019.png",
        "play020.png",
        "play021.png",
        "play022.png",
        "play023.png",
        "play024.png",
        "play1.png",
        "play10.png",
        "play11.png",
        "play12.png",
        "play2.png",
        "play3.png",
        "play4.png",
        "play5.png",
        "play6.png",
        "play7.png",
        "play8.png",
        "play9.png",
        "renwu001.png",
        "renwu002.png",
        "renwu003.png",
        "renwu004.png",
        "renwu005.png",
        "renwu006.png",
        "renwu007.png",
        "renwu008.png",
        "renwu009.png",
        "renwu010.png",
        "renwu011.png",
        "renwu012.png",
        "renwu013.png",
        "renwu014.png",
        "renwu015.png",
        "renwu016.png",
        "renwu017.png",
        "renwu018.png",
        "renwu019.png",
        "renwu020.png",
        "renwu021.png",
        "renwu022.png",
        "renwu023.png",
        "renwu024.png",
        "renwu025.png",
        "renwu026.png",
        "renwu027.png",
        "renwu028.png",
        "renwu029.png",
        "renwu030.png",
        "renwu031.png",
        "renwu032.png",
        "renwu033.png",
        "renwu034.png",
        "renwu035.png",
        "renwu036.png",
        "renwu037.png",
        "renwu038.png",
        "renwu039.png",
        "renwu040.png",
        "renwu041.png",
        "renwu042.png",
        "renwu043.png",
        "renwu044.png",
        "renwu045.png",
        "shezhi001.png",
        "shezhi002.png",
        "shezhi003.png",
        "shezhi004.png",
        "shop002.png",
        "shop003.png",
        "shop004.png",
        "shop005.png",
        "shop006.png",
        "shop007.png",
        "shop008.png",
        "shop009.png",
        "shop010.png",
        "shop011.png",
        "shop012.png",
        "shop013.png",
        "shop014.png",
        "shop015.png",
        "shop016.png",
        "shop017.png",
        "shop018.png",
        "shop019.png",
        "shop020.png",
        "shop021.png",
        "shop027.png",
        "tongji002.png",
        "tongji003.png",
        "tongji004.png",
        "tongji005.png",
        "tongji006.png",
        "tongji007.png",
        "tongji008.png",
        "tongji009.png",
        "tongji010.png",
        "tongji011.png",
        "tongji012.png",
        "tongji013.png",
        "tongji014.png",
        "tongji015.png",
        "tongji016.png",
        "tongji017.png",
        "tongji018.png",
        "tongji019.png",
        "tongji020.png",
        "tongji021.png",
        "tongji022.png",
        "tongji023.png",
        "tongji024.png",
        "tongji025.png",
        "tongji026.png",
        "tongji027.png",
        "out001.png",
        "out002.png",
        "out003.png",
        "out004.png",
        "out005.png",
        "zanting001.png",
        "zanting002.png",
       
    };
}
