/*
 * Shows the start menu and keeps the sound and music on/off choices in the game's preferences. The
 * constructor seeds both flags as true when missing, reads them back, starts the shared music if
 * enabled, and fixes the camera and viewport to the logical size. Each frame, render first handles
 * a fresh touch, then draws every element. Touch tests and drawing share one coordinate space,
 * since both go through the same camera.
 */
package com.welredor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class StartScreen implements Screen {

	final BirdGame game;
	private boolean playSound;
	private boolean playMusic;
	
	private TextureRegion game_title;
	private TextureRegion soundEnabled;
	private TextureRegion soundDisabled;
	private TextureRegion musicEnabled;
	private TextureRegion musicDisabled;
	
	private Button play_button;
	private Button moregames_button;
	private Button exit_button;
	private Button sound_button;
	private Button music_button;

	private Vector3 touchPos;

	OrthographicCamera camera;
	Viewport viewport;
	

	public StartScreen(final BirdGame gam) {
		game = gam;
		// On first launch both keys default to true, and each is flushed at once so the reads
		// below find a stored value.
		if(!game.prefs.contains("playSound")){
			game.prefs.putBoolean("playSound", true);
			game.prefs.flush();
		}
		if(!game.prefs.contains("playMusic")){
			game.prefs.putBoolean("playMusic", true);
			game.prefs.flush();
		}
		playSound = game.prefs.getBoolean("playSound");
		playMusic = game.prefs.getBoolean("playMusic");
		if(playMusic){
			BirdGame.music.play();
		}
		
		game_title = game.atlas.findRegion("game-title");
		soundEnabled = game.atlas.findRegion("sound-enabled");
		soundDisabled = game.atlas.findRegion("sound-disabled");
		musicEnabled = game.atlas.findRegion("music-enabled");
		musicDisabled = game.atlas.findRegion("music-disabled");
		
		play_button = new Button(game.atlas.findRegion("play-button"), 157, 641);
		moregames_button = new Button(game.atlas.findRegion("moregames-button"), 157, 456);
		exit_button = new Button(game.atlas.findRegion("exit-button"), 157, 271);
		// These two buttons' own regions are not what render draws; it picks the enabled or
		// disabled region from the current flag.
		sound_button = new Button(soundEnabled, 47, 29);
		music_button = new Button(musicEnabled, 192, 29);
		
	    touchPos = new Vector3();
	    
	    // filling the dimensions for the viewport
	    // those values stay constant but all objects are written in reference to it
	    camera = new OrthographicCamera();
	    camera.setToOrtho(false, ID.VIEWPORT_W, ID.VIEWPORT_H);
	    
	    viewport = new StretchViewport(ID.VIEWPORT_W, ID.VIEWPORT_H, camera);
	    // The viewport is sized only here because resize is empty, so later window size changes do
	    // not reach it.
	    viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	    
	    // The back key is caught so the platform does not handle it for this app.
	    Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    camera.update();
	    game.batch.setProjectionMatrix(camera.combined);
	    
	    if (Gdx.input.justTouched()) {
	        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
	        // Unprojecting turns the downward-growing screen y into world units, matching the
	        // coordinates the buttons are drawn at.
	        camera.unproject(touchPos);
	        
	        // The tests are separate ifs, so a touch inside overlapping rectangles fires each of
	        // them. After setScreen, the rest of this frame still renders here.
	        if(moregames_button.rect.contains(touchPos.x, touchPos.y)){
	        	Gdx.net.openURI("market://search?q=pub:Example+Studio");
	        }
	        
			if(play_button.rect.contains(touchPos.x, touchPos.y)){
				game.setScreen(new SelectModeScreen(game));
			}
				
			if(exit_button.rect.contains(touchPos.x, touchPos.y)){
				Gdx.app.exit();
			}
			
			if(sound_button.rect.contains(touchPos.x, touchPos.y)){
				// Only the flag and the preference change here; the next draw swaps the icon.
				playSound = !playSound;
				game.prefs.putBoolean("playSound", playSound);
				game.prefs.flush();
			}
			
			if(music_button.rect.contains(touchPos.x, touchPos.y)){
				playMusic = !playMusic;
				// Toggling music starts or stops the static track shared across screens, then
				// persists the choice.
				if(playMusic) {
					BirdGame.music.play();
				}
				else {	
					BirdGame.music.stop();
				}
				
				game.prefs.putBoolean("playMusic", playMusic);
				game.prefs.flush();
			}
	    }
	  
		// Drawing comes after input handling, so a toggle shows its new icon in the same frame.
		game.batch.begin();
		
		game.batch.draw(game_title, 95, 914);
		
		if(playSound){
			game.batch.draw(soundEnabled, sound_button.x, sound_button.y);
		} 
		else {
			game.batch.draw(soundDisabled, sound_button.x, sound_button.y);
		}
		
		if(playMusic){
			game.batch.draw(musicEnabled, music_button.x, music_button.y);
		}
		else {
			game.batch.draw(musicDisabled, music_button.x, music_button.y);
		}
		
		game.batch.draw(moregames_button.rgn, moregames_button.x, moregames_button.y);		
		game.batch.draw(play_button.rgn, play_button.x, play_button.y);
		game.batch.draw(exit_button.rgn, exit_button.x, exit_button.y);
		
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
