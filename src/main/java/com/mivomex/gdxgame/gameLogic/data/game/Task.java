/*
 * Builds a view of one task slot from parallel arrays in MyData.gameData: task id, level, reward
 * type, progress and claimed flag, all read at the same index. The target comes from the task's
 * nine-entry table at the level index. The reward is a gold or diamond Reward from the level
 * tables, built without crediting it. The static methods advance saved progress for every slot
 * holding a given task, and they work directly on the arrays, so Task objects created earlier do
 * not see the change.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.core.assets.PAK_ASSETS;

public class Task implements PAK_ASSETS {
    private task t;
    private Reward reward;
    private int nowNum;// 当前进度
    private int targetNum;// 目标(根据任务等阶获得)
    private boolean isGetReward;// 是否领取奖励

    /**
     * Every target and reward table has nine entries, so a task level must be 0 to 8; for example
     * macaroon at level 4 needs target2[4] = 25.
     */
    private static final int target0[] = { 1, 1, 1, 2, 2, 2, 3, 3, 3 };
    private static final int target1[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
    private static final int target2[] = { 5, 10, 15, 20, 25, 30, 35, 40, 50 };
    private static final int target3[] = { 100, 150, 200, 250, 300, 350, 400, 450, 500 };
    private static final int target4[] = { 10000, 15000, 20000, 25000, 30000, 35000, 40000, 45000, 50000 };

    /**
     * Indexed by level: level 3 pays 2000 gold or 20 diamonds.
     */
    private static final int goldReward[] = { 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 5000 };
    private static final int diamReward[] = { 5, 10, 15, 20, 20, 25, 25, 30, 30 };

    /**
     * Ids run 0 to 11 and are the values kept in the saved task id array; titleName and imgName
     * hold image constants from PAK_ASSETS.
     */
    public static enum task {
        itembig(0, target1, IMG_RENWU020, IMG_RENWU032), itemmagnet(1, target1, IMG_RENWU021, IMG_RENWU033), itempower(2, target0,
                IMG_RENWU022, IMG_RENWU034), itemsuper(3, target1, IMG_RENWU023, IMG_RENWU035), itemdouble(4, target1, IMG_RENWU024, IMG_RENWU036), box(5,
                        target1, IMG_RENWU025, IMG_RENWU037), run(6, target1, IMG_RENWU026, IMG_RENWU038), macaroon(7, target2, IMG_RENWU018, IMG_RENWU030), obstacle(
                                8, target2, IMG_RENWU019, IMG_RENWU031), sweet(9, target3, IMG_RENWU016, IMG_RENWU028), fruits(10, target3, IMG_RENWU017, IMG_RENWU029), score(
                                        11, target4, IMG_RENWU027, IMG_RENWU039);

        private int id;
        private int[] numTarget;
        private int titleName;
        private int imgName;

        public int[] getNumTarget() {
            return numTarget;
        }

        public int getId() {
            return id;
        }

        public int getTitleName() {
            return titleName;
        }

        public int getImgName() {
            return imgName;
        }

        private task(int id, int[] numTarget, int titleName, int imgName) {
            this.id = id;
            this.numTarget = numTarget;
            this.titleName = titleName;
            this.imgName = imgName;
        }
    }

    public static void addTaskProgress(task target, int num) {
        // Every slot holding the target task is updated, so duplicate task ids all advance
        // together.
        for (int i = 0; i < MyData.gameData.getTaskProgress().length; i++) {
            task t = getTask(MyData.gameData.getTaskID()[i]);
            if (t == target) {
                // Score progress is replaced rather than added, so it holds the latest value
                // passed in (for example 12000), not a running total.
                if (target == task.score) {
                    MyData.gameData.getTaskProgress()[i] = num;
                } else {
                    MyData.gameData.getTaskProgress()[i] += num;
                }
            }
        }
    }

    public Task(int index) {
        // index is a task slot, not a task id.
        int id = MyData.gameData.getTaskID()[index];
        int lv = MyData.gameData.getTasklv()[index];
        byte rewardType = MyData.gameData.getRewardType()[index];
        this.t = getTask(id);
        this.reward = getReward(rewardType, lv);
        this.nowNum = MyData.gameData.getTaskProgress()[index];
        // getTask gives null for an unknown id, so the saved id must match one of the task
        // constants for the target lookup to work.
        this.targetNum = t.getNumTarget()[lv];
        this.isGetReward = MyData.gameData.getIsGetTaskReward()[index];
    }

    /**
     * 根据任务id获得任务
     */
    private static task getTask(int id) {
        for (int i = 0; i < task.values().length; i++) {
            if (id == task.values()[i].getId()) {
                return task.values()[i];
            }
        }
        return null;
    }

    /**
     * 获得奖励
     */
    private Reward getReward(byte type, int lv) {
        Reward reward;
        // Type 0 means gold and any other value means diamonds; the non-crediting constructor is
        // used, so the player gets nothing until addReward is called on it.
        if (type == 0) {
            reward = new Reward(goldReward[lv], Reward.rewardType.Gold);
        } else {
            reward = new Reward(diamReward[lv], Reward.rewardType.Diamond);
        }
        return reward;
    }

    public task getT() {
        return t;
    }

    public void setT(task t) {
        this.t = t;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public int getNowNum() {
        return nowNum;
    }

    public void setNowNum(int nowNum) {
        this.nowNum = nowNum;
    }

    public int getTargetNum() {
        return targetNum;
    }

    public void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    public boolean isGetReward() {
        return isGetReward;
    }

    public void setGetReward(boolean isGetReward) {
        this.isGetReward = isGetReward;
    }

    /**
     * 保存进度
     * 
     * @param addNum
     *            累加到相同任务上的进度
     */
    public static void save(task t, int addNum) {
        // Unlike addTaskProgress, this always adds, even for the score task.
        for (int i = 0; i < MyData.gameData.getTaskID().length; i++) {
            task tNow = getTask(MyData.gameData.getTaskID()[i]);
            if (tNow == t) {// 任务相同
                saveNowNum(i, addNum);
            }
        }
    }

    /**
     * 累加指定位置任务的当前进度
     */
    public static void saveNowNum(int id, int addNum) {

        // id here is a slot index into the progress array, not a task id.
        MyData.gameData.getTaskProgress()[id] += addNum;

    }
}
