package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Fighter stand-in for the punching bag.
 * It draws the bag hanging at a vertical position; all move, damage and
 * message methods are no-ops.
 */
public class PunchingBag implements Fighter {

    private Paint paint = new Paint();    // Paint set up for the punching bag sprite
    private DrawFightView view;            // Reference to the parent SurfaceView for screen dimensions
    private int bagY;                      // Y-position of the punching bag
    private int bagHeight;                 // Height of the punching bag sprite in pixels
    /**
     * Counts drawFighter calls since the last recompute.
     */
    private int frameCount;                // Frame counter; the position is recomputed every 10 frames

    /**
     * Constructs a new PunchingBag fighter.
     *
     * @param view the SurfaceView the bag belongs to
     */
    public PunchingBag(DrawFightView view) {
        this.view = view;

        // Decode the punching bag bitmap to determine its height for positioning
        Bitmap bagBitmap = BitmapFactory.decodeResource(this.view.getResources(), R.drawable.punching_bag);
        // The bitmap is decoded only to read its height and is not kept. bagHeight stays fixed for
        // the life of the object.
        bagHeight = bagBitmap.getHeight();

        // Semi-transparent paint
        paint.setARGB(200, 105, 122, 120);
    }

    @Override
    public void update() {
        // No-op: the punching bag does not move.
    }

    @Override
    public void drawFighter(Canvas canvas) {
        // Recompute the bag position every 10 frames, then draw the bag there.
        if (bagY == 0 || frameCount >= 10) {
            frameCount = 0;
            // The bag's top is placed so its bottom lands at 55% of the view height. For example,
            // height 1000 and bagHeight 200 give 550 − 200 = 350. A result of exactly 0 would be
            // recomputed on every call.
            bagY = (int)(view.getHeight() * .55) - bagHeight;
        }

        // The increment comes after the check, so recomputes happen on calls 1, 11, 21 and so on.
        frameCount++;
        canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.punching_bag), 0, bagY, paint);
    }

    @Override
    public void drawStanding(Canvas canvas) {
        // No-op.
    }

    @Override
    public void drawMessage(Canvas canvas, String message) {
        // No-op: no message display needed.
    }

    @Override
    public void drawOutcome(Canvas canvas, String message) {
        // No-op: no message display.
    }

    @Override
    public void startSpecialAttack() {
        // No-op.
    }

    @Override
    public MoveType getMove() {
        // The bag has no move state.
        return null;
    }

    @Override
    public void takeDamage(int damageTaken) {
        // No-op: damage on the punching bag is not tracked.
    }

    @Override
    public void applyHit(int damageTaken) {
        // No-op.
    }

    @Override
    public boolean isKnockedOut() {
        // The punching bag is never knocked out.
        return false;
    }

    @Override
    public void setMove(MoveType move) {
        // No-op: the punching bag does not respond to move commands.
    }

    @Override
    public void setMoveAndFrame(MoveType move, int newFrame) {
        // No-op: the punching bag does not respond to move commands.
    }

    @Override
    public void playKnockout() {
        // No-op.
    }

    @Override
    public void playVictory() {
        // No-op: no victory animation for bag.
    }

    @Override
    public boolean isGrounded() {
        // Always false, unlike CocoFighter2, which always reports grounded.
        return false;
    }
}
