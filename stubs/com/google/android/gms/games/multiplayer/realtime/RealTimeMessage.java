package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Google Play games services: a message from another participant of the room.
 */
public class RealTimeMessage {
    private final String senderId;
    private final byte[] data;

    public RealTimeMessage(String senderId, byte[] data) {
        this.senderId = senderId;
        this.data = data;
    }

    /** The sender's participant id. */
    public String a() {
        return senderId;
    }

    public byte[] b() {
        return data;
    }
}
