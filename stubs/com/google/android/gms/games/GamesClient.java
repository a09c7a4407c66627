package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

/** Stand-in for the Play Games client (the service is not rebuilt). */
public class GamesClient {

	public void submitScore(String leaderboardId, long score) {
		// Only logs here, while the real client sends the score to Play Games.
		Log.i("Games", "submitScore " + leaderboardId + " " + score);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("stub.games.LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}
}
