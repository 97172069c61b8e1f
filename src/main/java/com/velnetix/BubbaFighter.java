/*
 * A fighter whose moves are a state plus a frame counter. update() advances the frame and reports
 * it to the view, and drawFighter() picks a drawer by state for each frame it paints. Each move
 * drawer paints the bitmap for the current frame and returns the state to STAND once the frame
 * passes its last step. The kick, punch, special and attack drawers each send damage through the
 * view on one fixed frame. Hits taken while dodging are counted instead of applied, and three of
 * them make update() show an attack button. A finished spin arms the next punch to become a
 * special punch.
 */
package com.velnetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class BubbaFighter implements Fighter {
    /**
     * Animation step within the current move. setMove resets it to 0 and takeDamage sets it to 1
     * for a hit reaction; update adds one and wraps it to 0 once it reaches 23.
     */
    protected int frame = 0;
    /**
     * Height of the standing bitmap, used to lift the sprite so its bottom sits at 92% of the view
     * height.
     */
    protected int standHeight;
	protected EnergyBar energyBar;
	protected DrawFightView fightView;
	/**
	 * Current move; drawers set it back to STAND when their frames run out.
	 */
	protected MoveType state = MoveType.STAND;
	/**
	 * Placed at the origin with the standing bitmap's size; used only to position the damage
	 * popup.
	 */
	protected Rect spriteRect;
	/**
	 * Zero means not yet computed; drawFighter fills it once the view has a height.
	 */
	protected int groundY;
	protected HealthBar healthBar;
	/**
	 * Replaced by each hit that is not dodged.
	 */
	private FloatingText damagePopup;
	/**
	 * Zero means the popup anchor has not been computed yet.
	 */
	private int popupX;
	private int popupY;
	protected Paint textPaint;
	/**
	 * Set when a spin finishes and used up by the next PUNCH in setMove.
	 */
	private boolean specialReady = false;
	/**
	 * Counts hits absorbed during DODGE; update shows the attack button at exactly 3, and that
	 * call and startSpecialAttack reset it.
	 */
	private int dodgeCount;

	/**
	 * The view's resources must be available here; the standing bitmap is decoded only to read its
	 * width and height.
	 */
	public BubbaFighter(DrawFightView view){
		this.fightView = view;

		energyBar = new EnergyBar(0, 0, 200, 50);

		healthBar = new HealthBar(200, 200, BitmapFactory.decodeResource(this.fightView.getResources(),
				R.drawable.gold_banner));

		Bitmap standing = BitmapFactory.decodeResource(this.fightView.getResources(), R.drawable.bubba_stand1);
		standHeight = standing.getHeight();
		spriteRect = new Rect(0, 0, standing.getWidth(), standing.getHeight());
	}
	
	/**
	 * Frames 1 to 7 show kick images, and frame 4 sends damage. Any other frame value, 0 included,
	 * draws the standing pose and ends the move.
	 */
	private void drawKick(Canvas canvas, int y) {
		if (frame == 1){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_kick1), 0, y, null);
		} else if (frame == 2){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_kick2), 0, y, null);
		} else if (frame == 3){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_kick3), 0, y, null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_kick4), 0, y, null);
			// Damage is sent from the draw path, once each time frame 4 is drawn.
			dealDamage(15);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_kick5), 0, y, null);
		} else if (frame == 6) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_kick2), 0, y, null);
		} else if (frame == 7) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_kick1), 0, y, null);
		}
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, y, null);
		}
	}

	/**
	 * Adds 0, 1 or 2 to the base. For example, a base of 15 sends 15, 16 or 17.
	 */
	private void dealDamage(int i) {
		int damage = new Random().nextInt(3) + i;
		this.fightView.sendAttack(damage);
	}

	/**
	 * Eight frames, with damage from a base of 10 (10 to 12) sent on frame 4; any other frame
	 * returns to STAND.
	 */
	private void drawPunch(Canvas canvas, int y) {
		if (frame == 1){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch1), 0, y, null);
		} else if (frame == 2){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch2), 0, y, null);
		} else if (frame == 3){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch3), 0, y, null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch5), 0, y, null);
			dealDamage(10);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch6), 0, y, null);
		} else if (frame == 6) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch7), 0, y, null);
		} else if (frame == 7) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch2), 0, y, null);
		} else if (frame == 8) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch1), 0, y, null);
		}
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, y, null);
		}
	}
	
	/**
	 * Eight frames, with damage from a base of 22 (22 to 24) sent on frame 6; any other frame
	 * returns to STAND.
	 */
	private void drawSpecial(Canvas canvas, int y) {
		if (frame == 1){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special1), 0, y, null);
		} else if (frame == 2){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special2), 0, y, null);
		} else if (frame == 3){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special2), 0, y, null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special2), 0, y, null);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special3), 0, y, null);
		} else if (frame == 6) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special4), 0, y, null);
			dealDamage(22);
		} else if (frame == 7) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special1), 0, y, null);
		} else if (frame == 8) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special1), 0, y, null);
		}
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, y, null);
		}
	}

	/**
	 * A short reaction: frames 1 and 2 hold one image, then the fighter stands.
	 */
	private void drawHit(Canvas canvas, int y) {
		if (frame == 1){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch3), 0, y, null);
		} else if (frame == 2){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_punch3), 0, y, null);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, y, null);
		}
	}
	
	/**
	 * Six frames with no damage; finishing arms specialReady so setMove turns the next PUNCH into
	 * SPECIAL_PUNCH.
	 */
	private void drawSpin(Canvas canvas, int y) {
		if (frame == 1){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_spin1), 0, y, null);
		} else if (frame == 2){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_spin2), 0, y, null);
		} else if (frame == 3){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_spin3), 0, y, null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_spin4), 0, y, null);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_spin5), 0, y, null);
		} else if (frame == 6) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_spin6), 0, y, null);
		}
		else {
			specialReady = true;
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, y, null);
		}
	}
	
	/**
	 * Shares its images and timing with drawSpecial but sends damage from a base of 70 (70 to 72)
	 * on frame 6.
	 */
	private void drawAttack(Canvas canvas, int y) {
		if (frame == 1){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special1), 0, y, null);
		} else if (frame == 2){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special2), 0, y, null);
		} else if (frame == 3){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special2), 0, y, null);
		} else if (frame == 4) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special2), 0, y, null);
		} else if (frame == 5) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special3), 0, y, null);
		} else if (frame == 6) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special4), 0, y, null);
			dealDamage(70);
		} else if (frame == 7) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special1), 0, y, null);
		} else if (frame == 8) {
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_special1), 0, y, null);
		}
		else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, y, null);
		}
	}

	/**
	 * A damage of 15 or more interrupts the current move with RECEIVE_HIT from frame 1, while 14
	 * or less only lowers health and shows the popup.
	 */
	@Override
	public void takeDamage(int damage) {
		
		// While dodging, the hit is ignored entirely and only counted toward the three dodges
		// that show the attack button in update().
		if(state != MoveType.DODGE)
		{
			healthBar.damage(damage);
			// The popup is scaled by display density and replaces any popup still showing.
			damagePopup = new FloatingText(fightView.getResources()
	                .getDisplayMetrics().density, String.valueOf(damage));
			if (damage >= 15){
				state = MoveType.RECEIVE_HIT;
				frame = 1;
			}
			// The view is told the amount that was applied; dodged hits never reach this call.
			fightView.confirmDamage(damage);
		} else {
			dodgeCount += 1;
		}
	}
	
	// Draws animation for fighting relative to frame number
	@Override
	public void drawFighter(Canvas canvas){
		// Drawn before the sprite, so the sprite paints over any overlap.
		healthBar.draw(canvas, fightView);
		// Computed lazily because the view's height may still be 0 before layout, and recomputed
		// whenever frame is 10. For example, a height of 1000 and a standHeight of 300 give 920 -
		// 300 = 620.
		if (groundY == 0 || frame == 10){
			groundY = (int)(fightView.getHeight()*0.92) - standHeight; }
		if (state == MoveType.STAND){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, groundY, null);
		}
		else if (state == MoveType.DODGE){
			drawDodge(canvas, groundY);
		}
		else if (state == MoveType.ROUND_HOUSE){
			drawKick(canvas, groundY);
		}	
		else if (state == MoveType.PUNCH){
			drawPunch(canvas, groundY);
		}
		else if (state == MoveType.RECEIVE_HIT){
			drawHit(canvas, groundY);
		}
		else if (state == MoveType.UP){
			drawSpin(canvas, groundY);
		}
		else if (state == MoveType.SPECIAL_PUNCH){
			drawSpecial(canvas, groundY);
		}
		else if (state == MoveType.ATTACK_BUTTON){
			drawAttack(canvas, groundY);
		}
		else
		{
			// States with no drawer, such as KICK, which setMove accepts, land here and are shown
			// standing with the state reset.
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, groundY, null);
		}
        // Computed once, 22% into the sprite's width and height. For example, a 400x500 sprite
        // with groundY 620 gives (88, 730).
        if(popupX == 0)
        {
        	popupX = spriteRect.left + (int)Math.round((spriteRect.right-spriteRect.left)*0.22);
        	popupY = groundY + (int)Math.round((spriteRect.bottom-spriteRect.top)*0.22);
        }
        drawPopup(canvas, popupX, popupY);
	}

	/**
	 * Four frames, then stand; while state is DODGE, takeDamage counts hits instead of applying
	 * them.
	 */
	public void drawDodge(Canvas canvas, int y) {
		if (frame == 1){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_dodge1), 0, y, null);
		} else if (frame == 2){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_dodge1), 0, y, null);
		} else if (frame == 3){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_dodge2), 0, y, null);
		}  else if (frame == 4){
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_dodge1), 0, y, null);
		} else {
			state = MoveType.STAND;
			canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
					R.drawable.bubba_stand1), 0, y, null);
		}
	}

	/**
	 * Draws nothing until a hit has created a popup, and stops once it has expired.
	 */
	public void drawPopup(Canvas canvas, int popupX, int popupY)
	{
		if(damagePopup == null || damagePopup.isExpired())
		{
			return;
		}
		damagePopup.drawFrame(canvas, popupX, popupY);
	}

	/**
	 * The paint is built once, on the first call, with a text size derived from that call's
	 * message: a width of 1080 and 9 characters give 1080/9/2 = 60. Later messages reuse that
	 * size.
	 */
	@Override
	public void drawMessage(Canvas canvas, String message) {
		if(textPaint == null)
		{
			int screenWidth = fightView.getWidth();
			int messageLength = message.length();
			textPaint = new Paint();
			textPaint.setARGB(255, 40, 77, 19);
			textPaint.setTextSize(screenWidth/messageLength/2);
		}
		// The knockout pose is drawn at the same groundY as the normal sprite, and the text goes a
		// third across and a quarter down the view.
		canvas.drawBitmap(BitmapFactory.decodeResource(this.fightView.getResources(), 
				R.drawable.bubba_knockout1), 0, groundY, null);
		canvas.drawText(message, fightView.getWidth()/3, fightView.getHeight()/4, textPaint);
	}	

	@Override
	public void setMove(MoveType type) {
		// Won't do anything unless it's one of the Moves defined below.
		if (type == MoveType.KICK||type == MoveType.DODGE||
				type == MoveType.ROUND_HOUSE||type == MoveType.PUNCH||
				type == MoveType.UP|| type == MoveType.ATTACK_BUTTON){
			// A punch that follows a finished spin becomes SPECIAL_PUNCH and uses up the flag.
			if (type == MoveType.PUNCH && specialReady)
			{
				type = MoveType.SPECIAL_PUNCH;
				specialReady = false;
			}
			state = type;
			// Restarting at 0 lets update move the animation to frame 1; states not listed, such
			// as STAND or RECEIVE_HIT, leave state and frame unchanged.
			frame = 0;
		}
	}


	/**
	 * Health of zero or below counts as knocked out.
	 */
	@Override
	public boolean isKnockedOut() {
		return (healthBar.getHealth() <= 0);
	}

	@Override
	public void update() {
		frame += 1;
		// After 22 the frame goes to 0 rather than 23; every move drawer has ended well before
		// then.
		if (frame >= 23)
			frame = 0;
		// The view receives the state and the frame after it has advanced, once per tick.
		this.fightView.sendMove(state, frame);
		
		// Only an exact count of 3 shows the attack button, and the count is cleared so the next
		// call does not show it again.
		if(dodgeCount == 3)
		{
			this.fightView.showAttackButton();
			dodgeCount = 0;
		}
		
	}

	@Override
	public void playKnockout() {
	}

	@Override
	public void playVictory() {
	}

	@Override
	public void setMoveAndFrame(MoveType type, int newFrame) {
	}

	@Override
	public MoveType getMove() {
		return this.state;
	}

	@Override
	public void drawStanding(Canvas canvas) {
		// Paints only the health bar, with no sprite.
		healthBar.draw(canvas, fightView);   
	}

	@Override
	public void drawOutcome(Canvas canvas, String outcome) {
	}

	@Override
	public void applyHit(int damage) {
	}

	/**
	 * This fighter always reports that it is on the ground.
	 */
	@Override
	public boolean isGrounded() {
		return true;
	}

	/**
	 * Works only from STAND, and clears the dodge count so three new dodges are needed before the
	 * button shows again.
	 */
	@Override
	public void startSpecialAttack() {
		if(getMove().equals(MoveType.STAND))
		{
			// Goes through setMove, so ATTACK_BUTTON starts from frame 0 like any other move.
			setMove(MoveType.ATTACK_BUTTON);
			dodgeCount = 0;
		}
	}

}
