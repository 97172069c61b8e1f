/*
 * Draws a fighter whose every animation frame is a horizontally mirrored copy of a drawable
 * resource, chosen by the current move state and frame number. drawFighter is the per-frame entry
 * point: it sets the ground line, draws the health bar, hands off to the drawing method for the
 * current move, then draws floating damage text at a hit point that is computed once. Each move
 * method drops back to STAND once the frame number runs past its last pose. applyHit lowers the
 * health bar's health and starts a new damage number, which later drawFighter calls show until it
 * expires.
 */
package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Rudy's fighter as the opponent, drawn on the right, with every animation frame mirrored
 * horizontally from the source art.
 */
public class PlayerSprite extends PlayerFighter {
	
	/**
	 * Floating damage number; it stays null until the first applyHit and is drawn only while it
	 * has not expired.
	 */
	private FloatingText damageText;
	/**
	 * Anchor for the damage text, set on the first drawFighter call; a hitX of 0 means it has not
	 * been computed yet.
	 */
	private int hitX;
	private int hitY;
	
	
	/**
	 * Paint for the animation frames; the alpha of 200 out of 255 set in the constructor makes the
	 * sprite slightly translucent.
	 */
	private Paint paint = new Paint();
	
	/**
	 * Mirroring is set here, before any draw, because HealthBar computes its layout only on its
	 * first draw call and ignores later changes to the flag.
	 */
	public PlayerSprite(DrawFightView dfv) {
		
		super(dfv);

		// Health bar goes on the right side of the view.
		healthBar.setMirrored(true);
		
		paint.setARGB(200, 105, 122, 120);
	}
	
	/**
	 * A type of 1 mirrors top to bottom, 2 mirrors left to right, and any other value returns
	 * null; every caller in this class passes 2.
	 */
	public static Bitmap flip(Bitmap src, int type) {
		Matrix matrix = new Matrix();
		if(type == 1) { // vertical
			matrix.preScale(1.0f, -1.0f);
		} else if(type == 2) { // horizontal
			matrix.preScale(-1.0f, 1.0f);
		} else {
		    return null;
		}
		// With a pure -1 scale on one axis, the new bitmap keeps the source width and height; the
		// true argument turns on filtering.
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}
	
