/*
 * Static facade that forwards each call unchanged to the matching static method of BattleSpace.
 * The interstitial and leaderboard calls need BattleSpace's onCreate to have run first.
 */
package com.dalrilor.unityandroid;

import android.app.Activity;

import com.dalrilor.battlespace.BattleSpace;

/**
 * Commonly used interface functionalities
 */
public class JarClass {

	public static final String TAG = "Callback";

	public static void showInterstitial(Activity activity) {
		BattleSpace.showIntrestitial(activity);
	}

	public static void submitScore(int score, Activity activity) {
		BattleSpace.submitScore(score, activity);
	}

	public static void moreApps(Activity activity) {
		BattleSpace.moreGames(activity);
	}

	public static void showLeaderboards(Activity activity) {
		BattleSpace.showLeaderBoards(activity);
	}
}
