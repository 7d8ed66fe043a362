/*
 * Keeps one player's state in memory: currencies, role and pet arrays, three task slots, sign-in
 * and login counters, many reward flags, audio switches and ad timers. Many setters and every add
 * method except addHulu's setHulu path change a field and then pass the whole object to
 * GRecord.writeRecord under index 0; the other setters only assign. write() and read() move every
 * field through Data streams in one fixed order, each starting with a GSecretUtil call, so any
 * change to one must be mirrored in the other. The constructor's values hold until read() replaces
 * them from a stream.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import com.mivomex.gdxgame.core.tools.GSecretUtil;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Implements both GRecord interfaces, so the same instance is emitted by write() and refilled by
 * read(); every writeRecord call below hands over this instance rather than a single field.
 */
public class MyGameData implements GRecord.RecordReader, GRecord.RecordWriter {

    private boolean isGetXinChunGift;   //是否获得新春礼包

    private boolean isTeachSkill;
    private int hulu;   //葫芦值
    private boolean popShopADbox;   //弹出商店广告宝箱
    private boolean popMainADbox;   //弹出广告宝箱
    private int landingDayTimes;   //打开游戏次数(一天内只加一次)
    /**
     * Fifty flags; the constructor and read() each allocate 50 and write() emits
     * rankOpenGift.length entries, so an array given to setRankOpenGift must also hold 50 or later
     * fields are read at the wrong offset.
     */
    private boolean[] rankOpenGift = new boolean[50];   //个数根据排行榜开启数判断 前面是领取的 后面是开启排行的

    private boolean scfb1, scfb2, scfb3;   //是否完成
    private int siglnrewardTimes;//累计签到次数
    private boolean isRankHand;//排行榜是小手
    private int denglvDays;//登陆天数

    private boolean isZKBX;
    private boolean lookMRLB;
    private boolean isTaskHand;
    private boolean isNextDay;
    private boolean isGetMrxg;
    private boolean isGetFirstBox;
    private boolean isRoleUp;//是否可升级成长（升级小手）
    private boolean getCaiHong;//领取菜虹
    private boolean isGetXSLB;//是否购买新手大礼包
    /**
     * Public, so a direct assignment skips the writeRecord call that setXslbLastAdTime makes;
     * starts at 0 and is stored as an 8-byte long.
     */
    public long xslbLastAdTime;//新手大礼包购买冷却时间
    private boolean isGetZXJL1;//是否获得最新精灵1
    private boolean isGetZXJL2;//是否获得最新精灵2
    private boolean isGetZXJL3;//是否获得最新精灵3
    private boolean isGetZXJL4;//是否获得最新精灵4

    /**
     * Kept as long although addDiam and addGold take an int delta; setDiamond and setGold only
     * assign, leaving the writeRecord call to the add methods.
     */
    private long diamond;
    private long gold;
    private int roleSelectId;
    private int roleSecondId;//第二角色

    /**
     * roleFrag, roleLev, rolePurchased and petPurchased hold 100 entries each, allocated at that
     * size in both the constructor and read(), so replacement arrays must keep that length.
     */
    private int[] roleFrag;
    private int[] roleLev;
    private boolean[] rolePurchased;
    private boolean[] petPurchased;
    private int petSelectId;


    /**
     * The five task arrays hold three entries each; read() allocates exactly three, so an array of
     * another length given to a setter shifts every field written after it.
     */
    private int[] taskID;               //任务类型
    private int[] tasklv;               //任务等级
    private int[] taskProgress;       //任务进度
    private boolean[] isGetTaskReward;  //是否获的任务奖励
    private byte[] rewardType;            //任务奖励类型
    private boolean getTaskBoxReward; //是否领取任务宝箱
    private boolean isRefreshTask;//跳过任务

    private int score;
    private int rankOpen;
    private int highSocre;

    private int landingDays;//累计签到第几天
    private boolean takeSignInReward;//是否领取签到奖励

