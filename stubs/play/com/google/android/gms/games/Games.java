package com.google.android.gms.games;

import android.content.Intent;

import com.google.example.games.basegameutils.GameHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games (the service is not rebuilt): leaderboards kept in memory.
 */
public final class Games {
	public static final LeaderboardsClient Leaderboards = new LeaderboardsClient();

	public static class LeaderboardsClient {
		private final Map<String, Long> best = new HashMap<String, Long>();

		/** Keeps the best score sent to each leaderboard. */
		public void submitScore(GameHelper client, String leaderboardId, long score) {
			Long old = best.get(leaderboardId);
			if (old == null || score > old)
				best.put(leaderboardId, score);
		}

		/** An intent that opens the leaderboard, naming it and its best score. */
		public Intent getLeaderboardIntent(GameHelper client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD");
			intent.putExtra("leaderboardId", leaderboardId);
			if (best.containsKey(leaderboardId))
				intent.putExtra("score", best.get(leaderboardId).longValue());
			return intent;
		}
	}
}
