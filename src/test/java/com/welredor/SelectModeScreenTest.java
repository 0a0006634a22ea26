package com.welredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectModeScreenTest {
	@Test
	public void modeButtonsStartRunsAndBackReturns() {
		Device device = Device.start();
		device.frame();
		float[] buttonY = {716, 531, 346, 161}; // EASY, NORMAL, MEDIUM, HARD
		for (int mode = 1; mode <= 4; mode++) {
			device.tap(360, 716); // PLAY
			device.tap(360, buttonY[mode - 1]);
			assertTrue(device.game().getScreen() instanceof GameScreen);
			assertEquals(mode, GameScreen.gameMode);
			device.back();
			assertTrue(device.game().getScreen() instanceof StartScreen);
		}
		device.tap(360, 716); // PLAY
		device.back();
		assertTrue(device.game().getScreen() instanceof StartScreen);
	}
}
