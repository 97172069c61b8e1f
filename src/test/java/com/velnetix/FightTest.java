/*
 * Drives fights through GameHost's helpers and checks what the app saves, draws and sends. Every
 * message is a five-byte array whose byte 3 is the command and byte 4 the value, so lastSent and
 * sent read just those two bytes from games.sent. click and receive run the posted callbacks
 * before they return, while frames advances the fight only by the count asked for. The tests
 * interleave them so that each check lands on an exact frame.
 */
package com.velnetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FightTest extends GameHost {

    /**
     * Reads the resource id that the button's foreground drawable was built from, so a test can
     * tell the check mark, a portrait and the disabled image apart.
     */
    private int imageOf(int id) {
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the newest entry of games.sent, so it throws IndexOutOfBoundsException when nothing
     * has been sent yet.
     */
    private java.util.List<Integer> lastSent() {
        byte[] message = games.sent.get(games.sent.size() - 1).second;
        return Arrays.asList((int) message[3], (int) message[4]);
    }

    /** The opponent confirms 200 damage, its whole health, and a frame is drawn. */
    private void knockOutOpponent() {
        // 200 does not fit in the signed value byte, so the 200 damage goes as two messages of
        // 100.
        receive(0x49, 100);
        receive(0x49, 100);
        frames(1);
    }

    @Test
    public void buttonsNavigateBetweenScreens() {
        start();
        // Before sign-in, the battle button leads back to the sign-in screen.
        click(R.id.button_battle);
        assertTrue(shown(R.id.screen_sign_in));
        click(R.id.button_home);
        assertTrue(shown(R.id.screen_player));
        click(R.id.button_me_pic);
        assertTrue(shown(R.id.screen_player_selection));
        click(R.id.back_button_char);
        assertTrue(shown(R.id.screen_player));
        click(R.id.button_sign_in);
        click(R.id.button_battle);
        // After signing in, the same button reaches the main screen.
        assertTrue(shown(R.id.screen_main));
        click(R.id.back_player);
        assertTrue(shown(R.id.screen_player));
    }

    @Test
    public void pickingAPortraitChecksAndSavesTheFighter() {
        start();
        SaveData save = new SaveData(activity);
        // One win is the goal for Bubba, so this unlocks Bubba's portrait before it is clicked.
        save.recordWin();
        activity.refreshPlayerButtons();
        click(R.id.button_small_pic_bubba);
        assertEquals("Bubba", save.getCharacter());
        assertEquals(R.drawable.check_mark, imageOf(R.id.button_small_pic_bubba));
        assertEquals(R.drawable.player_bubba,
                shadowOf(activity.findViewById(R.id.button_me_pic).getBackground()).getCreatedFromResId());
        // Storm stays disabled, because a single win is below Storm's goal.
        assertEquals(R.drawable.player_disabled, imageOf(R.id.button_small_pic_storm));
        click(R.id.button_small_pic_me);
        assertEquals("Rudy", save.getCharacter());
        assertEquals(R.drawable.check_mark, imageOf(R.id.button_small_pic_me));
    }

    @Test
    public void experienceUnlocksEachFighterAtItsOwnGoal() {
        start();
        SaveData save = new SaveData(activity);
        assertFalse(activity.findViewById(R.id.button_small_pic_bubba).isEnabled());
        assertEquals(R.drawable.player_disabled, imageOf(R.id.button_small_pic_bubba));
        // The goal shown is the next unlock: 0 gives goal 1, 1 gives goal 10, 50 gives goal 100.
        assertEquals("Experience 0     Goal 1", text(R.id.experience));
        assertEquals("Total wins 0", text(R.id.total_wins));

        save.recordWin();
        activity.refreshPlayerButtons();
        assertTrue(activity.findViewById(R.id.button_small_pic_bubba).isEnabled());
        assertEquals("Experience 1     Goal 10", text(R.id.experience));
        assertEquals("Total wins 1", text(R.id.total_wins));

        // Losses raise the total too, so 1 win and 49 losses reach 50, and experience reads 50.
        while (save.getTotal() < 50) {
            save.recordLoss();
        }
        activity.refreshPlayerButtons();
        assertTrue(save.isRazorEnabled());
        // At 50 Razor is unlocked, but Coco needs 100.
        assertFalse(activity.findViewById(R.id.button_small_pic_coco).isEnabled());
        assertEquals("Experience 50     Goal 100", text(R.id.experience));

        while (save.getTotal() < 100) {
            save.recordLoss();
        }
        activity.refreshPlayerButtons();
        assertTrue(activity.findViewById(R.id.button_small_pic_coco).isEnabled());
        assertTrue(save.isCocoEnabled());
    }

    @Test
    public void singlePlayerFightsThePunchingBagOffline() {
        start();
        click(R.id.button_single_player);
        assertTrue(shown(R.id.screen_game));
        assertTrue(shown(R.id.back_button_from_fight));
        // The swipe is handled offline; no opponent exists.
        swipe(100, 0);
        assertTrue(shadowOf(frames(12)).getDescription().contains("drawable/punching_bag at (0,27)"));
        // Nothing is sent and no result is saved, so offline fights leave the record untouched.
        assertTrue(games.sent.isEmpty());
        assertEquals(0, new SaveData(activity).getTotal());
    }

    @Test
    public void swipesSetTheMove() {
        mainScreen();
        fight("Razor");
        // A mostly upward swipe of (10, -100) sends command 0x55.
        swipe(10, -100);
        frames(1);
        assertEquals(Arrays.asList(0x55, 1), lastSent());
        frames(20);
        // An up-right swipe sends 0x48, a right swipe 0x50 and a left swipe 0x44.
        swipe(100, -150);
        frames(1);
        assertEquals(Arrays.asList(0x48, 1), lastSent());
        frames(22);
        swipe(100, 0);
        frames(1);
        assertEquals(Arrays.asList(0x50, 1), lastSent());
        frames(10);
        swipe(-100, 0);
        frames(1);
        assertEquals(Arrays.asList(0x44, 1), lastSent());
        frames(10);
        // A swipe of zero length leaves 0x44 as the last message.
        swipe(0, 0);
        frames(1);
        assertEquals(Arrays.asList(0x44, 1), lastSent());
    }

    @Test
    public void lowKickHitsOnItsHitFrame() {
        mainScreen();
        fight("Rudy");
        swipe(100, 100);
        // Each of the four frames sends 0x4c with the frame's number, 1 to 4, and no hit yet.
        frames(4);
        assertEquals(Arrays.asList(1, 2, 3, 4), sent(0x4c));
        assertTrue(sent(0x41).isEmpty());
        // The fifth frame sends exactly one 0x41, whose value the test accepts as either 15 or 16.
        frames(1);
        assertEquals(1, sent(0x41).size());
        assertTrue(sent(0x41).get(0) == 15 || sent(0x41).get(0) == 16);
    }

    @Test
    public void newerVersionOpensTheStorePage() {
        mainScreen();
        fight("Rudy");
        // Clears any earlier started activities, so the checks below see only what the two
        // messages start.
        shadowOf(activity).clearNextStartedActivities();
        // This message's leading bytes differ from the ones the tests send, and it opens nothing.
        games.receiveMessage("p_1", new byte[]{0, 5, 0, 0x53, 1});
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With leading bytes 1, 1 the same command opens the store page for the app's package.
        games.receiveMessage("p_1", new byte[]{1, 1, 0, 0x53, 1});
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.velnetix"), store.getData());
    }

    @Test
    public void opponentsAttackLandsOnCocoAndIsConfirmed() {
        mainScreen();
        fight("Coco");
        // An attack of 20 on Coco is answered with a single 0x49 of 20, the damage confirmed back.
        receive(0x41, 20);
        assertEquals(Collections.singletonList(20), sent(0x49));
    }

    @Test
    public void confirmedDamageKnocksOutCocoAndWinsTheRound() {
        mainScreen();
        fight("Rudy");
        receive(0x42, 5);
        // 50 confirmed damage does not end the round, so the back button stays hidden.
        receive(0x49, 50);
        frames(1);
        assertFalse(shown(R.id.back_button_from_fight));
        knockOutOpponent();
        frames(1);
        SaveData save = new SaveData(activity);
        assertEquals(1, save.getWins());
        assertEquals(1, save.getTotal());
        assertTrue(shown(R.id.back_button_from_fight));
        // The total goes from 0 to 1, which meets Bubba's goal of 1 and unlocks that achievement.
        assertEquals(Collections.singleton("achievement_bubba"), games.achievements);
        assertEquals(Long.valueOf(1), games.bestScores.get("leaderboard_overall_wins"));
        // A win submits to four leaderboards; the overall one gets the win count 1.
        assertEquals(4, games.bestScores.size());
        assertTrue(activity.findViewById(R.id.button_small_pic_bubba).isEnabled());
    }

    @Test
    public void knockedOutPlayerLosesTheRound() {
        mainScreen();
        fight("Bubba");
        // Two attacks of 100 take Bubba's 200 health.
        receive(0x41, 100);
        receive(0x41, 100);
        // The first text drawn over the two frames is the loss message in that green.
        ShadowCanvas.TextHistoryEvent message = shadowOf(frames(2)).getDrawnTextEvent(0);
        assertEquals("You lose", message.text);
        assertEquals(Color.rgb(40, 77, 19), message.paint.getColor());
        SaveData save = new SaveData(activity);
        assertEquals(1, save.getLosses());
        assertEquals(0, save.getWins());
        assertTrue(shown(R.id.back_button_from_fight));
        // A loss still counts toward the total, so reaching 1 unlocks Bubba's achievement, but no
        // score is submitted.
        assertEquals(Collections.singleton("achievement_bubba"), games.achievements);
        assertTrue(games.bestScores.isEmpty());
    }

    @Test
    public void achievementsFollowExactTotalsAndTwoHundredWins() {
        mainScreen();
        // Writes the counts straight into the activity's preferences: the total is 9 and the wins
        // 199, so one more win makes 10 and 200.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("total", 9).putInt("Win", 199).commit();
        fight("Rudy");
        knockOutOpponent();
        // Only Storm's goal of 10 and the 200 wins are hit exactly; Bubba's goal of 1 was passed
        // earlier and is not sent again.
        assertEquals(2, games.achievements.size());
        assertTrue(games.achievements.contains("achievement_storm"));
        assertTrue(games.achievements.contains("achievement_200_wins"));
        assertEquals(Long.valueOf(200), games.bestScores.get("leaderboard_monthly_wins"));
    }

    @Test
    public void threeDodgedHitsGiveBubbaTheAttackButton() {
        mainScreen();
        fight("Bubba");
        // A left swipe, the 0x44 move, is made before the attacks arrive.
        swipe(-100, 0);
        frames(1);
        receive(0x41, 20);
        receive(0x41, 20);
        assertFalse(shown(R.id.attack_button));
        receive(0x41, 20);
        // None of the three attacks is confirmed with 0x49, so none of them landed.
        assertTrue(sent(0x49).isEmpty());
        frames(1);
        // The button appears only on the next frame after the third dodge.
        assertTrue(shown(R.id.attack_button));
        frames(4);
        click(R.id.attack_button);
        assertFalse(shown(R.id.attack_button));
        frames(6);
        // After the click, each of six frames sends 0x33 numbered 1 to 6, and then one hit of 70
        // to 72 is sent.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), sent(0x33));
        assertEquals(1, sent(0x41).size());
        assertTrue(sent(0x41).get(0) >= 70 && sent(0x41).get(0) <= 72);
    }
}
