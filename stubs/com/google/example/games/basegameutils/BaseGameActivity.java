package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

/**
 * Stand-in for the Google Play Games sign-in service (BaseGameActivity of its sample library),
 * which can't be had here. A sign-in the player asks for succeeds at once as a local player.
 */
public abstract class BaseGameActivity extends Activity {

	private GamesClient gamesClient = new GamesClient();
	private boolean signedIn = false;

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
