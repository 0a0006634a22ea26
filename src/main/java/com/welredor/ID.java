package com.welredor;

public class ID {
	/**
	 * All game coordinates use this 720 x 1280 virtual viewport.
	 */
	public static final float VIEWPORT_H = 1280;
	public static final float VIEWPORT_W = 720;
	public static final String devName = "Sample+Dev+Studio";
	public static int adCounter = 1;
	
	// jump height of the bird
	public static float jumpHeight = 800;
	
	// gravity applied to the jump
	public static float jumpGravity = 40;
	
	// jump width (change in x)
	public static float jumpWidth = 400;
	
	// margin of bounding box of player
	public static float birdBoundsMargin = 30;
	
	// margin of bounding box of bats
	public static float batBoundsMargin = 30;
	
	// speed of bats when flying around
	public static float batSpeed = 200;
	
	// space between the walls or obstacles
	public static float wallDistance = 650;
	
	// minimum space between an obstacle and a brick (cloud) next to it
	public static float brickDistance = 200;
	
	// color alpha value of walls and clouds
	public static float colorAlpha = 0.6f;
	
	// color changing counter
	public static int colorCounter = 5;
	
	// amount of energy player looses while playing
	public static float energyLoss = 17;
	
	// amount of energy added to player when the player passes through a wall
	public static float energyBonus = 6;
	
	// game speed
	public static float gameSpeed = 300;
}
