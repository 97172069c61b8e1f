/*
 * Sends a score through the object that games.c.a(apiClient) returns. The three-argument form
 * calls the four-argument form with a null tag. The four-argument form passes null as its first
 * argument.
 */
package com.google.android.gms.games.internal.a;

public final class h implements com.google.android.gms.games.b.a {
    @Override
    public void a(com.google.android.gms.common.api.k apiClient, String leaderboardId, long score) {
        a(apiClient, leaderboardId, score, null);
    }

    public void a(com.google.android.gms.common.api.k apiClient, String leaderboardId, long score, String scoreTag) {
        com.google.android.gms.games.c.a(apiClient).a(null, leaderboardId, score, scoreTag);
    }
}
