/*
 * Draws a second Storm fighter facing the other way. Each frame, drawFighter draws the mirrored
 * health bar and then chooses a routine from the inherited state. The routine decodes the pose for
 * the current frame, flips it left to right with mirror, and draws it at x 0 with groundY as its
 * top. ROUND_HOUSE plays the special, UP plays the taunt, and KICK has its own routine. setMove
 * and setMoveAndFrame write state and frame; each move routine puts state back to STAND once frame
 * runs past its last step. applyHit cuts health and starts a floating score drawn at a cached
 * anchor.
 */
package com.velnetix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * This is essentially a cheat as this class simply extends StormFighter and draws it reversed.
 */

public class StormFighter2 extends StormFighter {
	
	/**
	 * Its alpha of 200 makes each sprite partly see-through; the knockout pose is drawn without
	 * it.
	 */
	private Paint paint;
	/**
	 * Set by applyHit, and null before the first hit.
	 */
	private FloatingText scorePopup;
	
	/**
	 * Cached popup anchor; while textX is 0, drawFighter computes both values again.
	 */
	private int textX, textY;

	/**
	 * Keeps the health bar that StormFighter builds and only mirrors it, so it sits on the side
	 * opposite the parent fighter.
	 */
	public StormFighter2(DrawFightView v) {
		super(v);
		paint = new Paint();
		super.healthBar.setMirrored(true);
		paint.setARGB(200, 105, 122, 120);
	}
	
