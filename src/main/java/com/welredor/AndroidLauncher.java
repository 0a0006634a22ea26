/*
 * Hosts the libGDX game on Android and supplies the platform services behind IGoogleInterface:
 * interstitial ads, and Google Play Games sign-in, score submission and leaderboard display.
 * onCreate builds the ad object and the GameHelper. The activity lifecycle callbacks forward to
 * the GameHelper, so they rely on onCreate having run first. Ad requests go to the main thread
 * through a Handler, and sign-in and sign-out go through runOnUiThread. Score and leaderboard
 * calls use the helper's API client directly.
 */
package com.welredor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class AndroidLauncher extends AndroidApplication implements IGoogleInterface{
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	private final int SHOW_ADS = 1;
	private final int LOAD_ADS = 0;
	private GameHelper gameHelper;
	
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what){
			// A show request either loads or shows. The first request after creation finds no ad
			// loaded and only starts a load, so the ad appears on a later request once loading has
			// finished.
			case SHOW_ADS:
				if(!interstitial.isLoaded()){
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				} else {
					interstitial.show();
				}
				break;
			}
		}
	};
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The ad is created before initialize starts the game, so messages triggered by game code
		// find a non-null interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		initialize(new BirdGame(this), config);
		
		// The helper must be set up here, because onStart, onStop and onActivityResult dereference
		// gameHelper without a null check.
		if (gameHelper == null){
			gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			gameHelper.enableDebugLog(true);
			GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
				
				@Override
				public void onSignInSucceeded() {
				}
				
				@Override
				public void onSignInFailed() {
					
				}
			};
			gameHelper.setup(gameHelperListener);
		}
	}

	@Override
	public void showAds(boolean show) {
		// Posting a message instead of touching the ad here moves the ad work onto the handler's
		// main thread.
		handler.sendEmptyMessage(show ? SHOW_ADS : LOAD_ADS);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		gameHelper.onStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		// Activity results, including the leaderboard screen started with request code 100, are
		// passed on so the helper can react to them.
		gameHelper.onActivityResult(request, response, data);
	}

	
	@Override
	public boolean getSignedInGPGS() {
		return gameHelper.isSignedIn();
	}

	@Override
	public void loginGPGS() {
		try{
			// Sign-in opens UI, so it is posted to the UI thread; callers such as the game screens
			// run on the render thread.
			runOnUiThread(new Runnable(){
				public void run() {
					gameHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (Exception ex){
			System.out.println("Log in failed: " + ex.getMessage() + ".");
		}
	}

	@Override
	public void signoutGPGS() {
		try {
			runOnUiThread(new Runnable(){
				public void run(){
					gameHelper.signOut();
				}
			});
		} catch (Exception ex){
			System.out.println("Log out failed: " + ex.getMessage() + ".");
		}
	}

	@Override
	public void submitScoreGPGS(int score) {
		// The leaderboard is chosen by the current GameScreen.gameMode, and a mode matching none
		// of the four cases submits nothing. For example, with HARD_MODE the score goes to the
		// hard-mode leaderboard.
		switch (GameScreen.gameMode){
		case GameScreen.EASY_MODE:
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_easy_mode_leaderboards), score);
			break;
		case GameScreen.NORMAL_MODE:
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_normal_mode_leaderboards), score);
			break;
		case GameScreen.MEDIUM_MODE:
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_medium_mode_leaderboards), score);
			break;
		case GameScreen.HARD_MODE:
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_hard_mode_leaderboards), score);
			break;
		}
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		
	}

	@Override
	public void getLeaderboardGPGS() {
		// When signed out with no connection attempt in progress, sign-in starts instead of the
		// leaderboard; while connecting, the call does nothing.
		if (gameHelper.isSignedIn()){
			switch (GameScreen.gameMode){
			case GameScreen.EASY_MODE: 
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_easy_mode_leaderboards)), 100);
				break;
			case GameScreen.NORMAL_MODE: 
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_normal_mode_leaderboards)), 100);
				break;
			case GameScreen.MEDIUM_MODE: 
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_medium_mode_leaderboards)), 100);
				break;
			case GameScreen.HARD_MODE: 
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_hard_mode_leaderboards)), 100);
				break;
			}
		} else if (!gameHelper.isConnecting()){
			loginGPGS();
		}
	}

	@Override
	public void getAchievementsGPGS() {
		
	}
	
}
