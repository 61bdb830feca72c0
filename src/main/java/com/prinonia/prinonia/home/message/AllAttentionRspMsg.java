/*
 * Turns the reply listing all followed entries into a List<AttentionModel> and a total.
 * MessageHead.decode parses the raw bytes first. On Success 1 the head's data string is parsed by
 * the inherited mGson and the total is taken from the head; otherwise the head's message is copied
 * into message.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.AttentionModel;
import com.prinonia.prinonia.home.entity.MessageHead;

import java.util.List;

/**
 * 全部关注的列表
 */
public class AllAttentionRspMsg extends BaseRespMessage {
    private List<AttentionModel> attentionModels;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] message) {
        messageHead = new MessageHead();
        messageHead.decode(message);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // AttentionModel objects instead of untyped maps.
                attentionModels = mGson.fromJson(data, new TypeToken<List<AttentionModel>>() {
                }.getType());
                Total = messageHead.getTotal();
            } else {
                this.message = messageHead.getMessage();
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            this.message = messageHead.getMessage();
        }
    }

    public List<AttentionModel> getAttentionModels() {
        return attentionModels;
    }

    public void setAttentionModels(List<AttentionModel> attentionModels) {
        this.attentionModels = attentionModels;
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
