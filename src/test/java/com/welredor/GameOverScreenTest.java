/*
 * Checks that the game over screen keeps a best score for each mode in preferences, and that its
 * PLAY, MENU and back controls lead to the right screens.
 */
package com.welredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverScreenTest {
	@Test
	public void bestIsKeptPerModeAndButtonsLeave() {
		Device device = Device.start();
		Runs.start(device, GameScreen.HARD_MODE);
		Runs.end(device, 7);
		device.frame();
		Preferences prefs = device.game().prefs;
		assertEquals(7, prefs.getInteger("highScoreH"));
		// The other modes' keys stay unset, so their defaults sum to 0.
		assertEquals(0, prefs.getInteger("highScoreE") + prefs.getInteger("highScoreN") + prefs.getInteger("highScoreM"));
		
		device.tap(360, 531); // PLAY
		assertTrue(device.game().getScreen() instanceof GameScreen);
		assertEquals(GameScreen.HARD_MODE, GameScreen.gameMode);
		// A lower score of 3 in the same mode must leave the hard-mode best at 7.
		Runs.end(device, 3);
		device.frame();
		assertEquals(7, prefs.getInteger("highScoreH"));
		
		device.tap(360, 161); // MENU
		assertTrue(device.game().getScreen() instanceof StartScreen);
		Runs.start(device, GameScreen.EASY_MODE);
		Runs.end(device, 0);
		device.back();
		assertTrue(device.game().getScreen() instanceof StartScreen);
	}
}
