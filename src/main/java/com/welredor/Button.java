/*
 * Pairs a texture region with its draw position and a hit rectangle that is fixed at construction,
 * so changing x or y later does not move rect.
 */
package com.welredor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Button {
	public TextureRegion rgn;
	public Rectangle rect;
	public float x, y;
	
	public Button(TextureRegion region, float cx, float cy) {
		this.x = cx;
		this.y = cy;
		this.rgn = region;

		this.rect = new Rectangle();
		rect.set(this.x, this.y, this.rgn.getRegionWidth(), this.rgn.getRegionHeight());
	}
}
