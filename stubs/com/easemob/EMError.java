// Stand-in for the Easemob chat SDK 2.x: error codes passed to EMConnectionListener.onDisconnected.
package com.easemob;

public class EMError {

	/** The account logged in on another device. */
	public static final int CONNECTION_CONFLICT = 1;

	/** The account was removed on the server. */
	public static final int USER_REMOVED = 2;
}
