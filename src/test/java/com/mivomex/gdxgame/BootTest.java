package com.mivomex.gdxgame;

import com.mivomex.gdxgame.gameLogic.uiScreen.Cg;

import org.junit.Test;

/** Job 1 and 2: the boot splash loads everything and, on a first start, goes on to the intro story. */
public class BootTest {

	@Test
	public void firstStartShowsTheIntroStory() {
		GameRunner.start();
		GameRunner.waitForScreen(Cg.class, 60);
	}
}
