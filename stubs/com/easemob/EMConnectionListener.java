// Stand-in for the Easemob chat SDK 2.x: listener of the chat connection.
package com.easemob;

public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
