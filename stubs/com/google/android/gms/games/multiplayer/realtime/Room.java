package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/**
 * Stand-in for Google Play games services: a real-time room.
 */
public class Room {
    private final String id;
    private final ArrayList<Participant> participants;

    public Room(String id, ArrayList<Participant> participants) {
        this.id = id;
        this.participants = participants;
    }

    /** The room id. */
    public String b() {
        return id;
    }

    public ArrayList<Participant> l() {
        return participants;
    }

    /** The participant id of the given player, or null. */
    public String a(String playerId) {
        for (Participant p : participants) {
            if (p.playerId.equals(playerId)) {
                return p.k();
            }
        }
        return null;
    }
}
