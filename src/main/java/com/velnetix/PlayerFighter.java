/*
 * Draws and animates the local player and reports its actions to the fight view. update adds one
 * to frame per call, wraps it to 0 at 23 and passes state and frame to view.sendMove. drawFighter
 * then picks the image for that state and frame, and the attack animations call view.sendAttack on
 * their impact frame. Incoming damage arrives through takeDamage, which does nothing while
 * dodging; otherwise it reaches the health bar, shows a popup and is reported back through
 * view.confirmDamage.
 */
package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

/**
 * Provides drawing services for the player.  These behaviors include drawing animations for both
 * standing and fighting as well as drawing damage received, etc.
 */
public class PlayerFighter implements Fighter {
    /**
     * Only read through isGrounded; it is never drawn here.
     */
    protected EnergyBar energyBar;
    /**
     * Top y of the sprite, where 0 means not yet computed.
     */
    protected int groundY;

    /**
     * Counts up in update and wraps. Any value past a move's last frame ends that move on the next
     * draw.
     */
    protected int frame = 0;
    protected MoveType state = MoveType.STAND;
    protected DrawFightView view;
    protected HealthBar healthBar;
    /**
     * Height of the standing image, used so that the sprite's bottom edge sits at 92% of the view
     * height.
     */
    protected int height;
    /**
     * Size of the standing image placed at the origin; used only to place the damage popup.
     */
    protected Rect bounds;

