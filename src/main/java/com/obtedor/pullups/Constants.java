/*
 * Shared constants that classes pick up by implementing the interface: the preferences file name
 * read in Pause, the database and table names used by LogData, and three float multipliers.
 */
package com.obtedor.pullups;

//Constants interface

public interface Constants {

	public final static String PREFS_NAME = "PrefData";
	public final static float UP_FACTOR = 1.08f;
	public final static float DOWN_FACTOR = 0.92f;
	public final static float TEST_FACTOR = 1.9f;
	public final static String DATABASE_NAME = "pullupslog";
	public final static String TABLE_NAME = "exerciselog";

	/**
	 * Column names shared by the CREATE TABLE in LogData, the query in ExerciseLog and the lookups
	 * in ExerciseLogCursorAdapter.
	 */
	public final static String DATE = "date";
	public final static String DAY = "day";
	public final static String FEEDBACK = "feedback";
	public final static String TOTAL = "total";
	public final static String FACTOR = "factor";
}
