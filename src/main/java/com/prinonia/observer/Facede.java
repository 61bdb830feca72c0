/*
 * Single entry point that forwards commands to the shared CommandDispather, one at a time.
 */
package com.prinonia.observer;

import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.observer.core.CommandDispather;

public class Facede implements IFacde{

	private static IFacde mInstance;
	
	private Facede(){};
	
	/**
	 * Created lazily on the first call.
	 */
	public static IFacde getInstance(){
		if (mInstance == null)
			mInstance = new Facede();
		return mInstance;
	}
	
	@Override
	public void sendCommand(Command cmd) {
		CommandDispather.getIntance().excuteCmd(cmd);
	}

	@Override
	public void sendCommands(Command... cmds) {
		// Sends in array order, each through sendCommand.
		for (int i = 0; i < cmds.length; i ++)
			sendCommand(cmds[i]);
	}

}
