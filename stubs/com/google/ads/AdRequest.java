// Stand-in for the ad network's request: it only holds the targeting the app sets on it.
package com.google.ads;

public class AdRequest {

	public enum Gender { MALE, FEMALE }

	private Gender gender;

	public void setGender(Gender gender) {
		this.gender = gender;
	}
}
