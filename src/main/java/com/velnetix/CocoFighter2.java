/*
 * Draws a mirrored fighter at the left edge of the fight view, picking a sprite from the current
 * move state and frame number and drawing it at x 0 on a ground line. drawFighter runs on each
 * draw: it draws the health banner, settles groundY, dispatches on state to one of the draw
 * helpers, then draws any floating damage number at a fixed anchor. The inherited state and frame
 * fields are written by setMove and setMoveAndFrame. Every helper falls back to STAND when the
 * frame is outside its range, which is how each animation ends. Each sprite is decoded from
 * resources and flipped horizontally at draw time.
 */
package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Uses state, frame, groundY, spriteHeight, spriteRect, healthBanner, textPaint and fightView from
 * CocoFighter, and overrides the drawing and move handling with mirrored versions.
 */
public class CocoFighter2 extends CocoFighter {

    /**
     * Shared paint for the animated sprites; the constructor gives it alpha 200, so these sprites
     * are drawn slightly translucent, unlike the knockout sprite.
     */
    private Paint paint = new Paint();
    /**
     * Damage-text anchor, computed on the first drawFighter call in which it is still 0 and then
     * kept; if the computed value itself comes out as 0, it is computed again on the next draw.
     */
    private int anchorX;
    /**
     * Set together with anchorX from groundY as it was at that moment, so later changes to groundY
     * do not move the damage text.
     */
    private int anchorY;
    /**
     * Latest damage number; each applyHit replaces it, so only the most recent hit is shown.
     */
    private FloatingText damageText;

