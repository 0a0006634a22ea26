/*
 * Taps the start screen's buttons and its sound and music icons, then checks the intents the
 * launcher starts, whether it is finishing, the stored preferences and what plays.
 */
package com.welredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	private Device device;
	
	@Before
	public void start() {
		device = Device.start();
		// One frame first, so the start screen has drawn once before any tap.
		device.frame();
	}
	
	@Test
	public void buttonsOpenMarketExitAndPlay() {
		device.tap(360, 531); // MORE GAMES
		Intent intent = shadowOf(device.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Example+Studio", intent.getDataString());
		assertFalse(device.launcher.isFinishing());
		device.tap(360, 346); // EXIT
		// Robolectric only marks a finished activity as finishing and leaves it running, so the
		// PLAY tap after this still reaches the game.
		assertTrue(device.launcher.isFinishing());
		device.tap(360, 716); // PLAY
		assertTrue(device.game().getScreen() instanceof SelectModeScreen);
	}
	
	@Test
	public void soundIconSilencesTheGame() {
		// In world coordinates with y up, the sound icon sits at (107, 89) and the music icon at
		// (252, 89).
		device.tap(107, 89);
		assertFalse(device.game().prefs.getBoolean("playSound"));
		device.tap(360, 716); // PLAY
		device.tap(360, 716); // EASY
		device.tap(600, 300);
		assertTrue(device.game().getScreen() instanceof GameScreen);
		// With sound off, the right-side tap that jumps in a run must leave the Speaker's list
		// empty.
		assertTrue(Device.Speaker.played.isEmpty());
	}
	
	@Test
	public void musicIconStopsAndPlaysMusic() {
		device.tap(252, 89);
		assertFalse(BirdGame.music.isPlaying());
		assertFalse(device.game().prefs.getBoolean("playMusic"));
		device.tap(252, 89);
		assertTrue(BirdGame.music.isPlaying());
		assertTrue(device.game().prefs.getBoolean("playMusic"));
	}
}
