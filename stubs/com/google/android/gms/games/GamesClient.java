package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import java.util.Hashtable;

/**
 * Stand-in for the Google Play Games leaderboard service, which can't be had here. It keeps the
 * best score submitted to each leaderboard and logs every submission.
 */
public class GamesClient {

	/**
	 * Names the leaderboard view; its extras are the kept scores, keyed by leaderboard id.
	 */
	public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

	private Hashtable<String, Long> scores = new Hashtable<String, Long>();

	public void submitScore(String leaderboardId, long score) {
		Long best = scores.get(leaderboardId);
		if (best == null || score > best) {
			scores.put(leaderboardId, score);
		}
		Log.i("GamesClient", "submitScore " + leaderboardId + " " + score);
	}

	public Intent getAllLeaderboardsIntent() {
		Intent intent = new Intent(ACTION_VIEW_LEADERBOARDS);
		for (String id : scores.keySet()) {
			intent.putExtra(id, scores.get(id).longValue());
		}
		return intent;
	}
}
