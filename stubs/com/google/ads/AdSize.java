// Stand-in for the ad network's banner sizes; only the one the app asks for.
package com.google.ads;

public enum AdSize {
	BANNER
}
