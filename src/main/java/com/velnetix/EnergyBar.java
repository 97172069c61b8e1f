package com.velnetix;

import android.graphics.Paint;

public class EnergyBar {
	private double energy = 100.00;
	private Paint borderPaint;
	private Paint barPaint;
	private Paint highlightPaint;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int width;
	
	/**
	 * 
	 * @param left The left offset of the healthbar
	 * @param top The top offset of the healthbar
	 * @param right The right offset of the healthbar
	 * @param bottom The bottom offset of the healthbar
	 */
	public EnergyBar(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		
		// Fixed at construction; e.g. left 10 and right 110 give a width of 100.
		width = right - left;
		borderPaint = new Paint();
		borderPaint.setARGB(255, 0, 0, 0);
		barPaint = new Paint();
		barPaint.setARGB(255, 0, 102, 51);
		highlightPaint = new Paint();
		highlightPaint.setARGB(255, 204, 255, 204);
	}
	
			
	/**
	 * reduce the energy by 50 if more than 50 is left
	 * @return true if successful
	 */
	public boolean spendEnergy() {
		boolean successful;
		// Strictly greater: from 100 the first spend leaves 50, and a second one fails.
		if (energy > 50){
			energy -= 50;
			successful = true;
		} else {
			successful = false;
		}
		
		return successful;
	}

}
