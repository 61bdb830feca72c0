/*
 * Decodes a quotation-list response. MessageHead parses the raw bytes first. When its success flag
 * is 1, the head's data string is read by Gson as a list of GoodsRealTimeQuote and the head's
 * count total is copied. Otherwise the head's message is kept. An exception thrown after the head
 * is decoded sets error code 3 on the head, shows it, and copies the head's message.
 */
package com.prinonia.prinonia.home.message;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.GoodsRealTimeQuote;
import com.prinonia.prinonia.home.entity.MessageHead;

import java.util.List;

public class QuotationListRspMsg extends BaseRespMessage {
    private List<GoodsRealTimeQuote> goodsRealTime;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] data) {
        // A new head is built on every call, so a reused instance never keeps the previous
        // response's head.
        messageHead = new MessageHead();
        messageHead.decode(data);
        try {
            if (messageHead.getSuccess() == 1) {
                String messageBody = messageHead.getData();
                Log.d("hhz05", "data=" + messageBody);
                // The anonymous TypeToken subclass captures the generic List type, so Gson builds
                // GoodsRealTimeQuote elements instead of plain maps.
                goodsRealTime = mGson.fromJson(messageBody,
                        new TypeToken<List<GoodsRealTimeQuote>>() {
                        }.getType());
                // The total comes from the head's count total, not from the size of the decoded
                // list, so it can describe more rows than this page holds.
                Total = messageHead.getCountTotal();
            } else {
                message = messageHead.getMessage();
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            message = messageHead.getMessage();
        }
    }

    public List<GoodsRealTimeQuote> getGoodsRealTime() {
        return goodsRealTime;
    }

    public void setGoodsRealTime(List<GoodsRealTimeQuote> goodsRealTime) {
        this.goodsRealTime = goodsRealTime;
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
