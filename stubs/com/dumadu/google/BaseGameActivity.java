package com.dumadu.google;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/** Stand-in for the Play Games sign-in glue: the sign-in screen's result makes the client. */
public abstract class BaseGameActivity extends Activity {

	private static final int RC_SIGN_IN = 9001;

	private GamesClient gamesClient;

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public void beginUserInitiatedSignIn() {
		Log.i("SignIn", "begin");
		startActivityForResult(new Intent("stub.games.SIGN_IN"), RC_SIGN_IN);
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		if (request != RC_SIGN_IN) {
			super.onActivityResult(request, response, data);
			return;
		}
		Log.i("SignIn", "result " + response);
		if (response == RESULT_OK) {
			// Any OK result makes a client at once, whereas the real helper connects to Play Games
			// services.
			gamesClient = new GamesClient();
			onSignInSucceeded();
		} else {
			gamesClient = null;
			onSignInFailed();
		}
	}
}
