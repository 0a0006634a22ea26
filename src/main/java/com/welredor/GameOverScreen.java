/*
 * Shows the end-of-round screen: the score, the best score for the mode in GameScreen.gameMode,
 * and buttons to replay, view leaderboards or go back to the start screen. The constructor
 * requests ads, makes sure each mode has a stored best, and reads the current mode's best once.
 * render compares GameScreen.score with that value and saves a new best to preferences. Touches
 * are converted to camera coordinates and tested against the button rectangles.
 */
package com.welredor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class GameOverScreen implements Screen {
	final BirdGame game;
	/**
	 * The flag is static, so whether an ad request was already made carries over from one game
	 * over to the next.
	 */
	private static boolean AdLoaded = false;
	
	private Button play_button, leaderboards_button, menu_button;
	private Vector3 touchPos;
	/**
	 * Read once in the constructor and never updated, so it keeps the old best even after render
	 * saves a new one.
	 */
	private int lastRecord; 
	OrthographicCamera camera;
	
	
	public GameOverScreen(final BirdGame gam) {
		this.game = gam;
		
		// On the first game over an ad is requested and the flag is set. Whenever
		// GameScreen.adCounter is a multiple of ID.adCounter, including 0, a second request is
		// sent and the flag is cleared, so the next game over requests again.
		if (!AdLoaded){
			BirdGame.myHandler.showAds(true);
		}
		AdLoaded = true;
		
		if (GameScreen.adCounter % ID.adCounter == 0){
			BirdGame.myHandler.showAds(true);
			AdLoaded = false;
		}
		
		//initialize high score values in settings
		if(!game.prefs.contains("highScoreE")){
			// These defaults are not flushed here; they only reach storage when render flushes
			// after a new best.
			game.prefs.putInteger("highScoreE", 0);
		}
		if(!game.prefs.contains("highScoreN")){
			game.prefs.putInteger("highScoreN", 0);
		}
		if(!game.prefs.contains("highScoreM")){
			game.prefs.putInteger("highScoreM", 0);
		}
		if(!game.prefs.contains("highScoreH")){
			game.prefs.putInteger("highScoreH", 0);
		}
		
		play_button = new Button(game.atlas.findRegion("play-button"), 157, 456);
		leaderboards_button = new Button(game.atlas.findRegion("leaderboards-button"), 157, 271);
		menu_button = new Button(game.atlas.findRegion("menu-button"), 157, 86);
		
		touchPos = new Vector3();
		camera = new OrthographicCamera();
		// The world is ID.VIEWPORT_W by ID.VIEWPORT_H with y pointing up, and the button positions
		// and text coordinates are given in that space.
		camera.setToOrtho(false, ID.VIEWPORT_W, ID.VIEWPORT_H);
		
		//checking the saved data for the previous high score
		switch(GameScreen.gameMode){
			case GameScreen.EASY_MODE:
				lastRecord = game.prefs.getInteger("highScoreE");
				break;
			case GameScreen.NORMAL_MODE:
				lastRecord = game.prefs.getInteger("highScoreN");
				break;
			case GameScreen.MEDIUM_MODE:
				lastRecord = game.prefs.getInteger("highScoreM");
				break;
			case GameScreen.HARD_MODE:
				lastRecord = game.prefs.getInteger("highScoreH");
				break;}}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//tell the camera to update its matrices
		camera.update();
		
		//tell the SpriteBatch to render in the coordinate system specified by camera
		game.batch.setProjectionMatrix(camera.combined);
		
		if(Gdx.input.isKeyPressed(Keys.BACK)){
			game.setScreen(new StartScreen(game));}
		
		if(Gdx.input.justTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts screen pixels, measured with y down, into world coordinates so they can be
			// compared with the button rectangles.
			camera.unproject(touchPos);
			// Only acts when signed in: it submits the latest score, then opens the leaderboard
			// for the current mode.
			if(leaderboards_button.rect.contains(touchPos.x, touchPos.y) && BirdGame.myHandler.getSignedInGPGS()){
				BirdGame.myHandler.submitScoreGPGS(GameScreen.score);
				BirdGame.myHandler.getLeaderboardGPGS();
			}
			if(play_button.rect.contains(touchPos.x, touchPos.y)) {
				// Replays the same mode that just ended.
				game.setScreen(new GameScreen(game, GameScreen.gameMode));
			}
			
			if (menu_button.rect.contains(touchPos.x, touchPos.y)){
				game.setScreen(new StartScreen(game));
			}
		}
		
		game.batch.begin();
		//what to draw
		game.batch.draw(play_button.rgn, play_button.x, play_button.y);
		game.batch.draw(leaderboards_button.rgn, leaderboards_button.x, leaderboards_button.y);
		game.batch.draw(menu_button.rgn, menu_button.x, menu_button.y);
		// The font and its scale belong to the game object and are shared with other screens; at
		// the end of the frame the scale is reset to 1.5 and the color is left black.
		game.font.getData().setScale(3);
		game.font.draw(game.batch, "GAME OVER", 85, 1200);
		game.font.getData().setScale(2f);
		switch(GameScreen.gameMode){
			case GameScreen.EASY_MODE:
				game.font.draw(game.batch, "EASY MODE" , 50, 900);
				break;
			case GameScreen.NORMAL_MODE:
				game.font.draw(game.batch, "NORMAL MODE" , 50, 900);
				break;
			case GameScreen.MEDIUM_MODE:
				game.font.draw(game.batch, "MEDIUM MODE" , 50, 900);
				break;
			case GameScreen.HARD_MODE:
				game.font.draw(game.batch, "HARD MODE" , 50, 900);
				break;
		}
		// Because lastRecord still holds the old best, this branch runs on every frame while the
		// screen is shown, writing and flushing the same score each time. BEST shows the current
		// score because it is now the best.
		if (GameScreen.score > lastRecord){
			game.font.setColor(Color.RED);
			game.font.draw(game.batch, "NEW BEST SCORE! ", 50, 970);
			game.font.setColor(Color.BLACK);
			game.font.draw(game.batch, "SCORE: " + GameScreen.score, 50, 830);
			game.font.draw(game.batch, "BEST: " + GameScreen.score, 50, 760);
			
			//saving the new high score
			switch(GameScreen.gameMode){
				case GameScreen.EASY_MODE:
					game.prefs.putInteger("highScoreE", GameScreen.score);
					break;
				case GameScreen.NORMAL_MODE:
					game.prefs.putInteger("highScoreN", GameScreen.score);
					break;
				case GameScreen.MEDIUM_MODE:
					game.prefs.putInteger("highScoreM", GameScreen.score);
					break;
				case GameScreen.HARD_MODE:
					game.prefs.putInteger("highScoreH", GameScreen.score);
					break;
			}
			
			game.prefs.flush();
		} else {
			game.font.setColor(Color.BLACK);
			game.font.draw(game.batch, "SCORE: " + GameScreen.score, 50, 830);
			game.font.draw(game.batch, "BEST: " + lastRecord, 50, 760);
		}
		game.font.getData().setScale(1.5f);
		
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

	@Override
	public void dispose() {
		
	}

}
