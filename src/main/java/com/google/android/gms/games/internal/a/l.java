/*
 * Implements the realtime c interface and keeps no state: every call looks up games.c.a(client)
 * again and passes its arguments on. The min/max opponents call adds true as a third argument.
 * Listener calls go to the matching a or b method on the object that lookup returns.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.realtime.Room;

public final class l implements com.google.android.gms.games.multiplayer.realtime.c {
    @Override
    public int a(com.google.android.gms.common.api.k client, byte[] data, String roomId, String recipientId) {
        // The single recipient is wrapped as new String[]{recipientId}, so the call below gets
        // exactly one id; its int result is returned unchanged.
        return com.google.android.gms.games.c.a(client).a(data, roomId, new String[]{recipientId});
    }

    @Override
    public Intent a(com.google.android.gms.common.api.k client, int minOpponents, int maxOpponents) {
        return com.google.android.gms.games.c.a(client).a(minOpponents, maxOpponents, true);
    }

    @Override
    public Intent a(com.google.android.gms.common.api.k client, Room room, int minParticipantsToStart) {
        return com.google.android.gms.games.c.a(client).a(room, minParticipantsToStart);
    }

    @Override
    public void a(com.google.android.gms.common.api.k client, com.google.android.gms.games.multiplayer.realtime.f roomStatusUpdateListener) {
        com.google.android.gms.games.c.a(client).a(roomStatusUpdateListener);
    }

    @Override
    public void a(com.google.android.gms.common.api.k client, com.google.android.gms.games.multiplayer.realtime.l roomUpdateListener,
            String roomId) {
        com.google.android.gms.games.c.a(client).a(roomUpdateListener, roomId);
    }

    @Override
    public void b(com.google.android.gms.common.api.k client, com.google.android.gms.games.multiplayer.realtime.f roomStatusUpdateListener) {
        com.google.android.gms.games.c.a(client).b(roomStatusUpdateListener);
    }
}
