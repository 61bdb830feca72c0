/*
 * Decodes a supply detail reply into a SupplierMaageMentDetail. mGson maps the whole JSON text
 * onto the detail, and its comma-separated image URL string is then split into a list that is
 * stored back on it. A non-success reply instead gets an empty detail that carries the server
 * Message, which also goes on the head, so callers can read the text from either place.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.SupplierMaageMentDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 供应明细
 */
public class CommanyDetailRspMsg extends BaseRespMessage {
    private SupplierMaageMentDetail goodsRealTimeDetail;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] message) {

        messageHead = new MessageHead();
        try {
            String jsonMsg = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonMsg);
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (jsonObject.optInt("Success") == 1) {
                goodsRealTimeDetail = mGson.fromJson(jsonMsg, SupplierMaageMentDetail.class);
                List<String> mString = new ArrayList<String>();
                if (goodsRealTimeDetail != null) {
                    // For example, "a.jpg,b.jpg" yields [a.jpg, b.jpg]; split drops trailing empty
                    // strings, so "a.jpg," yields one entry, while "" yields a single empty
                    // string.
                    String strs[] = goodsRealTimeDetail.getImageUrls().split(",");
                    if (strs != null && strs.length > 0) {
                        for (int i = 0; i < strs.length; i++) {
                            mString.add(strs[i]);
                        }
                    }
                }
                goodsRealTimeDetail.setmStrings(mString);

            } else {
                goodsRealTimeDetail = new SupplierMaageMentDetail();
                goodsRealTimeDetail.setMessage(jsonObject.optString("Message"));
                messageHead.setMessage(jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            // The catch fills only the head and message, leaving goodsRealTimeDetail as it stood
            // when the error occurred.
            this.message = messageHead.getMessage();
        }
    }

    public SupplierMaageMentDetail getGoodsRealTimeDetail() {
        return goodsRealTimeDetail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
