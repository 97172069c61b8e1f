/*
 * Runs a fighting game's menus, character selection and real-time multiplayer session as one
 * activity that switches among six screens by toggling their visibility. Character choice and
 * unlock progress live in a SaveData object, which refreshPlayerButtons and the update*Progress
 * methods read to lock or unlock four characters by total experience. A multiplayer game starts
 * from a button, builds a room config with this activity as listener, and opens a waiting-room
 * activity whose result at request code 10002 calls startGame. After that, the send methods write
 * 5-byte messages into one shared buffer, and a(RealTimeMessage) decodes incoming ones into calls
 * on fightView. roomId, participants and myParticipantId are set when a room connects and address
 * every send, while gameStarted gates both sending and the invitation popup.
 */
package com.velnetix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class MainActivity extends com.google.a.a.a.a implements   
        View.OnClickListener,  // needed for setOnClickListener() calls
        com.google.android.gms.games.multiplayer.f,  // invitation callbacks
        com.google.android.gms.games.multiplayer.realtime.b,  // room and message callbacks
        com.google.android.gms.games.multiplayer.realtime.k,  // room and message callbacks
        com.google.android.gms.games.multiplayer.realtime.l {  // room and message callbacks

    /**
     * Filled in onCreate from the package info, then split on dots into the three version bytes
     * below.
     */
    private String versionName;
    /**
     * For example, "2.5.1" gives 2, 5 and 1. These bytes head every outgoing message and are
     * compared with bytes 0 to 2 of each incoming one, and they stay 0 if the package lookup
     * throws NameNotFoundException.
     */
    private byte majorVersion, minorVersion, patchVersion;
    /**
     * Created in onCreate before anything reads it. It holds the selected character plus the
     * experience, wins and per-character goals that the screens show.
     */
    private SaveData progress;
    /**
     * Scratch values that refreshPlayerButtons writes each time it checks a locked character
     * against that character's goal.
     */
    private int experience, experienceGoal;

    // Buttons we need to listen for clicks on
    static final int[] buttonIds = {
            R.id.back_button_from_fight, R.id.attack_button, R.id.back_player, R.id.button_accept_popup_invitation, R.id.button_invite_players, R.id.button_quick_game,
          R.id.button_see_invitations, R.id.button_sign_in, R.id.button_sign_out, R.id.button_single_player, R.id.button_single_player_2, R.id.button_battle,
           R.id.button_home, R.id.back_button_char, R.id.button_battle, R.id.button_me_pic, R.id.button_small_pic_me,
             R.id.button_small_pic_bubba, R.id.button_small_pic_storm, R.id.button_small_pic_razor, R.id.button_small_pic_coco
    };

    // Resource IDs of the screens
    static final int[] screenIds = {
            R.id.screen_game, R.id.screen_main, R.id.screen_sign_in, R.id.screen_wait, R.id.screen_player, R.id.screen_player_selection
    };

    // real-time-multiplayer related variables
    String roomId = null;   // currently active room ID
    /**
     * Set only by startGame: true for a multiplayer game, false for single-player. While it is
     * false, the four send methods send nothing, and showScreen also allows the invitation popup
     * on the game screen.
     */
    boolean gameStarted = false;
    /**
     * A raw list, replaced from room.l() in c(Room) and updateParticipants. The send loops cast it
     * to ArrayList<Participant>, so it must be non-null before gameStarted turns true.
     */
    ArrayList participants = null; // array list of participants in my current room
    /**
     * Set only in c(Room). The send loops skip the participant whose p.k() equals it.
     */
    String myParticipantId = null; // my participant ID in the room
    /**
     * showScreen can show the popup only while this is non-null. a(Invitation) sets it, and b_ or
     * the popup's accept button clear it.
     */
    String pendingInvitationId = null; // invitation we're currently consideringm or null if none
    /**
     * Looked up in onCreate. The applyRemote* methods check it for null, but resetRoomState,
     * selectOpponent and the attack_button click call it directly.
     */
    DrawFightView fightView; // our fight view
    /**
     * sendMove, sendCharacter, sendAttack and sendInfo all overwrite this one buffer, so it holds
     * only the most recent message.
     */
    byte[] outgoingMessage = new byte[5]; // temporary storage to hold outgoing messages
    boolean ready = false;
    /**
     * Starts at -1, becomes 20 in resetRoomState and 0 in leaveRoom.
     */
    int roomTimer = -1;
    /**
     * Reset to 0 by resetRoomState, together with clearing pendingAttacks and finishedPlayers.
     */
    int attackCount = 0;
    Map pendingAttacks = new HashMap();
    /**
     * Gains the value rtm.a() returns for each message whose command byte is 'F', and is emptied
     * by resetRoomState.
     */
    Set finishedPlayers = new HashSet();  // players that have finished the game

    // Screens
    int currentScreen = -1;



    /**
     * Writes the shared experience and wins labels against Bubba's goal, capping the shown
     * experience at the goal: a total of 150 against a goal of 100 shows 100. refreshPlayerButtons
     * calls it only after finding getTotal() below that goal.
     */
    private void updateBubbaProgress(){

        TextView progressExperience = findViewById(R.id.experience);
        TextView progressWins = findViewById(R.id.total_wins);

        int currentExperience = progress.getTotal();
        int currentExperienceGoal = progress.getBubbaGoal();
        int currentWins = progress.getWins();
        String expText = getResources().getString(R.string.experience);
        String expGoal = getResources().getString(R.string.experience_goal);
        String winsText = getResources().getString(R.string.total_wins);
        if(currentExperience > currentExperienceGoal)
            currentExperience = currentExperienceGoal;

        // The five spaces keep experience and goal on one line, e.g. "<experience> 40     <goal>
        // 100".
        progressExperience.setText(expText + " " + currentExperience + "     " + expGoal + " " + currentExperienceGoal);
        progressWins.setText(winsText + " " + currentWins);
    }
    /**
     * Same layout as updateBubbaProgress but against getStormGoal(). All four progress methods
     * write the same two TextViews, so whichever runs last decides what shows.
     */
    private void updateStormProgress(){

        TextView progressExperience = findViewById(R.id.experience);
        TextView progressWins = findViewById(R.id.total_wins);

        int currentExperience = progress.getTotal();
        int currentExperienceGoal = progress.getStormGoal();
        int currentWins = progress.getWins();
        String expText = getResources().getString(R.string.experience);
        String expGoal = getResources().getString(R.string.experience_goal);
        String winsText = getResources().getString(R.string.total_wins);
        if(currentExperience > currentExperienceGoal)
            currentExperience = currentExperienceGoal;

        progressExperience.setText(expText + " " + currentExperience + "     " + expGoal + " " + currentExperienceGoal);
        progressWins.setText(winsText + " " + currentWins);
    }

    /**
     * Razor's variant of the same label update, using getRazorGoal() as both the cap and the shown
     * goal.
     */
    private void updateRazorProgress(){

        TextView progressExperience = findViewById(R.id.experience);
        TextView progressWins = findViewById(R.id.total_wins);

        int currentExperience = progress.getTotal();
        int currentExperienceGoal = progress.getRazorGoal();
        int currentWins = progress.getWins();
        String expText = getResources().getString(R.string.experience);
        String expGoal = getResources().getString(R.string.experience_goal);
        String winsText = getResources().getString(R.string.total_wins);
        if(currentExperience > currentExperienceGoal)
            currentExperience = currentExperienceGoal;

        progressExperience.setText(expText + " " + currentExperience + "     " + expGoal + " " + currentExperienceGoal);
        progressWins.setText(winsText + " " + currentWins);
    }

    /**
     * Coco's variant, using getCocoGoal(); refreshPlayerButtons calls it only when Coco is the
     * first locked character in its order.
     */
    private void updateCocoProgress(){

        TextView progressExperience = findViewById(R.id.experience);
        TextView progressWins = findViewById(R.id.total_wins);

        int currentExperience = progress.getTotal();
        int currentExperienceGoal = progress.getCocoGoal();
        int currentWins = progress.getWins();
        String expText = getResources().getString(R.string.experience);
        String expGoal = getResources().getString(R.string.experience_goal);
        String winsText = getResources().getString(R.string.total_wins);
        if(currentExperience > currentExperienceGoal)
            currentExperience = currentExperienceGoal;

        progressExperience.setText(expText + " " + currentExperience + "     " + expGoal + " " + currentExperienceGoal);
        progressWins.setText(winsText + " " + currentWins);
    }


    /**
     * Reached from e_ when sign-in succeeds and no invitation is waiting.
     */
    private void showPlayerScreen(){
        showScreen(R.id.screen_player);

    }
    /**
     * Maps the saved character name to the 1 to 5 index sent in a 0x42 message, and
     * playerNameForIndex reverses it on the receiving side. For example, "Razor" gives 4, and any
     * unlisted name gives 1, the same as "Rudy". getCharacter() must not return null, since equals
     * is called on it.
     */
    private int selectedPlayerIndex(){
        String character = progress.getCharacter();
        int idx = 1;

        if(character.equals("Rudy")) idx = 1;
        else if (character.equals("Storm")) idx = 2;
        else if (character.equals("Bubba")) idx = 3;
        else if (character.equals("Razor")) idx  = 4;
        else if (character.equals("Coco")) idx = 5;

        return idx;
    }
    // Handle the result of the "select players" UI and create the room.
    private void onSelectPlayersResult(int response, Intent data) {
        // Cancelling, or any result other than RESULT_OK, returns to the menu without creating a
        // room.
        if (response != Activity.RESULT_OK) {
            Log.w("ButtonClicker2000", "*** select players UI cancelled, " + response);
            showMainScreen();
            return;
        }

        Log.d("ButtonClicker2000", "Select players UI succeeded.");

        // get the invitee list
        ArrayList invitees = data.getStringArrayListExtra("players");
        // The result intent must carry the "players" extra, because size() is called on it here.
        Log.d("ButtonClicker2000", "Invitee count: " + invitees.size());

        // get the automatch criteria
        Bundle autoMatchCriteria = null;
        int minAutoMatchPlayers = data.getIntExtra(
                "min_automatch_players", 0);
        int maxAutoMatchPlayers = data.getIntExtra(
                "max_automatch_players", 0);
        // Automatch criteria are added only when either bound is positive. For example, min 1 and
        // max 1 ask for one automatched player, while 0 and 0 leave only the chosen invitees.
        if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
            autoMatchCriteria = com.google.android.gms.games.multiplayer.realtime.f.a(minAutoMatchPlayers,
                    maxAutoMatchPlayers, /*exclusiveBitMask =*/ 0L);
            Log.d("ButtonClicker2000", "Automatch criteria: " + autoMatchCriteria);
        }

        // create the room
        Log.d("ButtonClicker2000", "Creating room...");
        // The activity is registered through both the b and k casts, so it must keep implementing
        // both interfaces.
        com.google.android.gms.games.multiplayer.realtime.h roomConfigBuilder = com.google.android.gms.games.multiplayer.realtime.f.a(this);
        roomConfigBuilder.a(invitees);
        roomConfigBuilder.a((com.google.android.gms.games.multiplayer.realtime.b) this);
        roomConfigBuilder.a((com.google.android.gms.games.multiplayer.realtime.k) this);
        if (autoMatchCriteria != null) {
            roomConfigBuilder.a(autoMatchCriteria);
        }
        // The wait screen, screen-on flag and state reset all come before the room request, so any
        // callback that follows sees roomTimer at 20 and empty attack bookkeeping.
        showScreen(R.id.screen_wait);
        // prevent screen from sleeping during handshake
        keepScreenOn();

        // reset game variables
        resetRoomState();

        // go finally
        com.google.android.gms.games.c.k.a(f(), roomConfigBuilder.a());
        Log.d("ButtonClicker2000", "Room created, waiting for it to be ready...");
    }

    /**
     * Sets the large portrait for the chosen name and saves the name with progress.setCharacter.
     * An unrecognised name leaves the portrait unchanged but is still saved. With init true, used
     * from onCreate, the check mark also goes on the Rudy small button whatever the name is.
     */
    private void setPlayer(String playerChoice, boolean init){

        if(playerChoice.equals("Rudy")) {
            findViewById(R.id.button_me_pic).setBackgroundResource(R.drawable.player_me);
        }
        else if(playerChoice.equals("Storm")) {
            findViewById(R.id.button_me_pic).setBackgroundResource(R.drawable.player_storm);
        }
        else if(playerChoice.equals("Razor")) {
            findViewById(R.id.button_me_pic).setBackgroundResource(R.drawable.player_razor);
        }

        else if(playerChoice.equals("Bubba")) {
            findViewById(R.id.button_me_pic).setBackgroundResource(R.drawable.player_bubba);
        }
        else if(playerChoice.equals("Coco")) {
            findViewById(R.id.button_me_pic).setBackgroundResource(R.drawable.player_coco);
        }
        if(init)
            ((ImageButton) findViewById(R.id.button_small_pic_me)).setImageResource(R.drawable.check_mark);

        progress.setCharacter(playerChoice);
    }

    // Handle the result of the invitation inbox UI.
    private void onInvitationInboxResult(int response, Intent data) {
        if (response != Activity.RESULT_OK) {
            Log.w("ButtonClicker2000", "*** invitation inbox UI cancelled, " + response);
            showMainScreen();
            return;
        }

        Log.d("ButtonClicker2000", "Invitation inbox UI succeeded.");
        // The result must carry the "invitation" parcelable. Its e() value is what
        // acceptInvitation takes, the same value a(Invitation) stores as pendingInvitationId.
        Invitation inv = data.getExtras().getParcelable("invitation");

        // accept invitation
        acceptInvitation(inv.e());
    }
    /**
     * Reverses selectedPlayerIndex: 3 gives "Bubba". Any index outside 1 to 5, such as 0 or a
     * negative byte from a message, gives "Rudy".
     */
    private String playerNameForIndex(int charIndex)
    {
        String player = "Rudy";
        if(charIndex == 1)
            player = "Rudy";
        else if (charIndex == 2)
            player = "Storm";
        else if (charIndex == 3)
            player = "Bubba";
        else if (charIndex == 4)
            player = "Razor";
        else if (charIndex == 5)
            player = "Coco";

        return player;
    }
    /**
     * Called with byte 4 of a 0x42 message, so the index the sender's selectedPlayerIndex produced
     * picks the opposing fighter.
     */
    private void selectOpponent(int characterIndex ){
        String player = playerNameForIndex(characterIndex);
        fightView.selectOpponent(player);
    }

    /**
     * Shows the special-attack button; the attack_button click hides it again before starting the
     * attack.
     */
    public void showAttackButton(){
        Button attackBtn = findViewById(R.id.attack_button);
        if (attackBtn != null)
            attackBtn.setVisibility(View.VISIBLE);
    }
    public void hideAttackButton(){
        Button attackBtn = findViewById(R.id.attack_button);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing around it
        // shifts.
        if (attackBtn != null)
            attackBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(int response, Room room) {
        Log.d("ButtonClicker2000", "onRoomCreated(" + response + ", " + room + ")");
        if (response != 0) {
            Log.e("ButtonClicker2000", "*** Error: onRoomCreated, status " + response);
            showGameError();
            return;
        }
        // show the waiting room UI
        startWaitingRoom(room);
    }

    @Override
    public void a(int response, String roomId) {
        Log.d("ButtonClicker2000", "onLeftRoom, code " + response);
        showMainScreen();
    }

    /**
     * Submits the same wins value to four leaderboards, each named by a string resource.
     */
    public void submitLeaderboardWins(long wins){
        com.google.android.gms.games.c.h.a(f(), getString(R.string.leaderboard_overall_wins), wins);
        com.google.android.gms.games.c.h.a(f(), getString(R.string.leaderboard_daily_wins), wins);
        com.google.android.gms.games.c.h.a(f(), getString(R.string.leaderboard_weekly_wins), wins);
        com.google.android.gms.games.c.h.a(f(), getString(R.string.leaderboard_monthly_wins), wins);
    }

    @Override
    public void a(Invitation inv) {
        pendingInvitationId = inv.e();

        TextView popupInvitationText = findViewById(R.id.incoming_invitation_text);
        popupInvitationText.setText(inv.f().f() + " " + getString(R.string.is_inviting_you));
        showScreen(currentScreen);
    }
    // Messages are 5 bytes: the sender's version (major, minor, patch),
    // a command byte and a character index.
    @Override
    public void a(RealTimeMessage rtm) {
        byte[] buf = rtm.b();
        rtm.a();

        // A sender's version above ours, compared major first, then minor, then patch, opens the
        // store page for this package. The message is still decoded below, whatever the version
        // check finds.
        if(buf[0] > majorVersion || buf[0] == majorVersion && (buf[1] > minorVersion
                || buf[1] == minorVersion && buf[2] > patchVersion))
        {
            // For example, if we are 1.2.3, a sender at 1.3.0 reaches this point because minor 3 >
            // 2, while a sender at 1.2.3 or 1.1.9 does not. The bytes compare as signed values.
            Log.d("ButtonClicker2000", "Need to launch play store and indicate new update needed.");
            final String appPackageName = getPackageName(); // package name of the app

            //Create the intent with VIEW action
            final Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

            // Open the store in its own task without keeping it in the history
            final int flags = (Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            playStore.addFlags(flags);
            startActivity(playStore);

        }

        // These command bytes must match the ones written by sendMove, sendAttack, sendInfo and
        // sendCharacter. A command that appears in neither table is ignored here.
        if(buf[3] == 0x53)
            applyRemoteMove(MoveType.STAND,buf[4]);
        else if (buf[3] == 0x4c)
            applyRemoteMove(MoveType.LOW_KICK,buf[4]);
        else if (buf[3] == 0x44)
            applyRemoteMove(MoveType.DODGE,buf[4]);
        else if (buf[3] == 0x50)
            applyRemoteMove(MoveType.PUNCH,buf[4]);
        else if (buf[3] == 0x41)
            applyRemoteAttack(buf[4]);
        else if (buf[3] == 0x49)
            applyRemoteInfo(buf[4]);
        else if (buf[3] == 0x52)
            applyRemoteMove(MoveType.RECEIVE_HIT,buf[4]);
        else if (buf[3] == 0x48)
            applyRemoteMove(MoveType.ROUND_HOUSE,buf[4]);
        else if (buf[3] == 0x55)
            applyRemoteMove(MoveType.UP,buf[4]);
        else if (buf[3] == 0x31)
            applyRemoteMove(MoveType.SPECIAL_PUNCH,buf[4]);
        else if (buf[3] == 0x32)
            applyRemoteMove(MoveType.KICK,buf[4]);
        else if (buf[3] == 0x42) // the opponent's character
            selectOpponent(buf[4]);
        else if (buf[3] == 0x33) //special attack button
            applyRemoteMove(MoveType.ATTACK_BUTTON,buf[4]);

        // 'F' (0x46) is not in the table above, so such a message only adds rtm.a() to
        // finishedPlayers, and none of the send methods here writes 'F'.
        if(buf[3] == 'F'){
            finishedPlayers.add(rtm.a());
        }

    }
    /**
     * Room callbacks that carry a Room, here and below, just refresh the participant list from it.
     */
    @Override
    public void a(Room room) {
        updateParticipants(room);
    }

    @Override
    public void a(Room room, List participants) {
        updateParticipants(room);
    }

    /**
     * Fills the shared buffer with our version and the move's command byte, then sends it to each
     * other participant in roomId. Only the ten moves below are encoded, and their codes must stay
     * in step with the decoding table in a(RealTimeMessage). Nothing is sent until startGame(true)
     * sets gameStarted.
     */
    public void sendMove(MoveType move, int frame)
    {
        if(gameStarted) {
            if (move == MoveType.STAND) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x53;
                // frame is cast to a byte, so only -128..127 arrive unchanged. The frames 0 to 22
                // fit.
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.LOW_KICK) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x4c;
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.DODGE) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x44;
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.PUNCH) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x50;
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.RECEIVE_HIT) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x52;
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.ROUND_HOUSE) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x48;
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.UP) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x55;
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.SPECIAL_PUNCH) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x31;
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.KICK) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x32;
                outgoingMessage[4] = (byte) frame;
            } else if (move == MoveType.ATTACK_BUTTON) {
                outgoingMessage[0] = majorVersion;
                outgoingMessage[1] = minorVersion;
                outgoingMessage[2] = patchVersion;
                outgoingMessage[3] = 0x33;
                outgoingMessage[4] = (byte) frame;
            }

            // The same buffer goes to each eligible participant, addressed by roomId and that
            // participant's p.k() value.
            for (Participant p : (ArrayList<Participant>) participants) {
                if (p.k().equals(myParticipantId))
                    continue; // don't send to self
                // only send to participants that have joined
                if (p.b() == 2)
                    com.google.android.gms.games.c.k.a(f(), outgoingMessage, roomId, p.k());
            }
        }

    }
    /**
     * Sends command 0x42, which the receiver passes to selectOpponent. startGame calls it right
     * after setting gameStarted, so the character goes out only in multiplayer games.
     */
    public void sendCharacter(int charID){
        if(gameStarted) {
            // Send our character to all other players.
            outgoingMessage[0] = majorVersion;
            outgoingMessage[1] = minorVersion;
            outgoingMessage[2] = patchVersion;
            outgoingMessage[3] = 0x42;
            // charID comes from selectedPlayerIndex as 1 to 5, so the byte cast changes nothing.
            outgoingMessage[4] = (byte)charID;

            for (Participant p : (ArrayList<Participant>) participants) {
                if (p.k().equals(myParticipantId))
                    continue; // don't send to self
                // only send to participants that have joined
                if (p.b() == 2)
                    com.google.android.gms.games.c.k.a(f(), outgoingMessage, roomId, p.k());
            }
        }
    }

    @Override
    public void b(int response, Room room) {
        Log.d("ButtonClicker2000", "onJoinedRoom(" + response + ", " + room + ")");
        if (response != 0) {
            Log.e("ButtonClicker2000", "*** Error: onRoomConnected, status " + response);
            showGameError();
            return;
        }


        // show the waiting room UI
        startWaitingRoom(room);
    }
    @Override
    public void b(Room room) {
        updateParticipants(room);
    }

    @Override
    public void b(Room room, List p) {
        updateParticipants(room);
    }

    /**
     * Forwards a decoded move and its frame to fightView, and does nothing while fightView is
     * null.
     */
    public void applyRemoteMove(MoveType moveType, int frame) {

        if(fightView != null)
            fightView.applyMove(moveType, frame);
    }
    @Override
    public void b(String participantId) {

    }

    @Override
    public void b_(String invitationId) {
        // if this is the invitation we're currently considering...
        if (pendingInvitationId != null && pendingInvitationId.equals(invitationId)) {
            // take down the invitation popup
            pendingInvitationId = null;
            showScreen(currentScreen);
        }
    }
    /**
     * Sends command 0x41, which the receiver turns into fightView.onPlayerHit. damage passes
     * through a byte, so a value of 130 arrives as -126.
     */
    public void sendAttack(int damage)
    {
        if(gameStarted) {
            outgoingMessage[0] = majorVersion;
            outgoingMessage[1] = minorVersion;
            outgoingMessage[2] = patchVersion;
            outgoingMessage[3] = 0x41;
            outgoingMessage[4] = (byte) damage;

            for (Participant p : (ArrayList<Participant>) participants) {
                if (p.k().equals(myParticipantId))
                    continue; // don't send to self
                // only send to participants that have joined
                if (p.b() == 2)
                    com.google.android.gms.games.c.k.a(f(), outgoingMessage, roomId, p.k());
            }
        }
    }
    @Override
    public void c(int response, Room room) {
        Log.d("ButtonClicker2000", "onRoomConnected(" + response + ", " + room + ")");
        if (response != 0) {
            Log.e("ButtonClicker2000", "*** Error: onRoomConnected, status " + response);
            showGameError();
            return;
        }
        updateParticipants(room);
    }
    @Override
    public void c(Room room) {
        Log.d("ButtonClicker2000", "onConnectedToRoom.");

        // get room ID, participants and my ID:
        roomId = room.b();
        participants = room.l();
        myParticipantId = room.a(com.google.android.gms.games.c.m.a(f()));

        // print out the list of participants (for debug purposes)
        Log.d("ButtonClicker2000", "Room ID: " + roomId);
        Log.d("ButtonClicker2000", "My ID " + myParticipantId);
        Log.d("ButtonClicker2000", "<< CONNECTED TO ROOM>>");
    }
    @Override
    public void c(Room room, List participants) {
        updateParticipants(room);
    }

    @Override
    public void c(String participantId) {
    }
    /**
     * gameStarted must be set before showScreen, whose popup rule reads it, and before
     * sendCharacter, which sends nothing while it is false.
     */
    void startGame(boolean multiplayer) {
        gameStarted = multiplayer;
        showScreen(R.id.screen_game);
        sendCharacter(selectedPlayerIndex());
    }
    /**
     * Sends command 0x49, which the receiver hands to fightView.receiveHit. Hits therefore travel
     * in two forms: 0x41 for onPlayerHit and 0x49 for receiveHit.
     */
    public void sendInfo(int damage){
        if(gameStarted) {
            // Send an info message to all other players.
            outgoingMessage[0] = majorVersion;
            outgoingMessage[1] = minorVersion;
            outgoingMessage[2] = patchVersion;
            outgoingMessage[3] = 0x49;
            outgoingMessage[4] = (byte) damage;

            for (Participant p : (ArrayList<Participant>) participants) {
                if (p.k().equals(myParticipantId))
                    continue; // don't send to self
                // only send to participants that have joined
                if (p.b() == 2)
                    com.google.android.gms.games.c.k.a(f(), outgoingMessage, roomId, p.k());
            }
        }
    }
    @Override
    public void d(Room room) {
        roomId = null;
        showGameError();
    }
    @Override
    public void d(Room room, List p) {
        updateParticipants(room);
    }

    @Override
    public void d_() {
        // Sign-in failed, so show sign-in button on main menu
        Log.d("ButtonClicker2000", "Sign-in failed.");
        showScreen(R.id.screen_sign_in);
    }
    /**
     * Every id in screenIds must exist in the layout. An id outside screenIds, such as the initial
     * -1, hides all screens but is still recorded as currentScreen.
     */
    void showScreen(int screenId) {
        // make the requested screen visible; hide all others.
        for (int id : screenIds) {
            findViewById(id).setVisibility(screenId == id ? View.VISIBLE : View.GONE);
        }
        currentScreen = screenId;

        // should we show the invitation popup?
        boolean showInvPopup;
        if (pendingInvitationId == null) {
            // no invitation, so no popup
            showInvPopup = false;
        } else if (gameStarted) {
            // if we're in game, only show invitation on main screen
            showInvPopup = (currentScreen == R.id.screen_main);
        } else {
            // single-player: show on main screen and gameplay screen
            showInvPopup = (currentScreen == R.id.screen_main || currentScreen == R.id.screen_game);
        }
        // The popup is a separate view from the screens, so it can overlay whichever screen is
        // visible.
        findViewById(R.id.invitation_popup).setVisibility(showInvPopup ? View.VISIBLE : View.GONE);
    }

    // Shows the waiting room UI for the given room.
    void startWaitingRoom(Room room) {
        // Integer.MAX_VALUE goes to c.k.a as the minimum participant count. The resulting intent
        // uses request code 10002, whose result onActivityResult turns into startGame or
        // leaveRoom.
        final int minParticipants = Integer.MAX_VALUE;

        Intent i = com.google.android.gms.games.c.k.a(f(), room, minParticipants);

        // show waiting room UI
        startActivityForResult(i, 10002);
    }

    @Override
    public void e(Room room, List p) {
        updateParticipants(room);
    }


    /**
     * Joins through c.k.b, where room creation uses c.k.a, after the same wait screen, screen-on
     * flag and state reset. The popup's accept button passes pendingInvitationId here before
     * clearing it.
     */
    void acceptInvitation(String invId) {
        // accept the invitation
        Log.d("ButtonClicker2000", "Accepting invitation: " + invId);
        com.google.android.gms.games.multiplayer.realtime.h roomConfigBuilder = com.google.android.gms.games.multiplayer.realtime.f.a(this);
        roomConfigBuilder.a(invId).a((com.google.android.gms.games.multiplayer.realtime.b) this)
                .a((com.google.android.gms.games.multiplayer.realtime.k) this);
        showScreen(R.id.screen_wait);
        keepScreenOn();
        resetRoomState();
        com.google.android.gms.games.c.k.b(f(), roomConfigBuilder.a());
    }

    @Override
    public void e_() {
        // The player is signed in.
        Log.d("ButtonClicker2000", "Sign-in succeeded.");

        // register listener so we are notified if we receive an invitation to
        // play
        // while we are in the game

        com.google.android.gms.games.c.i.a(f(), this);

        if (j() != null) {
            // we have an invitation to play; accept it
            acceptInvitation(j());
        } else {
            // we didn't have an invitation, so we show the player screen.
            showPlayerScreen();
        }
    }
    /**
     * Handles a 0x41 message: the damage from the opponent's sendAttack goes to
     * fightView.onPlayerHit.
     */
    public void applyRemoteAttack(int damage)
    {
        if(fightView != null)
            fightView.onPlayerHit(damage);
    }
    /**
     * A null room leaves the previous list in place, so the send loops keep using the last known
     * participants.
     */
    void updateParticipants(Room room) {
        // update participants in our peer list
        if (room != null) {
            participants = room.l();
        }
    }

    @Override
    public void f(Room room, List p) {
        updateParticipants(room);
    }
    /**
     * damage comes from a single signed byte, so any value sent above 127 arrives negative.
     */
    public void applyRemoteInfo(int damage)
    {
        // Receives the byte written by the sender's sendInfo under command 0x49.
        if(fightView != null)
            fightView.receiveHit(damage);
    }

    /**
     * Each unlock method passes one achievement id, taken from string resources, to c.g.a.
     */
    public void unlockBubbaAchievement(){
        com.google.android.gms.games.c.g.a(f(), getString(R.string.achievement_bubba));
    }
    public void unlockStormAchievement(){
        com.google.android.gms.games.c.g.a(f(), getString(R.string.achievement_storm));
    }
    public void unlockRazorAchievement(){
        com.google.android.gms.games.c.g.a(f(), getString(R.string.achievement_razor));
    }
    public void unlockCocoAchievement(){
        com.google.android.gms.games.c.g.a(f(), getString(R.string.achievement_coco));
    }
    public void unlock200WinsAchievement(){
        com.google.android.gms.games.c.g.a(f(), getString(R.string.achievement_200_wins));
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        switch (requestCode) {
            case 10000:
                // we got the result from the "select players" UI -- ready to create the room
                onSelectPlayersResult(responseCode, intent);
                break;
            case 10001:
                // we got the result from the "select invitation" UI (invitation inbox). We're
                // ready to accept the selected invitation:
                onInvitationInboxResult(responseCode, intent);
                break;
            case 10002:
                // we got the result from the "waiting room" UI.
                if (responseCode == Activity.RESULT_OK) {
                    // ready to start playing
                    Log.d("ButtonClicker2000", "Starting game (waiting room returned OK).");
                    startGame(true);
                } else if (responseCode == 10005) {
                    // player indicated that they want to leave the room
                    leaveRoom();
                } else if (responseCode == Activity.RESULT_CANCELED) {
                    // Dialog was cancelled (user pressed back key, for instance). In our game,
                    // this means leaving the room too.
                    leaveRoom();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.button_single_player:
            case R.id.button_single_player_2:
                // play a single-player game
                startSinglePlayer();
                // startSinglePlayer resets state and sets up the punching bag before startGame
                // shows the game screen, and passing false keeps all sends off.
                startGame(false);
                break;
            case R.id.button_home:
            case R.id.back_button_char:
            case R.id.back_player:
                showScreen(R.id.screen_player);
                break;

            case R.id.button_sign_in:
                // user wants to sign in
                h();
                break;
            case R.id.button_me_pic:

                // The large portrait opens the character selection grid.
                showScreen(R.id.screen_player_selection);
                break;
            case R.id.button_battle:
                // user wants to go to main screen
                showMainScreen();
                break;
            // Each small-portrait case marks its own button, clears the other four, saves the
            // choice and then calls refreshPlayerButtons. That last call puts the player_disabled
            // image back on locked buttons cleared just above. Locked buttons are disabled, so
            // their own cases run only once they are unlocked.
            case R.id.button_small_pic_me:
                ((ImageButton) findViewById(R.id.button_small_pic_me)).setImageResource(R.drawable.check_mark);
                ((ImageButton) findViewById(R.id.button_small_pic_storm)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_bubba)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_razor)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_coco)).setImageResource(android.R.color.transparent);
                setPlayer("Rudy", false);
                refreshPlayerButtons();
                break;
            case R.id.button_small_pic_bubba:
                ((ImageButton) findViewById(R.id.button_small_pic_me)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_storm)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_bubba)).setImageResource(R.drawable.check_mark);
                ((ImageButton) findViewById(R.id.button_small_pic_razor)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_coco)).setImageResource(android.R.color.transparent);
                setPlayer("Bubba", false);
                refreshPlayerButtons();
                break;
            case R.id.button_small_pic_storm:
                ((ImageButton) findViewById(R.id.button_small_pic_me)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_storm)).setImageResource(R.drawable.check_mark);
                ((ImageButton) findViewById(R.id.button_small_pic_bubba)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_razor)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_coco)).setImageResource(android.R.color.transparent);
                setPlayer("Storm",false);
                refreshPlayerButtons();
                break;
            case R.id.button_small_pic_razor:
                ((ImageButton) findViewById(R.id.button_small_pic_me)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_storm)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_bubba)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_razor)).setImageResource(R.drawable.check_mark);
                ((ImageButton) findViewById(R.id.button_small_pic_coco)).setImageResource(android.R.color.transparent);
                setPlayer("Razor",false);
                refreshPlayerButtons();
                break;
            case R.id.button_small_pic_coco:
                ((ImageButton) findViewById(R.id.button_small_pic_me)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_storm)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_bubba)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_razor)).setImageResource(android.R.color.transparent);
                ((ImageButton) findViewById(R.id.button_small_pic_coco)).setImageResource(R.drawable.check_mark);
                setPlayer("Coco",false);
                refreshPlayerButtons();
                break;
            case R.id.button_quick_game:
                // user wants to play against a random opponent right now
                startQuickGame();
                break;
            case R.id.button_invite_players:
                // show list of invitable players
                intent = com.google.android.gms.games.c.k.a(f(), 1, 1);
                // Request code 10000 routes the picker's result to onSelectPlayersResult; the wait
                // screen shows meanwhile.
                showScreen(R.id.screen_wait);
                startActivityForResult(intent, 10000);
                break;
            case R.id.button_see_invitations:
                // show list of pending invitations
                intent = com.google.android.gms.games.c.i.a(f());
                // Request code 10001 routes the inbox result to onInvitationInboxResult.
                showScreen(R.id.screen_wait);
                startActivityForResult(intent, 10001);
                break;
            case R.id.button_sign_out:
                // user wants to sign out
                // sign out.
                i();

                // show sign-in button on main menu
                showScreen(R.id.screen_sign_in);
                break;

            case R.id.button_accept_popup_invitation:
                // user wants to accept the invitation shown on the invitation
                // popup
                acceptInvitation(pendingInvitationId);
                // Cleared after the call so later showScreen calls hide the popup.
                // acceptInvitation's own showScreen runs earlier, but it shows the wait screen,
                // where the popup never appears.
                pendingInvitationId = null;
                break;
            case R.id.attack_button:
                // Hiding the button first means it takes no further taps until showAttackButton
                // runs again.
                hideAttackButton();
                fightView.startSpecialAttack();
                break;
            case R.id.back_button_from_fight:
                // leaveRoom shows either the wait screen or the menu, and the player screen set
                // next replaces it.
                leaveRoom();
                showScreen(R.id.screen_player);
                break;
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(true, "ButtonClicker2000");
        super.onCreate(savedInstanceState);
        // setContentView must come before the listener loop, because each id in buttonIds is
        // looked up in this layout and used without a null check.
        setContentView(R.layout.activity_main);

        // set up a click listener for everything we care about
        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }

        // save game data/state
        progress = new SaveData(this);
        // progress must exist before setPlayer and refreshPlayerButtons, which both read it.
        // setPlayer also saves the loaded character straight back.
        setPlayer(progress.getCharacter(), true);
        fightView = findViewById(R.id.drawFightView);

        try {
            // versionName needs at least three dot-separated parts, each a number from -128 to
            // 127. Otherwise nextElement throws NoSuchElementException or Byte.valueOf throws
            // NumberFormatException, and this catch handles neither.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            StringTokenizer st = new StringTokenizer(versionName, ".");
            majorVersion = Byte.valueOf((String)st.nextElement());
            minorVersion = Byte.valueOf((String)st.nextElement());
            patchVersion = Byte.valueOf((String)st.nextElement());
            Log.d("ButtonClicker2000", "version = " + versionName);
        }catch (PackageManager.NameNotFoundException e){

        }

        // Both fight buttons start hidden, and their show and hide methods toggle them during
        // play.
        Button backBtn = findViewById(R.id.back_button_from_fight);
        backBtn.setVisibility(View.INVISIBLE);
        Button attackBtn = findViewById(R.id.attack_button);
        attackBtn.setVisibility(View.INVISIBLE);

        // Runs once at start so the locked buttons and progress labels match the saved experience.
        refreshPlayerButtons();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while in a room leaves it and returns true, which stops the default back handling.
        // Otherwise, including in single-player, the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && roomId != null) {
            // intercept back button if the user is in a room. A room
            // wouldn't be there if we were playing single-player.
            leaveRoom();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The wait screen shows until e_ or d_ replaces it with the player or sign-in screen.
        showScreen(R.id.screen_wait);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Leaves any room, drops the screen-on flag and stops sound, so a stopped activity keeps
        // no room or audio going. The wait screen is what shows on return.
        Log.d("ButtonClicker2000", "**** got onStop");

        // if we're in a room, leave it.
        leaveRoom();
        // stop trying to keep the screen on
        allowScreenOff();
        showScreen(R.id.screen_wait);
        SoundPlayer.stop();
        super.onStop();
    }
    /**
     * Walks Bubba, Storm, Razor and Coco in that order. An unlocked button is enabled and loses
     * its image unless it belongs to the current character. A locked one is disabled, shows
     * player_disabled, and unlocks once total experience reaches its goal, after which the method
     * restarts from the top and returns. Only the first locked character in that order gets its
     * progress written to the labels.
     */
    public void refreshPlayerButtons(){


        // true once the progress toward one locked character has been shown
        boolean progressShown = false;

        String character = progress.getCharacter();
        if(progress.isBubbaEnabled()){
            ImageButton btn = findViewById(R.id.button_small_pic_bubba);
            btn.setEnabled(true);
            if(!character.equals("Bubba")) {
                btn.setImageResource(android.R.color.transparent);
            }
        }
        else{
            // Bubba is checked first, so when locked it always takes the labels.
            progressShown = true;
            ImageButton btn = findViewById(R.id.button_small_pic_bubba);
            btn.setEnabled(false);
            btn.setImageResource(R.drawable.player_disabled);
            experience = progress.getTotal();
            experienceGoal = progress.getBubbaGoal();
            // For example, a total of 120 against a goal of 100 unlocks Bubba, while a total of 99
            // shows 99 of 100.
            if(experience >= experienceGoal){
                progress.enableBubba();
                // Restarting redraws every button with the new unlock, and the return stops this
                // older pass from drawing over it.
                refreshPlayerButtons();
                return;
            }
            else {
                updateBubbaProgress();
            }
        }
        if(progress.isStormEnabled()){
            ImageButton btn = findViewById(R.id.button_small_pic_storm);
            btn.setEnabled(true);
            if(!character.equals("Storm")) {
                btn.setImageResource(android.R.color.transparent);
            }
        }
        else{
            ImageButton btn = findViewById(R.id.button_small_pic_storm);
            btn.setEnabled(false);
            btn.setImageResource(R.drawable.player_disabled);
            experience = progress.getTotal();
            experienceGoal = progress.getStormGoal();
            if(experience >= experienceGoal){
                progress.enableStorm();
                refreshPlayerButtons();
                return;
            }
            else if(!progressShown)
            {
                updateStormProgress();
            }
            // Set even when an earlier character already took the labels. For example, with Bubba
            // unlocked and Storm locked at 50 of 100, the labels show Storm, and a locked Razor or
            // Coco does not replace them.
            progressShown = true;
        }
        if(progress.isRazorEnabled()){
            ImageButton btn = findViewById(R.id.button_small_pic_razor);
            btn.setEnabled(true);
            if(!character.equals("Razor")) {
                btn.setImageResource(android.R.color.transparent);
            }
        }
        else{
            ImageButton btn = findViewById(R.id.button_small_pic_razor);
            btn.setEnabled(false);
            btn.setImageResource(R.drawable.player_disabled);
            experience = progress.getTotal();
            experienceGoal = progress.getRazorGoal();
            if(experience >= experienceGoal){
                progress.enableRazor();
                refreshPlayerButtons();
                return;
            }
            else if(!progressShown)
            {
                updateRazorProgress();
            }
            progressShown = true;
        }
        // The Coco button follows the same pattern as the other three characters, unlocking with
        // enableCoco once experience reaches the Coco goal.
        if(progress.isCocoEnabled()){
            ImageButton btn = findViewById(R.id.button_small_pic_coco);
            btn.setEnabled(true);
            if(!character.equals("Coco")) {
                btn.setImageResource(android.R.color.transparent);
            }
        }
        else{
            ImageButton btn = findViewById(R.id.button_small_pic_coco);
            btn.setEnabled(false);
            btn.setImageResource(R.drawable.player_disabled);
            experience = progress.getTotal();
            experienceGoal = progress.getCocoGoal();
            if(experience >= experienceGoal){
                progress.enableCoco();
                refreshPlayerButtons();
                return;
            }
            else if(!progressShown)
            {
                updateCocoProgress();
            }
        }

    }

    // Start a game against one random automatch opponent.
    void startQuickGame() {

        // auto-match criteria to invite one random automatch opponent.
        Bundle am = com.google.android.gms.games.multiplayer.realtime.f.a(1, 1, 0L);

        // create the room
        com.google.android.gms.games.multiplayer.realtime.h roomConfigBuilder = com.google.android.gms.games.multiplayer.realtime.f.a(this);
        // Unlike onSelectPlayersResult, no invitees are added; the Bundle built from (1, 1, 0L)
        // alone decides who joins.
        roomConfigBuilder.a((com.google.android.gms.games.multiplayer.realtime.b) this);
        roomConfigBuilder.a((com.google.android.gms.games.multiplayer.realtime.k) this);
        roomConfigBuilder.a(am);
        showScreen(R.id.screen_wait);
        keepScreenOn();
        resetRoomState();
        // Uses c.k.a as onSelectPlayersResult does, whereas acceptInvitation uses c.k.b.
        com.google.android.gms.games.c.k.a(f(), roomConfigBuilder.a());
    }

    // Leave the room.
    void leaveRoom() {
        Log.d("ButtonClicker2000", "Leaving room.");
        roomTimer = 0;
        allowScreenOff();
        if (roomId != null) {
            com.google.android.gms.games.c.k.a(f(), this, roomId);
            roomId = null;
            showScreen(R.id.screen_wait);
        } else {
            showMainScreen();
        }
    }

    /**
     * Passes the game_problem text to d(...) and returns to the menu. It is called by d(Room) and
     * by the room callbacks when their status is non-zero.
     */
    void showGameError() {
        d(getString(R.string.game_problem));
        showMainScreen();
    }

    /**
     * Runs before each room request and each single-player game. fightView must already be set,
     * since loadSelectedFighter is called on it.
     */
    void resetRoomState() {
        roomTimer = 20;
        attackCount = 0;
        pendingAttacks.clear();
        finishedPlayers.clear();
        fightView.loadSelectedFighter();
    }

    /**
     * Reuses the room reset, then sets fightView up against the punching bag.
     */
    void startSinglePlayer() {
        resetRoomState();
        fightView.fightPunchingBag();
    }

    void showMainScreen() {
        // Shows screen_main when g() returns true, otherwise screen_sign_in.
        showScreen(g() ? R.id.screen_main : R.id.screen_sign_in);
    }

    /**
     * Set before every room request and cleared by leaveRoom and onStop.
     */
    void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    void allowScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Like the attack button, it is toggled between VISIBLE and INVISIBLE so its layout space
     * stays reserved.
     */
    public void showBackButton() {
        Button backBtn = findViewById(R.id.back_button_from_fight);
        if (backBtn != null)
            backBtn.setVisibility(View.VISIBLE);
    }
    public void hideBackButton() {
        Button backBtn = findViewById(R.id.back_button_from_fight);
        if (backBtn != null)
            backBtn.setVisibility(View.INVISIBLE);
    }

}
