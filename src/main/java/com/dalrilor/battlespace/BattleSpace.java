/*
 * Runs a Unity game inside one activity and adds Google ads and Google Play game services to it.
 * onCreate builds the Unity view, the interstitial ad and a static Handler. The static methods,
 * reached through JarClass, read the static gamesClient, which is non-null only after a successful
 * sign-in. Without a client, scores are kept in the "GameServices" preferences with "sync"
 * cleared, and the next sign-in pushes that best score. The static methods that use the handler
 * depend on onCreate having run first.
 */
package com.dalrilor.battlespace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dumadu.google.BaseGameActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.GamesClient;
import com.unity3d.player.UnityPlayer;

public class BattleSpace extends BaseGameActivity {

	private UnityPlayer mUnityPlayer;
	private InterstitialAd admob;
	private AdView admobBanner;
	private static final int GOOGLE_LOGIN = 1;
	private static final int SHOW_INTRESTITIAL = 2;
	/**
	 * Shared by the static methods and the instance; it is null before sign-in and after a failed
	 * one.
	 */
	private static GamesClient gamesClient;
	/**
	 * Static so the static methods can reach it; each onCreate replaces it.
	 */
	private static Handler handler;

	private FrameLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unity_game_screen);
		layout = findViewById(R.id.game_view);
		admobBanner = findViewById(R.id.adView);
		admob = new InterstitialAd(this);
		admob.setAdUnitId(getString(R.string.admob));

		mUnityPlayer = new UnityPlayer(this);
		// The GLES mode is read from the player's own settings and defaults to 1 when the key is
		// absent.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		mUnityPlayer.init(glesMode, false);
		layout.addView(mUnityPlayer.getView());

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Callers invoke handleMessage directly on their own thread instead of queuing the
				// message, so each case posts its work to the UI thread with runOnUiThread.
				switch (msg.what) {
				case GOOGLE_LOGIN:
					BattleSpace.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							beginUserInitiatedSignIn();
						}
					});

					break;
				case SHOW_INTRESTITIAL:
					BattleSpace.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							admob.show();
						}
					});

					break;
				default:
					break;
				}
			}
		};

	}

	protected void onStart() {
		super.onStart();
		// Each start requests a new interstitial ad and a new banner ad.
		admob.loadAd(new AdRequest.Builder().build());
		admobBanner.loadAd(new AdRequest.Builder().build());
	}

	protected void onStop() {
		super.onStop();
	}

	// Pause Unity
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		// The player quits only when the activity is finishing; otherwise it is only paused so
		// that onResume can resume it.
		if (isFinishing()) {
			mUnityPlayer.quit();
		}
	}

	// Resume Unity
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();

	}

	// Quit Unity
	protected void onDestroy() {
		super.onDestroy();
		mUnityPlayer.quit();
	}

	// Configuration Changes
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Window Focus Changes
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.onKeyUp(keyCode, event);
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
	}

	@Override
	public void onSignInFailed() {
		// With the client cleared, later scores go to local storage and leaderboard requests start
		// a sign-in.
		gamesClient = null;

	}

	@Override
	public void onSignInSucceeded() {
		// A sign-in pushes the locally kept best score unless "sync" shows it pushed already.
		gamesClient = getGamesClient();
		SharedPreferences prefs = getSharedPreferences(
				"GameServices", Context.MODE_PRIVATE);
		// "sync" defaults to false, so the first sign-in on a device submits the stored score, or
		// 0 if none was saved.
		boolean sync = prefs.getBoolean("sync", false);
		if (!sync) {
			updateGameServices(prefs);
			Editor editor = prefs.edit();
			editor.putBoolean("sync", true);
			editor.commit();
		}
	}

	/**
	 * Submits directly when signed in; otherwise it stores the higher of this score and the saved
	 * one under the leaderboard id and marks it unsynced. For example, with 120 stored, a score of
	 * 90 keeps 120 and a score of 150 stores 150, and sync becomes false either way.
	 */
	public static void submitScore(int score, Activity activity) {
		if (gamesClient != null) {
			gamesClient.submitScore(
					activity.getString(R.string.leaderboard_high_score),
					score);
		} else {
			SharedPreferences prefs = activity.getSharedPreferences(
					"GameServices", Context.MODE_PRIVATE);
			Editor editor = prefs.edit();
			editor.putInt(activity.getString(R.string.leaderboard_high_score),
					Math.max(
							score,
							prefs.getInt(
									activity.getString(R.string.leaderboard_high_score),
									0)));
			editor.putBoolean("sync", false);
			editor.commit();
		}
	}

	/**
	 * When signed in, it opens the leaderboard screen with request code 5001; otherwise it starts
	 * a user sign-in instead.
	 */
	public static void showLeaderBoards(Activity activity) {
		if (gamesClient != null) {
			activity.startActivityForResult(
					gamesClient.getLeaderboardIntent(activity
							.getString(R.string.leaderboard_high_score)),
					5001);
		} else {
			Message message = new Message();
			message.what = GOOGLE_LOGIN;
			handler.handleMessage(message);
		}
	}

	/**
	 * Routes through the handler so that admob.show runs on the UI thread.
	 */
	public static void showIntrestitial(Activity activity) {
		Message message = new Message();
		message.what = SHOW_INTRESTITIAL;
		handler.handleMessage(message);
	}

	/**
	 * Opens a Play Store publisher search through the market URI scheme.
	 */
	public static void moreGames(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:Example+Games+Studio")));
	}

	/**
	 * Updates server side records of GameService with back up contained in
	 * SharedPreferences.
	 */
	private void updateGameServices(SharedPreferences prefs) {
		gamesClient.submitScore(getString(R.string.leaderboard_high_score),
				prefs.getInt(getString(R.string.leaderboard_high_score), 0));

	}
}
