/*
 * Runs one fighter's sprite animation as a frame-indexed state machine. setMove or
 * startSpecialAttack picks a MoveType and resets frame to 0, update advances frame and reports
 * state and frame to the view, and drawFighter dispatches on state to a per-move draw method that
 * picks the sprite for the current frame. Each attack sends its damage to the view on a fixed hit
 * frame, and a frame past a move's last one returns state to STAND. Incoming hits arrive through
 * takeDamage, which lowers the health bar, shows a floating number and may interrupt the move with
 * a hit reaction.
 */
package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class RazorFighter implements Fighter
{

	/**
	 * Animation step within the current move; each per-move draw method treats any frame it does
	 * not list, including 0, as the end of the move.
	 */
	protected int frame = 0;
	/**
	 * Top edge at which every sprite is drawn; 0 means not yet computed, so the first drawFighter
	 * call fills it.
	 */
	protected int groundY;
	/**
	 * Current move; drawFighter dispatches on it, and the per-move draw methods set it back to
	 * STAND when their frames run out.
	 */
	protected MoveType state = MoveType.STAND;
	protected DrawFightView view;
	protected EnergyBar energyBar;
	protected HealthBar healthBar;
	protected int standHeight;
	/**
	 * Ready sprite's box at the origin, used only to place the damage number.
	 */
	protected Rect bounds;
	protected Paint textPaint;
	private int comboCount;
	private int drawX;
	private int drawY;
	/**
	 * Latest damage number, replaced on each hit that gets through and drawn until it reports
	 * expiry.
	 */
	private FloatingText damageText;

	/**
	 * standHeight is taken from the ready sprite's height. It is what lifts the sprite above the
	 * floor line in drawFighter.
	 */
	public RazorFighter(DrawFightView v) {
		view = v;
		energyBar = new EnergyBar(0,0,200,50);
		healthBar = new HealthBar(200,200,BitmapFactory.decodeResource(
				view.getResources(), R.drawable.gold_banner));
		Bitmap ready = BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready);
		standHeight = ready.getHeight();
		bounds = new Rect(0, 0, ready.getWidth(), ready.getHeight());
	}

	/**
	 * Frames 1 to 7 show sprites, with 6 and 7 reusing sprites 2 and 1 to wind back, and frame 8
	 * returns to STAND. Frame 0 also takes the else branch, so update must have moved frame to 1
	 * before the first draw after setMove or the move ends at once.
	 */
	private void drawRoundHouse(Canvas canvas, int y)
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse2), 0, y, null);
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse3), 0, y, null);
		else if (frame == 4) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse4), 0, y, null);
		else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse5), 0, y, null);
			// Sent every time frame 5 is drawn; with base 18 the opponent gets 18 to 21.
			damageOpponent(18);
		}
		else if (frame == 6) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse2), 0, y, null);
		else if (frame == 7) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse1), 0, y, null);
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready), 0, y, null);
		}
	}

	// Base damage plus a random bonus of 0 to 3
	private void damageOpponent(int baseDamage) 
	{
		Random damageAdapt = new Random();
		// nextInt(4) yields 0 to 3, so base 25 sends 25 to 28.
		view.sendAttack(baseDamage + damageAdapt.nextInt(4));
	}
	
	/**
	 * Same timing as the round house with jump kick sprites; the hit on frame 5 sends 25 to 28.
	 */
	private void drawUpKick(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_jumpkick1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_jumpkick2), 0, y, null);
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_jumpkick3), 0, y, null);
		else if (frame == 4) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_jumpkick4), 0, y, null);
		else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_jumpkick5), 0, y, null);
			damageOpponent(25);
		}
		else if (frame == 6) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_jumpkick2), 0, y, null);
		else if (frame == 7) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_jumpkick1), 0, y, null);
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready), 0, y, null);
		}
	}

	/**
	 * Seven steps: the hit on frame 4 sends 10 to 13, frames 5 and 6 replay sprites 2 and 1, and
	 * frame 7 returns to STAND.
	 */
	private void drawPunch(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch2), 0, y, null);
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch3), 0, y, null);
		else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch4), 0, y, null);
			damageOpponent(10);
		}
		else if (frame == 5) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch2), 0, y, null);
		else if (frame == 6) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch1), 0, y, null);
		else {
			state = MoveType.STAND; 
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready), 0, y, null);
		}
	}	
	
	/**
	 * Same sprites and timing as drawPunch but base 68, so the move begun by startSpecialAttack
	 * hits for 68 to 71.
	 */
	private void drawAttackPunch(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch2), 0, y, null);
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch3), 0, y, null);
		else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch4), 0, y, null);
			damageOpponent(68);
		}
		else if (frame == 5) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch2), 0, y, null);
		else if (frame == 6) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_punch1), 0, y, null);
		else {
			state = MoveType.STAND; 
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready), 0, y, null);
		}
	}	
	
	/**
	 * Holds the first round house sprite for frames 1 and 2, then STAND from frame 3.
	 */
	private void drawHitReaction(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_roundhouse1), 0, y, null);
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready), 0, y, null);
		}
	}	

	@Override
	public void takeDamage(int damage) { 
		// While dodging nothing happens: no health loss, no number and no confirmation to the
		// view.
		if (state != MoveType.DODGE) {
			healthBar.damage(damage);
			float density = view.getResources().getDisplayMetrics().density;
			damageText = new FloatingText(density, String.valueOf(damage)); 
			// Only hits of 15 or more interrupt the move; a 14 still costs health and shows its
			// number. Frame 1 rather than 0 lets the reaction sprite show on the next draw.
			if (damage >= 15){
				state = MoveType.RECEIVE_HIT;
				frame = 1;
			}
			view.confirmDamage(damage);  
		}
	}

	@Override
	public boolean isKnockedOut() { 
		// Zero or any negative health counts as knocked out.
		return (healthBar.getHealth() <= 0) ? true : false;  
	}

	@Override
	public void drawFighter(Canvas canvas) {
		healthBar.draw(canvas, view);

		// Ground line is 92 percent down the view minus the sprite height, e.g. height 1000 and
		// standHeight 300 give 920 - 300 = 620. Recomputing whenever frame is 10 picks up a
		// changed view height.
		if (groundY == 0 || frame == 10)
			groundY = (int) (view.getHeight() * 0.92) - standHeight;
		if (state == MoveType.STAND) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready), 0, groundY, null);
		} else if(state == MoveType.DODGE) {	
			drawDodge(canvas, groundY);
		} else if (state == MoveType.ROUND_HOUSE) {	
			drawRoundHouse(canvas, groundY);
		} else if (state == MoveType.PUNCH) {
			drawPunch(canvas, groundY);
		} else if (state == MoveType.RECEIVE_HIT) {
			drawHitReaction(canvas, groundY);
		} else if (state == MoveType.UP) {
			drawUpKick(canvas, groundY);
		} else if (state == MoveType.ATTACK_BUTTON) {
			drawAttackPunch(canvas, groundY);
		} else {
			// KICK is accepted by setMove but has no branch above, so it and any other state fall
			// back to STAND here.
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready), 0, groundY, null);
		}

		if (drawX == 0){
			// Computed once, 22 percent into the sprite box: a 200 by 300 sprite at groundY 620
			// gives x 44 and y 620 + 66 = 686.
			drawX = bounds.left + (int)Math.round((bounds.right-bounds.left)*(0.22));
			drawY = groundY  + (int)Math.round((bounds.bottom-bounds.top)*(0.22));
		}
		drawDamageText(canvas, drawX, drawY);
	}

	@Override
	public void applyHit(int damage) { }

	/**
	 * Four frames, frame 4 reusing sprite 1, then STAND; takeDamage ignores hits for as long as
	 * state is DODGE.
	 */
	public void drawDodge(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_dodge1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_dodge2), 0, y, null);
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_dodge3), 0, y, null);
		else if (frame == 4) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_dodge1), 0, y, null);
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_ready), 0, y, null);
		}
	}

	@Override
	public void drawStanding(Canvas canvas) { healthBar.draw(canvas, view);	}

	public void drawDamageText(Canvas canvas,
			int startX, int startY){
		// Nothing is drawn before the first accepted hit or after the number expires.
		if (damageText != null && !damageText.isExpired()){
			damageText.drawFrame(canvas, startX, startY);
		}
	}

	@Override
	public void drawOutcome(Canvas canvas, String outcome) { }

	@Override
	public void drawMessage(Canvas canvas, String message) {

		// Built once, so text size comes from the first message and the width at that time; width
		// 1080 and 9 characters give 1080 / 9 / 2 = 60 by integer division. An empty first message
		// divides by zero.
		if(textPaint == null){
			int width = view.getWidth();
			int nchars = message.length();
			textPaint = new Paint(); 
			textPaint.setARGB(255, 40, 77, 19);
			textPaint.setTextSize((int)(width/nchars/2));
		}

		// Uses groundY from drawFighter; if no fighter draw has happened it is still 0 and the
		// sprite sits at the top.
		canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.razor_knockout1), 0, groundY, null);
		canvas.drawText(message, view.getWidth()/3, view.getHeight()/4, textPaint);
	}

	@Override
	public void setMove(MoveType move) {
		// Only these six moves replace the current one, restarting at frame 0 even mid-move; STAND
		// and RECEIVE_HIT passed in are ignored.
		if (move == MoveType.KICK || move == MoveType.DODGE || move == MoveType.ROUND_HOUSE || move == MoveType.PUNCH || move == MoveType.UP || move == MoveType.ATTACK_BUTTON) {
			state = move;
			frame = 0;
		}
	}

	@Override
	public void playKnockout() { }

	@Override
	public void setMoveAndFrame(MoveType move, int newFrame) {	}

	@Override
	public void playVictory() { }

	@Override
	public void update() {		
		// Frame wraps from 23 to 0; no move lasts that long, so the wrap only occurs while
		// standing. The new frame is reported before the next draw uses it.
		frame++;
		if(frame >= 23) frame = 0;
		view.sendMove(state, frame);
		// Three counted hits reveal the attack button, and the count restarts.
		if (comboCount == 3) {
			view.showAttackButton();
			comboCount = 0;
		}
	}

	@Override
	public MoveType getMove() {
		return state;
	}
	
	@Override
	public boolean isGrounded() {
		return true;
	}
	
	@Override
	public void startSpecialAttack() {

		// Only from STAND; clearing the count means the button's next reveal needs three more.
		if(getMove().equals( MoveType.STAND))
		{
			setMove(MoveType.ATTACK_BUTTON);
			comboCount = 0;
		}	
	}
}
