/*
 * Drives AndroidLauncher through Device and Runs, checking what a launch sets up, the ad that
 * follows a finished run, and how leaderboards behave signed in and signed out. Each test gets a
 * fresh Device, and activity is the Robolectric shadow of the launcher, read for the intents it
 * starts. Those intents queue until taken off, so a test must pop earlier ones before it reads a
 * later one.
 */
package com.welredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private Device device;
	private ShadowActivity activity;
	
	@Before
	public void start() {
		device = Device.start();
		// Intents the launcher starts are popped from this shadow in the order they were started.
		activity = shadowOf(device.launcher);
	}
	
	/** Ends a run on GameOverScreen and takes the ad it shows off the started activities. */
	private void endRun(int mode, int score) {
		Runs.start(device, mode);
		Runs.end(device, score);
		device.frame();
		// Popping the ad here keeps it from being read in place of the leaderboard intent that a
		// later tap starts.
		activity.getNextStartedActivity();
	}
	
	@Test
	public void launchShowsStartScreenWithMusic() {
		device.frame();
		assertTrue(device.game().getScreen() instanceof StartScreen);
		assertTrue(BirdGame.music.isPlaying());
		// With a default of false, these pass only if true was stored under both keys by the first
		// frame.
		assertTrue(device.game().prefs.getBoolean("playSound", false));
		assertTrue(device.game().prefs.getBoolean("playMusic", false));
	}
	
	@Test
	public void gameOverLoadsThenShowsAnAd() {
		Runs.start(device, GameScreen.EASY_MODE);
		Runs.end(device, 1);
		// This frame lets the game over screen ask for its ad, and Device.frame idles the main
		// looper, which runs what the game posted to the UI thread; InterstitialAd is ready at
		// once, so its activity starts here.
		device.frame();
		Intent ad = activity.getNextStartedActivity();
		assertEquals("com.google.android.gms.ads.AdActivity", ad.getComponent().getClassName());
	}
	
	@Test
	public void signedInLeaderboardsSubmitsAndOpensTheModesBoard() {
		endRun(GameScreen.NORMAL_MODE, 5);
		device.tap(360, 346); // LEADERBOARDS
		ShadowActivity.IntentForResult board = activity.getNextStartedActivityForResult();
		// The board opens for a result with request code 100, names the run's mode, and carries
		// the best score for that board, here the 5 the run ended with.
		assertEquals(100, board.requestCode);
		assertEquals(device.launcher.getString(R.string.leaderboard_normal_mode_leaderboards), board.intent.getStringExtra("leaderboardId"));
		assertEquals(5, board.intent.getLongExtra("score", -1));
	}
	
	@Test
	public void signedOutLeaderboardsSubmitsNothingAndSignsIn() {
		endRun(GameScreen.MEDIUM_MODE, 4);
		device.launcher.signoutGPGS();
		device.frame();
		assertFalse(device.launcher.getSignedInGPGS());
		device.tap(360, 346); // LEADERBOARDS
		// Signed out, the tap must start nothing.
		assertNull(activity.getNextStartedActivity());
		
		// This first call, made while signed out, is expected to sign in rather than open a board;
		// GameHelper connects at once.
		device.launcher.getLeaderboardGPGS();
		device.frame();
		assertTrue(device.launcher.getSignedInGPGS());
		device.launcher.getLeaderboardGPGS();
		Intent board = activity.getNextStartedActivity();
		assertEquals(device.launcher.getString(R.string.leaderboard_medium_mode_leaderboards), board.getStringExtra("leaderboardId"));
		// Games adds a score extra only once a score was kept for that board, so its absence shows
		// the earlier tap submitted nothing.
		assertFalse(board.hasExtra("score"));
	}
}
