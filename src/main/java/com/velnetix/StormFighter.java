/*
 * Runs one fighter's sprite animation as a frame-indexed state machine. setMove or
 * startSpecialAttack picks a MoveType and resets frame to 0, update advances frame and reports
 * state and frame to the view, and drawFighter dispatches on state to a per-move draw method that
 * picks the sprite for the current frame. Attacks send damage to the view on fixed hit frames, and
 * a frame past a move's last one returns state to STAND. A finished taunt arms a flag that setMove
 * needs before it lets a round house through; otherwise that request plays as a kick. takeDamage
 * lowers the health bar, shows a floating number and may start a hit reaction.
 */
package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class StormFighter implements Fighter
{

	/**
	 * Animation step within the current move; each per-move draw method treats any frame it does
	 * not list, including 0, as the end of the move.
	 */
	protected int frame = 0;
	/**
	 * Top edge for every sprite; 0 means not yet computed, so the first drawFighter call fills it.
	 */
	protected int groundY;
	protected MoveType state = MoveType.STAND;
	protected DrawFightView view;
	protected EnergyBar energyBar;
	protected HealthBar healthBar;
	protected Paint textPaint;
	protected int standHeight;
	/**
	 * Ready sprite's box at the origin, used only to place the damage number.
	 */
	protected Rect bounds;
	/**
	 * Set when a taunt plays to its end, cleared only when setMove accepts a round house, so other
	 * moves in between keep it armed.
	 */
	private boolean tauntPending = false;
	private int drawX;
	private int drawY;
	/**
	 * Latest damage number, replaced on each hit that gets through.
	 */
	private FloatingText damageText;
	private int comboCount;


	/**
	 * standHeight is taken from the ready sprite's height. It is what lifts the sprite above the
	 * floor line in drawFighter.
	 */
	public StormFighter(DrawFightView v) {
		view = v;
		energyBar = new EnergyBar(0,0,200,50);
		healthBar = new HealthBar(200,200,BitmapFactory.decodeResource(
				view.getResources(), R.drawable.gold_banner));
		Bitmap ready = BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready);
		standHeight = ready.getHeight();
		bounds = new Rect(0, 0, ready.getWidth(), ready.getHeight());
	}

	/**
	 * Four sprite frames with the hit on frame 3 for 10 to 13, then STAND from frame 5. Frame 0
	 * also ends the move, so update must have moved frame to 1 before the first draw after
	 * setMove.
	 */
	private void drawKick(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_kick1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_kick2), 0, y, null);
		else if (frame == 3) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_kick3), 0, y, null);
			damageOpponent(10);
		}
		else if (frame == 4) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_kick4), 0, y, null);
		else
		{ 
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, y, null);
		}
	}

	// Base damage plus a random bonus of 0 to 3
	private void damageOpponent(int baseDamage) 
	{
		// nextInt(4) yields 0 to 3, so base 10 sends 10 to 13.
		Random damageAdapt = new Random();
		view.sendAttack(baseDamage + damageAdapt.nextInt(4));
	}

	/**
	 * Short jab: the hit on frame 2 sends 4 to 7, and frame 4 returns to STAND.
	 */
	private void drawPunch(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_punch1), 0, y, null);
		else if (frame == 2) { 
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_punch2), 0, y, null);
			damageOpponent(4);
		}
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_punch3), 0, y, null);
		else 
		{ 
			state = MoveType.STAND; 
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, y, null);
		}
	}

	/**
	 * Same sprites and timing as drawPunch but base 65, so the move begun by startSpecialAttack
	 * hits for 65 to 68.
	 */
	private void drawAttackPunch(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_punch1), 0, y, null);
		else if (frame == 2) { 
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_punch2), 0, y, null);
			damageOpponent(65);
		}
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_punch3), 0, y, null);
		else 
		{ 
			state = MoveType.STAND; 
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, y, null);
		}
	}

	/**
	 * Plays the five special sprites three times over frames 1 to 15, hitting on frames 4, 9 and
	 * 14, then STAND from frame 16.
	 */
	private void drawRoundHouse(Canvas canvas, int y)
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special2), 0, y, null);
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special3), 0, y, null);
		else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special4), 0, y, null);
			// First of three hits; with bases 10, 9 and 8 the whole move deals 27 to 36.
			damageOpponent(10);
		}
		else if (frame == 5) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special5), 0, y, null);
		else if (frame == 6) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special1), 0, y, null);
		else if (frame == 7) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special2), 0, y, null);
		else if (frame == 8) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special3), 0, y, null);
		else if (frame == 9) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special4), 0, y, null);
			// Frame 9 also comes just before the frame 10 at which drawFighter recomputes the
			// ground line, so the sprite may shift mid-move if the view height changed.
			damageOpponent(9);
		}
		else if (frame == 10) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special5), 0, y, null);
		else if (frame == 11) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special1), 0, y, null);
		else if (frame == 12) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special2), 0, y, null);
		else if (frame == 13) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special3), 0, y, null);
		else if (frame == 14) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special4), 0, y, null);
			// Last hit; frame 15 plays the closing sprite before STAND.
			damageOpponent(8);  
		}
		else if (frame == 15) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_special5), 0, y, null);
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, y, null);
		}
	}

	/**
	 * Holds the first hit sprite for frames 1 and 2, then STAND from frame 3.
	 */
	private void drawHitReaction(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_hit1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_hit1), 0, y, null);
		else { 
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, y, null);
		}
	}	

	/**
	 * Played for the UP move: five sprites, then at frame 6 the taunt arms the round house.
	 */
	private void drawTaunt(Canvas canvas, int y) 
	{	
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_taunt1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_taunt2), 0, y, null);
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_taunt3), 0, y, null);
		else if (frame == 4) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_taunt4), 0, y, null);
		else if (frame == 5) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_taunt5), 0, y, null);
		else
		{
			// Reached only by running past frame 5; a taunt cut short by a hit or a new move
			// leaves the flag as it was.
			tauntPending = true;
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, y, null);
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
		// standHeight 300 give 620; recomputed whenever frame is 10.
		if(groundY == 0 || frame == 10)
			groundY = (int) (view.getHeight() * 0.92) - standHeight;
		if (state == MoveType.STAND) {
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, groundY, null);
		} else if(state == MoveType.DODGE) {	
			drawDodge(canvas, groundY);
		} else if (state == MoveType.KICK) {	
			drawKick(canvas, groundY);
		} else if (state == MoveType.PUNCH) {
			drawPunch(canvas, groundY);
		} else if (state == MoveType.RECEIVE_HIT) {
			drawHitReaction(canvas, groundY);
		} else if (state == MoveType.UP) {
			// UP plays the taunt, which is what arms a later round house.
			drawTaunt(canvas, groundY);
		} else if (state == MoveType.ROUND_HOUSE) {
			drawRoundHouse(canvas, groundY);
		} else if (state == MoveType.ATTACK_BUTTON) {
			drawAttackPunch(canvas, groundY);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, groundY, null);
		}

		if (drawX == 0){
			// Computed once, 22 percent into the sprite box: a 200 by 300 sprite at groundY 620
			// gives x 44 and y 686.
			drawX = bounds.left + (int)Math.round((bounds.right-bounds.left)*(0.22));
			drawY = groundY  + (int)Math.round((bounds.bottom-bounds.top)*(0.22));
		}
		drawDamageText(canvas, drawX, drawY);
	}

	@Override
	public void applyHit(int damage) { }

	/**
	 * Three frames, the third reusing sprite 1, then STAND; takeDamage ignores hits while state is
	 * DODGE.
	 */
	public void drawDodge(Canvas canvas, int y) 
	{
		if (frame == 1) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_dodge1), 0, y, null);
		else if (frame == 2) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_dodge2), 0, y, null);
		else if (frame == 3) canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_dodge1), 0, y, null);
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_ready), 0, y, null);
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

		// Built once, so text size comes from the first message and the width then; width 1080 and
		// 9 characters give 60 by integer division. An empty first message divides by zero.
		if(textPaint == null){
			int width = view.getWidth();
			int nchars = message.length();
			textPaint = new Paint(); 
			textPaint.setARGB(255, 40, 77, 19);
			textPaint.setTextSize((int)(width/nchars/2));
		}

		// Uses groundY from drawFighter; before any fighter draw it is 0 and the sprite sits at
		// the top.
		canvas.drawBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.storm_knockout), 0, groundY, null);
		canvas.drawText(message, view.getWidth()/3, view.getHeight()/4, textPaint);
	}

	@Override
	public void setMove(MoveType move) {
		// Only these six moves replace the current one; STAND and RECEIVE_HIT passed in are
		// ignored.
		if (move == MoveType.KICK || move == MoveType.DODGE || move == MoveType.ROUND_HOUSE || move == MoveType.PUNCH || move == MoveType.UP || move == MoveType.ATTACK_BUTTON) {
			// A round house is only allowed after a finished taunt; otherwise it becomes a kick
			if(move == MoveType.ROUND_HOUSE && !tauntPending) move = MoveType.KICK; 
			else if (move == MoveType.ROUND_HOUSE && tauntPending) tauntPending = false;
			// The possibly swapped move restarts at frame 0, even mid-move.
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
		// Frame wraps from 23 to 0; the longest move ends at 16, so the wrap only occurs while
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

		// Only from STAND; the attack button move goes through setMove like any other, and the
		// count is cleared.
		if(getMove().equals( MoveType.STAND))
		{
			setMove(MoveType.ATTACK_BUTTON);
			comboCount = 0;
		}	
	}
}
