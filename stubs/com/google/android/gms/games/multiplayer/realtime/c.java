package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

/**
 * Stand-in for Google Play games services: the real-time multiplayer API.
 */
public interface c {
    /** Sends data to one participant; returns the message's number. */
    int a(com.google.android.gms.common.api.k client, byte[] data, String roomId, String recipientId);

    /** The select-opponents screen. */
    Intent a(com.google.android.gms.common.api.k client, int minOpponents, int maxOpponents);

    /** The waiting room screen. */
    Intent a(com.google.android.gms.common.api.k client, Room room, int minParticipantsToStart);

    /** Creates a room. */
    void a(com.google.android.gms.common.api.k client, f config);

    /** Leaves a room. */
    void a(com.google.android.gms.common.api.k client, l listener, String roomId);

    /** Joins a room by invitation. */
    void b(com.google.android.gms.common.api.k client, f config);
}
