/*
 * Every method only logs its event name, plus any level, at info level.
 */
package com.garlevel.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: it logs each event.
 */
public class Analytics {

	private static final String TAG = "Analytics";

	public static void start(Context context) {
		Log.i(TAG, "start");
	}

	public static void end(Context context) {
		Log.i(TAG, "end");
	}

	public static void StoryMode(int level) {
		Log.i(TAG, "StoryMode " + level);
	}

	public static void SurvivalMode() {
		Log.i(TAG, "SurvivalMode");
	}

	public static void ChallengesMode(int level) {
		Log.i(TAG, "ChallengesMode " + level);
	}

	public static void replay(int level) {
		Log.i(TAG, "replay " + level);
	}

	public static void won(int level) {
		Log.i(TAG, "won " + level);
	}

	public static void lost(int level) {
		Log.i(TAG, "lost " + level);
	}

	public static void leaderBoard() {
		Log.i(TAG, "leaderBoard");
	}
}
