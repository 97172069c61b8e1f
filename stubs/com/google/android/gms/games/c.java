package com.google.android.gms.games;

/**
 * Stand-in for Google Play games services: the entry point to the games APIs.
 */
public final class c {
    public static final com.google.android.gms.games.internal.a.a g = new com.google.android.gms.games.internal.a.a();
    public static final com.google.android.gms.games.b.a h = new com.google.android.gms.games.internal.a.h();
    public static final com.google.android.gms.games.multiplayer.d i = new com.google.android.gms.games.internal.a.g();
    public static final com.google.android.gms.games.multiplayer.realtime.c k = new com.google.android.gms.games.internal.a.l();
    public static final o m = new com.google.android.gms.games.internal.a.k();

    /** The games client that the api client holds. */
    public static com.google.android.gms.games.internal.c a(com.google.android.gms.common.api.k client) {
        return (com.google.android.gms.games.internal.c) client.client;
    }
}