    //首次登录 记录首次登录时间
    private int firstlandingDay;
    private int firstlandingMounth;
    private int firstlandingYear;

    private int todayBoxNum;//今天获得的宝箱数量
    private boolean dayGiftGet;//每日礼包是否获取

    /**
     * Public like xslbLastAdTime, so direct writes bypass setShopLastAdTime's writeRecord call.
     */
    public long shopLastAdTime;
    /**
     * Written with writeUTF, so it must not be null when write() runs, or DataOutputStream throws
     * NullPointerException, and its encoded form must fit in 65535 bytes.
     */
    private String lastTime;

    private boolean music;
    private boolean sound;

    private int lookVideoTimes, lookVideoStall;//哆啦宝箱
    private boolean birthVIP;//是否必定重生至VIP
    private int vipRebirthTimes;//vip重生次数
    /**
     * A byte, so addBoxTimes wraps from 127 to -128; write() and read() store it as one byte.
     */
    private byte boxTimes;

    /**
     * Sets the values used before any read(); setDiamond and setGold only assign and nothing here
     * calls writeRecord, so building an instance does not itself trigger a record write.
     */
    public MyGameData() {
        setDiamond(150);
        setGold(10000);
        roleSecondId = 1;
        // After these two lines roleSecondId holds -1, the same starting value as petSelectId.
        roleSecondId = -1;
        petSelectId = -1;
        roleFrag = new int[100];
        roleLev = new int[100];
        rolePurchased = new boolean[100];
        // Only role slot 0 starts purchased; every other role slot and every pet slot starts
        // false.
        rolePurchased[0] = true;
        petPurchased = new boolean[100];
        taskID = new int[]{9, 5, 10};
        tasklv = new int[]{0, 0, 2};
        taskProgress = new int[]{0, 0, 0};
        isGetTaskReward = new boolean[3];
        rewardType = new byte[]{0, 0, 1};//0金币 1钻石
        // The first-landing fields and lastTime start from fixed values that read() overwrites
        // from the stream.
        firstlandingDay = 5;
        firstlandingMounth = 6;
        firstlandingYear = 2016;
        // shopLastAdTime starts at -1 while xslbLastAdTime keeps its default of 0.
        shopLastAdTime = -1;
        lastTime = "2019-01-10 12:37:10";
        music = true;
        sound = true;
        rankOpenGift = new boolean[50];
    }

    public boolean isGetXinChunGift() {
        return isGetXinChunGift;
    }

    /**
     * Assigns and then hands the whole object to GRecord.writeRecord under index 0, the pattern
     * most setters below follow.
     */
    public void setGetXinChunGift(boolean isGetXinChunGift) {
        this.isGetXinChunGift = isGetXinChunGift;
        GRecord.writeRecord(0, this);
    }
    /**
     * Goes through setHulu, which only assigns, then calls writeRecord once; e.g. hulu 4 with num
     * 3 gives 7, and a negative num lowers it.
     */
    public void addHulu(int num){
        setHulu(getHulu() + num);
        GRecord.writeRecord(0, this);
    }

    public boolean isTeachSkill() {
        return isTeachSkill;
    }

    /**
     * Only assigns; the value goes out with the whole object on the next call of any method that
     * calls writeRecord.
     */
    public void setTeachSkill(boolean teachSkill) {
        isTeachSkill = teachSkill;
    }

    public int getHulu() {
        return hulu;
    }

    /**
     * No writeRecord call here; addHulu makes it after using this setter.
     */
    public void setHulu(int hulu) {
        this.hulu = hulu;
    }

    public boolean isPopShopADbox() {
        return popShopADbox;
    }

    /**
     * Unlike setPopMainADbox, this only assigns and does not call writeRecord.
     */
    public void setPopShopADbox(boolean popShopADbox) {
        this.popShopADbox = popShopADbox;
    }

    public boolean isPopMainADbox() {
        return popMainADbox;
    }

    public void setPopMainADbox(boolean popMainADbox) {
        this.popMainADbox = popMainADbox;
        GRecord.writeRecord(0, this);
    }

