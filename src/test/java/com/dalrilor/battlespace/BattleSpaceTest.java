/*
 * Robolectric tests that launch the app's launcher activity and check, through the log lines the
 * stub libraries write and the "GameServices" shared preferences, that the activity hosts the
 * Unity player, loads both ads, forwards lifecycle and key events, and that the JarClass calls
 * work signed in and signed out. Each test gets a fresh activity from launch(), and signIn answers
 * the stub sign-in screen. Assertions compare joined log text, so the order of calls matters.
 */
package com.dalrilor.battlespace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dalrilor.unityandroid.JarClass;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BattleSpaceTest {

	/**
	 * Serves both as the preferences key for the local best score and as the leaderboard id handed
	 * to the games client.
	 */
	private static final String BOARD = "leaderboard-high-score";
	private ActivityController<BattleSpace> controller;
	private BattleSpace activity;
	private SharedPreferences prefs;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(BattleSpace.class, RuntimeEnvironment.getApplication()
				.getPackageManager().getLaunchIntentForPackage("com.dalrilor.battlespace")).setup();
		activity = controller.get();
		prefs = activity.getSharedPreferences("GameServices", 0);
	}

	private static String logs(String tag) {
		// Ends every message with "|", so messages "a" and "b" give "a|b|", and a tag with no logs
		// gives the empty string.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg + "|").reduce("", String::concat);
	}

	/**
	 * Starts the stub sign-in screen and delivers its result: true gives RESULT_OK, so a games
	 * client is made, and false gives RESULT_CANCELED, which clears it. Taking the started intent
	 * off the queue means later checks see only newer starts.
	 */
	private void signIn(boolean accept) {
		activity.beginUserInitiatedSignIn();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
				accept ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
	}

	@Test
	public void launchHostsUnityAndLoadsBothAds() {
		assertEquals(BattleSpace.class.getName(), activity.getIntent().getComponent().getClassName());
		assertTrue(((FrameLayout) activity.findViewById(R.id.game_view)).getChildAt(0) instanceof UnityPlayer);
		// Both ads load once at launch, the interstitial before the banner.
		assertEquals("interstitial loadAd interstitial-ad-unit|banner loadAd|", logs("Ads"));
	}

	@Test
	public void lifecycleReachesUnity() {
		controller.pause().resume();
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange().windowFocusChanged(true);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		activity.finish();
		controller.pause();
		// The 2 is the landscape orientation set by "+land", and 29 is the key code of A. After
		// finish(), a pause logs both pause and quit.
		assertEquals("init 1 false|resume|pause|resume|configurationChanged 2|windowFocusChanged true|onKeyDown 29"
				+ "|onKeyUp 29|pause|quit|", logs("Unity"));
	}

	@Test
	public void signedOutKeepsLocalBestAndLeaderboardsOpenSignIn() {
		signIn(false);
		JarClass.submitScore(40, activity);
		// A lower score leaves the stored best alone: 40 then 25 keeps 40.
		JarClass.submitScore(25, activity);
		assertEquals(40, prefs.getInt(BOARD, 0));
		JarClass.showLeaderboards(activity);
		assertEquals("stub.games.SIGN_IN", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void signInSyncsLocalBestOnceThenUsesGamesClientUntilCancelled() {
		signIn(false);
		JarClass.submitScore(40, activity);
		// Signing in twice must still send the local 40 only once, which the "sync" flag and the
		// single 40 log line show.
		signIn(true);
		signIn(true);
		assertTrue(prefs.getBoolean("sync", false));
		JarClass.submitScore(30, activity);
		assertEquals("submitScore " + BOARD + " 40|submitScore " + BOARD + " 30|", logs("Games"));
		JarClass.showLeaderboards(activity);
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		// Leaderboards open for a result with request code 5001 when a client exists.
		assertEquals(5001, opened.requestCode);
		assertEquals(BOARD, opened.intent.getStringExtra("leaderboardId"));
		// Cancelling drops the client, so 50 goes only to preferences until the next sign-in sends
		// it.
		signIn(false);
		JarClass.submitScore(50, activity);
		assertEquals(50, prefs.getInt(BOARD, 0));
		signIn(true);
		assertTrue(logs("Games").endsWith(" 50|"));
	}

	@Test
	public void interstitialShowsLoadedAd() {
		JarClass.showInterstitial(activity);
		assertTrue(logs("Ads").endsWith("|interstitial shown interstitial-ad-unit|"));
	}

	@Test
	public void moreAppsOpensPublisherSearch() {
		// Under Robolectric the intent is only recorded, so no market app has to exist.
		JarClass.moreApps(activity);
		// toUri leaves out only ACTION_VIEW
		assertEquals("market://search?q=pub:Example+Games+Studio", shadowOf(activity).getNextStartedActivity().toUri(0));
	}
}
