package com.welredor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Player {
	private int state;
	
	// jumps either right or left
	final int JUMPING_RIGHT = 1;
	final int JUMPING_LEFT = 2;
	final int GAME_OVER = 3;
	/**
	 * Nominal frame time (about 60 FPS) used to scale gravity by the real frame time.
	 */
	private final float targetFPS = 0.017f;
	
	private float jumpY;
	private float jumpX;
	private float jumpAccel;
	private String direction;
	
	// position of the bird
	float x;
	float y;
	
	
	/**
	 * Runs start half full, out of maxEnergy.
	 */
	float energy = 50;
	float maxEnergy = 100;
	
	// image of the player
	TextureRegion rgn;
	
	// bounding box
	Rectangle rect;	
	
	public Player(TextureRegion region) {
		rgn = region;
		x = ID.VIEWPORT_W / 2 - rgn.getRegionWidth() / 2;
		y = 640;
		direction = "right";
		
		rect = new Rectangle();
		
		resetJump(direction);
	}
	
	// jump init
	// resets the jump on every state change and when game first starts
	public void resetJump(String dir) {
		direction = dir;
		jumpY = ID.jumpHeight;
		jumpX = ID.jumpWidth;
		jumpAccel = ID.jumpGravity; // this is gravity or acceleration of the jump
	}
	
	/**
	 * Any jump resets the jump values, so each tap restarts the arc from full upward speed.
	 */
	public void setState(int newState) {
		if (newState == JUMPING_RIGHT) {
			resetJump("right");
			state = newState;
		}
		if (newState == JUMPING_LEFT) {
			// Both directions reset with "right"; only the state decides which way x moves.
			resetJump("right");
			state = newState;
		}
		
		if (newState == GAME_OVER)
			resetJump("right");
			
		state = newState; 
	}
	
	public int getState() {
		return state;
	}
	
	public void update(float delta) {
		switch (state) {
		case JUMPING_RIGHT:
			x += jumpX * delta;
			y += jumpY * delta;
			// Gravity is scaled by delta/targetFPS so the arc is about the same at any frame rate.
			jumpY -= jumpAccel * (delta / targetFPS);
			break;
		case JUMPING_LEFT:
			x -= jumpX * delta;
			y += jumpY * delta;
			jumpY -= jumpAccel * (delta / targetFPS);
			break;
		case GAME_OVER:
			// On game over the bird falls at twice the last reset jump speed, so it leaves the
			// screen and triggers the game over screen.
			y -= 2 * jumpY * delta;
			break;
		default:
			break;
		}
		// Hit box is the region shrunk by birdBoundsMargin on each side; a 120-wide region gives a
		// 60-wide box.
		rect.set(x + ID.birdBoundsMargin, y + ID.birdBoundsMargin, rgn.getRegionWidth() - ID.birdBoundsMargin * 2, rgn.getRegionHeight() - ID.birdBoundsMargin * 2);
	}
}
