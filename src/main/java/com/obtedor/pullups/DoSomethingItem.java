/*
 * One entry in today's list: a number read through getNumber and a type tag.
 */
package com.obtedor.pullups;

//Interface for todayslist

public interface DoSomethingItem {
	public int getNumber();
	public void setNumber(int n);
	public String getType();
}
