// Stand-in for the social network's dialog error type; the stand-in client never raises it.
package com.facebook.android;

public class DialogError extends Throwable {
}
