/*
 * Routes two kinds of traffic to registered mediators through static maps shared by every caller.
 * Network results and exceptions go by mediator name through meditorVctor to an
 * HttpFunction-backed observer, and commands go by command id through cmdVctor to a
 * CmdFunction-backed observer for each mediator name. A mediator must be registered with
 * registIMeditor before anything reaches it. getMediatorName and registerReceiveCmdId must return
 * the same values at removal as at registration, or entries are left behind. Each delivery ends in
 * a post to the Android main thread.
 */
package com.prinonia.observer.core;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.prinonia.observer.IMediator;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.observer.cmd.bean.Observer;
import com.prinonia.observer.cmd.function.CmdFunction;
import com.prinonia.observer.cmd.function.HttpFunction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 命令分发器
 */
public class CommandDispather {

    private static CommandDispather dispather;
    /**
     * Maps a mediator name to the observer for network callbacks, with one entry per name.
     */
    private static Map<String , Observer> meditorVctor = new HashMap<String , Observer>();
    /**
     * Maps a command id to a map of mediator name to observer, so one id can reach several
     * mediators, but each mediator only once.
     */
    private static SparseArray<Map<String , Observer>> cmdVctor = new SparseArray<Map<String , Observer>>();
    private CommandDispather(){}
    public static CommandDispather getIntance(){
        if (dispather == null)
            dispather = new CommandDispather();
        return  dispather;
    }

    public void registIMeditor(IMediator mediator){
        if ( meditorVctor == null)
            meditorVctor = new HashMap<String, Observer>();
        // Registering a second mediator under an existing name replaces the earlier mediator's
        // observer.
        meditorVctor.put(mediator.getMediatorName(), new Observer(new HttpFunction(mediator)));
        // 注册相应命令
        Log.i("CommandDispather", mediator.getMediatorName());
        registCmdObserver(mediator);
    }

    public void removeMediator(IMediator mediator){
        if ( meditorVctor == null)
            meditorVctor = new HashMap<String, Observer>();
        Observer observer = meditorVctor.get(mediator.getMediatorName());
        // A mediator with no network entry is left untouched, including its command entries.
        if (observer != null){
            removeCmdObserver(mediator);
            meditorVctor.remove(mediator.getMediatorName());
            Log.i("CommandDispather ", mediator.getMediatorName());
        }
    }

    /**
     * 注册逻辑命令观察者
     * @param mediator
     */
    private void registCmdObserver(IMediator mediator){
        if ( cmdVctor == null)
            cmdVctor = new SparseArray<Map<String, Observer>>();
        // A null or empty array registers no commands.
        int[] ids  =mediator.registerReceiveCmdId();
        if ( ids != null && ids.length > 0){
            for (int i = 0; i < ids.length; i ++){
                registSingleCmd(mediator, ids[i]);
            }
        }
    }

    /**
     * 注册单独命令
     * @param mediator
     * @param cmdId
     */
    private void registSingleCmd(IMediator mediator, int cmdId){
        Map<String , Observer> list = cmdVctor.get(cmdId);
        if (list == null){
            list = new HashMap<String, Observer>();
            // The map for an id is created when the first mediator registers for that id.
            cmdVctor.put(cmdId, list);
        }
        Log.i("CommandDispather ", "注册命令:"+cmdId);
        list.put(mediator.getMediatorName(),new Observer(new CmdFunction(mediator)));
    }

    /**
     * 去掉观察者,删除命令
     */
    private void removeCmdObserver(IMediator mediator){
        if ( cmdVctor == null)
            cmdVctor = new SparseArray<Map<String, Observer>>();
        int cmdIds[]  =mediator.registerReceiveCmdId();
        if ( cmdIds != null && cmdIds.length > 0){
            for (int i = 0; i < cmdIds.length; i ++){
                Map<String , Observer> observer = cmdVctor.get(cmdIds[i]);
                if (observer != null){
                    Observer obs =  observer.get(mediator.getMediatorName());
                    if (obs != null)
                        observer.remove(mediator.getMediatorName());
                    // Empty maps are dropped, so cmdVctor keeps only ids that still have
                    // listeners.
                    if (observer.size() < 1)
                        cmdVctor.remove(cmdIds[i]);
                }
            }
        }
    }

    /**
     * 发送网络数据
     * @param mediatorName
     * @param data
     * @param taskId
     */
    public void excuteDataFunction( String mediatorName, Object data, int taskId){
        if (meditorVctor == null)
            meditorVctor = new HashMap<String, Observer>();
        Observer observer =  meditorVctor.get(mediatorName);
        // Results for unknown or removed names are dropped silently.
        if (observer != null){
            observer.excuete(data, taskId);
        }
    }

    /**
     * 发现网络异常
     * @param mediatorName
     * @param taskId
     * @param data
     */
    public void excuteDataException( String mediatorName, int taskId, Object data){
        if (meditorVctor == null)
            meditorVctor = new HashMap<String, Observer>();
        Observer observer =  meditorVctor.get(mediatorName);
        if (observer != null){
            // Exceptions use the same name lookup as results.
            observer.excuteException(taskId, data);
        }
    }

    /**
     * 发送命令
     * @param command
     */
    public void excuteCmd(Command command){
        if ( cmdVctor == null)
            cmdVctor = new SparseArray<Map<String, Observer>>();
        // Dispatch holds the cmdVctor lock while posting; the handlers themselves run on the main
        // thread.
        synchronized (cmdVctor){
            Map<String , Observer> cmdMap =  cmdVctor.get(command.getCmdId());
            if (cmdMap != null && cmdMap.size() > 0){
                // 如果指定了Mediator那就只调用指定的
                if (!TextUtils.isEmpty(command.getMediatorName())){
                    Observer target = cmdMap.get(command.getMediatorName());
                    if (target != null)
                        target.excuete(command.getData(), command.getCmdId());
                }else {
                    Set<String> set = cmdMap.keySet();
                    for (String name : set){
                        cmdMap.get(name).excuete(command.getData(), command.getCmdId());
                    }
                }
            }
        }
    }

}
