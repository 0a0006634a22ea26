package com.welredor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Holds what the screens share: the batch, font, art, settings, music and the platform handler.
 */
public class BirdGame extends Game {
	/**
	 * Static, so each new BirdGame replaces the handler for every screen that reads it.
	 */
	static IGoogleInterface myHandler;
	static Music music;
	
	SpriteBatch batch;
	BitmapFont font;
	TextureAtlas atlas;
	Preferences prefs;
	
	public BirdGame(IGoogleInterface handler) {
		myHandler = handler;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		// libGDX's own default font, drawn black on the white screens
		font = new BitmapFont();
		font.setColor(Color.BLACK);
		atlas = new TextureAtlas(Gdx.files.internal("bird.atlas"));
		prefs = Gdx.app.getPreferences("BirdGame");
		
		music = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
		music.setLooping(true);
		
		// Set last, once everything StartScreen may use has been loaded.
		setScreen(new StartScreen(this));
	}

	@Override
	public void dispose() {
		// Game.dispose() hides the current screen first, while the batch, font and atlas it may
		// still use are alive.
		super.dispose();
		batch.dispose();
		font.dispose();
		atlas.dispose();
		music.dispose();
	}
}