    public PlayerFighter(DrawFightView fightView) {
        view = fightView;

        energyBar = new EnergyBar(0, 0, 200, 50);
        healthBar = new HealthBar(200, 200, BitmapFactory.decodeResource(view.getResources(), R.drawable.gold_banner));

        Bitmap img = BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_stand1);
        height = img.getHeight();
        bounds = new Rect(0, 0, img.getWidth(), img.getHeight());
    }

    private void drawLowKick(Canvas canvas, int fromBot) {
        // Damage is sent only on frame 5, after four lead-in frames. Frames 6 to 8 play the kick
        // back in reverse, and frame 9 or 0 ends it. kick1 and kick6 are never drawn.
        if (frame == 1) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_kick2), 0, fromBot, null);
        } else if (frame == 2) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_kick3), 0, fromBot, null);
        } else if (frame == 3) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_kick4), 0, fromBot, null);
        } else if (frame == 4) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_kick5), 0, fromBot, null);
        } else if (frame == 5) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_kick7), 0, fromBot, null);
            // This runs on every draw while frame is 5, so the attack can be sent more than once
            // if several draws happen before update.
            dealDamage(15);
        } else if (frame == 6) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_kick7), 0, fromBot, null);
        } else if (frame == 7) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_kick5), 0, fromBot, null);
        } else if (frame == 8) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_kick2), 0, fromBot, null);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_stand1), 0, fromBot, null);
        }
    }

    /**
     * Sends the given damage, plus a random variance of 0 or 1, to the view as an attack.
     *
     * @param baseDamage The base damage sent to the view.
     */
    private void dealDamage(int baseDamage) {
        // A new Random is made on each call. Example: base 15 yields 15 or 16, and base 10 yields
        // 10 or 11.
        int variance = new Random().nextInt(2);
        view.sendAttack(baseDamage + variance);
    }

    private void drawPunch(Canvas canvas, int fromBot) {
        // Impact is frame 4, which sends base damage 10. punch5 is held for frames 4 and 5, and
        // frames 6 and 7 reverse back to punch2.
        if (frame == 1) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_punch2), 0, fromBot, null);
        } else if (frame == 2) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_punch3), 0, fromBot, null);
        } else if (frame == 3) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_punch4), 0, fromBot, null);
        } else if (frame == 4) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_punch5), 0, fromBot, null);
            dealDamage(10);
        } else if (frame == 5) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_punch5), 0, fromBot, null);
        } else if (frame == 6) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_punch3), 0, fromBot, null);
        } else if (frame == 7) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_punch2), 0, fromBot, null);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_stand1), 0, fromBot, null);
        }
    }

    private void drawHit(Canvas canvas, int fromBot) {
        // takeDamage starts this at frame 1, so the hit pose lasts through frames 1 and 2, and a
        // draw at frame 3 returns to STAND.
        if (frame == 1) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_hit1), 0, fromBot, null);
        } else if (frame == 2) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_hit1), 0, fromBot, null);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_stand1), 0, fromBot, null);
        }
    }

    @Override
    public void takeDamage(int damage) {
        // While state is DODGE the call has no effect at all: health is unchanged, no popup is
        // made and confirmDamage is not called.
        if (state != MoveType.DODGE) {
            healthBar.damage(damage);

            //show popup text indicating amount of damage dealt
            popup = new FloatingText(view.getResources().getDisplayMetrics().density, String.valueOf(damage));

            //play the hit animation when damage is at least 15
            if (damage >= 15) {
                // Example: 16 damage switches to RECEIVE_HIT at frame 1 and cancels any move in
                // progress. 12 damage still reaches the health bar but leaves the current
                // animation running.
                state = MoveType.RECEIVE_HIT;
                frame = 1;
            }
            // Reported for every hit that is not dodged, including those too small to play the hit
            // animation.
            view.confirmDamage(damage);
        }
    }

    private int hitX, hitY;

    @Override
    public void drawFighter(Canvas canvas) {
        // Drawn first, so the sprite paints over the bar where they overlap.
        healthBar.draw(canvas, view);

        //init vars
        if (groundY == 0 || frame == 10) {
            // Example: a 1000-pixel view and a 300-pixel standing image give (int) 920.0 - 300 =
            // 620. Because update passes frame through 10 once every 23 calls, groundY is
            // refreshed regularly and follows a changed view height.
            groundY = (int) (view.getHeight() * 0.92) - height;
        }

        // KICK is accepted by setMove but has no branch here, so it falls to the else and is drawn
        // as standing with state reset to STAND.
        if (state == MoveType.STAND) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_stand1), 0, groundY, null);
        } else if (state == MoveType.DODGE) {
            drawDodge(canvas, groundY);
        } else if (state == MoveType.LOW_KICK) {
            drawLowKick(canvas, groundY);
        } else if (state == MoveType.PUNCH) {
            drawPunch(canvas, groundY);
        } else if (state == MoveType.RECEIVE_HIT) {
            drawHit(canvas, groundY);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_stand1), 0, groundY, null);
        }

        if (hitX == 0) {
            // Popup anchor at 22% of the image width and height from its top-left. Example: a 400
            // by 500 image with groundY 620 gives hitX 88 and hitY 730. It is computed once, so
            // later groundY changes do not move it.
            hitX = bounds.left + (int) Math.round((bounds.right - bounds.left) * 0.22);
            hitY = groundY + (int) Math.round((bounds.bottom - bounds.top) * 0.22);
        }
        drawDamage(canvas, hitX, hitY);

    }

    public void drawDodge(Canvas canvas, int fromTop) {
        // Plays dodge3, 5, 7, 5 and 3 over frames 1 to 5. Because takeDamage checks only state,
        // the player is protected until a draw at frame 6 or later sets STAND.
        if (frame == 1) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_dodge3), 0, fromTop, null);
        } else if (frame == 2) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_dodge5), 0, fromTop, null);
        } else if (frame == 3) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_dodge7), 0, fromTop, null);
        } else if (frame == 4) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_dodge5), 0, fromTop, null);
        } else if (frame == 5) {
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_dodge3), 0, fromTop, null);
        } else {
            state = MoveType.STAND;
            canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_stand1), 0, fromTop, null);
        }
    }

    /**
     * Null before the first hit that is not dodged, and replaced on each one after that.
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

    /**
     * Created lazily by drawMessage. drawOutcome here draws nothing, so drawMessage is its only
     * user.
     */
    protected Paint textPaint;

    @Override
    public void drawMessage(Canvas canvas, String msg) {
        // Text size uses integer math: a 1080-wide view and a 6-character message give 1080 / 6 /
        // 2 = 90, and an empty message would divide by zero. Later calls keep the first size even
        // when msg has a different length.
        if (textPaint == null) {
            int viewWidth = view.getWidth();
            int msgLen = msg.length();

            //text size scales with the view width and the message length
            textPaint = new Paint();
            textPaint.setARGB(255, 40, 77, 19);
            textPaint.setTextSize(viewWidth / msgLen / 2);
        }
        canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.me_white_knockout1), 0, groundY, null);
        canvas.drawText(msg, view.getWidth() / 3, view.getHeight() / 4, textPaint);
    }

    @Override
    public void setMove(MoveType move) {
        // Other moves are ignored. Frame 0 is the else case of every draw method, so update must
        // raise frame to 1 before the next draw or the move drops back to STAND.
        if (move == MoveType.KICK ||
                move == MoveType.DODGE ||
                move == MoveType.LOW_KICK ||
                move == MoveType.PUNCH) {
            state = move;
            frame = 0;
        }
    }

    /**
     * Empty; the player's health changes only through takeDamage.
     */
    @Override
    public void applyHit(int damage) {
    }

    @Override
    public MoveType getMove() {
        return state;
    }

    @Override
    public boolean isKnockedOut() {
        // Zero and negative health both count as knocked out.
        return healthBar.getHealth() <= 0;
    }

    @Override
    public void playKnockout() {
    }

    @Override
    public void playVictory() {
    }

    @Override
    public boolean isGrounded() {
        // The answer comes entirely from energyBar.spendEnergy, and no state in this class is
        // consulted.
        return energyBar.spendEnergy();
    }

    @Override
    public void drawStanding(Canvas canvas) {
        healthBar.draw(canvas, view);
    }

    /**
     * Empty: the player's frame is driven only by update, so move and frame pairs passed in from
     * outside are ignored.
     */
    @Override
    public void setMoveAndFrame(MoveType move, int newFrame) {
    }

    @Override
    public void update() {
        // Example: frame 22 becomes 23 and is wrapped to 0, so the frames sent run from 1 to 22
        // and then 0. Counting goes on while standing, and the move is sent on every call, not
        // only when it changes.
        frame++;
        if (frame >= 23) {
            frame = 0;
        }

        view.sendMove(state, frame);
    }

    /**
     * Draws nothing for the player, so no outcome text or knockout image appears from this
     * fighter.
     */
    @Override
    public void drawOutcome(Canvas canvas, String outcome) {
    }

    /**
     * Has no effect for the player.
     */
    @Override
    public void startSpecialAttack() {
    }
}