    public int getLandingDayTimes() {
        return landingDayTimes;
    }

    public void setLandingDayTimes(int landingDayTimes) {
        this.landingDayTimes = landingDayTimes;
        GRecord.writeRecord(0, this);
    }

    /**
     * Returns the live array, so element writes by the caller change this object without any
     * writeRecord call.
     */
    public boolean[] getRankOpenGift() {
        return rankOpenGift;
    }

    /**
     * Stores the caller's array itself and does not call writeRecord.
     */
    public void setRankOpenGift(boolean[] rankOpenGift) {
        this.rankOpenGift = rankOpenGift;
    }

    public boolean isScfb1() {
        return scfb1;
    }

    /**
     * The three scfb setters only assign; none calls writeRecord.
     */
    public void setScfb1(boolean scfb1) {
        this.scfb1 = scfb1;
    }

    public boolean isScfb2() {
        return scfb2;
    }

    public void setScfb2(boolean scfb2) {
        this.scfb2 = scfb2;
    }

    public boolean isScfb3() {
        return scfb3;
    }

    public void setScfb3(boolean scfb3) {
        this.scfb3 = scfb3;
    }

    public int getSiglnrewardTimes() {
        return siglnrewardTimes;
    }

    public void setSiglnrewardTimes(int siglnrewardTimes) {
        this.siglnrewardTimes = siglnrewardTimes;
        GRecord.writeRecord(0, this);
    }

    public boolean isRankHand() {
        return isRankHand;
    }

    public void setRankHand(boolean isRankHand) {
        this.isRankHand = isRankHand;
        GRecord.writeRecord(0, this);
    }

    public int getVipRebirthTimes() {
        return vipRebirthTimes;
    }

    /**
     * Lowers vipRebirthTimes by one per call, e.g. 2 becomes 1 and 0 becomes -1, then calls
     * writeRecord.
     */
    public void addVipRebirthTimes() {
        this.vipRebirthTimes--;
        GRecord.writeRecord(0, this);
    }

    /**
     * Assigns without writeRecord, unlike addVipRebirthTimes.
     */
    public void setVipRebirthTimes(int vipRebirthTimes) {
        this.vipRebirthTimes = vipRebirthTimes;
    }

    public int getDenglvDays() {
        return denglvDays;
    }

    public void setDenglvDays(int denglvDays) {
        this.denglvDays = denglvDays;
        GRecord.writeRecord(0, this);
    }

    public boolean isTaskHand() {
        return isTaskHand;
    }

    public void setTaskHand(boolean isTaskHand) {
        this.isTaskHand = isTaskHand;
        GRecord.writeRecord(0, this);
    }

    public boolean isNextDay() {
        return isNextDay;
    }

    public void setNextDay(boolean isNextDay) {
        this.isNextDay = isNextDay;
        GRecord.writeRecord(0, this);
    }

    public boolean isZKBX() {
        return isZKBX;
    }

    public void setZKBX(boolean isZKBX) {
        this.isZKBX = isZKBX;
        GRecord.writeRecord(0, this);
    }

    public boolean isLookMRLB() {
        return lookMRLB;
    }

    public void setLookMRLB(boolean lookMRLB) {
        this.lookMRLB = lookMRLB;
        GRecord.writeRecord(0, this);
    }

    public boolean isGetZXJL1() {
        return isGetZXJL1;
    }

    /**
     * The four isGetZXJL setters only assign; none calls writeRecord.
     */
    public void setGetZXJL1(boolean isGetZXJL1) {
        this.isGetZXJL1 = isGetZXJL1;
    }

    public boolean isGetZXJL2() {
        return isGetZXJL2;
    }

    public void setGetZXJL2(boolean isGetZXJL2) {
        this.isGetZXJL2 = isGetZXJL2;
    }

    public boolean isGetZXJL3() {
        return isGetZXJL3;
    }

