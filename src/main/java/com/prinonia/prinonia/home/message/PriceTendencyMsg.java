/*
 * Decodes the price trend list: the head parses the envelope, Success 1 turns its Data into
 * PriceTendencyBean items and copies the head's total, and other replies store the head's message.
 * A parse error sets error code 3, shows it, and copies the message too.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.PriceTendencyBean;

import java.util.List;

public class PriceTendencyMsg extends BaseRespMessage {

    private List<PriceTendencyBean> priceTendencyBeans;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        messageHead.decode(bytes);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                priceTendencyBeans = mGson.fromJson(data,
                        new TypeToken<List<PriceTendencyBean>>() {
                        }.getType());
                // Total is the head's figure, read independently of how many items were parsed.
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

    /**
     * These accessors carry goods type names but get and set the price trend list held in
     * priceTendencyBeans.
     */
    public List<PriceTendencyBean> getGoddTypeBeans() {
        return priceTendencyBeans;
    }

    public void setGoddTypeBeans(List<PriceTendencyBean> goddTypeBeans) {
        this.priceTendencyBeans = goddTypeBeans;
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
