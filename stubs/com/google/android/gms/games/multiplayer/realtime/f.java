package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for Google Play games services: a room's configuration.
 */
public final class f {
    public final l updateListener;
    public final b messageListener;
    public final k statusListener;
    public final ArrayList<String> invitees;
    public final Bundle autoMatchCriteria;
    public final String invitationId;

    f(h builder) {
        updateListener = builder.updateListener;
        messageListener = builder.messageListener;
        statusListener = builder.statusListener;
        invitees = builder.invitees;
        autoMatchCriteria = builder.autoMatchCriteria;
        invitationId = builder.invitationId;
    }

    /** The automatch criteria. */
    public static Bundle a(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    public static h a(l updateListener) {
        return new h(updateListener);
    }
}
