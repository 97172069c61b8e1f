/*
 * Implements the multiplayer d interface by calling games.c.a(client) each time. One method
 * returns that object's h() Intent; the other passes the invitation listener to that object.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

public final class g implements com.google.android.gms.games.multiplayer.d {
    @Override
    public Intent a(com.google.android.gms.common.api.k client) {
        return com.google.android.gms.games.c.a(client).h();
    }

    @Override
    public void a(com.google.android.gms.common.api.k client, com.google.android.gms.games.multiplayer.f invitationListener) {
        com.google.android.gms.games.c.a(client).a(invitationListener);
    }
}
