/*
 * Shows one tip label at the top-right and swaps in another random tip every 3.5 s, for as long as
 * the label stays on stage. The label is right-aligned again after each swap, because the new text
 * has its own width.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.tools.GTools;

public class Tips extends GGroupEx {
    public Tips() {
        addActor(tips());
    }

    /**
     * The label keeps the tip array and its own repeating action, so it needs no other state.
     */
    public Label tips() {
        String[] tipTexts = {
                "提示:每日限购礼包里有超值道具，和白送没区别！",
                "提示:你知道吗？贝警员可以变身成大飞机哦~",
                "提示:特惠礼包不仅可以买到包警长，还有元宝和金币送哦！",
                "提示:人物等级越高，变身时间越长哦！",
                "提示:开启宝箱可以获得意想不到的惊喜哦，金币元宝隐藏飞机样样都有！",
                "提示:金宝的救援可以在每局比赛中免费复活一次哦！",
                "提示:你知道嘛，宠物也有额外的技能呢！",
                "提示:在空中按下滑键可以更快的从空中落地呀，一般人我不告诉他！",
                "提示:想要跳的更远？不妨试试“连跳”哦！",
                "提示:限时礼包可以一次性拥有阿狸和机甲乐迪！",
                "提示:小爱可以把障碍物变成糖果！",
                "提示:多多的技能可以无视障碍物冲破他们呢！",
                "提示:和小青一起冲浪前行，一起获得高分吧！",
                "提示:如果你想比别人多一次机会，救援球可以帮你免费复活一次哦！",
        };

        // Each pick takes an index from 0 to length - 1, and nothing excludes the previous index,
        // so a tip can show twice in a row.
        Label sLabel = new Label(tipTexts[GTools.getRandom(0, tipTexts.length - 1)], new Label.LabelStyle(MyAssets.font, new Color(1581024736)));
        sLabel.setFontScale(0.7f);
        // Right-aligned 10 px from x 1280: a 400 px wide label starts at x 870.
        sLabel.setPosition(1280 - sLabel.getMinWidth() - 10, 685);
        Action delay = Actions.delay(3.5f);
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                sLabel.setText(tipTexts[GTools.getRandom(0, tipTexts.length - 1)]);
                // Position is recomputed from the new text's width, or a longer tip would run past
                // the right edge.
                sLabel.setPosition(1280 - sLabel.getMinWidth() - 10, 685);

                return true;
            }
        });
        // -1：无限循环
        sLabel.addAction(Actions.repeat(-1, Actions.sequence(delay, action)));
        return sLabel;


    }
}
