package com.google.android.gms.games;

/**
 * Stand-in for Google Play games services: the players API.
 */
public interface o {
    /** The signed-in player's id. */
    String a(com.google.android.gms.common.api.k client);
}
