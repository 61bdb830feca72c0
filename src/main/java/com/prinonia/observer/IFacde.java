/*
 * Contract for sending one command, or several in one call.
 */
package com.prinonia.observer;

import com.prinonia.observer.cmd.bean.Command;

public interface IFacde {
	public void sendCommand(Command cmd);
	public void sendCommands(Command... cmd);
}
