// Stand-in for the Easemob chat SDK 2.x: the SDK's checked exception (e.g. a missing message attribute).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	public EaseMobException(String message) {
		super(message);
	}
}