	/**
	 * Axis 1 flips the bitmap top to bottom, axis 2 flips it left to right, and any other value
	 * returns null. Each call in this class uses 2.
	 */
	public static Bitmap mirror(Bitmap bitmap, int axis) {

		Matrix matrix = new Matrix();

		if (axis == 1) {
			matrix.preScale(1, -1);
		} else if (axis == 2) {
			matrix.preScale(-1, 1);
		} else {
			return null;
		}

		return Bitmap.createBitmap(bitmap, 	0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * The special runs 15 frames, cycling poses 1 to 5 three times. Frame 0, which setMove stores,
	 * or frame 16 and up takes the last branch back to STAND, so frame must be at least 1 before
	 * the first draw.
	 */
	private void drawSpecial(Canvas canvas) {
		if (frame == 1) {
    		// The pose is decoded again on each call and mirrored before drawing.
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special1);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 2) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special2);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 3) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special3);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 4) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special4);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 5) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special5);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 6) {
      		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special1);
      		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
      	} else if (frame == 7) {
      		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special2);
      		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
      	} else if (frame == 8) {
	    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special3);
	    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
	    	} else if (frame == 9) {
	    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special4);
	    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
	    	} else if (frame == 10) {
	    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special5);
	    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
	    	} else if (frame == 11) {
	      		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special1);
	      		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
	      	} else if (frame == 12) {
	      		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special2);
	      		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
	      	} else if (frame == 13) {
		    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special3);
		    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		    	} else if (frame == 14) {
		    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special4);
		    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		    	} else if (frame == 15) {
		    		Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special5);
		    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);	    		
		    	} else {// special completed
			state = MoveType.STAND;
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_ready);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint); 
		}
	}
	
	/**
	 * The punch is three frames, poses 1 to 3; frame 0 or 4 and up ends it.
	 */
	private void drawPunch(Canvas canvas) {
		if (frame == 1) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_punch1);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 2) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_punch2);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 3) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_punch3);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);		
		} else {// punch complete
			state = MoveType.STAND;
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_ready);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint); 
		}
	}		

	/**
	 * Plays the same three punch poses, reached through state ATTACK_BUTTON.
	 */
	private void drawAttack(Canvas canvas) {
		if (frame == 1) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_punch1);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 2) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_punch2);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 3) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_punch3);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);	
		} else {// attack complete
			state = MoveType.STAND;
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_ready);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		}
	}	
	
	/**
	 * The kick runs four frames, poses 1 to 4, then returns to STAND.
	 */
	private void drawKick(Canvas canvas) {
		if (frame == 1) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_kick1);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 2) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_kick2);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 3) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_kick3);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 4) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_kick4);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);		
		} else {// kick completed
			state = MoveType.STAND;
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_ready);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		}
	}

	/**
	 * The first hit pose is held for frames 1 and 2; from frame 3 on, or at 0, the fighter stands
	 * again.
	 */
	private void drawHit(Canvas canvas) {
		if(frame == 1) {
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_hit1);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);	
		}
		else if(frame == 2) {
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_hit1);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);		
		} else {
			state = MoveType.STAND;
			Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint); 
		}
	}
	

	/**
	 * The taunt runs five frames and is what drawFighter plays for state UP.
	 */
	private void drawTaunt(Canvas canvas) {
		if (frame == 1) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_taunt1);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 2) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_taunt2);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 3) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_taunt3);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 4) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_taunt4);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if (frame == 5) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_taunt5);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);			
		} else {// taunt completed
			state = MoveType.STAND;
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_ready);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		}
	}
	
	@Override
	public void drawFighter(Canvas canvas) {
		// The health bar goes down first, so an overlapping sprite covers it.
		super.healthBar.draw(canvas, view);
	    // groundY is set on the first draw and again at frame 10: 92% of the view height, cut to
	    // an int, minus standHeight. For example, height 800 and standHeight 250 give 736 - 250 =
	    // 486.
	    if(groundY == 0  || frame == 10)
	    	groundY = (int) (view.getHeight() * 0.92) - standHeight;
		// States with no branch, such as STAND-like leftovers or unknown values, take the last
		// branch, which resets to STAND.
		if(state == MoveType.STAND) {
    		Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_ready);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
    	} else if(state == MoveType.DODGE) {
        	drawDodge(canvas);
        } else if(state == MoveType.ROUND_HOUSE ) {
        	drawSpecial(canvas);
        } else if(state == MoveType.PUNCH ) {
        	drawPunch(canvas);
        } else if(state == MoveType.RECEIVE_HIT) {
        	drawHit(canvas);
        } else if(state == MoveType.UP) {
        	drawTaunt(canvas);
        } else if(state == MoveType.KICK) {
        	drawKick(canvas);
        } else if(state == MoveType.ATTACK_BUTTON) {
        	drawAttack(canvas);
		} else {// strange state, just reset to standing
			state = MoveType.STAND;
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_ready);
    		canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		}
    	// The anchor is worked out once: bounds.left plus 60% of the bounds width, and groundY
    	// plus 22% of the bounds height. For example, bounds 0 to 200 across and 0 to 400 high
    	// with groundY 486 give textX 120 and textY 574.
    	if(textX == 0) {
    		textX = bounds.left + (int) Math.round((bounds.right - bounds.left) * .6);
    		textY = groundY + (int) Math.round((bounds.bottom - bounds.top) * .22);
    	}
		// The popup is drawn after the sprite so it stays visible above it.
		drawScorePopup(canvas, textX, textY);
	}

	/**
	 * textPaint is created only once and is shared with drawOutcome, so whichever of the two runs
	 * first fixes its colour and size. The knockout pose is drawn mirrored at groundY with no
	 * paint.
	 */
	@Override
	public void drawMessage(Canvas canvas, String message) {
		int fontSize;
		int w = view.getWidth();
		int len = message.length();
		if (textPaint == null) {
			textPaint = new Paint();
			textPaint.setARGB(200, 200, 200, 200);
			// Integer division: width 1000 and a five-character message give 1000 / 5 / 2 = 100.
			// An empty message divides by zero.
			fontSize = w / len / 2;
			textPaint.setTextSize(fontSize);
		}

		Bitmap scene = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_knockout);
		canvas.drawBitmap(mirror(scene, 2), 0, groundY, null);

		// The text is placed a third of the way across and halfway down the view.
		canvas.drawText(message, view.getWidth() / 3, view.getHeight() / 2, textPaint);
	}

	@Override
	public void setMove(MoveType move) {
		if (move == MoveType.KICK || move == MoveType.DODGE
				|| move == MoveType.ROUND_HOUSE
				|| move == MoveType.PUNCH 
				|| move == MoveType.UP 
				|| move == MoveType.KICK
				|| move == MoveType.ATTACK_BUTTON
				) {
			state = move;
			frame = 0; // reset
		}
	}

	@Override
	public void setMoveAndFrame(MoveType move, int newFrame) {
		state = move;
		frame = newFrame;
	}

	@Override
	public void update() {

	}
	
	@Override
	public void applyHit(int points) {
		super.healthBar.damage(points);
		Resources r = view.getResources();
		float upScale = r.getDisplayMetrics().density;
		scorePopup = new FloatingText(upScale, String.valueOf(points));
	}

	@Override
	public void drawStanding(Canvas canvas) {
		super.healthBar.draw(canvas, view);
	}

	/**
	 * Draws nothing before the first hit or after the popup expires.
	 */
	public void drawScorePopup(Canvas canvas, int x, int y) {
		// Did scoring occur?
		if (scorePopup != null && !scorePopup.isExpired()) {
			scorePopup.drawFrame(canvas, x, y);
		}
	}

	@Override
	public void drawOutcome(Canvas canvas, String message) {
		int fontSize;
		int w = view.getWidth();
		int len = message.length();
		if (textPaint == null) {
			textPaint = new Paint();
			textPaint.setARGB(255, 40, 77, 19);
			fontSize = w / len / 2;
			textPaint.setTextSize(fontSize);
		}
		super.healthBar.draw(canvas, view);
		Bitmap scene = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_knockout);
		canvas.drawBitmap(mirror(scene, 2), 0, groundY, null);

		canvas.drawText(message, view.getWidth() / 3, view.getHeight() / 4,
				textPaint);
	}

	/**
	 * The dodge is three frames, poses 1, 2 and 1 again; frame 0 or 4 and up returns to STAND.
	 */
	public void drawDodge(Canvas canvas) {
		if (frame == 1) {
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_dodge1);
			canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		} else if (frame == 2) {
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_dodge2);
			canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		} else if (frame == 3) {
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_dodge1);
			canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		} else {// dodge completed
			state = MoveType.STAND;
			Bitmap b = BitmapFactory.decodeResource(view.getResources(),R.drawable.storm_ready);
			canvas.drawBitmap(mirror(b, 2), 0, groundY, paint);
		}
	}
	
	@Override
	public void playVictory() {
	}

	@Override
	public MoveType getMove() {

		return state;
	}

	@Override
	public boolean isGrounded() {

		return true;
	}

}
