/*
 * Pause entry in today's list: getNumber gives its length in seconds, which Pause turns into a
 * countdown, and getType reports "pause".
 */
package com.obtedor.pullups;

//Pause item, returns seconds

public class PauseItem implements DoSomethingItem {
	private int seconds;
	
	public PauseItem (int secs) {
		seconds = secs;
	}
	
	public int getNumber() {
		return seconds;
	}

	public void setNumber(int seconds) {
		this.seconds = seconds;
		
	}	
	
	public String getType() {
		return "pause";
	}
}
