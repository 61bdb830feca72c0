/*
 * Decodes the goods type list: the head decodes the envelope, and only when Success is 1 is its
 * Data parsed into GoodTypeBean entries, with Total taken from the head. On failure the list is
 * left as it was and the head's message goes into message. A thrown parse error also sets error
 * code 3 and shows it.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.GoodTypeBean;
import com.prinonia.prinonia.home.entity.MessageHead;

import java.util.List;

public class GoodTypeRespMessage extends BaseRespMessage {

    private List<GoodTypeBean> goddTypeBeans;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        messageHead.decode(bytes);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                goddTypeBeans = mGson.fromJson(data,
                        new TypeToken<List<GoodTypeBean>>() {
                        }.getType());
                // Total comes from the head rather than from the parsed list's size; the two
                // values are read separately.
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

    public List<GoodTypeBean> getGoddTypeBeans() {
        return goddTypeBeans;
    }

    public void setGoddTypeBeans(List<GoodTypeBean> goddTypeBeans) {
        this.goddTypeBeans = goddTypeBeans;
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
