package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for Google Play games services: builds a room's configuration.
 */
public final class h {
    final l updateListener;
    b messageListener;
    k statusListener;
    final ArrayList<String> invitees = new ArrayList<>();
    Bundle autoMatchCriteria;
    String invitationId;

    /**
     * Unlike Play games services, whose room configuration builder rejects a null update listener,
     * this stub stores whatever it is given without a check.
     */
    h(l updateListener) {
        this.updateListener = updateListener;
    }

    public h a(ArrayList<String> playerIds) {
        invitees.addAll(playerIds);
        return this;
    }

    public h a(b listener) {
        messageListener = listener;
        return this;
    }

    public h a(k listener) {
        statusListener = listener;
        return this;
    }

    public h a(Bundle criteria) {
        autoMatchCriteria = criteria;
        return this;
    }

    /** The invitation to accept. */
    public h a(String invitationId) {
        this.invitationId = invitationId;
        return this;
    }

    public f a() {
        return new f(this);
    }
}
