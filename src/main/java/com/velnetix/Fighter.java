/*
 * The contract DrawFightView uses for both combatants: per-frame update and drawing, end-of-round
 * messages and animations, damage taken from either side, and the current move. onTouch changes
 * the move only while getMove returns STAND.
 */
package com.velnetix;

import android.graphics.Canvas;

public interface Fighter {

	public void takeDamage(int damage);

	public void drawFighter(Canvas canvas);

	public void drawMessage(Canvas canvas, String message);

	public void setMove(MoveType move);

	public void setMoveAndFrame(MoveType move, int newFrame);

	public boolean isKnockedOut();
	
	public void update();

	public void drawStanding(Canvas canvas);

	public void drawOutcome(Canvas canvas, String outcomeMessage);

	public void applyHit(int strength);

	public void playKnockout();

	public void playVictory();

	public MoveType getMove();

	public boolean isGrounded();

	public void startSpecialAttack();
}
