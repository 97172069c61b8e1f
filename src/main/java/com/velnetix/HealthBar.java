package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/*
 * Health bar for a fighter.  When health goes below 
 * 25%, we start flashing to indicate visually that it's almost gone.
 */
public class HealthBar {

	// Customize for the combatant 
	private Bitmap image;
	private int health;
	private int maxHealth;
	private boolean mirrored = false;
	
	private Paint shadowPaint = new Paint();
	private Paint fillPaint = new Paint();
	private Paint borderPaint = new Paint();
	private Paint flashPaint = new Paint();
	
	private Rect srcRect;
	
	/*
	 * Computed on first draw - requires dimensions of view.
	 */
	private int fillWidth;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private Rect bounds;
	
	private int flashCounter;
	
	private DrawFightView view;
	

	public HealthBar(int health, int maxHealth, Bitmap bmp) {
		
		this.health = health;
		this.maxHealth = maxHealth;
		this.image = bmp;
		
		srcRect = new Rect(0, 0, image.getWidth(), image.getHeight());

		fillPaint.setARGB(255, 153, 21, 36);
		
		flashPaint.setARGB(255, 128, 36, 125);
		
		shadowPaint.setARGB(0, 0, 0, 100);
				
		borderPaint.setColor(Color.BLACK);
	}
	
	/**
	 * Outer bounds cover about half the view width and 1% to 5% of its height. The fill is then
	 * inset 25% horizontally and 20% vertically. Width 1000 unmirrored gives bounds 0 to 490 and
	 * fill 122 to 368, so fillWidth is 246.
	 */
	private void layout(DrawFightView view) {

		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		
		if (!mirrored) {
			// Left side of view.
			left = 0;
			right = (int) Math.round(viewWidth * 0.49);
			top = (int) Math.round(viewHeight * .01);
			bottom = (int) Math.round(viewHeight * .05);
			
			// will be approximately 1/2 of the view width.
			bounds = new Rect(left, top, right, bottom);

			// Inset the fill area inside the image bounds.
			int xPadding = (int) ((bounds.right - bounds.left) * 0.25);
			left += xPadding;
			right -= xPadding;
	
			int yPadding = (int) ((bounds.bottom - bounds.top) * 0.2);
			top += yPadding;
			bottom -= yPadding;
			
			fillWidth = right - left;
		}
		else {
			// Right side of view.
			left = (int) Math.round(viewWidth * 0.51);
			right = viewWidth;
			top = (int) Math.round(viewHeight * .01);
			bottom = (int) Math.round(viewHeight * .05);
			
			// will be approximately 1/2 of the view width.
			bounds = new Rect(left, top, right, bottom);

			// Inset the fill area inside the image bounds.
			int xPadding = (int) ((bounds.right - bounds.left) * 0.25);
			left += xPadding;
			right -= xPadding;
	
			int yPadding = (int) ((bounds.bottom - bounds.top) * 0.2);
			top += yPadding;
			bottom -= yPadding;
			
			fillWidth = right - left;
		}
	}
	
	public int getHealth() {
		return this.health;
	}

	public void damage(int amount) {
		
		// Not clamped, so health may go negative; draw shows that as empty.
		this.health -= amount;
	}

	public void draw(Canvas canvas, DrawFightView view) {
		
		// Layout runs once, and later view size changes or setMirrored calls are ignored.
		if (this.view == null) {
			// set this.view on first draw
			this.view = view;
			layout(view);
		}

		double percentFull = 0;
		
		if (health == maxHealth) {
			percentFull = 1.0;
		}
		else if (health <= 0) {
			percentFull = 0.0;
		}
		else {
			percentFull = (double)health / maxHealth;
		}
		
		// The fill is anchored at the right edge and shrinks toward it. Health 50 of 100 with
		// fillWidth 246 gives fillLeft at right minus 123.
		int fillLeft = right - (int) Math.round((percentFull * fillWidth));

		canvas.drawBitmap(image, srcRect, bounds, null);
		
		// Border around fill area
		canvas.drawRect(left, top, right, bottom, borderPaint);

		// Flash when over 75% gone.
		if ((right - fillLeft) < (fillWidth * 0.25)) {
			// Four-frame cycle: counts 1 and 2 flash, 3 fills normally, 4 resets to 0 and fills.
			flashCounter++;
			if (flashCounter < 3) {
				canvas.drawRect(fillLeft, top, right, bottom, flashPaint);
			}
			else if (flashCounter < 4) {
				// This frame fills it in.
				canvas.drawRect(fillLeft, top, right, bottom, fillPaint);
			}
			else {
				flashCounter = 0;
				canvas.drawRect(fillLeft, top, right, bottom, fillPaint);
			}
		}
		else {
			canvas.drawRect(fillLeft, top, right, bottom, fillPaint);
		}
	}
	
	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}
}
