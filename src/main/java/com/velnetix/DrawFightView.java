/*
 * A custom View that runs a fight loop. onDraw paints the background, updates and draws both
 * fighters, sleeps 40 ms, and invalidates itself again while animating is true. onTouch sorts each
 * swipe into a move for the player's fighter. When a fighter is knocked out, the end screen is
 * drawn each frame. The roundJustEnded flag makes sure the result is saved once, achievements are
 * checked and MainActivity's buttons are refreshed. Several small methods only pass calls between
 * MainActivity and the two Fighter objects.
 */
package com.velnetix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DrawFightView extends View implements View.OnTouchListener {

	/**
	 * This is a Boolean object; setAnimating writes it, and onDraw reads it to decide whether to
	 * ask for the next frame.
	 */
	public Boolean animating = false;
	private MainActivity mainActivity;
	private float touchDownX;
	private float touchDownY;
	private Fighter playerSprite;
	private Fighter opponent;
	private boolean roundPaused = false;
	/**
	 * Starts true and is set false once a round's result is saved, so later knockout frames don't
	 * save it again. Every frame where neither fighter is down sets it back to true.
	 */
	private boolean roundJustEnded = true;
	private Bitmap background;
	/**
	 * destRect is built once, in the first onDraw, from the view size at that moment.
	 */
	private Rect srcRect, destRect;

	public DrawFightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
		// force re-draw
		setAnimating(true);
		
		// The cast throws ClassCastException unless the view is inflated in a MainActivity. It
		// must run before loadSelectedFighter, which builds SaveData from mainActivity.
		mainActivity = (MainActivity) context;
		loadSelectedFighter();
		
		// This is the default opponent until selectOpponent or fightPunchingBag replaces it.
		opponent = new PlayerSprite(this);
		
		background = BitmapFactory.decodeResource(getResources(), R.drawable.background_rock_face3);
		// The source rectangle covers the whole bitmap, so drawBitmap scales the full image into
		// destRect.
		srcRect = new Rect(0, 0, background.getWidth(), background.getHeight());
	}
	
	/**
	 * Uses exact equality, so each goal fires only on the round where the total lands on it; for
	 * example, a total of 10 unlocks Storm. The else-if chain unlocks at most one character per
	 * call. The 200-win check is separate from that chain.
	 */
	private void unlockAchievements(SaveData saveData){
		if (saveData.getTotal() == saveData.getBubbaGoal()){
			mainActivity.unlockBubbaAchievement();
		} else if (saveData.getTotal() == saveData.getStormGoal()){
			mainActivity.unlockStormAchievement();
		} else if (saveData.getTotal() == saveData.getRazorGoal()){
			mainActivity.unlockRazorAchievement();
		} else if (saveData.getTotal() == saveData.getCocoGoal()){
			mainActivity.unlockCocoAchievement();
		}
		
		if (saveData.getWins() == 200){
			mainActivity.unlock200WinsAchievement();
		}
	}
	
	private void submitWins(SaveData saveData){
		mainActivity.submitLeaderboardWins(saveData.getWins());
	}
	
	private String getText(int resourceId){
		return mainActivity.getBaseContext().getString(resourceId);
	}
	
	/**
	 * A name outside the five listed leaves playerSprite as it was. The name comes from SaveData,
	 * which defaults to Rudy.
	 */
	public void loadSelectedFighter(){
		SaveData saveData = new SaveData(mainActivity);		
		String fighterName = saveData.getCharacter();		
		
		if (fighterName.equals("Rudy")){
			playerSprite = new PlayerFighter(this);
		} else if (fighterName.equals("Bubba")){
			playerSprite = new BubbaFighter(this);
		} else if (fighterName.equals("Storm")){
			playerSprite = new StormFighter(this);
		} else if (fighterName.equals("Razor")){
			playerSprite = new RazorFighter(this);
		} else if (fighterName.equals("Coco")){
			playerSprite = new CocoFighter(this);
		}
		
		mainActivity.hideBackButton();
		roundPaused = false;
	}
	
    public void sendAttack(int damage) {
        mainActivity.sendAttack(damage);
    }

    public void applyMove(MoveType moveType, int frame) {
        opponent.setMoveAndFrame(moveType, frame);
    }

	/**
	 * A name that doesn't match keeps the current opponent. Each name maps to a different class
	 * than the one loadSelectedFighter uses for the player.
	 */
	public void selectOpponent(String opponentName){
		if (opponentName.equals("Rudy")){
			opponent = new PlayerSprite(this);
		} else  if (opponentName.equals("Bubba")){
			opponent = new OpponentFighter(this);
		} else if (opponentName.equals("Storm")){
			opponent = new StormFighter2(this);
		} else if (opponentName.equals("Razor")){
			opponent = new RazorFighter2(this);
		} else if (opponentName.equals("Coco")){
			opponent = new CocoFighter2(this);
		}
	}
	
	public void fightPunchingBag(){
		opponent = new PunchingBag(this);
		mainActivity.showBackButton();
		roundPaused = true;
	}

    /**
     * onPlayerHit damages the player's fighter; receiveHit below hits the opponent.
     */
    public void onPlayerHit(int strength) {
        playerSprite.takeDamage(strength);
    }

    public void sendMove(MoveType moveType, int frame) {
        mainActivity.sendMove(moveType, frame);
    }

    public void showAttackButton() {
        mainActivity.showAttackButton();
    }

    public void confirmDamage(int damage) {
        mainActivity.sendInfo(damage);
    }

	public void startSpecialAttack() {
		playerSprite.startSpecialAttack();
	}
	
    public void receiveHit(int strength) {
        opponent.applyHit(strength);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
				
		int height = getHeight();
		int width = getWidth();
        if (destRect == null){ 
            // destination area of the background        	
            destRect = new Rect(0, (int)(height * 0.10), width, getHeight());
        }
		canvas.drawBitmap(background, srcRect, destRect, null);

		// The player's knockout is checked first, so if both fighters are down in the same frame
		// it counts as a loss.
		if (playerSprite.isKnockedOut() || opponent.isKnockedOut()) {
			if (playerSprite.isKnockedOut()) {
				playerSprite.playKnockout();
				playerSprite.drawMessage(canvas, getText(R.string.you_lose));
				opponent.drawStanding(canvas);

				mainActivity.showBackButton();
				// when the round ends, their combined score goes up by 1
				if (roundJustEnded) { 
					SaveData saveData = new SaveData(mainActivity);
					// Record before unlockAchievements so the totals it checks include this round.
					saveData.recordLoss(); 
					roundJustEnded = false;
					unlockAchievements(saveData);
					mainActivity.refreshPlayerButtons();
				}
			} else if (opponent.isKnockedOut()) {
				opponent.playVictory();
				opponent.drawOutcome(canvas, getText(R.string.you_win));
				playerSprite.drawStanding(canvas);

				mainActivity.showBackButton();
				if (roundJustEnded) { 
					SaveData saveData = new SaveData(mainActivity);
					saveData.recordWin();
					roundJustEnded = false;
					unlockAchievements(saveData);
					// Only wins go to the leaderboard. The count already includes this win because
					// recordWin committed it first.
					submitWins(saveData);
					mainActivity.refreshPlayerButtons();
				}
			}
		} else {
			opponent.update();
			opponent.drawFighter(canvas);
			playerSprite.update();
			playerSprite.drawFighter(canvas);
			// Any frame with both fighters standing re-arms the save for the next knockout.
			roundJustEnded = true;
		}
		try {
            // Sleeping inside onDraw blocks the drawing thread for 40 ms every frame, which limits
            // the loop to at most about 25 frames per second.
            Thread.sleep(40); // short pause between frames
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Request another frame if we're animating
		if (animating) {
			invalidate(); 
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			Log.d("DrawFightView", "action down");
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d("DrawFightView", "action move");			
			break;
		case MotionEvent.ACTION_UP:
			Log.d("DrawFightView", "action up");
			// These thresholds are in pixels.
			int swipeLength = 50;
			int swipeHeight = 50;
			
			// First branch: horizontal travel of 1–49 px either way. For example, down at
			// (100,300) and up at (120,200) gives dx=20 and an upward move of 100 ≥ 50, so the
			// fighter jumps. Zero horizontal travel matches neither side and falls through to the
			// duck branch.
			if ((event.getX() > touchDownX) && (event.getX() - touchDownX < swipeLength) ||
				(touchDownX > event.getX()) && (touchDownX - event.getX() < swipeLength)){
						/*
							* Jump (when swiped up)
							*/
				if (!((touchDownY - event.getY() < swipeHeight) &&
					   (event.getY() - touchDownY < swipeHeight)) &&
					   touchDownY >= event.getY()){
						if (playerSprite.getMove().equals(MoveType.STAND)) {
							playerSprite.setMove(MoveType.UP);
						}
				}
			} else if (touchDownX < event.getX()){
						/*
							* Kick or punch (when swiped right)
						*/
				if ((touchDownY < event.getY()) && (event.getY() - touchDownY > swipeHeight)){
						// A right swipe of 50 px or more that ends more than 50 px lower gives a
						// low kick.
						if (playerSprite.getMove().equals(MoveType.STAND)) {
							playerSprite.setMove(MoveType.LOW_KICK);
						}	
				} else if ((touchDownY > event.getY()) && (touchDownY - event.getY() > swipeHeight + 50)){						
						// Reached when the swipe rose more than 100 px; for example, y 400→280
						// rises 120. It needs the fighter grounded, or nothing happens.
						if (playerSprite.getMove().equals(MoveType.STAND) && playerSprite.isGrounded()) {
							playerSprite.setMove(MoveType.ROUND_HOUSE);
						}
				} else if (playerSprite.getMove().equals(MoveType.STAND)) {
					// Any other right swipe of 50 px or more is a punch, that is, one that dropped
					// no more than 50 px or rose no more than 100 px.
					playerSprite.setMove(MoveType.PUNCH);
				}
			} else {
						/*
						* Duck (when swiped left or not moved sideways)
						*/
				if (playerSprite.getMove().equals(MoveType.STAND)) {
						// Reached by a left swipe of 50 px or more, or by no horizontal travel.
						// Like every move here, it is set only while the fighter is in STAND.
						playerSprite.setMove(MoveType.DODGE);
				}

			}
			break;
		}
		// Returning true consumes the DOWN event, so this view keeps getting the MOVE and UP
		// events of the same gesture.
		return true;
	}	

	public void setAnimating(Boolean isAnimating) {
		animating = isAnimating;
		// jump starts the animation
		if (isAnimating) {
			// Only turning animation on calls invalidate. Turning it off lets the next onDraw end
			// the chain.
			invalidate();
		}
	}

}
