package com.google.android.gms.games.internal.a;

/**
 * Stand-in for Google Play games services: the achievements API.
 */
public final class a {
    public void a(com.google.android.gms.common.api.k client, String achievementId) {
        new b(this, null, achievementId).b(com.google.android.gms.games.c.a(client));
    }
}
