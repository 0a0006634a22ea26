/*
 * Shows the game title and four difficulty buttons, and starts a GameScreen in the mode whose
 * button is tapped. The constructor looks up the title and button regions in the game's shared
 * atlas and sets up a camera over the fixed 720 by 1280 viewport. Each render frame clears the
 * screen, checks the back key and any new touch, then draws the title and the buttons through the
 * game's batch.
 */
package com.welredor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class SelectModeScreen implements Screen {
	
	final BirdGame game;
	OrthographicCamera camera;
	
	private TextureRegion game_title;
	private Button easy_mode;
	private Button normal_mode;
	private Button medium_mode;
	private Button hard_mode;
	
	private Vector3 touchPos;
	
	public SelectModeScreen(BirdGame gam) {
		game = gam;
		
		game_title = game.atlas.findRegion("game-title");
		// The buttons share x 157 and step down by 185 units, from y 641 to 86, so they stack in
		// one column below the title at y 914.
		easy_mode = new Button(game.atlas.findRegion("easy-mode"), 157, 641);
		normal_mode = new Button(game.atlas.findRegion("normal-mode"), 157, 456);
		medium_mode = new Button(game.atlas.findRegion("medium-mode"), 157, 271);
		hard_mode = new Button(game.atlas.findRegion("hard-mode"), 157, 86);
		
		touchPos = new Vector3();
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, ID.VIEWPORT_W, ID.VIEWPORT_H);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		
		if (Gdx.input.isKeyPressed(Keys.BACK))
			game.setScreen(new StartScreen(game));
		
		// The touch is unprojected from window pixels, whose y grows downward, into world units
		// with y upward, so it can be tested against the button rectangles.
		if (Gdx.input.justTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			// EASY
			if (easy_mode.rect.contains(touchPos.x, touchPos.y))
				game.setScreen(new GameScreen(game, GameScreen.EASY_MODE));
			// NORMAL
			if (normal_mode.rect.contains(touchPos.x, touchPos.y))
				game.setScreen(new GameScreen(game, GameScreen.NORMAL_MODE));
			// MEDIUM
			if (medium_mode.rect.contains(touchPos.x, touchPos.y))
				game.setScreen(new GameScreen(game, GameScreen.MEDIUM_MODE));
			// HARD
			if (hard_mode.rect.contains(touchPos.x, touchPos.y))
				game.setScreen(new GameScreen(game, GameScreen.HARD_MODE));
		}
		
		game.batch.begin();
		// title
		game.batch.draw(game_title, 95, 914);
		// draw easy mode button
		game.batch.draw(easy_mode.rgn, easy_mode.x, easy_mode.y);
		// draw normal mode button
		game.batch.draw(normal_mode.rgn, normal_mode.x, normal_mode.y);
		// draw medium mode buttons
		game.batch.draw(medium_mode.rgn, medium_mode.x, medium_mode.y);
		// draw hard mode buttons
		game.batch.draw(hard_mode.rgn, hard_mode.x, hard_mode.y);
		
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	/**
	 * Nothing is released here, since the screen creates no textures or sounds of its own and its
	 * regions come from the shared atlas.
	 */
	@Override
	public void dispose() {
		
	}

}
