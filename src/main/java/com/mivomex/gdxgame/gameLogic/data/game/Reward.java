/*
 * Defines what a reward can be and credits it to the shared save data in MyData.gameData, and also
 * picks random or unowned roles and pets. Each rewardType constant has an id, and role ids (10-19)
 * and pet ids (100-103) are turned into array indexes by subtracting 10 or 100. Building a Reward
 * with the (type, num) constructor credits it at once through addReward. The (num, type)
 * constructor only describes it until addReward is called. addReward calls isNewRoleOrPet before
 * marking the item purchased, and that order is what makes isNew meaningful.
 */
package com.mivomex.gdxgame.gameLogic.data.game;

import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.tools.GTools;

public class Reward {

    /**
     * Set only by addReward for role and pet rewards: true when the item was not yet purchased
     * before this reward was applied, otherwise false.
     */
    private boolean isNew;
    private rewardType re;
    private int num;

    /**
     * Ids are 0-2 for currencies, 10-19 for roles, 100-103 for pets and 200 for the coupon; for
     * example role4 (13) maps to index 3 of the role arrays and Pet3 (102) to index 2 of the pet
     * arrays.
     */
    public enum rewardType {

        Gold("金币", 0, "tongji002", 0),
        Diamond("元宝", 1, "tongji003", 0),
        star("葫芦", 2, "major022", 0),
        role1("大娃", 10, "", 0),
        role2("四娃", 11, "", 0),
        role3("三娃", 12, "", 0),
        role4("二娃", 13, "", 1),
        role5("六娃", 14, "", 1),
        role6("五娃", 15, "", 1),
        role7("七娃", 16, "", 1),
        role8("铠甲大娃", 17, "", 2),
        role9("小金刚", 18, "", 2),
        role10("铠甲四娃", 19, "", 2),
        Pet1("穿山甲", 100, "pet1", 2),
        Pet2("小蝴蝶", 101, "pet3", 2),
        Pet3("小猴子", 102, "pet2", 2),
        Pet4("神龙", 103, "pet4", 2),
        coupon("抽奖券", 200, "hdms17", 2);

        private String name;
        private int id;
        private String assetsName;
        private int cardType;// 卡片类型 0 普通 1 稀有 2 霸王

        private rewardType(String name, int id, String assetsName, int cardType) {
            this.name = name;
            this.id = id;
            this.assetsName = assetsName;
            this.cardType = cardType;
        }

        public int getID() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAssetsName() {
            return assetsName;
        }

        public int getCardType() {
            return cardType;
        }

    }

    /**
     * 
     * @param re
     *            奖励种类
     * @param num
     *            奖励数量
     */
    public Reward(rewardType re, int num) {
        this.re = re;
        this.num = num;
        // With this argument order the saved game data changes as soon as the object is built.
        addReward();
    }

    /**
     * Takes the same values in the opposite order but does not call addReward, so nothing is
     * credited until addReward is called on it.
     */
    public Reward(int num, rewardType re) {
        this.re = re;
        this.num = num;
    }

    public boolean isNew() {
        return isNew;
    }

    public int getNum() {
        return num;
    }

    public rewardType getReTp() {
        return re;
    }

    /**
     * 判断是否为新角色或者宠物
     * 
     * @return true新角色或者宠物
     */
    public boolean isNewRoleOrPet() {
        boolean b = false;

        // Pets and roles are checked against their purchase flag by index; every other type,
        // including currencies and the coupon, returns false.
        switch (re) {

            case Pet1:
            case Pet2:
            case Pet3:
            case Pet4:
                if (!MyData.gameData.getPetPurchased()[re.getID() - 100]) {
                    // 没有买当前的宠物
                    b = true;
                } else {
                    b = false;
                }
                break;
            case role1:
            case role2:
            case role3:
            case role4:
            case role5:
            case role6:
            case role7:
            case role8:
            case role9:
            case role10:
                if (!MyData.gameData.getRolePurchased()[re.getID() - 10]) {
                    // 没有买当前的角色
                    b = true;
                } else {
                    b = false;
                }
                break;

            default:
                break;
        }
        return b;
    }

    /**
     * 相关奖励添加到游戏记录中。
     */
    public void addReward() {
        // coupon matches no case here, so applying it changes nothing.
        switch (re) {
            case Gold:
                MyData.gameData.addGold(num);
                break;
            case Diamond:
                MyData.gameData.addDiam(num);
                break;
            case role1:
            case role2:
            case role3:
            case role4:
            case role5:
            case role6:
            case role7:
            case role8:
            case role9:
            case role10:

                // Role rewards add num to the fragment count at the role's index; pet rewards add
                // no fragments.
                MyData.gameData.getRoleFrag()[re.id - 10] += num;
                // isNewRoleOrPet must run before the purchased flag is set below; checked
                // afterwards, it would always see the role as owned and isNew would always be
                // false.
                if (isNewRoleOrPet()) {
                    isNew = true;
                } else {
                    isNew = false;
                }

                MyData.gameData.getRolePurchased()[re.id - 10] = true;
                break;

            case Pet1:
            case Pet2:
            case Pet3:
            case Pet4:
                if (isNewRoleOrPet()) {
                    isNew = true;
                } else {
                    isNew = false;
                }
                MyData.gameData.getPetPurchased()[re.id - 100] = true;

                break;
            case star:
                MyData.gameData.addScore(num);
                break;
            default:
                break;
        }

    }

