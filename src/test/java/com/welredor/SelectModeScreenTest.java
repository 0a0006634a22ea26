/*
 * Checks that each of the four mode buttons starts a run set to that mode, and that back leads
 * from a run, or from the mode screen, to the start screen.
 */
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
		for (int mode = 1; mode <= 4; mode++) {
			Runs.start(device, mode); // fails unless a GameScreen shows
			assertEquals(mode, GameScreen.gameMode);
			device.back();
			assertTrue(device.game().getScreen() instanceof StartScreen);
		}
		device.tap(360, 716); // PLAY
		device.back();
		assertTrue(device.game().getScreen() instanceof StartScreen);
	}
}
