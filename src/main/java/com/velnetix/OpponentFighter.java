/*
 * Draws the opponent fighter on the fight view from horizontally mirrored copies of the bubba_
 * images, painted at alpha 200. Unlike PlayerFighter, it never advances its own animation:
 * setMoveAndFrame writes both move and frame from outside. Each drawFighter call then picks the
 * image for the current state and frame. Once the frame runs past a move's table, it falls back to
 * standing and resets state to STAND. applyHit passes damage to the health bar and creates the
 * popup that drawFighter draws at a hit point fixed on the first draw, while drawMessage and
 * drawOutcome share one lazily built text paint.
 */
package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Handles drawing of the opponents animations
 */
public class OpponentFighter extends BubbaFighter {
    /**
     * Used for every animation frame but not for the knockout image, which is drawn with null; its
     * alpha of 200 out of 255 makes those frames partly see-through.
     */
    private Paint paint;

    public OpponentFighter(DrawFightView view) {
        super(view);

        // Only the opponent's bar gets setMirrored(true); PlayerFighter never calls it.
        healthBar.setMirrored(true);
        paint = new Paint();
        paint.setARGB(200, 105, 122, 120);
    }

    /**
     * Flip an image vertically (type 1) or horizontally (type 2); any other type returns null.
     */
    public static Bitmap flip(Bitmap d, int type) {
        // Mirroring comes from the matrix given to createBitmap, which returns a new bitmap of the
        // same size, with filter true smoothing the sampling. Example: type 2 scales x by -1, so
        // the leftmost column of d becomes the rightmost of the result. Every caller in this class
        // passes 2.
        Matrix m = new Matrix();
        if (type == 1) //flip vertical
            m.preScale(1, -1);
        else if (type == 2) //flip horizontal
            m.preScale(-1, 1);
        else
            return null;

        return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, true);
    }

    private void drawRoundHouse(Canvas canvas) {
        // Frames 1 to 5 step through kick1 to kick5, then 6 and 7 replay kick2 and kick1. Frame 0
        // or anything above 7 lands in the else branch, which ends the move by setting state to
        // STAND.
        if (frame == 1) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_kick1), 2), 0, groundY, paint);
        } else if (frame == 2) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_kick2), 2), 0, groundY, paint);
        } else if (frame == 3) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_kick3), 2), 0, groundY, paint);
        } else if (frame == 4) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_kick4), 2), 0, groundY, paint);
        } else if (frame == 5) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_kick5), 2), 0, groundY, paint);
        } else if (frame == 6) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_kick2), 2), 0, groundY, paint);
        } else if (frame == 7) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_kick1), 2), 0, groundY, paint);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        }
    }

    private void drawPunch(Canvas canvas) {
        // Eight frames: punch1, 2 and 3, then 5, 6 and 7, then punch2 and punch1 again, so punch4
        // is never drawn. Frame 9 or 0 returns to STAND.
        if (frame == 1) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch1), 2), 0, groundY, paint);
        } else if (frame == 2) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch2), 2), 0, groundY, paint);
        } else if (frame == 3) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch3), 2), 0, groundY, paint);
        } else if (frame == 4) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch5), 2), 0, groundY, paint);
        } else if (frame == 5) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch6), 2), 0, groundY, paint);
        } else if (frame == 6) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch7), 2), 0, groundY, paint);
        } else if (frame == 7) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch2), 2), 0, groundY, paint);
        } else if (frame == 8) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch1), 2), 0, groundY, paint);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        }
    }

    private void drawSpecialPunch(Canvas canvas) {
        // special2 is held for frames 2 to 4 and special1 for frames 7 and 8, so the eight frames
        // show only four distinct images.
        if (frame == 1) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special1), 2), 0, groundY, paint);
        } else if (frame == 2) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special2), 2), 0, groundY, paint);
        } else if (frame == 3) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special2), 2), 0, groundY, paint);
        } else if (frame == 4) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special2), 2), 0, groundY, paint);
        } else if (frame == 5) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special3), 2), 0, groundY, paint);
        } else if (frame == 6) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special4), 2), 0, groundY, paint);
        } else if (frame == 7) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special1), 2), 0, groundY, paint);
        } else if (frame == 8) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special1), 2), 0, groundY, paint);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        }
    }

    private void drawAttackButton(Canvas canvas) {
        // Uses exactly the same frame-to-image table as drawSpecialPunch, so ATTACK_BUTTON and
        // SPECIAL_PUNCH look identical; editing one table does not change the other.
        if (frame == 1) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special1), 2), 0, groundY, paint);
        } else if (frame == 2) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special2), 2), 0, groundY, paint);
        } else if (frame == 3) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special2), 2), 0, groundY, paint);
        } else if (frame == 4) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special2), 2), 0, groundY, paint);
        } else if (frame == 5) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special3), 2), 0, groundY, paint);
        } else if (frame == 6) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special4), 2), 0, groundY, paint);
        } else if (frame == 7) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special1), 2), 0, groundY, paint);
        } else if (frame == 8) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_special1), 2), 0, groundY, paint);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        }
    }

    private void drawHit(Canvas canvas) {
        // Holds punch3 for frames 1 and 2 and returns to STAND from frame 3 on. Nothing here
        // touches health, which goes through applyHit.
        if (frame == 1) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch3), 2), 0, groundY, paint);
        } else if (frame == 2) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_punch3), 2), 0, groundY, paint);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        }
    }

    private void drawUp(Canvas canvas) {
        // One spin image per frame from 1 to 6; the seventh frame resets to STAND.
        if (frame == 1) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_spin1), 2), 0, groundY, paint);
        } else if (frame == 2) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_spin2), 2), 0, groundY, paint);
        } else if (frame == 3) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_spin3), 2), 0, groundY, paint);
        } else if (frame == 4) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_spin4), 2), 0, groundY, paint);
        } else if (frame == 5) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_spin5), 2), 0, groundY, paint);
        } else if (frame == 6) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_spin6), 2), 0, groundY, paint);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        }
    }

    /**
     * Anchor for the damage popup. It is computed on the first draw while hitX is still 0 and then
     * kept, even if groundY changes later.
     */
    private int hitX, hitY;

    @Override
    public void drawFighter(Canvas canvas) {
        // The health bar is drawn before the sprite, so the sprite paints over any overlap.
        healthBar.draw(canvas, fightView);

        //init vars
        if (groundY == 0 || frame == 10) {
            // Follows the same ground rule as the player but uses the inherited standHeight.
            // Because update does nothing here, the frame-10 refresh happens only when
            // setMoveAndFrame passes 10.
            groundY = (int) (fightView.getHeight() * 0.92) - standHeight;
        }

        // Each branch hands off to a per-move method keyed on frame. KICK, which setMove accepts,
        // has no branch here, so it falls to the else and is drawn as standing with state reset.
        if (state == MoveType.STAND) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        } else if (state == MoveType.DODGE) {
            drawDodge(canvas);
        } else if (state == MoveType.ROUND_HOUSE) {
            drawRoundHouse(canvas);
        } else if (state == MoveType.PUNCH) {
            drawPunch(canvas);
        } else if (state == MoveType.RECEIVE_HIT) {
            drawHit(canvas);
        } else if (state == MoveType.UP) {
            drawUp(canvas);
        } else if (state == MoveType.SPECIAL_PUNCH) {
            drawSpecialPunch(canvas);
        } else if (state == MoveType.ATTACK_BUTTON) {
            drawAttackButton(canvas);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        }

        if (hitX == 0) {
            // Example: a spriteRect from 0 to 500 wide gives hitX 0 + round(300.0) = 300, and a
            // 400-tall rect with groundY 620 gives hitY 620 + 88 = 708. If the result comes out as
            // 0, this block runs again on the next draw.
            hitX = spriteRect.left + (int) Math.round((spriteRect.right - spriteRect.left) * 0.6);
            hitY = groundY + (int) Math.round((spriteRect.bottom - spriteRect.top) * 0.22);
        }
        drawDamage(canvas, hitX, hitY);
    }

    @Override
    public void drawMessage(Canvas canvas, String msg) {
        // textPaint is built only on the first call to drawMessage or drawOutcome and then shared,
        // so whichever runs first fixes the colour and size for both. Size uses integer math: a
        // 1080-wide view and "KO!" give 1080 / 3 / 2 = 180, and an empty msg would divide by zero.
        if (textPaint == null) {
            int viewWidth = fightView.getWidth();
            int msgLen = msg.length();

            textPaint = new Paint();
            textPaint.setARGB(200, 200, 200, 200);
            textPaint.setTextSize(viewWidth / msgLen / 2);
        }
        // This knockout image is flipped, as in drawOutcome, and drawn with no paint.
        canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_knockout1), 2), 0, groundY, null);
        // Text starts a third of the way across and halfway down, below the quarter-height line
        // that drawOutcome uses.
        canvas.drawText(msg, fightView.getWidth() / 3, fightView.getHeight() / 2, textPaint);
    }

    /**
     * Moves outside the accepted set, STAND included, leave both state and frame unchanged.
     */
    @Override
    public void setMove(MoveType move) {
        // Six moves are accepted here. ATTACK_BUTTON and RECEIVE_HIT can arrive only through
        // setMoveAndFrame.
        if (move == MoveType.KICK ||
                move == MoveType.DODGE ||
                move == MoveType.ROUND_HOUSE ||
                move == MoveType.PUNCH ||
                move == MoveType.UP ||
                move == MoveType.SPECIAL_PUNCH) {
            state = move;
            // Frame 0 is the else case of every per-move draw method. Since update is empty, a
            // draw that comes before setMoveAndFrame supplies a frame sends state straight back to
            // STAND.
            frame = 0;
        }
    }

    /**
     * Frame is not advanced here. In this class it changes only through setMove, which sets it to
     * 0, and setMoveAndFrame.
     */
    @Override
    public void update() {
    }

    /**
     * Nothing is checked: any move and frame are stored as given, which is how ATTACK_BUTTON and
     * RECEIVE_HIT get in. The pair has the same shape as what PlayerFighter.update passes to
     * view.sendMove, and a frame of 10 makes the next drawFighter recompute groundY.
     */
    @Override
    public void setMoveAndFrame(MoveType move, int newFrame) {
        //set the move and its animation frame
        state = move;
        frame = newFrame;
    }

    @Override
    public void applyHit(int damage) {
        // There is no dodge check here, unlike PlayerFighter.takeDamage. The new popup replaces
        // any earlier one, so only the latest number shows, placed at hitX and hitY by
        // drawFighter.
        healthBar.damage(damage);
        popup = new FloatingText(fightView.getResources().getDisplayMetrics().density, String.valueOf(damage));
    }

    @Override
    public void drawStanding(Canvas canvas) {
        // Draws only the health bar, with no sprite.
        healthBar.draw(canvas, fightView);
    }

    /**
     * Null until the first applyHit, and after that it holds the most recent damage.
     */
    private FloatingText popup;

    /**
     * Draw the damage indicator showing the last damage dealt.
     */
    public void drawDamage(Canvas g, int fromLeft, int fromTop) {
        //only draw the damage when there is damage to show and the show duration hasn't expired
        if (popup != null && !popup.isExpired()) {
            popup.drawFrame(g, fromLeft, fromTop);
        }
    }

    @Override
    public void drawOutcome(Canvas canvas, String outcome) {
        // If drawMessage ran first, the outcome text reuses its grey, alpha-200 paint instead of
        // the green set here.
        if (textPaint == null) {
            int viewWidth = fightView.getWidth();
            int msgLen = outcome.length();

            //text size scales with the view width and the message length
            textPaint = new Paint();
            textPaint.setARGB(255, 40, 77, 19);
            textPaint.setTextSize(viewWidth / msgLen / 2);
        }
        // Order is health bar, then knockout sprite, then text, so the text lands on top.
        healthBar.draw(canvas, fightView);
        canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_knockout1), 2), 0, groundY, null);
        canvas.drawText(outcome, fightView.getWidth() / 3, fightView.getHeight() / 4, textPaint);
    }

    public void drawDodge(Canvas canvas) {
        // dodge1 shows on frames 1, 2 and 4 with dodge2 between them, and frame 5 ends the dodge.
        // It is public, unlike the other per-move methods, but reads the same frame and state
        // fields.
        if (frame == 1) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_dodge1), 2), 0, groundY, paint);
        } else if (frame == 2) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_dodge1), 2), 0, groundY, paint);
        } else if (frame == 3) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_dodge2), 2), 0, groundY, paint);
        } else if (frame == 4) {
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_dodge1), 2), 0, groundY, paint);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(flip(BitmapFactory.decodeResource(fightView.getResources(), R.drawable.bubba_stand1), 2), 0, groundY, paint);
        }
    }

    @Override
    public void playVictory() {
    }

    @Override
    public MoveType getMove() {
        // Reflects resets made while drawing, so after a draw past a move's last frame this
        // returns STAND even though setMoveAndFrame stored another move.
        return state;
    }

    @Override
    public boolean isGrounded() {
        // Always true; nothing in this class takes the opponent off the ground.
        return true;
    }
}
