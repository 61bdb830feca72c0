/*
 * Decodes a paged list of new supplies. MessageHead.decode parses the envelope first; on Success
 * 1, Gson reads the head's Data string into NewGoodSupplyList items and the head's total is copied
 * into Total. Otherwise, and after a parse failure, the head's message is copied into message, so
 * callers have one field to show.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.NewGoodSupplyList;

import java.util.List;

public class GoodNewSupplyListRspMsg extends BaseRespMessage {
    private List<NewGoodSupplyList> newGoodLists;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        messageHead.decode(bytes);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                newGoodLists = mGson.fromJson(data,
                        new TypeToken<List<NewGoodSupplyList>>() {
                        }.getType());
                Total = messageHead.getTotal();
            } else {

                message = messageHead.getMessage();
            }
        } catch (Exception msg) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            message = messageHead.getMessage();
        }
    }

    public List<NewGoodSupplyList> getNewGoodLists() {
        return newGoodLists;
    }

    public void setNewGoodLists(List<NewGoodSupplyList> newGoodLists) {
        this.newGoodLists = newGoodLists;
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
