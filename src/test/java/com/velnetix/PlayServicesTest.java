/*
 * Checks the app's sign-in, room and invitation handling against the games client c, whose
 * callbacks are posted to the main looper and run only by idle(). answer() pops the next screen
 * the app started for a result, checks its request code and returns the given result: 10000
 * follows inviting players, 10001 opening the inbox and 10002 the waiting room. Rooms list the own
 * player as p_0 and number the others after it, so sent messages can be checked by recipient id.
 */
package com.velnetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest extends GameHost {
    /**
     * The inviter is p_9, and the display name Friend is what the popup shows.
     */
    private final Invitation invitation = new Invitation("inv_1", new Participant("p_9", "friend", "Friend", 2));

    private void assertGameProblemOnMainScreen() {
        assertEquals("There was a problem with the game.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shown(R.id.screen_main));
    }

    @Test
    public void scoreResultPutsEachValueUnderItsOwnLabel() {
        assertEquals("d{RawScore=42, FormattedScore=42 wins, ScoreTag=weekly, NewBest=true}",
                new com.google.android.gms.games.b.d(42, "42 wins", "weekly", true).toString());
    }

    @Test
    public void signInShowsPlayerScreenAndSignOutTheSignInScreen() {
        start();
        click(R.id.button_sign_in);
        // g() turns true at once on the click, without a waiting room.
        assertTrue(activity.g());
        assertTrue(shown(R.id.screen_player));
        click(R.id.button_sign_out);
        assertFalse(activity.g());
        assertTrue(shown(R.id.screen_sign_in));
    }

    @Test
    public void launchInvitationIsAcceptedOnSignIn() {
        // The launch invitation is held until sign-in; only then is it accepted.
        start(new Intent().putExtra("invitation", invitation));
        assertTrue(shown(R.id.screen_sign_in));
        click(R.id.button_sign_in);
        answer(10002, Activity.RESULT_OK, null);
        assertTrue(shown(R.id.screen_game));
        // The app's fighter goes to the inviter p_9 as one 0x42 message of value 1.
        assertEquals(Arrays.asList(1), sent(0x42));
        assertEquals("p_9", games.sent.get(0).first);
    }

    @Test
    public void quickGameConnectsAndSendsOwnFighter() {
        mainScreen();
        fight("Storm");
        // A quick game's room is the player plus one automatch slot, so there are two
        // participants, and the fighter goes only to p_1.
        assertEquals("room_1", activity.roomId);
        assertEquals("p_0", activity.myParticipantId);
        assertEquals(2, activity.participants.size());
        assertTrue(shown(R.id.screen_game));
        assertEquals(1, games.sent.size());
        assertEquals("p_1", games.sent.get(0).first);
        // Storm is sent as value 2.
        assertArrayEquals(new byte[]{1, 0, 0, 0x42, 2}, games.sent.get(0).second);
    }

    @Test
    public void invitedPlayersAndAutomatchSlotsMakeTheRoom() {
        mainScreen();
        click(R.id.button_invite_players);
        assertTrue(shown(R.id.screen_wait));
        answer(10000, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("players", new ArrayList<>(Arrays.asList("friend")))
                .putExtra("min_automatch_players", 1).putExtra("max_automatch_players", 1));
        answer(10002, Activity.RESULT_OK, null);
        // The player, the invited friend as p_1 and one automatch slot as p_2 make three; one
        // message is recorded per recipient.
        assertEquals(3, activity.participants.size());
        assertEquals(2, games.sent.size());
        assertEquals("p_1", games.sent.get(0).first);
        assertEquals("p_2", games.sent.get(1).first);
    }

    @Test
    public void cancelledPickerOrInboxReturnsToMainScreen() {
        mainScreen();
        click(R.id.button_invite_players);
        answer(10000, Activity.RESULT_CANCELED, null);
        assertTrue(shown(R.id.screen_main));
        click(R.id.button_see_invitations);
        // Cancelling either the picker or the inbox goes back to the main screen.
        answer(10001, Activity.RESULT_CANCELED, null);
        assertTrue(shown(R.id.screen_main));
    }

    @Test
    public void invitationChosenInInboxJoinsTheInvitersRoom() {
        mainScreen();
        // The client keeps the invitation only once it has arrived, so the inbox answer can find
        // it.
        games.receiveInvitation(invitation);
        click(R.id.button_see_invitations);
        answer(10001, Activity.RESULT_OK, new Intent().putExtra("invitation", invitation));
        answer(10002, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(1), sent(0x42));
        assertEquals("p_9", games.sent.get(0).first);
    }

    @Test
    public void unknownInvitationGivesGameProblem() {
        mainScreen();
        click(R.id.button_see_invitations);
        // The invitation never arrived, so joining fails with STATUS_INVITATION_UNKNOWN, the alert
        // is shown, and no waiting room is started.
        answer(10001, Activity.RESULT_OK, new Intent().putExtra("invitation", invitation));
        assertGameProblemOnMainScreen();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void invitationPopupShowsAcceptsAndHides() {
        mainScreen();
        games.receiveInvitation(invitation);
        idle();
        assertTrue(shown(R.id.invitation_popup));
        assertEquals("Friend is inviting you",
                ((TextView) activity.findViewById(R.id.incoming_invitation_text)).getText().toString());
        // Withdrawing removes the stored invitation and hides the popup.
        games.removeInvitation("inv_1");
        idle();
        assertFalse(shown(R.id.invitation_popup));

        // It is received again, because the withdrawal dropped it and accepting needs it stored.
        games.receiveInvitation(invitation);
        idle();
        click(R.id.button_accept_popup_invitation);
        assertFalse(shown(R.id.invitation_popup));
        answer(10002, Activity.RESULT_OK, null);
        assertEquals("p_9", games.sent.get(0).first);
    }

    @Test
    public void backKeyOrFightBackButtonLeavesTheRoom() {
        mainScreen();
        fight("Rudy");
        // The key is consumed; the wait screen shows at once, and the leave callback runs only on
        // idle, which clears roomId.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shown(R.id.screen_wait));
        idle();
        assertNull(activity.roomId);
        assertTrue(shown(R.id.screen_main));

        click(R.id.button_quick_game);
        answer(10002, Activity.RESULT_OK, null);
        // The fight's back button also leaves the room; click already idles.
        click(R.id.back_button_from_fight);
        assertNull(activity.roomId);
        assertTrue(shown(R.id.screen_main));
    }

    @Test
    public void waitingRoomCancelledOrLeftLeavesTheRoom() {
        mainScreen();
        click(R.id.button_quick_game);
        answer(10002, Activity.RESULT_CANCELED, null);
        assertNull(activity.roomId);
        assertTrue(shown(R.id.screen_main));
        click(R.id.button_quick_game);
        // A result code other than OK or CANCELED leaves the room as well.
        answer(10002, 10005, null);
        assertNull(activity.roomId);
        assertTrue(shown(R.id.screen_main));
    }

    @Test
    public void disconnectGivesGameProblem() {
        mainScreen();
        fight("Rudy");
        // The dropped connection is reported on idle; the room is cleared and the alert shows on
        // the main screen.
        games.disconnect();
        idle();
        assertNull(activity.roomId);
        assertGameProblemOnMainScreen();
    }

    @Test
    public void stopLeavesTheRoomAndLetsTheScreenSleep() {
        mainScreen();
        fight("Rudy");
        int flags = activity.getWindow().getAttributes().flags;
        // The screen is kept on during a fight; stopping the activity clears the flag and leaves
        // the room.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        activity.onStop();
        idle();
        assertNull(activity.roomId);
        flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(shown(R.id.screen_main));
    }
}
