/*
 * Plays the intro cutscene. A Spine actor steps through CG1a, CG1b and CG1c, then loops CG2 and
 * waits for a tap on a hotspot. It advances in one of two ways: automatically in act once the
 * current animation reports completion, or at once when the player releases a tap on the
 * full-screen catcher. Tapping the hotspot switches to looping CG3 and opens an OpenRole panel
 * whose toTurn leads to LoadingToRank. If the first-game tutorial flag is already set, the actor
 * switches to Loading a single time instead.
 */
package com.mivomex.gdxgame.gameLogic.uiScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.esotericsoftware.spine.AnimationState;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.util.GScreen;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenRole;

public class Cg extends GScreen {

	CgSpine cgSpine;
	
	@Override
	public void init() {
		
		GSound.initMusic("bg1.ogg");
		GSound.playMusic(true);
		if (!MyData.gameData.isMusic()) {
			GSound.pauseMusic();
		}
		
		cgSpine = new CgSpine(12);
		cgSpine.setPosition(640, 360);
		
		GStage.addToUILayer(GUILayer.map,cgSpine);
		
		// A transparent 1280x720 actor covers the whole screen and catches taps.
		Actor actor=new Actor();
		actor.setBounds(0, 0, 1280, 720);
		GStage.addToUILayer(GUILayer.map,actor);
		
		actor.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_BUTTON1);
				// Returning true claims the touch, so scene2d delivers the matching touchUp to
				// this listener.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				// Skips ahead on release without waiting for the current animation to finish.
				cgSpine.changeNextAnimation();
			}
		});
		
	}

	@Override
	public boolean gLongPress(float x, float y) {
		// long press in the screen centre skips the tutorial
		if (x>540&&x<740&&y>260&&y<460) {
			MyData.teach.setTeachOver();
		}
		return super.gLongPress(x, y);
	}

	class CgSpine extends SpineActor {

		/**
		 * Set by the start, end and complete callbacks. nextAnimation only advances while it is
		 * true.
		 */
		boolean isComplete;
		private boolean isTurn;

		public CgSpine(int pak) {
			super(pak);

			addStateListener(stateListener);
			changeAnimation(State.CG1a.toString(), false);
			// A zero mix means each animation change cuts over with no crossfade.
			setDefaultMix(0f);

		}
		
		AnimationState.AnimationStateAdapter stateListener = new AnimationState.AnimationStateAdapter() {

			public void start(AnimationState.TrackEntry entry) {
				isComplete = false;
			}

			public void end(AnimationState.TrackEntry entry) {
				isComplete = true;
			}

			public void complete(AnimationState.TrackEntry entry) {
				isComplete = true;
			}
		};
		
		/**
		 * Holds the name last passed to changeAnimation. Both chain methods compare against it
		 * instead of querying the animation state.
		 */
		private String animationName = "";

		public void changeAnimation(String animationName, boolean isLoop) {
			setAnimation(0, animationName, isLoop);
			this.animationName = animationName;
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			
			if (MyData.teach.isPlayGame1() && !isTurn) {
				isTurn = true;
				setScreen(new Loading());
			} else {
				nextAnimation();
			}
		}
		
		public void nextAnimation() {

			// These are separate ifs, not else-if. From CG2 or CG3 none of them match, so the
			// actor stays on its looping animation.
			if (animationName.equals(State.CG1a.toString()) && isComplete) {
				changeAnimation(State.CG1b.toString(), false);
			}

			if (animationName.equals(State.CG1b.toString()) && isComplete) {
				changeAnimation(State.CG1c.toString(), false);
			}

			if (animationName.equals(State.CG1c.toString()) && isComplete) {
				changeAnimation(State.CG2.toString(), true);
				songDaWa();
			}

		}

		/**
		 * Unlike nextAnimation, this ignores isComplete. On CG2 or CG3 no branch matches, so
		 * further taps only play the button sound.
		 */
		public void changeNextAnimation() {
			
			if (animationName.equals(State.CG1a.toString())) {
				changeAnimation(State.CG1b.toString(), false);
			} else if (animationName.equals(State.CG1b.toString())) {
				changeAnimation(State.CG1c.toString(), false);
			} else if (animationName.equals(State.CG1c.toString())) {
				changeAnimation(State.CG2.toString(), true);
				songDaWa();
			}

		}
	}

	public void songDaWa() {
		
		// An invisible 100x150 actor at (325, 245) marks the tap target during CG2. It is final so
		// its own listener can remove it.
		final Actor hotspot=new Actor();
		hotspot.setBounds(325,245,100,150);
		hotspot.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				// Removing the hotspot first means it handles only a single tap.
				hotspot.remove();
				cgSpine.changeAnimation(State.CG3.toString(), true);
				
				GStage.addToUILayer(GUILayer.ui, new OpenRole(0){
					@Override
					public void toTurn() {
						setScreen(new LoadingToRank());
					}
				});
				
			}
		});
		GStage.addToUILayer(GUILayer.map,hotspot);
	}

	

	@Override
	public void run() {

	}

	

	@Override
	public void dispose() {

	}

}
