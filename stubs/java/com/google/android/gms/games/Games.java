/*
 * Unlike Play Games, which submits through the client, this ignores the client and keeps best
 * scores in memory.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games leaderboards: keeps each leaderboard's best score in memory, and a
 * leaderboard's screen intent carries that score.
 */
public final class Games {

	public static final class Leaderboards {

		private static final Map<String, Long> _bestScores = new HashMap<String, Long>();

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD");
			intent.putExtra("leaderboardId", leaderboardId);
			if (_bestScores.containsKey(leaderboardId)) {
				intent.putExtra("score", _bestScores.get(leaderboardId).longValue());
			}
			return intent;
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			_bestScores.merge(leaderboardId, score, Math::max);
		}
	}
}
