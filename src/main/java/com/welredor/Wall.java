package com.welredor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

// wall works in a logical dimensions
public class Wall {
	
	private float holeX;
	private int holeStart;
	TextureRegion rgn;
	float width;
	float height;
	float y; // a reference y
	
	private int holeWidth;
	
	// index array which stores all 10 x positions of a wall, -1 marks the hole
	float[] index;
	Color color;
	
	// rectangles
	Rectangle holeRect;
	Rectangle rect1;
	Rectangle rect2;
	
	public Wall(TextureRegion region) {
		this.rgn = region;
		width = rgn.getRegionWidth(); 
		height = rgn.getRegionHeight();
		y = 1300; // so, it is slightly out of the screen at the beginning
		holeWidth = 4;
		index = new float[10];
		color = new Color();
		holeRect = new Rectangle();
		rect1 = new Rectangle();
		rect2 = new Rectangle();
		
		// introducing the freshly made walls
		generateWall();
	}
	
	private void generateWall() {
		Random position = new Random();
		// nextInt(4) + 1 gives 1 to 4, so the four-column hole spans columns 1 to 7 at most and
		// leaves at least one solid column at the left and two at the right.
		holeStart = position.nextInt(10 - holeWidth - 2) + 1;
		
		for (int i = 0; i < 10; i++) {
			if(i >= holeStart && i < holeStart + holeWidth) {
				index[i] = -1;
			}
			else {
				index[i] = i * width;
			}
		}
		holeX = holeStart * width;
		holeRect.set(holeX, y, holeWidth * width, height);
	}
	
	public void removeHoleRect() {
		// 920 is past the 720 world width, so the next update moves the hole rectangle off screen.
		holeX = 920;
	}
	
	public void moveDown(float boost) {
		y -= boost;
	}
	
	public void update(float boost) {
		holeRect.set(holeX, y, holeWidth * width, height);
		// The wall's solid parts are the columns left of the hole and the columns right of it;
		// both are rebuilt at the current y.
		rect1.set(0, y, holeStart * width, height);
		rect2.set((holeStart + holeWidth) * width, y, (10 - (holeStart + holeWidth)) * width, height);
	}
}
