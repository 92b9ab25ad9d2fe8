/*
 * Keeps a training plan's days and their totals, along with the current day index, a factor, a
 * target and today's running total.
 */
package com.obtedor.pullups;

import java.util.ArrayList;

public class Schedule {
	private int initialday;
	private int day;
	private float factor;
	private ArrayList<Day> days = new ArrayList<Day>();
	private ArrayList<Integer> totals = new ArrayList<Integer>();
	private int todaysTotal = 0;
	private int target;
	
	public int getInitialDay() {
		return initialday;
	}

	public void setInitialDay(int d) {
		initialday = d;
	}
	
	public int getDay() {
		return day;
	}

	public void setDay(int d) {
		day = d;
	}
	
	public float getFactor() {
		return factor;
	}

	public void setFactor(float f) {
		factor = f;
	}

	/**
	 * The day's total is read once here, so totals stays index-aligned with days and keeps the
	 * value seen at append time.
	 */
	public void appendDay(Day day) {
		days.add( day );
		totals.add( day.getTotal() );
	}
	
	public ArrayList<Day> getDays() {
		return days;
	}
	
	/**
	 * day is used as a zero-based index into days, so it must lie between 0 and the number of
	 * appended days minus one.
	 */
	public Day getCurrentDay() {
		return days.get(day);
	}
	
	public ArrayList<DoSomethingItem> getTodaysToDos() {
		return getCurrentDay().getToDos();
	}
	
	public void setTodaysTotal(int total) {
		todaysTotal = total;
	}
	
	public int getTodaysTotal() {
		return todaysTotal;
	}
	
	public void setTarget(int t) {
		target = t;
	}
	
	public int getTarget() {
		return target;
	}
	
	public ArrayList<Integer> getTotals() {
		return totals;
	}
}
