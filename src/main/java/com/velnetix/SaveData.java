/*
 * Stores game progress in the activity's private SharedPreferences: the chosen character, win and
 * loss counters, a combined total, and enabled flags for four characters. Every write commits at
 * once. recordWin and recordLoss each add one to their own counter and then one to the total, in a
 * second commit. The goal methods return constants rather than stored values.
 */
package com.velnetix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SaveData {

	private SharedPreferences prefs;
	
	public SaveData(Activity gameActivity) {
		// getPreferences gives a store tied to this Activity, so a SaveData built from a different
		// Activity reads different data.
		prefs = gameActivity.getPreferences(Activity.MODE_PRIVATE);
	}
	
	private void incrementTotal(){		
		int score = getTotal();		
		score += 1;
		
		Editor edit = prefs.edit();
		edit.putInt("total", score);
		// commit writes synchronously; its boolean result is ignored here.
		edit.commit();
	}
	
	public String getCharacter(){
		// Returns Rudy when no character has been saved.
		return prefs.getString("CurrentChar2", "Rudy");
	}
	
	public void setCharacter(String character){
		Editor edit = prefs.edit();
		edit.putString("CurrentChar2", character);
		edit.commit();		
	}
	
	public int getTotal(){
		return prefs.getInt("total", 0);
	}
	
	public void recordWin(){
		int numWins = getWins();
		numWins += 1;
		
		Editor edit = prefs.edit();
		edit.putInt("Win", numWins);
		edit.commit();
		
		// The win is committed first, so a reader between the two commits sees the new win count
		// with the old total.
		incrementTotal();
	}
	
	public int getWins(){
		return prefs.getInt("Win", 0);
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
		return prefs.getInt("Loss", 0);
	}
	
	public boolean isBubbaEnabled(){
		return prefs.getBoolean("bubbaEnabled", false);
	}
	
	public void enableBubba(){
		Editor edit = prefs.edit();
		edit.putBoolean("bubbaEnabled", true);
		edit.commit();
	}
	
	public boolean isStormEnabled(){
		return prefs.getBoolean("stormEnabled", false);
	}
	
	public void enableStorm(){
		Editor edit = prefs.edit();
		edit.putBoolean("stormEnabled", true);
		edit.commit();
	}
	
	public boolean isRazorEnabled(){
		return prefs.getBoolean("razorEnabled", false);
	}
	
	public void enableRazor(){
		Editor edit = prefs.edit();
		edit.putBoolean("razorEnabled", true);
		edit.commit();
	}
	
	public boolean isCocoEnabled(){
		return prefs.getBoolean("cocoEnabled", false);
	}
	
	public void enableCoco(){
		Editor edit = prefs.edit();
		edit.putBoolean("cocoEnabled", true);
		edit.commit();
	}
	
	/**
	 * Fixed experience goals, not stored values; refreshPlayerButtons and unlockAchievements
	 * compare them against getTotal.
	 */
	public int getBubbaGoal(){
		return 1;
	}
	
	public int getStormGoal(){
		return 10;
	}
	
	public int getRazorGoal(){
		return 50;
	}
	
	public int getCocoGoal(){
		return 100;
	}

}
