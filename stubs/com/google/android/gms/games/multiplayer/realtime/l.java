package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play games services: the room update listener.
 */
public interface l {
    /** The room was created. */
    void a(int status, Room room);

    /** The room was joined. */
    void b(int status, Room room);

    /** The room is connected. */
    void c(int status, Room room);

    /** The room was left. */
    void a(int status, String roomId);
}