    public void setGetZXJL3(boolean isGetZXJL3) {
        this.isGetZXJL3 = isGetZXJL3;
    }

    public boolean isGetZXJL4() {
        return isGetZXJL4;
    }

    public void setGetZXJL4(boolean isGetZXJL4) {
        this.isGetZXJL4 = isGetZXJL4;
    }

    public long getXslbLastAdTime() {
        return xslbLastAdTime;
    }

    public void setXslbLastAdTime(long xslbLastAdTime) {
        this.xslbLastAdTime = xslbLastAdTime;
        GRecord.writeRecord(0, this);
    }

    public boolean isGetXSLB() {
        return isGetXSLB;
    }

    public void setGetXSLB(boolean isGetXSLB) {
        this.isGetXSLB = isGetXSLB;
        GRecord.writeRecord(0, this);
    }

    public boolean isGetCaiHong() {
        return getCaiHong;
    }

    public void setGetCaiHong(boolean getCaiHong) {
        this.getCaiHong = getCaiHong;
        GRecord.writeRecord(0, this);
    }

    public boolean isRoleUp() {
        return isRoleUp;
    }

    public void setRoleUp(boolean isRoleUp) {
        this.isRoleUp = isRoleUp;
        GRecord.writeRecord(0, this);
    }

    public boolean isGetFirstBox() {
        return isGetFirstBox;
    }

    public void setGetFirstBox(boolean isGetFirstBox) {
        this.isGetFirstBox = isGetFirstBox;
        GRecord.writeRecord(0, this);
    }


    public boolean isGetMrxg() {
        return isGetMrxg;
    }

    public void setGetMrxg(boolean isGetMrxg) {
        this.isGetMrxg = isGetMrxg;
        GRecord.writeRecord(0, this);
    }

    public String getLastTime() {
        return lastTime;
    }

