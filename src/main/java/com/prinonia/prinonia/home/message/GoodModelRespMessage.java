/*
 * Decodes keyword matches for goods. MessageHead.decode parses the bytes, and on Success 1 mGson
 * turns the head's data string into a List<GoddModel>, with Total taken from the head. On a
 * failure reply or an error, the head's message is copied into message. No caching happens here.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.GoddModel;
import com.prinonia.prinonia.home.entity.MessageHead;

import java.util.List;

/**
 * 发布供货中  商品的关键字匹配
 */
public class GoodModelRespMessage extends BaseRespMessage {
    private List<GoddModel> goddModels;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] message) {
        messageHead = new MessageHead();
        messageHead.decode(message);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                // Gson returns null for a null or empty data string, so getGoddModels can yield
                // null even after a success reply.
                goddModels = mGson.fromJson(data, new TypeToken<List<GoddModel>>() {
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

    public List<GoddModel> getGoddModels() {
        return goddModels;
    }

    public void setGoddModels(List<GoddModel> goddModels) {
        this.goddModels = goddModels;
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