    /**
     * Returns a mirrored copy of src: type 1 flips top to bottom, type 2 flips left to right, and
     * any other type returns null without touching src. The flip is built as a scale of -1 on one
     * axis, and createBitmap with that matrix and filtering on yields a bitmap of the same width
     * and height.
     */
    public static Bitmap flipBitmap(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if(type == 1) //vertical mirror
            matrix.preScale(1.0f, -1.0f);
        else if(type == 2) //horizontal mirror
            matrix.preScale(-1.0f, 1.0f);
        else return null;
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Only sets up the paint and the banner; groundY and the damage anchor are left to
     * drawFighter, which reads the view's size at draw time.
     */
    public CocoFighter2(DrawFightView fightView) {
        super(fightView);
        // Alpha 200 out of 255, so sprites drawn with this paint are about 78% opaque.
        paint.setARGB(200, 105, 122, 120);
        // The banner uses its mirrored layout, matching the horizontally flipped sprites.
        healthBanner.setMirrored(true);
    }

    /**
     * Drawn for the ROUND_HOUSE state: frames 1 to 5 map to kick1 to kick5, and any other frame,
     * including 0 and 6, switches state back to STAND and draws the ready pose in the same call.
     */
    private void drawKick(Canvas canvas) {
        if(frame == 1) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_kick1);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 2) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_kick2);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 3) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_kick3);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 4) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_kick4);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 5) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_kick5);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else {
            state = MoveType.STAND;
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
    }

    /**
     * Same five-frame layout as drawKick, using the punch sprites, for the PUNCH state.
     */
    private void drawPunch(Canvas canvas) {
        if(frame == 1) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch1);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 2) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch2);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 3) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch3);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 4) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch4);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 5) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch5);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else {
            state = MoveType.STAND;
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
    }

    /**
     * Drawn for the ATTACK_BUTTON state; for every frame from 1 to 5 it shows the same sprite that
     * drawPunch shows for that frame.
     */
    private void drawAttack(Canvas canvas) {
        // uses the punch animation frames
        if(frame == 1) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch1);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 2) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch2);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 3) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch3);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 4) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch4);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 5) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_punch5);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else {
            state = MoveType.STAND;
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
    }

    /**
     * Thirteen-frame sequence: special1 to special6, then back down through 5, 4 and 3, up again
     * through 4, 5 and 6, and it ends on special7. Frame 0, or frame 14 and above, returns the
     * fighter to STAND.
     */
    private void drawSpecialPunch(Canvas canvas) {
        if(frame == 1) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special1);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 2) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special2);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 3) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special3);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 4) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special4);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 5) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special5);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 6) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special6);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 7) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special5);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 8) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special4);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 9) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special3);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 10) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special4);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 11) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special5);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 12) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special6);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 13) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_special7);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else {
            state = MoveType.STAND;
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
    }

    /**
     * Shown while state is RECEIVE_HIT: five hit sprites, then back to STAND.
     */
    private void drawHit(Canvas canvas) {
        if(frame == 1) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_hit1);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 2) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_hit2);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 3) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_hit3);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 4) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_hit4);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 5) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_hit5);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else {
            state = MoveType.STAND;
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
    }

    /**
     * Drawn for the UP state: seven win sprites, after which the fighter returns to STAND and the
     * ready pose.
     */
    private void drawWin(Canvas canvas) {
        if(frame == 1) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_win1);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 2) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_win2);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 3) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_win3);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 4) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_win4);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 5) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_win5);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 6) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_win6);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 7) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_win7);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else {
            state = MoveType.STAND;
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
    }

    /**
     * Order matters here: the banner is drawn first, so the sprite covers it where they overlap;
     * groundY is fixed before any sprite uses it; and the damage text is drawn last, so it appears
     * on top.
     */
    @Override
    public void drawFighter(Canvas canvas) {
        healthBanner.draw(canvas, fightView);
        // groundY is set while it is still 0, and again whenever frame is 10, whatever the state.
        // With a view height of 1000 and spriteHeight 300 it becomes (int)(920.0) - 300 = 620, so
        // a sprite spriteHeight pixels tall ends at 92% of the view height.
        if (groundY == 0 || frame == 10) {
            groundY = (int)(fightView.getHeight() * 0.92) - spriteHeight;
        }
        if (state == MoveType.STAND) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if (state == MoveType.DODGE) {
            drawDodge(canvas);
        }
        else if (state == MoveType.ROUND_HOUSE) {
            drawKick(canvas);
        }
        else if (state == MoveType.PUNCH) {
            drawPunch(canvas);
        }
        else if (state == MoveType.RECEIVE_HIT) {
            drawHit(canvas);
        }
        else if (state == MoveType.UP) {
            drawWin(canvas);
        }
        else if (state == MoveType.SPECIAL_PUNCH) {
            drawSpecialPunch(canvas);
        }
        else if (state == MoveType.ATTACK_BUTTON) {
            drawAttack(canvas);
        }
        else {
            // Any state without a branch, null included, becomes STAND and draws the ready pose.
            state = MoveType.STAND;
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        // Worked example: with spriteRect from left 100 to right 500 and from top 0 to bottom 400,
        // anchorX = 100 + round(400 * 0.6) = 340 and anchorY = groundY + round(400 * 0.22) =
        // groundY + 88.
        if (anchorX == 0){
            // position of the floating damage text, computed once
            anchorX = spriteRect.left + (int)Math.round((spriteRect.right-spriteRect.left)*0.6);
            anchorY = groundY + (int)Math.round((spriteRect.bottom-spriteRect.top)*.22);
        }
        // Called on every draw; drawDamage itself skips drawing when there has been no hit yet or
        // the text has expired.
        drawDamage(canvas,anchorX,anchorY);

    }

    /**
     * Draws the knockout sprite with the message starting at one third of the view's width, at
     * half its height. textPaint is shared with drawOutcome and created only once, so whichever of
     * the two runs first fixes the colour and size for both.
     */
    @Override
    public void drawMessage(Canvas canvas, String message) {
        if(textPaint == null) {
            int viewWidth = fightView.getWidth();
            int messageLength = message.length();
            textPaint = new Paint();
            textPaint.setARGB(200, 200, 200, 200);
            // The size uses integer division: a 1080-pixel view and a 4-character message give
            // 1080 / 4 / 2 = 135. An empty message throws ArithmeticException from division by
            // zero.
            textPaint.setTextSize(viewWidth / messageLength / 2);
        }
        Bitmap sprite = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_knockout);
        // As in drawOutcome, this knockout sprite is flipped and drawn with no paint, so it is
        // fully opaque.
        canvas.drawBitmap(flipBitmap(sprite, 2), 0, groundY, null);
        canvas.drawText(message, fightView.getWidth() / 3, fightView.getHeight() / 2, textPaint);
    }

    @Override
    public void setMove(MoveType move) {
        // Only these moves are accepted. RECEIVE_HIT, ATTACK_BUTTON and STAND are silently
        // ignored, so those states come only from setMoveAndFrame.
        if(move == MoveType.KICK || move == MoveType.DODGE || move == MoveType.ROUND_HOUSE || move == MoveType.PUNCH ||
                move == MoveType.UP || move == MoveType.SPECIAL_PUNCH) {
            this.state = move;
            this.frame = 0;
        }
    }

    @Override
    public void setMoveAndFrame(MoveType move, int newFrame) {
        this.state = move;
        // The value is stored as the frame number. For example, ATTACK_BUTTON with 3 draws
        // punch3, while 0 or anything above 5 resets to STAND on the next draw.
        this.frame = newFrame;
    }

    /**
     * Empty: nothing in this class advances frame; here it changes only through setMove and
     * setMoveAndFrame.
     */
    @Override
    public void update() {

    }

    /**
     * Lowers the banner's health by the damage and starts a new floating number, scaled to the
     * screen density, that replaces any number still showing.
     */
    @Override
    public void applyHit(int damageTaken) {
        healthBanner.damage(damageTaken);
        damageText = new FloatingText(fightView.getResources().getDisplayMetrics().density, String.valueOf(damageTaken));
    }

    /**
     * Draws only the health banner, with no fighter sprite.
     */
    @Override
    public void drawStanding(Canvas canvas) {
        healthBanner.draw(canvas, fightView);
    }

    /**
     * Draws the latest damage number at x, y until it expires; before the first hit damageText is
     * null and nothing is drawn.
     */
    public void drawDamage(Canvas canvas, int x, int y) {
        if (damageText != null && !damageText.isExpired()) {
            damageText.drawFrame(canvas,x,y);
        }
    }

    /**
     * Like drawMessage, but it also draws the health banner and places the text at a quarter of
     * the view's height. If textPaint is still null it is created fully opaque; otherwise the
     * existing paint, possibly the grey one from drawMessage, is reused.
     */
    @Override
    public void drawOutcome(Canvas canvas, String message) {
        if (textPaint == null) {
            int viewWidth = fightView.getWidth();
            int messageLength = message.length();
            textPaint = new Paint();
            textPaint.setARGB(255, 40, 77, 19);
            textPaint.setTextSize(viewWidth / messageLength / 2);
        }

        healthBanner.draw(canvas, fightView);
        Bitmap coco = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_knockout);
        Bitmap coco_final = flipBitmap(coco, 2);
        canvas.drawBitmap(coco_final, 0, groundY, null);
        canvas.drawText(message, fightView.getWidth() / 3, fightView.getHeight() / 4, textPaint);
    }

    /**
     * Four frames, dodge1, dodge2, dodge2 and dodge1, so the pose goes out and comes back; frame
     * 0, or frame 5 and above, returns to STAND.
     */
    public void drawDodge(Canvas canvas) {
        if(frame == 1) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_dodge1);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 2) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_dodge2);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 3) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_dodge2);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else if(frame == 4) {
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_dodge1);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
        else {
            state = MoveType.STAND;
            Bitmap anna = BitmapFactory.decodeResource(fightView.getResources(), R.drawable.coco_ready);
            Bitmap anna_flip = flipBitmap(anna, 2);
            canvas.drawBitmap(anna_flip, 0, groundY, paint);
        }
    }
    /**
     * Does nothing; no victory sequence is started here.
     */
    @Override
    public void playVictory(){
        return;
    }

    @Override
    public MoveType getMove() { return state; }

    /**
     * Always reports being on the ground, whatever the current move.
     */
    @Override
    public boolean isGrounded() { return true; }
}
