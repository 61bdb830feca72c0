/*
 * Mutable message carrying an int id, an optional payload and an optional target mediator name.
 */
package com.prinonia.observer.cmd.bean;

public class Command {
    private Object data;
    private int cmdId;
    /**
     * When null or empty, CommandDispather delivers the command to every mediator registered for
     * its id.
     */
    private String mediatorName;

    public Command(int cmdId) {
        this.cmdId = cmdId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public String getMediatorName() {
        return mediatorName;
    }

    public void setMediatorName(String mediatorName) {
        this.mediatorName = mediatorName;
    }
}
