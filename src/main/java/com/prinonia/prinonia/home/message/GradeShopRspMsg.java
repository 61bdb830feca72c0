/*
 * Decodes the graded shop list: the head parses the envelope, and on Success 1 its Data is read
 * into GradeShopBean items while Total copies the head's total. On any other Success value, or
 * when parsing throws, message receives the head's message; the catch first sets error code 3 and
 * has the head display it.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.GradeShopBean;
import com.prinonia.prinonia.home.entity.MessageHead;

import java.util.List;

public class GradeShopRspMsg extends BaseRespMessage {

    private List<GradeShopBean> gradeShopList;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        messageHead.decode(bytes);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                // Gson builds the list from the Data string alone; a null Data leaves
                // gradeShopList null rather than throwing.
                gradeShopList = mGson.fromJson(data,
                        new TypeToken<List<GradeShopBean>>() {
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

    public List<GradeShopBean> getGradeShopList() {
        return gradeShopList;
    }

    public void setGradeShopList(List<GradeShopBean> gradeShopList) {
        this.gradeShopList = gradeShopList;
    }
}
