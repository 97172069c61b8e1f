package com.google.android.gms.games.multiplayer;

import android.content.Intent;

/**
 * Stand-in for Google Play games services: the invitations API.
 */
public interface d {
    /** The invitation inbox screen. */
    Intent a(com.google.android.gms.common.api.k client);

    void a(com.google.android.gms.common.api.k client, f listener);
}
