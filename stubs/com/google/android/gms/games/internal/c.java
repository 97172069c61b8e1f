package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.android.gms.common.api.z;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.f;
import com.google.android.gms.games.multiplayer.realtime.l;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play games services: the games client. No server is reached. It keeps the
 * player's invitations, room, sent messages, unlocked achievements and best scores here, and
 * posts every callback to the main looper, later than the call that caused it, as the service
 * does. The methods under readable names are the host's side: another player's invitation or
 * message arriving, or the connection dropping.
 */
public class c implements com.google.android.gms.common.api.g {
    /** The status of a room that could not be joined. */
    public static final int STATUS_INVITATION_UNKNOWN = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String playerId = "me";
    private final Map<String, Invitation> invitations = new HashMap<>();
    private com.google.android.gms.games.multiplayer.f invitationListener;
    private f config;
    private Room room;
    private int rooms;
    public final Set<String> achievements = new HashSet<>();
    public final Map<String, Long> bestScores = new HashMap<>();
    /** Each message sent, with its recipient's participant id. */
    public final List<Pair<String, byte[]>> sent = new ArrayList<>();

    /** The signed-in player's id. */
    public String g() {
        return playerId;
    }

    /** The invitation inbox screen; the host answers with an "invitation" extra. */
    public Intent h() {
        return new Intent("games.INVITATION_INBOX");
    }

    /** The select-opponents screen; the host answers with "players" and the automatch extras. */
    public Intent a(int minOpponents, int maxOpponents, boolean autoMatch) {
        return new Intent("games.SELECT_OPPONENTS").putExtra("min", minOpponents)
                .putExtra("max", maxOpponents).putExtra("automatch", autoMatch);
    }

    /** The waiting room screen for the room. */
    public Intent a(Room room, int minParticipantsToStart) {
        return new Intent("games.WAITING_ROOM").putExtra("room", room.b())
                .putExtra("min_participants", minParticipantsToStart);
    }

    public void a(com.google.android.gms.games.multiplayer.f listener) {
        invitationListener = listener;
    }

    /** Unlocks an achievement. */
    public void a(z result, String achievementId) {
        achievements.add(achievementId);
    }

    /** Submits a score; the leaderboard keeps the best. */
    public void a(z result, String leaderboardId, long score, String scoreTag) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    /** Creates a room of the player, each invitee and one opponent per automatch slot. */
    public void a(f config) {
        ArrayList<Participant> people = new ArrayList<>();
        people.add(new Participant("p_0", playerId, playerId, 2));
        for (String invitee : config.invitees) {
            people.add(new Participant("p_" + people.size(), invitee, invitee, 2));
        }
        int slots = config.autoMatchCriteria == null ? 0 : config.autoMatchCriteria.getInt("max_automatch_players");
        for (int i = 0; i < slots; i++) {
            people.add(new Participant("p_" + people.size(), "automatch_" + i, "Opponent " + (i + 1), 2));
        }
        open(config, people, true);
    }

    /** Joins the inviter's room by invitation. */
    public void b(f config) {
        Invitation invitation = invitations.remove(config.invitationId);
        if (invitation == null) {
            handler.post(() -> config.updateListener.b(STATUS_INVITATION_UNKNOWN, null));
            return;
        }
        ArrayList<Participant> people = new ArrayList<>();
        people.add(new Participant("p_0", playerId, playerId, 2));
        people.add(invitation.f());
        open(config, people, false);
    }

    private void open(f config, ArrayList<Participant> people, boolean created) {
        Room opened = new Room("room_" + (++rooms), people);
        this.config = config;
        room = opened;
        handler.post(() -> {
            if (created) {
                config.updateListener.a(0, opened);
            } else {
                config.updateListener.b(0, opened);
            }
        });
        handler.post(() -> config.statusListener.c(opened));
        handler.post(() -> config.updateListener.c(0, opened));
    }

    /** Leaves the room. */
    public void a(l listener, String roomId) {
        room = null;
        handler.post(() -> listener.a(0, roomId));
    }

    /** Sends data to the recipients; returns the message's number. */
    public int a(byte[] data, String roomId, String[] recipientIds) {
        for (String recipient : recipientIds) {
            sent.add(Pair.create(recipient, data.clone()));
        }
        return sent.size();
    }

    /** The host: another player's invitation arrives. */
    public void receiveInvitation(Invitation invitation) {
        invitations.put(invitation.e(), invitation);
        if (invitationListener != null) {
            handler.post(() -> invitationListener.a(invitation));
        }
    }

    /** The host: the inviter withdraws the invitation. */
    public void removeInvitation(String invitationId) {
        invitations.remove(invitationId);
        if (invitationListener != null) {
            handler.post(() -> invitationListener.b_(invitationId));
        }
    }

    /** The host: a participant of the room sends data to the player. */
    public void receiveMessage(String senderId, byte[] data) {
        f current = config;
        handler.post(() -> current.messageListener.a(
                new com.google.android.gms.games.multiplayer.realtime.RealTimeMessage(senderId, data)));
    }

    /** The host: the connection to the room drops. */
    public void disconnect() {
        f current = config;
        Room dropped = room;
        room = null;
        handler.post(() -> current.statusListener.d(dropped));
    }
}
