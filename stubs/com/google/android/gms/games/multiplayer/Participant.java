package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Google Play games services: a player in a room.
 */
public class Participant {
    private final String id;
    public final String playerId;
    private final String displayName;
    private final int status;

    public Participant(String id, String playerId, String displayName, int status) {
        this.id = id;
        this.playerId = playerId;
        this.displayName = displayName;
        this.status = status;
    }

    /** The participant id. */
    public String k() {
        return id;
    }

    /** The status: 2 when joined. */
    public int b() {
        return status;
    }

    /** The display name. */
    public String f() {
        return displayName;
    }
}