    /**
    * 获得一个随机角色
    * 
    * @param id1
    *            角色id如果和拿到的相同则重新随机
    * @param id2
    *            同上
    */
    public static rewardType getRoleReward(int id1, int id2) {
        int g = 0;
        // Draws again while g is the index of either excluded id; for example id1 10 and id2 12
        // rule out indexes 0 and 2, and ids outside 10-14 exclude nothing.
        do {
            g = GTools.getRandom(0, 4);

        } while (g == id1 - 10 || g == id2 - 10);

        switch (g) {
            case 0:
                return rewardType.role1;

            case 1:
                return rewardType.role2;

            case 2:
                return rewardType.role3;
            case 3:
                // Indexes 3 and 4 give role4 or role5 only when that role is already owned or
                // isNosdk is set; otherwise the whole draw repeats with the same exclusions.
                return MyData.gameData.getRolePurchased()[3] || GameSpecial.isNosdk ? rewardType.role4
                        : getRoleReward(id1, id2);
            case 4:
                return MyData.gameData.getRolePurchased()[4] || GameSpecial.isNosdk ? rewardType.role5
                        : getRoleReward(id1, id2);

            default:
                return rewardType.role1;
        }

    }

    public static rewardType getHighRole() {
        // role7, role9 and role10 are returned only when owned or when isNosdk is set; otherwise
        // cases 1 and 4 fall back to role6 and case 3 to role8.
        int g = GTools.getRandom(0, 4);

        switch (g) {
            case 0:
                return rewardType.role6;
            case 1:
                return MyData.gameData.getRolePurchased()[6] || GameSpecial.isNosdk ? rewardType.role7 : rewardType.role6;
            case 2:
                return rewardType.role8;
            case 3:
                return MyData.gameData.getRolePurchased()[8] || GameSpecial.isNosdk ? rewardType.role9 : rewardType.role8;
            case 4:
                return MyData.gameData.getRolePurchased()[9] || GameSpecial.isNosdk ? rewardType.role10 : rewardType.role6;

            default:
                return rewardType.role6;
        }

    }

    /**
     * 获得一个可购买角色 id 0 角色为大娃 1 四娃 2 三娃 3 二娃 4 六娃 5 五娃 6 七娃
     * 
     * @param roleID
     *            宝宝的id 随机则传-1
     */
    public static rewardType getRole(int roleID) {
        // A given roleID returns its role only if it is unpurchased, else null; for example roleID
        // 3 gives id 13, which is role4. With -1 the purchase state is not checked, and the result
        // is role1 or role2 (id 10 or 11).
        if (roleID != -1) {
            int typeId = 10 + roleID;
            return !MyData.gameData.getRolePurchased()[roleID] ? getType(typeId) : null;
        } else {
            int g = GTools.getRandom(0, 1);
            return getType(10 + g);
        }
    }

    /**
     * 获得可以购买的宠物
     * 
     * @param petID
     *            宠物的id，传-1则按顺序取第一个未购买的宠物
     * @return 可以购买的宠物，已购买则为null
     */
    public static rewardType getPet(int petID) {

        if (petID != -1) {
            int typeId = 100 + petID;
            return !MyData.gameData.getPetPurchased()[petID] ? getType(typeId) : null;
        } else {
            // With -1 the first unpurchased pet is chosen in the order Pet3, Pet4, Pet2, Pet1
            // (indexes 2, 3, 1, 0).
            if (!MyData.gameData.getPetPurchased()[2]) {
                // 小猴子
                return getType(102);
            } else if (!MyData.gameData.getPetPurchased()[3]) {
                // 神龙
                return getType(103);
            } else if (!MyData.gameData.getPetPurchased()[1]) {
                // 小蝴蝶
                return getType(101);
            } else if (!MyData.gameData.getPetPurchased()[0]) {
                // 穿山甲
                return getType(100);
            } else {
                return null;
            }
        }

    }

    /**
     * 根据传进来的id 获得相应的枚举
     */
    public static rewardType getType(int id) {
        // Linear scan over all constants: returns the first one whose id matches, or null when
        // none does, for example for id 5.
        for (int i = 0; i < rewardType.values().length; i++) {
            if (id == rewardType.values()[i].getID()) {
                return rewardType.values()[i];
            }
        }
        return null;
    }

    /**
     * 随机获得一个宠物
     */
    public static rewardType getPet() {
        // Only Pet1, Pet3 or Pet4 can result, because no case returns Pet2; purchase state is
        // ignored.
        int r = GTools.getRandom(0, 2);
        switch (r) {
            case 0:
                return rewardType.Pet1;
            case 1:
                return rewardType.Pet3;
            case 2:
                return rewardType.Pet4;
            default:
                return rewardType.Pet1;
        }
    }

}
