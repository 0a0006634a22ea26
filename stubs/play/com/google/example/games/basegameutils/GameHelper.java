package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Play Games sign-in helper (sign-in is not rebuilt): it connects when the
 * activity starts, as the real helper does, and is its own API client.
 */
public class GameHelper {
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private GameHelperListener listener;
	private boolean signedIn;
	private boolean debugLog;

	public GameHelper(Activity activity, int clients) {
	}

	public void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		connect();
	}

	public void onStop() {
		signedIn = false;
	}

	/** No sign-in resolution runs here, so no result is the helper's own. */
	public void onActivityResult(int request, int response, Intent data) {
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	/** Connecting takes no time here. */
	public boolean isConnecting() {
		return false;
	}

	public void beginUserInitiatedSignIn() {
		connect();
	}

	public void signOut() {
		signedIn = false;
		if (debugLog)
			Log.d("GameHelper", "signed out");
	}

	public GameHelper getApiClient() {
		return this;
	}

	/**
	 * Always succeeds at once; the real helper can fail and call onSignInFailed.
	 */
	private void connect() {
		signedIn = true;
		if (debugLog)
			Log.d("GameHelper", "signed in");
		listener.onSignInSucceeded();
	}
}
