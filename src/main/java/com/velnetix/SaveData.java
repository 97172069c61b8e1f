package com.velnetix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SaveData {

	private SharedPreferences prefs;
	
	public SaveData(Activity gameActivity) {
		// Activity-scoped preferences: values written from another activity class are not seen
		// here.
		prefs = gameActivity.getPreferences(gameActivity.MODE_PRIVATE);
	}
	
	private void incrementTotal(){		
		// Both recordWin and recordLoss bump this, so starting from zero it equals wins plus
		// losses.
		int score = getTotal();		
		score += 1;
		
		Editor edit = prefs.edit();
		edit.putInt("total", score);
		// commit writes synchronously and returns only after the write completes.
		edit.commit();
	}
	
	public String getCharacter(){
		// Defaults to "Rudy" when no character has been saved.
		String returnVal = prefs.getString("CurrentChar2", "Rudy");
    	return returnVal;
	}
	
	public void setCharacter(String character){
		Editor edit = prefs.edit();
		edit.putString("CurrentChar2", character);
		edit.commit();		
	}
	
	public int getTotal(){
    	int returnVal = prefs.getInt("total", 0);
    	return returnVal;
	}
	
	public void recordWin(){
		int numWins = getWins();
		numWins += 1;
		
		Editor edit = prefs.edit();
		edit.putInt("Win", numWins);
		edit.commit();
		
		// Runs after the win is stored, so the total and the win count advance together.
		incrementTotal();
	}
	
	public int getWins(){
		int returnVal = prefs.getInt("Win", 0);
		return returnVal;
	}
	
	public void recordLoss(){
		int numLoss = getLosses();
		numLoss += 1;
		
		Editor edit = prefs.edit();
		edit.putInt("Loss", numLoss);
		edit.commit();
		
		incrementTotal();
	}
	
	public int getLosses(){
		int returnVal = prefs.getInt("Loss", 0);
		return returnVal;
	}
	
	public boolean isBubbaEnabled(){
		boolean returnVal = prefs.getBoolean("bubbaEnabled", false);
		return returnVal;
	}
	
	public void enableBubba(){
		Editor edit = prefs.edit();
		edit.putBoolean("bubbaEnabled", true);
		edit.commit();
	}
	
	public boolean isStormEnabled(){
		boolean returnVal = prefs.getBoolean("stormEnabled", false);
		return returnVal;
	}
	
	public void enableStorm(){
		Editor edit = prefs.edit();
		edit.putBoolean("stormEnabled", true);
		edit.commit();
	}
	
	public boolean isRazorEnabled(){
		boolean returnVal = prefs.getBoolean("razorEnabled", false);
		return returnVal;
	}
	
	public void enableRazor(){
		Editor edit = prefs.edit();
		edit.putBoolean("razorEnabled", true);
		edit.commit();
	}
	
	public boolean isCocoEnabled(){
		boolean returnVal = prefs.getBoolean("cocoEnabled", false);
		return returnVal;
	}
	
	public void enableCoco(){
		Editor edit = prefs.edit();
		edit.putBoolean("cocoEnabled", true);
		edit.commit();
	}
	
	/**
	 * Fixed totals, not stored values; awardRound compares them against getTotal.
	 */
	public int getPunchScore(){
		return 1;
	}
	
	public int getKickScore(){
		return 10;
	}
	
	public int getHighKickScore(){
		return 50;
	}
	
	public int getRoundHouseScore(){
		return 100;
	}

}
