package com.prinonia.observer;

import com.prinonia.observer.cmd.bean.Command;

/**
 * getMediatorName is the key for both registries. It must stay the same, and be unique, while
 * registered. registerReceiveCmdId must return the same ids at removal as at registration.
 */
public interface IMediator {

	/**创建Mediator name*/
	void createMediatorName();
	
	/**name of Mediator*/
	String getMediatorName();
	
	/**
	 * 添加可接受的LogicCmdId
	 * @return
	 */
	int[] registerReceiveCmdId();

	/**
	 * 接受返回数据,这里主要是处理网络请求返回数据
	 * @param obj
	 * @param tag 任务id
	 */
	void onHandBack(Object obj, int tag);
	
	/**
	 * 处理command,如果使用sendCommand 和 sendCommands 必须实现
	 * @param cmd
	 * @param obj
	 */
	void onHandCommand(int cmd,  Object obj);
	
	/**
	 * 发送command,这里不用指定MedeatorName，系统会自动判定，如果有多个Mediator可以接受则都会执行
	 * @param cmd
	 */
	void sendCommand(Command cmd);
	
	/**
	 * 发送命令
	 * @param cmd
	 */
	void sendCommands(Command... cmd);
	
	/**
	 * 异常信息
	 * @param taskId  任务id，
	 * @param code      appCode 
	 * @param msg	
	 */
	@Deprecated
	void onException(int taskId,  int code, String msg);

	/**
	 * 网络异常信息
	 * @param taskId    任务id，
	 * @param code      appOder
	 * @param appMsg    app异常信息
	 * @param serverMsg 服务器异常信息
	 */
	@Deprecated
	void onException(int taskId, int code, String appMsg,String serverMsg);

    /**
     * Runs on the main thread via HttpFunction.
     */
    void onException(int taskId, Object ex);
}
