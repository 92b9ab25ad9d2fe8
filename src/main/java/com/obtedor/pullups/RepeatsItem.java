/*
 * Holds a settable repeats count as a to-do item whose type tag is always "repeats".
 */
package com.obtedor.pullups;

public class RepeatsItem implements DoSomethingItem {

	private int repeats;
	
	public RepeatsItem(int reps) {
		repeats = reps;
	}
	
	public int getNumber() {
		return repeats;
	}

	public void setNumber(int r) {
		repeats = r;
	}

	public String getType() {
		return "repeats";
	}
}
