/*
 * Draws a label that climbs each frame. drawFrame adds one to age, draws the text lineSpacing ×
 * age pixels above y, and stops once age reaches 20. Text size and spacing scale with screen
 * density.
 */
package com.velnetix;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FloatingText {	
	private static final String TAG = FloatingText.class.getSimpleName();
	private Paint paint = new Paint();
	private String text;
	private int textSize, lineSpacing, age;
	
	public FloatingText(float density, String text){
		// This runs first because the paint's text size below reads textSize.
		this.applyDensity(density);
		
		paint = new Paint();
		paint.setARGB(255, 156, 50, 50);
		paint.setTextSize(textSize);		
		this.text = text;
	}
	
	private void applyDensity(float density) {
		// Adding 0.5f before truncating rounds to the nearest pixel; density 1.5 gives 30.5→30 and
		// 6.5→6.
		textSize = (int) (20 * density + 0.5f);
		lineSpacing = (int) (4 * density + 0.5f);
	}
		
	public boolean isExpired(){
		return (age >= 20);		
	}
	
	public boolean drawFrame(Canvas canvas, int x, int y){
		age += 1;		
		int yDrawLocation = y - (lineSpacing * age);		
		// The text is drawn for ages 1–19, which is 19 frames. After that, drawFrame returns false
		// and isExpired is true.
		if (age < 20){
			canvas.drawText(text, x, yDrawLocation, paint);
			return true;
		} else {
			return false;
		}
	}
	
}