	@Override
	public void drawFighter(Canvas canvas) {

		// Recompute the ground line on first draw and at frame 10.
		if (groundY == 0 || frame == 10) {
			// For example, a view height of 1000 and a height of 300 give (int) 920.0 - 300 = 620.
			groundY = (int) (view.getHeight() * 0.92) - height;
		}
		
		// The health bar is drawn before the sprite, so the sprite paints over it wherever they
		// overlap.
		healthBar.draw(canvas, view);
		
		if (state == MoveType.STAND) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(
					view.getResources(), R.drawable.me_white_stand1), 2), 0, groundY, paint);
		}
		else if (state == MoveType.PUNCH) {
			drawPunch(canvas);
		}
		else if (state == MoveType.DODGE) {
			drawDodge(canvas);
		}
		else if (state == MoveType.LOW_KICK) {
			drawLowKick(canvas);
		}
		else if (state == MoveType.RECEIVE_HIT) {
			drawHit(canvas);
		}
		
		if (hitX == 0) {
			// For example, bounds of 100..400 across give 100 + round(300 * 0.6) = 280, and a
			// bounds height of 500 places hitY 110 below groundY.
			hitX = bounds.left + 
					(int) Math.round((bounds.right - bounds.left) * 0.6);
			
			hitY = groundY +
					(int) Math.round((bounds.bottom - bounds.top) * 0.22);
		}
		
		// Damage text coming from this sprite.
		drawHitText(canvas, hitX, hitY);
	}
	
	@Override
	public void drawMessage(Canvas canvas, String message) {
		
		// The text size comes from the first message: a view width of 800 and 10 characters give
		// 800 / 10 / 2 = 40 in integer division, and an empty message makes that division throw
		// ArithmeticException.
		if (textPaint == null) {
			int width = view.getWidth();
			int chars = message.length();

			textPaint = new Paint();
			textPaint.setARGB(200, 200, 200, 200);
			textPaint.setTextSize(width / chars / 2);
		}

		canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(),
				R.drawable.me_white_knockout1), 2), 0, groundY, null);
		
		// The baseline sits at one third of the width and half of the height.
		canvas.drawText(message, view.getWidth() / 3, view.getHeight() / 2, textPaint);
	}
	
	/*
	 * Helpers for setting up who is doing move and frame position.
	 */
	@Override
	public void setMoveAndFrame(MoveType move, int frame) {
		
		// The drawing methods read this pair on the next draw; a frame number past the move's last
		// pose sends the state back to STAND.
		state = move;
		this.frame = frame;
	}
	
	@Override
	public void update() {
		// Nothing to do for the player.
	}
 	
	@Override
	public void applyHit(int damage) {
		// Damage from enemy.
		healthBar.damage(damage);
		
		// Each hit replaces any earlier floating text, so only the latest damage number is shown.
		damageText = new FloatingText(
				view.getResources().getDisplayMetrics().density,
				String.valueOf(damage));
	}

	@Override
	public void drawStanding(Canvas canvas) {
		// Only the health bar is drawn.
		healthBar.draw(canvas, view);
	}
	
	/**
	 * Draws nothing before the first hit or after the text has expired.
	 */
	public void drawHitText(Canvas canvas, int centerX, int bottomY) {
		
		if (damageText != null && !damageText.isExpired()) {
			
			damageText.drawFrame(canvas, centerX, bottomY);
		}
	}
	
	@Override
	public void drawOutcome(Canvas canvas, String message) {
		
		// textPaint is shared with drawMessage, so whichever of the two runs first fixes the
		// colour and size that both use afterwards.
		if (textPaint == null) {
			int width = view.getWidth();
			int chars = message.length();

			textPaint = new Paint();
			textPaint.setARGB(255, 40, 77, 19);
			textPaint.setTextSize(width / chars / 2);
		}

		healthBar.draw(canvas, view);
		
		canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(),
				R.drawable.me_white_knockout1), 2), 0, groundY, null);
		
		canvas.drawText(message, view.getWidth() / 3, view.getHeight() / 4, textPaint);
	}
	
	/**
	 * Frames 1 to 7 play poses 2, 3, 4, 5, 5, 3, 2, reaching out and back; frame 0 or anything
	 * above 7 resets to STAND and draws the standing pose.
	 */
	public void drawPunch(Canvas canvas) {
		
		if (frame == 1) {
			
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_punch2), 2),	0, groundY, paint);
		}	else if (frame == 2) {
			
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_punch3), 2),	0, groundY, paint);
		}	else if (frame == 3) {
			
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_punch4), 2),	0, groundY, paint);
		}	else if (frame == 4) {
			
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_punch5), 2),	0, groundY, paint);
		}	else if (frame == 5) {
			
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_punch5), 2),	0, groundY, paint);
		}	else if (frame == 6) {
			
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_punch3), 2),	0, groundY, paint);
		}	else if (frame == 7) {
			
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_punch2), 2),	0, groundY, paint);
		}	else {

			// Fall through to standing.
			state = MoveType.STAND;
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_stand1), 2), 0, groundY, paint);
		}
	}
	
	@Override
	public void playVictory() {
		
		// Nothing to do for the player.
	}
	
	/**
	 * Frames 1 to 5 play poses 3, 5, 7, 5, 3; any other frame returns to STAND.
	 */
	public void drawDodge(Canvas canvas) {
		
		if (frame == 1) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_dodge3), 2),	0, groundY, paint);
		}	else if (frame == 2) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_dodge5), 2),	0, groundY, paint);
		}	else if (frame == 3) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_dodge7), 2),	0, groundY, paint);
		}	else if (frame == 4) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_dodge5), 2),	0, groundY, paint);
		}	else if (frame == 5) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_dodge3), 2),	0, groundY, paint);
		}	else {
			// Fall through to standing.
			state = MoveType.STAND;
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_stand1), 2),	0, groundY, paint);
		}
	}
	
	/**
	 * Frames 1 to 8 play poses 2, 3, 4, 5, 7, 7, 5, 2; any other frame returns to STAND.
	 */
	public void drawLowKick(Canvas canvas) {
		
		if (frame == 1) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_kick2), 2),	0, groundY, paint);
		}	else if (frame == 2) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_kick3), 2),	0, groundY, paint);
		}	else if (frame == 3) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_kick4), 2),	0, groundY, paint);
		}	else if (frame == 4) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_kick5), 2),	0, groundY, paint);
		}	else if (frame == 5) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_kick7), 2),	0, groundY, paint);
		}	else if (frame == 6) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_kick7), 2),	0, groundY, paint);
		}	else if (frame == 7) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_kick5), 2),	0, groundY, paint);
		}	else if (frame == 8) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_kick2), 2),	0, groundY, paint);
		}	else {
			// Fall through to standing.
			state = MoveType.STAND;
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_stand1), 2),	0, groundY, paint);
		}
	}
	
	/**
	 * Frames 1 and 2 both show the same hit pose; any other frame returns to STAND.
	 */
	public void drawHit(Canvas canvas) {
		
		if (frame == 1) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_hit1), 2),	0, groundY, paint);
		}	else if (frame == 2) {
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_hit1), 2),	0, groundY, paint);
		}	else {
			// Fall through to standing.
			state = MoveType.STAND;
			canvas.drawBitmap(flip(BitmapFactory.decodeResource(view.getResources(), 
					R.drawable.me_white_stand1), 2),	0, groundY, paint);
		}
	}
	
	
	

}
