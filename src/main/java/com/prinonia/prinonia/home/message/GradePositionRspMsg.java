/*
 * Decodes the grade position list: MessageHead.decode parses the envelope, then Success 1 turns
 * Data into GradePositionBean items and copies the head's total. Any other outcome stores the
 * head's message. Unlike its sibling messages, this class also overrides the head accessors, which
 * simply read and write the inherited field.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.GradePositionBean;
import com.prinonia.prinonia.home.entity.MessageHead;

import java.util.List;

public class GradePositionRspMsg extends BaseRespMessage {

    private List<GradePositionBean> gradePositionList;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] bytes) {
        // Each decode replaces the head, so a head passed to setMessageHead beforehand is
        // discarded.
        messageHead = new MessageHead();
        messageHead.decode(bytes);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                gradePositionList = mGson.fromJson(data,
                        new TypeToken<List<GradePositionBean>>() {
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

    @Override
    public MessageHead getMessageHead() {
        return messageHead;
    }

    @Override
    public void setMessageHead(MessageHead messageHead) {
        this.messageHead = messageHead;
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

    public List<GradePositionBean> getGradePositionList() {
        return gradePositionList;
    }

    public void setGradePositionList(List<GradePositionBean> gradePositionList) {
        this.gradePositionList = gradePositionList;
    }
}
