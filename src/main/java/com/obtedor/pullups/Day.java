/*
 * Holds one day's ordered list of exercise or pause items plus a total; getToDos returns the list
 * itself, so changes a caller makes to it show up in the Day.
 */
package com.obtedor.pullups;

import java.util.ArrayList;

//Today's exercises or rest

public class Day {
	
	private ArrayList<DoSomethingItem> todos = new ArrayList<DoSomethingItem>();
	private int total;
	
	public void appendToDo(DoSomethingItem todo) {
		todos.add(todo);
	}
	
	public ArrayList<DoSomethingItem> getToDos() {
		return todos;
	}
	
	public void setTotal(int number) {
		total = number;
	}
	
	public int getTotal() {
		return total;
	}
}