    /**
     * The string given here is later written by writeUTF, so null must not be stored.
     */
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
        GRecord.writeRecord(0, this);
    }

    public long getShopLastAdTime() {
        return shopLastAdTime;
    }

    public void setShopLastAdTime(long shopLastAdTime) {
        this.shopLastAdTime = shopLastAdTime;
        GRecord.writeRecord(0, this);
    }

    public int getLandingDays() {
        return landingDays;
    }

    public void setLandingDays(int landingDays) {
        this.landingDays = landingDays;
        GRecord.writeRecord(0, this);
    }

    public boolean isTakeSignInReward() {
        return takeSignInReward;
    }

    public void setTakeSignInReward(boolean takeSignInReward) {
        this.takeSignInReward = takeSignInReward;
        GRecord.writeRecord(0, this);
    }

    public int getFirstlandingDay() {
        return firstlandingDay;
    }

    public void setFirstlandingDay(int firstlandingDay) {
        this.firstlandingDay = firstlandingDay;
        GRecord.writeRecord(0, this);
    }

    public int getFirstlandingMounth() {
        return firstlandingMounth;
    }

    public void setFirstlandingMounth(int firstlandingMounth) {
        this.firstlandingMounth = firstlandingMounth;
        GRecord.writeRecord(0, this);
    }

    public int getFirstlandingYear() {
        return firstlandingYear;
    }

    public void setFirstlandingYear(int firstlandingYear) {
        this.firstlandingYear = firstlandingYear;
        GRecord.writeRecord(0, this);
    }

    public int getRankOpen() {
        return rankOpen;
    }

    public void setRankOpen(int rankOpen) {
        this.rankOpen = rankOpen;
        GRecord.writeRecord(0, this);
    }

    public boolean isRefreshTask() {
        return isRefreshTask;
    }

    public void setRefreshTask(boolean isRefreshTask) {
        this.isRefreshTask = isRefreshTask;
        GRecord.writeRecord(0, this);
    }

    /**
     * Live array reference, like the other array getters, so in-place edits skip writeRecord until
     * a writing method runs.
     */
    public boolean[] getIsGetTaskReward() {
        return isGetTaskReward;
    }

    public void setIsGetTaskReward(boolean[] isGetTaskReward) {
        this.isGetTaskReward = isGetTaskReward;
        GRecord.writeRecord(0, this);
    }

    public byte[] getRewardType() {
        return rewardType;
    }

    public void setRewardType(byte[] rewardType) {
        this.rewardType = rewardType;
        GRecord.writeRecord(0, this);
    }

    /**
     * setTaskProgress and setTask both replace taskProgress and call writeRecord; after either,
     * getTaskProgress returns the caller's array.
     */
    public void setTaskProgress(int[] taskProgress) {
        this.taskProgress = taskProgress;
        GRecord.writeRecord(0, this);
    }


    /**
     * Widens num to long before adding and makes the writeRecord call that setGold leaves out;
     * e.g. gold 10000 with num -2500 leaves 7500.
     */
    public void addGold(int num) {
        setGold(getGold() + num);
        GRecord.writeRecord(0, this);
    }

    /**
     * Same pattern for diamond: 150 with num 30 gives 180.
     */
    public void addDiam(int num) {
        setDiamond(getDiamond() + num);
        GRecord.writeRecord(0, this);
    }

    public int getRoleSecondId() {
        return roleSecondId;
    }

    public void setRoleSecondId(int roleSecondId) {
        this.roleSecondId = roleSecondId;
        GRecord.writeRecord(0, this);
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getRoleSelectId() {
        return roleSelectId;
    }

    public void setRoleSelectId(int roleSelectId) {
        this.roleSelectId = roleSelectId;
        GRecord.writeRecord(0, this);
    }

    public int[] getRoleFrag() {
        return roleFrag;
    }

    /**
     * Stores the caller's array reference; it must hold 100 entries for write() and read() to
     * agree.
     */
    public void setRoleFrag(int[] roleFrag) {
        this.roleFrag = roleFrag;
        GRecord.writeRecord(0, this);
    }

    public int[] getRoleLev() {
        return roleLev;
    }

    public void setRoleLev(int[] roleLev) {
        this.roleLev = roleLev;
        GRecord.writeRecord(0, this);
    }

    public boolean[] getPetPurchased() {
        return petPurchased;
    }

    public void setPetPurchased(boolean[] petPurchased) {
        this.petPurchased = petPurchased;
        GRecord.writeRecord(0, this);
    }

    public int getPetSelectId() {
        return petSelectId;
    }

    public void setPetSelectId(int petSelectId) {
        this.petSelectId = petSelectId;
        GRecord.writeRecord(0, this);
    }

    public boolean[] getRolePurchased() {
        return rolePurchased;
    }

    public void setRolePurchased(boolean[] rolePurchased) {
        this.rolePurchased = rolePurchased;
        GRecord.writeRecord(0, this);
    }

    public int[] getTaskProgress() {
        return taskProgress;
    }

    public void setTask(int[] taskProgress) {
        this.taskProgress = taskProgress;
        GRecord.writeRecord(0, this);
    }

    public int[] getTaskID() {
        return taskID;
    }

    public void setTaskID(int[] taskID) {
        this.taskID = taskID;
        GRecord.writeRecord(0, this);
    }

    /**
     * Assigns the same field as setIsGetTaskReward and also calls writeRecord.
     */
    public void setGetReward(boolean[] taskReward) {
        this.isGetTaskReward = taskReward;
        GRecord.writeRecord(0, this);
    }

    public int[] getTasklv() {
        return tasklv;
    }

    public void setTasklv(int[] tasklv) {
        this.tasklv = tasklv;
        GRecord.writeRecord(0, this);
    }

    public boolean isGetTaskBoxReward() {
        return getTaskBoxReward;
    }

    public void setGetTaskBoxReward(boolean getTaskBoxReward) {
        this.getTaskBoxReward = getTaskBoxReward;
        GRecord.writeRecord(0, this);
    }

    public int getScore() {
        return score;
    }

    /**
     * setScore only assigns, so this method makes the writeRecord call; score is an int, so a sum
     * past Integer.MAX_VALUE wraps negative.
     */
    public void addScore(int score) {
        setScore(getScore() + score);
        GRecord.writeRecord(0, this);
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getHighSocre() {
        return highSocre;
    }

    public void setHighSocre(int highSocre) {
        this.highSocre = highSocre;
        GRecord.writeRecord(0, this);
    }

    public int getTodayBoxNum() {
        return todayBoxNum;
    }

    /**
     * Only assigns; addTodayBoxNum is the path that calls writeRecord.
     */
    public void setTodayBoxNum(int todayBoxNum) {
        this.todayBoxNum = todayBoxNum;
    }

    /**
     * Counts a box only while PlayData.isFXB is false; when it is true neither the counter nor
     * writeRecord is touched.
     */
    public void addTodayBoxNum() {
        if (!PlayData.isFXB) {
            this.todayBoxNum++;
            GRecord.writeRecord(0, this);
        }

    }

    public boolean isDayGiftGet() {
        return dayGiftGet;
    }

    public void setDayGiftGet(boolean dayGiftGet) {
        this.dayGiftGet = dayGiftGet;
        GRecord.writeRecord(0, this);
    }

    public boolean isMusic() {
        return music;
    }

    public void setMusic(boolean music) {
        this.music = music;
        GRecord.writeRecord(0, this);
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
        GRecord.writeRecord(0, this);
    }

    public int getLookVideoTimes() {
        return lookVideoTimes;
    }


    public void setLookVideoTimes(int lookVideoTimes) {
        this.lookVideoTimes = lookVideoTimes;
        GRecord.writeRecord(0, this);
    }

    public int getLookVideoStall() {
        return lookVideoStall;
    }


    public void setLookVideoStall(int lookVideoStall) {
        this.lookVideoStall = lookVideoStall;
        GRecord.writeRecord(0, this);
    }

    public boolean isBirthVIP() {
        return birthVIP;
    }

    /**
     * Only assigns; birthVIP is still written by write() with the rest of the object.
     */
    public void setBirthVIP(boolean birthVIP) {
        this.birthVIP = birthVIP;
    }

    public byte getBoxTimes() {
        return boxTimes;
    }

    /**
     * Only assigns; addBoxTimes is the path that calls writeRecord.
     */
    public void setBoxTimes(byte boxTimes) {
        this.boxTimes = boxTimes;
    }

    /**
     * Adds one per call, e.g. 5 becomes 6, then calls writeRecord.
     */
    public void addBoxTimes() {
        this.boxTimes++;
        GRecord.writeRecord(0, this);
    }


    /**
     * Emits every field in a fixed order that read() mirrors step for step; adding, removing or
     * reordering a write here without the same change in read() shifts every later field. Array
     * loops use each array's current length, so the record reads back only if those lengths match
     * read()'s fixed sizes of 100, 3 and 50.
     */
    @Override
    public void write(DataOutputStream dos) throws IOException {
        // Runs before any field so that read() can call GSecretUtil.readGiftGet at the same
        // position.
        GSecretUtil.writeGiftGet(dos);//特别标记
        dos.writeLong(diamond);
        dos.writeLong(gold);
        dos.writeInt(roleSelectId);
        dos.writeInt(roleSecondId);
        // With 4-byte ints and 1-byte booleans, each 100-entry int array takes 400 bytes and each
        // boolean array 100 bytes.
        for (int i = 0; i < roleFrag.length; i++) {
            dos.writeInt(roleFrag[i]);
        }
        for (int i = 0; i < roleLev.length; i++) {
            dos.writeInt(roleLev[i]);
        }
        for (int i = 0; i < rolePurchased.length; i++) {
            dos.writeBoolean(rolePurchased[i]);
        }
        for (int i = 0; i < petPurchased.length; i++) {
            dos.writeBoolean(petPurchased[i]);
        }
        dos.writeInt(petSelectId);
        // Three ints per task array take 12 bytes each, followed by three booleans and three
        // bytes.
        for (int i = 0; i < taskID.length; i++) {
            dos.writeInt(taskID[i]);
        }
        for (int i = 0; i < tasklv.length; i++) {
            dos.writeInt(tasklv[i]);
        }
        for (int i = 0; i < taskProgress.length; i++) {
            dos.writeInt(taskProgress[i]);
        }
        for (int i = 0; i < isGetTaskReward.length; i++) {
            dos.writeBoolean(isGetTaskReward[i]);
        }
        for (int i = 0; i < rewardType.length; i++) {
            dos.writeByte(rewardType[i]);
        }
        dos.writeBoolean(getTaskBoxReward);
        dos.writeBoolean(isRefreshTask);
        dos.writeInt(score);
        dos.writeInt(rankOpen);
        dos.writeInt(highSocre);
        dos.writeInt(landingDays);
        dos.writeBoolean(takeSignInReward);
        dos.writeInt(firstlandingDay);
        dos.writeInt(firstlandingMounth);
        dos.writeInt(firstlandingYear);
        dos.writeLong(shopLastAdTime);
        // writeUTF puts a two-byte length ahead of the modified UTF-8 bytes, which readUTF uses to
        // know how much to consume.
        dos.writeUTF(lastTime);
        dos.writeInt(todayBoxNum);
        dos.writeBoolean(dayGiftGet);
        dos.writeBoolean(music);
        dos.writeBoolean(sound);
        dos.writeInt(lookVideoTimes);
        dos.writeInt(lookVideoStall);
        dos.writeBoolean(birthVIP);
        // One byte, matching the readByte in read().
        dos.writeByte(boxTimes);
        dos.writeBoolean(isGetMrxg);
        dos.writeBoolean(isGetFirstBox);
        dos.writeBoolean(isRoleUp);
        dos.writeBoolean(getCaiHong);
        dos.writeBoolean(isGetXSLB);
        dos.writeLong(xslbLastAdTime);
        dos.writeBoolean(isGetZXJL1);
        dos.writeBoolean(isGetZXJL2);
        dos.writeBoolean(isGetZXJL3);
        dos.writeBoolean(isGetZXJL4);
        dos.writeBoolean(lookMRLB);
        dos.writeBoolean(isZKBX);
        dos.writeBoolean(isNextDay);
        dos.writeBoolean(isTaskHand);
        dos.writeInt(denglvDays);
        dos.writeInt(vipRebirthTimes);
        dos.writeBoolean(isRankHand);
        dos.writeInt(siglnrewardTimes);
        dos.writeBoolean(scfb1);
        dos.writeBoolean(scfb2);
        dos.writeBoolean(scfb3);
        // Fifty one-byte booleans, matching the 50 that read() allocates.
        for (int i = 0; i < rankOpenGift.length; i++) {
            dos.writeBoolean(rankOpenGift[i]);
        }
        dos.writeInt(landingDayTimes);
        dos.writeBoolean(popMainADbox);
        dos.writeBoolean(popShopADbox);
        dos.writeInt(hulu);
        dos.writeBoolean(isTeachSkill);
        // Last value of the record; any new field appended after it must also be read last in
        // read().
        dos.writeBoolean(isGetXinChunGift);

    }

    /**
     * Consumes the stream in write()'s order and replaces every array with a freshly allocated one
     * of fixed size, so arrays obtained from getters before the call no longer belong to this
     * object. If the stream ends early, DataInputStream throws EOFException; fields assigned
     * before that point keep their new values and the rest keep the old.
     */
    @Override
    public void read(DataInputStream dis) throws IOException {
        // Must stay before the first field, where write() calls writeGiftGet.
        GSecretUtil.readGiftGet(dis);//特别标记
        diamond = dis.readLong();
        gold = dis.readLong();
        roleSelectId = dis.readInt();
        roleSecondId = dis.readInt();
        // Sized 100 whatever length was written; a record written with another length would
        // misalign every later read.
        roleFrag = new int[100];
        for (int i = 0; i < roleFrag.length; i++) {
            roleFrag[i] = dis.readInt();
        }
        roleLev = new int[100];
        for (int i = 0; i < roleLev.length; i++) {
            roleLev[i] = dis.readInt();
        }
        rolePurchased = new boolean[100];
        for (int i = 0; i < rolePurchased.length; i++) {
            rolePurchased[i] = dis.readBoolean();
        }
        petPurchased = new boolean[100];
        for (int i = 0; i < petPurchased.length; i++) {
            petPurchased[i] = dis.readBoolean();
        }
        petSelectId = dis.readInt();
        // Three entries per task array, the counts that write() is expected to have emitted.
        taskID = new int[3];
        for (int i = 0; i < taskID.length; i++) {
            taskID[i] = dis.readInt();
        }
        tasklv = new int[3];
        for (int i = 0; i < tasklv.length; i++) {
            tasklv[i] = dis.readInt();
        }
        taskProgress = new int[3];
        for (int i = 0; i < taskProgress.length; i++) {
            taskProgress[i] = dis.readInt();
        }
        isGetTaskReward = new boolean[3];
        for (int i = 0; i < isGetTaskReward.length; i++) {
            isGetTaskReward[i] = dis.readBoolean();
        }
        rewardType = new byte[3];
        for (int i = 0; i < rewardType.length; i++) {
            rewardType[i] = dis.readByte();
        }
        getTaskBoxReward = dis.readBoolean();
        isRefreshTask = dis.readBoolean();
        score = dis.readInt();
        rankOpen = dis.readInt();
        highSocre = dis.readInt();
        landingDays = dis.readInt();
        takeSignInReward = dis.readBoolean();
        firstlandingDay = dis.readInt();
        firstlandingMounth = dis.readInt();
        firstlandingYear = dis.readInt();
        shopLastAdTime = dis.readLong();
        // Reads the two-byte length and then that many bytes of modified UTF-8.
        lastTime = dis.readUTF();
        todayBoxNum = dis.readInt();
        dayGiftGet = dis.readBoolean();
        music = dis.readBoolean();
        sound = dis.readBoolean();
        lookVideoTimes = dis.readInt();
        lookVideoStall = dis.readInt();
        birthVIP = dis.readBoolean();
        boxTimes = dis.readByte();
        isGetMrxg = dis.readBoolean();
        isGetFirstBox = dis.readBoolean();
        isRoleUp = dis.readBoolean();
        getCaiHong = dis.readBoolean();
        isGetXSLB = dis.readBoolean();
        xslbLastAdTime = dis.readLong();
        isGetZXJL1 = dis.readBoolean();
        isGetZXJL2 = dis.readBoolean();
        isGetZXJL3 = dis.readBoolean();
        isGetZXJL4 = dis.readBoolean();
        lookMRLB = dis.readBoolean();
        isZKBX = dis.readBoolean();
        isNextDay = dis.readBoolean();
        isTaskHand = dis.readBoolean();
        denglvDays = dis.readInt();
        vipRebirthTimes = dis.readInt();
        isRankHand = dis.readBoolean();
        siglnrewardTimes = dis.readInt();
        scfb1 = dis.readBoolean();
        scfb2 = dis.readBoolean();
        scfb3 = dis.readBoolean();
        // Replaces the array, so a reference from getRankOpenGift taken earlier no longer reflects
        // this object.
        this.rankOpenGift = new boolean[50];
        for (int i = 0; i < rankOpenGift.length; i++) {
            rankOpenGift[i] = dis.readBoolean();
        }
        landingDayTimes = dis.readInt();
        popMainADbox = dis.readBoolean();
        popShopADbox = dis.readBoolean();
        hulu = dis.readInt();
        isTeachSkill = dis.readBoolean();
        // Last field read, matching the final writeBoolean in write().
        isGetXinChunGift = dis.readBoolean();
    }
}
