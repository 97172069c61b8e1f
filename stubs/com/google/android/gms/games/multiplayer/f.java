package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Google Play games services: the invitation listener.
 */
public interface f {
    /** An invitation was received. */
    void a(Invitation invitation);

    /** The invitation with this id was removed. */
    void b_(String invitationId);
}
