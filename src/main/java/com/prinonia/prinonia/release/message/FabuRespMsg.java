/*
 * Decodes the server's reply to a release request. The UTF-8 bytes are parsed as JSON into a fresh
 * message head, which gets the Success flag and, when Success is anything but 1, the server's
 * Message text.
 */
package com.prinonia.prinonia.release.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;

import org.json.JSONObject;

/**
 * Description :  获取发布资讯返回数据信息
 */

public class FabuRespMsg extends BaseRespMessage{

    @Override
    public void decode(byte[] message) {
        // 赋值默认异常返回
        messageHead = new MessageHead();

        try {
            String json = new String(message, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);

            // optInt gives 0 when the key is missing, so a reply without Success counts as a
            // failure and its Message is kept.
            messageHead.setSuccess(jsonObject.optInt("Success"));
            if (messageHead.getSuccess() != 1) {
                messageHead.setMessage(jsonObject.optString("Message"));
            }

        } catch (Exception e) {
            // Bytes or JSON that cannot be read set error code 3 and show the message for that
            // code.
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
        }
    }
}
