/*
 * Holds one platform's image, position and hit box. The caller shifts it down with moveDown and
 * sideways through update, where the state decides whether it moves and how the hit box is shaped;
 * rect only matches the position after update runs.
 */
package com.welredor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Brick { //platforms that can move
	final int STANDING = 1;
	final int MOVING_RIGHT = 2;
	final int MOVING_LEFT = 3;
	
	TextureRegion rgn;
	Rectangle rect;
	
	float x, y;
	float leftBound, rightBound;
	
	Color color;
	
	private int state;
	
	public Brick(TextureRegion region) {
		this.rgn = region;
		
		rect = new Rectangle();
		
		y = 1300;
		
		color = new Color();
		
		state = STANDING;
	}
	
	public void setState(int st) {
		this.state = st;
	}
	
	public int getState() {
		return this.state;
	}
	
	public void moveDown(float delta){
		this.y -= delta;
	}
	
	public void update(float delta) {
		switch (state) {
		case STANDING:
			rect.set(x, y, rgn.getRegionWidth(), rgn.getRegionHeight());
			break;
		case MOVING_RIGHT:
			x += delta;
			// The hit box shrinks by the margin on each side and by half of it top and bottom.
			// With a margin of 10 on a 100x40 region, the box is 80x30 at (x+10, y+5).
			rect.set(x + ID.batBoundsMargin, y + ID.batBoundsMargin * 0.5f, rgn.getRegionWidth() - ID.batBoundsMargin * 2f, rgn.getRegionHeight() - ID.batBoundsMargin);
			break;
		
		case MOVING_LEFT:
			x -= delta;
			rect.set(x + ID.batBoundsMargin, y + ID.batBoundsMargin * 0.5f, rgn.getRegionWidth() - ID.batBoundsMargin * 2f, rgn.getRegionHeight() - ID.batBoundsMargin);
			break;
		}
	}
}
