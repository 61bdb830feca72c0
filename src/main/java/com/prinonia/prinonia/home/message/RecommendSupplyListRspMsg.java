/*
 * Decodes a recommended-supply list response in the same way as the other head-based messages.
 * MessageHead parses the bytes. On a success flag of 1, the data string becomes a list of
 * RecommendSupplyBean and the head's total is copied. On any other flag, the head's message is
 * kept. Parsing errors after the head decode become error code 3 plus the head's message. The head
 * is also exposed through overridden accessors.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.RecommendSupplyBean;

import java.util.List;

public class RecommendSupplyListRspMsg extends BaseRespMessage {
    private List<RecommendSupplyBean> recommendSupplyList;
    private int Total;
    private String message;
    @Override
    public void decode(byte[] data) {
        // The head decode runs outside the try, so an exception from it reaches the caller instead
        // of the catch block below.
        messageHead = new MessageHead();
        messageHead.decode(data);
        try {
            if (messageHead.getSuccess() == 1) {
                String messageBody = messageHead.getData();
                recommendSupplyList = mGson.fromJson(messageBody,
                        new TypeToken<List<RecommendSupplyBean>>() {
                        }.getType());
                // Unlike the quotation list, the total here is read from getTotal rather than
                // getCountTotal on the head.
                Total = messageHead.getTotal();
            } else {
                message = messageHead.getMessage();
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            message = messageHead.getMessage();
        }
    }

    /**
     * Returns the head built by the last decode call; before any decode it holds whatever a setter
     * or the base class put there.
     */
    @Override
    public MessageHead getMessageHead() {
        return messageHead;
    }

    /**
     * A head set here is replaced as soon as decode runs again.
     */
    @Override
    public void setMessageHead(MessageHead messageHead) {
        this.messageHead = messageHead;
    }

    public List<RecommendSupplyBean> getRecommendSupplyList() {
        return recommendSupplyList;
    }

    public void setRecommendSupplyList(List<RecommendSupplyBean> recommendSupplyList) {
        this.recommendSupplyList = recommendSupplyList;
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
