/*
 * Decodes the supplier management list: after MessageHead.decode, Success 1 turns the head's Data
 * into SuppliermanagementList items, and any other reply copies the head's message. A parse error
 * sets error code 3 on the head, shows it, and copies the message as well.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.SuppliermanagementList;

import java.util.List;

public class PurchaseListRspMes extends BaseRespMessage {

    private List<SuppliermanagementList> suppliermanagementLists;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        messageHead.decode(bytes);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                suppliermanagementLists = mGson.fromJson(data,
                        new TypeToken<List<SuppliermanagementList>>() {
                        }.getType());
                // Unlike the other list replies, Total here comes from the head's count total
                // rather than getTotal.
                Total = messageHead.getCountTotal();
            } else {

                message = messageHead.getMessage();
            }
        } catch (Exception msg) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            message = messageHead.getMessage();
        }
    }

    /**
     * The accessors use a singular name but hold the whole list parsed by decode.
     */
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
