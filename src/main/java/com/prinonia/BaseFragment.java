/*
 * Fragment base that takes part in command dispatch: it names itself and registers with the
 * dispatcher singleton when created, sends commands through the facade singleton, and unregisters
 * before the parent's own destruction runs.
 */
package com.prinonia;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prinonia.observer.Facede;
import com.prinonia.observer.IMediator;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.observer.core.CommandDispather;

public abstract class BaseFragment  extends Fragment implements IMediator{
	
	protected String mediatorName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createMediatorName();
		CommandDispather.getIntance().registIMeditor(this);
	}
	
	@Override
	public final synchronized void createMediatorName() {
		// The name joins the simple class name, the millisecond clock and a random 0-999 value,
		// e.g. "HomeFragment" + millis + 417, so two instances rarely share a name.
		mediatorName = this.getClass().getSimpleName() + System.currentTimeMillis() + (int)(Math.random() * 1000);
	}
	
	@Override
	public void sendCommand(Command cmd) {
		Facede.getInstance().sendCommand(cmd);
	}
	
	@Override
	public void sendCommands(Command... cmds) {
		Facede.getInstance().sendCommands(cmds);
	}
	
	@Override
	public void onDestroy() {
		CommandDispather.getIntance().removeMediator(this);
		super.onDestroy();
	}
}
