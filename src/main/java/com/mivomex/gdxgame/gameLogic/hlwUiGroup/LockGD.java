/*
 * Shows a modal offer that pays gold or diamonds for watching a video. A black overlay fades to
 * 70% and takes touches away from the actors below, while a centred panel shows an image chosen by
 * isGold. "yes" requests a type-3 video and removes the dialog immediately without waiting for the
 * result; the callback grants 20000 gold or 100 diamonds on success, even though the dialog is
 * already gone. The close button fades in after one second, then shrinks the panel with swingIn
 * over 0.3s before removing the dialog.
 */
package com.mivomex.gdxgame.gameLogic.hlwUiGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

public class LockGD extends Group
{
	public LockGD(boolean isGold)
	{
		MyImage mengban=new MyImage(PAK_ASSETS.IMG_BLACK);
		// Touchable, so taps on the darkened area hit the overlay instead of the screen beneath.
		mengban.setTouchable(Touchable.enabled);
		mengban.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.7f, 0.3f)));
		addActor(mengban);
		
		
		final  Group group = new Group();
		// Origin at the screen centre, so the closing scale shrinks the panel toward the middle.
		group.setOrigin(640, 360);
		
		MyImage base;
		if (isGold)
		{
			 base= new MyImage(PAK_ASSETS.IMG_LOCKG, 640, 300, 4);
		}else {
			base= new MyImage(PAK_ASSETS.IMG_LOCKD, 640, 300, 4);
		}
		

		MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO27, 640, 596, "yes", 4);
		yes.standOut(1.1f);
		yes.addListener(new MyInputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				MyADTools.showViodelAd(new ShowAdCallBack()
				{

					@Override
					public void success()
					{
						if (isGold)
						{
							MyData.gameData.addGold(20000);
							MyHit.hint("获得20000金币！",Color.WHITE,75);
						}else {
							MyData.gameData.addDiam(100);
							MyHit.hint("获得100元宝！",Color.WHITE,75);
						}
					}

					@Override
					public void fail()
					{

					}

					@Override
					public void cancel()
					{

					}
				}, 3);
				
				
				
				// Runs right after the ad request, so the dialog closes whatever the video result.
				remove();
				clear();
			}
		});
		MyImgButton x = new MyImgButton(PAK_ASSETS.IMG_PUBLIC13, 1060-80, 80, "x", 4);
		x.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(1f), Actions.alpha(1, 0.5f)));
		x.addListener(new MyInputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// Removal runs only after the 0.3s shrink has finished, as the last step of the
				// sequence.
				Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface()
				{
					@Override
					public boolean run(float delta, Actor actor)
					{
						remove();
						clear();
						return true;
					}
				});
				group.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn), action));
			}
		});
		
		
		group.addActor(base);
		group.addActor(yes);
		group.addActor(x);
		
		
		addActor(group);
		
		
	}
}
