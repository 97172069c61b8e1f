package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play games services: the message listener.
 */
public interface b {
    void a(RealTimeMessage message);
}
