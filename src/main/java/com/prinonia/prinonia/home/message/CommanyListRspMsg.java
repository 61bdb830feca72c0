/*
 * Decodes the supplier list reply. MessageHead.decode parses the bytes; then, on Success 1, mGson
 * turns the head's data string into a List<SuppliermanagementList> and Total comes from the head's
 * count total. On a failure reply or an error, the head's message is copied into message.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;

import java.util.List;

/**
 * 供货列表
 */
public class CommanyListRspMsg extends BaseRespMessage {

    private List<SuppliermanagementList> suppliermanagementLists;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] message) {
        messageHead = new MessageHead();
        messageHead.decode(message);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                suppliermanagementLists = mGson.fromJson(data, new TypeToken<List<SuppliermanagementList>>() {
                }.getType());
                // Unlike the other list replies, the total here comes from getCountTotal rather
                // than getTotal.
                Total = messageHead.getCountTotal();
            } else {
                this.message = messageHead.getMessage();
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            // After showMessage, message mirrors the head's text so callers need only getMessage.
            this.message = messageHead.getMessage();
        }
    }

    public List<SuppliermanagementList> getSuppliermanagementList() {
        return suppliermanagementLists;
    }

    public void setSuppliermanagementList(List<SuppliermanagementList> suppliermanagementLists) {
        this.suppliermanagementLists = suppliermanagementLists;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
