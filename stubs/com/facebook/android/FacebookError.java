// Stand-in for the social network's error type; the stand-in client never raises it.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
