/*
 * Declares one operation that takes an API client, a leaderboard id and a score.
 */
package com.google.android.gms.games.b;

import com.google.android.gms.common.api.k;

public interface a {
    public void a(k apiClient, String leaderboardId, long score);
}
