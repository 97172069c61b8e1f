package com.google.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.k;
import com.google.android.gms.games.multiplayer.Invitation;

/**
 * Stand-in for Google Play games services: the games base activity. There is no real sign-in:
 * the player starts signed out, a sign-in that the player asks for succeeds, and sign-in results
 * reach the activity later, posted to the main looper, as the service delivers them.
 */
public abstract class a extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLog;
    private String tag = "a";
    private k client;
    private boolean signedIn;

    /** Turns the debug log on or off. */
    public void a(boolean debugLog, String tag) {
        this.debugLog = debugLog;
        this.tag = tag;
    }

    private void log(String message) {
        if (debugLog) {
            Log.d(tag, message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.google.android.gms.games.internal.c games = new com.google.android.gms.games.internal.c();
        client = new k(games);
        Invitation invitation = getIntent().getParcelableExtra("invitation");
        if (invitation != null) {
            games.receiveInvitation(invitation);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        log("onStart: signed in " + signedIn);
        handler.post(signedIn ? this::e_ : this::d_);
    }

    /** The api client. */
    public k f() {
        return client;
    }

    /** Whether the player is signed in. */
    public boolean g() {
        return signedIn;
    }

    /** A sign-in that the player asked for. */
    public void h() {
        log("sign-in");
        signedIn = true;
        handler.post(this::e_);
    }

    /** Signs out. */
    public void i() {
        log("sign-out");
        signedIn = false;
    }

    /** The id of the invitation that the activity was launched with, or null. */
    public String j() {
        Invitation invitation = getIntent().getParcelableExtra("invitation");
        return invitation == null ? null : invitation.e();
    }

    /** Shows an alert with the message. */
    public void d(String message) {
        new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
    }

    /** Sign-in failed, or the player is signed out. */
    public abstract void d_();

    /** The player is signed in. */
    public abstract void e_();
}
