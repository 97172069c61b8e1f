package com.velnetix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.games.internal.c;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The host's side of the tests: starts the app and plays the other player and the screens. */
abstract class GameHost {
    MainActivity activity;
    c games;

    void start(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        games = com.google.android.gms.games.c.a(activity.f());
    }

    void start() {
        start(new Intent());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Answers the screen that the app started for a result. */
    void answer(int requestCode, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        idle();
    }

    /** Starts the app, signs in and goes to the main screen. */
    void mainScreen() {
        start();
        click(R.id.button_sign_in);
        click(R.id.button_battle);
    }

    /** Starts a quick game with the fighter and lets the waiting room start the fight. */
    void fight(String fighter) {
        new SaveData(activity).setCharacter(fighter);
        click(R.id.button_quick_game);
        answer(10002, android.app.Activity.RESULT_OK, null);
    }

    /** The opponent (participant p_1) sends a message. */
    void receive(int command, int value) {
        games.receiveMessage("p_1", new byte[]{1, 0, 0, (byte) command, (byte) value});
        idle();
    }

    Canvas frames(int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            activity.fightView.draw(canvas);
        }
        return canvas;
    }

    void swipe(float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        activity.fightView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        activity.fightView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }

    /** The values of the messages sent with this command, in order. */
    List<Integer> sent(int command) {
        List<Integer> values = new ArrayList<>();
        for (Pair<String, byte[]> message : games.sent) {
            if (message.second[3] == command) {
                values.add((int) message.second[4]);
            }
        }
        return values;
    }
}
