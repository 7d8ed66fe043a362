/*
 * Builds the toggle from two rectangles and a label, and keeps the green inner square visible
 * exactly while isADdouble is true, since setADdouble changes both together.
 */
package com.mivomex.gdxgame.gameLogic.uiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.mivomex.gdxgame.core.actor.GShapeSprite;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.util.GSound;

/**
 * The "double reward by ad" toggle: a tick box with "x2" beside it, centred on (x, y). A tap flips
 * isADdouble, which the owner reads when the reward is claimed.
 */
public class AdDoubleSelect extends Group {
	public boolean isADdouble;
	private final GShapeSprite tick = new GShapeSprite();

	public AdDoubleSelect(int x, int y) {
		GShapeSprite box = new GShapeSprite();
		// The 30 by 30 box spans x - 40 to x - 10 and y - 15 to y + 15; the 18 by 18 tick sits 6
		// pixels inside it on each side.
		box.createRectangle(false, x - 40, y - 15, 30, 30);
		tick.createRectangle(true, x - 34, y - 9, 18, 18);
		tick.setColor(Color.GREEN);
		Label label = new Label("x2", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		// The label starts at x, just right of the box, and is centred vertically on y.
		label.setPosition(x, y - label.getHeight() / 2);
		addActor(box);
		addActor(tick);
		addActor(label);
		setADdouble(false);
		// The listener is on the whole group, so a tap on the box, the tick or the label flips the
		// value.
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				setADdouble(!isADdouble);
			}
		});
	}

	public void setADdouble(boolean isADdouble) {
		this.isADdouble = isADdouble;
		tick.setVisible(isADdouble);
	}
}
