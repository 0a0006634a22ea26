package com.welredor;

/**
 * Reaches a run or its end the way a player does: PLAY, then the mode's button.
 */
class Runs {
	/**
	 * Button y per mode, top down; the index is mode - 1, so mode runs 1 to 4.
	 */
	static final float[] MODE_BUTTON_Y = {716, 531, 346, 161};
	
	static GameScreen start(Device device, int mode) {
		device.frame();
		device.tap(360, 716); // PLAY
		device.tap(360, MODE_BUTTON_Y[mode - 1]);
		return (GameScreen) device.game().getScreen();
	}
	
	/** Ends the run with the score given, as the bird drops below the screen. */
	static GameOverScreen end(Device device, int score) {
		GameScreen.score = score;
		((GameScreen) device.game().getScreen()).player.y = -1;
		device.frame();
		return (GameOverScreen) device.game().getScreen();
	}
}
