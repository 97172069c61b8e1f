/*
 * Animates one fighter on a canvas, playing each move as a sequence of numbered frames. update()
 * advances the shared frame counter and reports state and frame to the view. drawFighter() then
 * picks a draw routine from the current state. That routine draws the bitmap for the frame, sends
 * damage on set frames, and returns state to STAND once the frame has no image. setMove() starts a
 * move at frame 0, takeDamage() may interrupt with a hit animation, and a finished win animation
 * turns the next punch into a special punch.
 */
package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class CocoFighter implements Fighter {

	/* the y location of the sprites */
	protected int groundY;

	/* dimensions of Coco sprites */
	protected int spriteHeight;
	/**
	 * Sized from the ready sprite at the origin; used only to place the floating damage text.
	 */
	protected Rect spriteRect;

	/**
	 * Shared by every animation; set to 0 by setMove, to 1 by takeDamage, and advanced by update.
	 */
	protected int frame = 0;
	protected MoveType state = MoveType.STAND;
	/* Whether the next punch becomes a special punch. */
	private boolean specialReady = false;
	private int idleCounter;
	protected DrawFightView fightView;
	private FloatingText damageText;
	private int hitX, hitY;
	protected Paint textPaint;
	protected EnergyBar energyBar;
	protected HealthBar healthBanner;

	public CocoFighter(DrawFightView view) {
		fightView = view;
		energyBar = new EnergyBar(0, 0, 200, 50);
		healthBanner = new HealthBar(200, 200, BitmapFactory.decodeResource(
				fightView.getResources(), R.drawable.gold_banner));
		Bitmap bmp = BitmapFactory.decodeResource(fightView.getResources(),
				R.drawable.coco_ready);
		// The ready bitmap is decoded here only to measure it, so every sprite is assumed to be
		// this height when groundY is derived.
		spriteHeight = bmp.getHeight();
		spriteRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
	}

	private void drawKick(Canvas canvas, int groundY) {
		// Five frames; only frame 3 deals damage. Frame 0 and any frame above 5 draw the ready
		// pose and go back to STAND.
		if (frame == 1) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_kick1), 0,
					groundY, null);
		} else if (frame == 2) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_kick2), 0,
					groundY, null);
		} else if (frame == 3) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_kick3), 0,
					groundY, null);
			this.dealDamage(10);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_kick4), 0,
					groundY, null);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_kick5), 0,
					groundY, null);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		}
	}

	private void dealDamage(int baseDamage) {
		Random rand = new Random();
		// nextInt(4) adds 0 to 3, so a base of 10 sends 10 to 13 and a base of 85 sends 85 to 88.
		int amount = baseDamage + rand.nextInt(4);
		fightView.sendAttack(amount);
	}

	private void drawPunch(Canvas canvas, int groundY) {
		// Same five-frame layout as the kick, but the hit lands on frame 4.
		if (frame == 1) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch1), 0,
					groundY, null);
		} else if (frame == 2) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch2), 0,
					groundY, null);
		} else if (frame == 3) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch3), 0,
					groundY, null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch4), 0,
					groundY, null);
			this.dealDamage(10);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch5), 0,
					groundY, null);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		}

	}

	/**
	 * Punch animation started by the attack button; it deals far more damage
	 * than a normal punch.
	 * 
	 * @param canvas
	 * @param groundY
	 */
	private void drawPunchCombo(Canvas canvas, int groundY) {
		// Uses the normal punch images but sends base damage 85 on frame 4 instead of 10.
		if (frame == 1) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch1), 0,
					groundY, null);
		} else if (frame == 2) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch2), 0,
					groundY, null);
		} else if (frame == 3) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch3), 0,
					groundY, null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch4), 0,
					groundY, null);
			this.dealDamage(85);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_punch5), 0,
					groundY, null);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		}
	}

	private void drawSpecial(Canvas canvas, int groundY) {
		// Thirteen frames that replay images 3 to 6 back and forth; frames 3, 6, 9 and 12 each
		// send 10 to 13 damage, for 40 to 52 in total.
		if (frame == 1) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special1), 0,
					groundY, null);
		} else if (frame == 2) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special2), 0,
					groundY, null);
		} else if (frame == 3) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special3), 0,
					groundY, null);
			// Damage is sent from the draw call, so it fires once for each draw made while frame
			// holds this value.
			this.dealDamage(10);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special4), 0,
					groundY, null);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special5), 0,
					groundY, null);
		} else if (frame == 6) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special6), 0,
					groundY, null);
			this.dealDamage(10);
		} else if (frame == 7) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special5), 0,
					groundY, null);
		} else if (frame == 8) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special4), 0,
					groundY, null);
		} else if (frame == 9) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special3), 0,
					groundY, null);
			this.dealDamage(10);
		} else if (frame == 10) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special4), 0,
					groundY, null);
		} else if (frame == 11) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special5), 0,
					groundY, null);
		} else if (frame == 12) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special6), 0,
					groundY, null);
			this.dealDamage(10);
		} else if (frame == 13) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_special7), 0,
					groundY, null);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		}
	}

	/**
	 * Five frames of reaction, reached only through takeDamage, since setMove does not accept
	 * RECEIVE_HIT.
	 */
	private void drawHit(Canvas canvas, int groundY) {
		if (frame == 1) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_hit1), 0, groundY,
					null);
		} else if (frame == 2) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_hit2), 0, groundY,
					null);
		} else if (frame == 3) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_hit3), 0, groundY,
					null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_hit4), 0, groundY,
					null);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_hit5), 0, groundY,
					null);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		}
	}

	@Override
	public void takeDamage(int amount) {
		// A dodging fighter takes nothing at all: no health loss, no floating text and no
		// confirmDamage call.
		if (state != MoveType.DODGE) {
			healthBanner.damage(amount);
			// show damage hit
			damageText = new FloatingText(fightView.getResources()
					.getDisplayMetrics().density, String.valueOf(amount));
			/* switch to the damaged state if damage was great enough. */
			if (amount >= 15) {
				state = MoveType.RECEIVE_HIT;
				// Set to 1 rather than 0 so the first draw shows the first hit image instead of
				// falling through to STAND.
				frame = 1;
			}
			// Reported only after the local banner and text have changed.
			fightView.confirmDamage(amount);
		}
	}

	private void drawWin(Canvas canvas, int groundY) {
		// Seven frames; each is shown once before the fallback branch below.
		if (frame == 1) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_win1), 0, groundY,
					null);
		} else if (frame == 2) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_win2), 0, groundY,
					null);
		} else if (frame == 3) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_win3), 0, groundY,
					null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_win4), 0, groundY,
					null);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_win5), 0, groundY,
					null);
		} else if (frame == 6) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_win6), 0, groundY,
					null);
		} else if (frame == 7) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_win7), 0, groundY,
					null);
		} else {
			/* win animation finished: the next punch becomes a special punch */
			specialReady = true;
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		}
	}

	@Override
	public void drawFighter(Canvas canvas) {
		healthBanner.draw(canvas, fightView);
		// Recomputed at frame 10 so a change in view height is picked up. Example: height 1000 and
		// sprite height 300 give 920 - 300 = 620.
		if ((groundY == 0) || (frame == 10)) {
			groundY = (int) (fightView.getHeight() * .92) - spriteHeight;
		}
		// A state with no branch here draws the ready pose and is reset to STAND.
		if (state == MoveType.STAND) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		} else if (state == MoveType.DODGE) {
			drawDodge(canvas, groundY);
		} else if (state == MoveType.ROUND_HOUSE) {
			drawKick(canvas, groundY);
		} else if (state == MoveType.PUNCH) {
			drawPunch(canvas, groundY);
		} else if (state == MoveType.RECEIVE_HIT) {
			drawHit(canvas, groundY);
		} else if (state == MoveType.UP) {
			drawWin(canvas, groundY);
		} else if (state == MoveType.SPECIAL_PUNCH) {
			drawSpecial(canvas, groundY);
		} else if (state == MoveType.ATTACK_BUTTON) {
			drawPunchCombo(canvas, groundY);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		}
		/* show floating text damage points */
		if(hitX == 0) {
			hitX = spriteRect.left + (int) Math.round((spriteRect.right - spriteRect.left) * .22);
			hitY = groundY + (int) Math.round((spriteRect.bottom - spriteRect.top) * .22);
		}
		drawDamageText(canvas, hitX, hitY);
	}

	public void drawDodge(Canvas canvas, int groundY) {
		// Four frames; images 1 and 2 play forward then back. takeDamage ignores all damage while
		// state is DODGE.
		if (frame == 1) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_dodge1), 0,
					groundY, null);
		} else if (frame == 2) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_dodge2), 0,
					groundY, null);
		} else if (frame == 3) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_dodge2), 0,
					groundY, null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_dodge1), 0,
					groundY, null);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(
					fightView.getResources(), R.drawable.coco_ready), 0,
					groundY, null);
		}
	}

	public void drawDamageText(Canvas canvas, int hitX, int hitY) {
		// Drawn only while a FloatingText exists and has not expired; takeDamage replaces it on
		// each hit.
		if (damageText != null && !damageText.isExpired()) {
			damageText.drawFrame(canvas, hitX, hitY);
		}
	}

	@Override
	public void drawMessage(Canvas canvas, String message) {
		// The paint is built once, so the text size depends on the first message only. Example:
		// width 900 and a 9-character message give size 50. An empty first message divides by
		// zero.
		if (textPaint == null) {
			int width = fightView.getWidth();
			int len = message.length();
			textPaint = new Paint();
			textPaint.setARGB(255, 40, 77, 19);
			textPaint.setTextSize((width / len) / 2);
		}
		// Drawn at groundY, which is still 0 if drawFighter has not run yet.
		canvas.drawBitmap(BitmapFactory.decodeResource(
				fightView.getResources(), R.drawable.coco_knockout), 0,
				groundY, null);
		canvas.drawText(message, fightView.getWidth() / 3,
				fightView.getHeight() / 4, textPaint);
	}

	@Override
	public MoveType getMove() {
		return state;
	}

	@Override
	public void setMove(MoveType move) {
		/* ignore moves other than these */
		if (move == MoveType.KICK || move == MoveType.DODGE
				|| move == MoveType.ROUND_HOUSE || move == MoveType.PUNCH
				|| move == MoveType.UP || move == MoveType.ATTACK_BUTTON) {
			/* an unlocked special turns this punch into a special punch */
			if ((move == MoveType.PUNCH) && specialReady) {
				move = MoveType.SPECIAL_PUNCH;
				specialReady = false;
			}
			state = move;
			// Frame 0 has no image in any animation, so update must run before the next draw; a
			// draw at frame 0 sends the move straight back to STAND.
			frame = 0;
		}
	}

	@Override
	public void setMoveAndFrame(MoveType move, int newFrame) {
	}

	@Override
	public boolean isKnockedOut() {
		// Zero counts as knocked out as well as negative health.
		return (healthBanner.getHealth() <= 0);
	}

	@Override
	public boolean isGrounded() {
		return true;
	}

	@Override
	public void update() {
		// The longest animation ends at frame 13, so wrapping at 23 back to 0 matters only while
		// standing. It keeps frame 10, and with it the groundY refresh, recurring.
		frame++;
		/* reset after max frame */
		if (frame >= 23) {
			frame = 0;
		}
		// Reports the frame after the increment, which is the value the next draw will use.
		fightView.sendMove(state, frame);
		if (idleCounter == 3) {
			fightView.showAttackButton();
			idleCounter = 0;
		}
	}

	@Override
	public void startSpecialAttack() {
		// Starts only from STAND, so it cannot cut into another move. It plays drawPunchCombo
		// through setMove.
		if (this.getMove().equals(MoveType.STAND)) {
			this.setMove(MoveType.ATTACK_BUTTON);
			idleCounter = 0;
		}
	}

	@Override
	public void drawStanding(Canvas canvas) {
		// Draws only the health banner, with no fighter sprite and no damage text.
		healthBanner.draw(canvas, this.fightView);
	}

	@Override
	public void applyHit(int damage) {
	}

	@Override
	public void playKnockout() {
	}

	@Override
	public void playVictory() {
	}

	@Override
	public void drawOutcome(Canvas canvas, String message) {
	}
}
