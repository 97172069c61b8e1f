package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/**
 * Stand-in for Google Play games services: the room status listener.
 */
public interface k {
    void a(Room room);

    void b(Room room);

    /** Connected to the room. */
    void c(Room room);

    /** Disconnected from the room. */
    void d(Room room);

    void a(Room room, List participantIds);

    void b(Room room, List participantIds);

    void c(Room room, List participantIds);

    void d(Room room, List participantIds);

    void e(Room room, List participantIds);

    void f(Room room, List participantIds);

    void b(String participantId);

    void c(String participantId);
}
