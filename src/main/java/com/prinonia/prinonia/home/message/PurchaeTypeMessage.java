/*
 * Decodes the purchase and supply type list. On Success 1 it caches the raw Data string through
 * ConfigCacheUtils with getmUrll(), then parses it into PurchaeAndSuppleType items and takes Total
 * from the head. A reply without Success 1 stores the head's message; a thrown error sets error
 * code 3, shows it, and copies the message.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.prinonia.prinonia.home.entity.PurchaeAndSuppleType;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.List;

public class PurchaeTypeMessage  extends BaseRespMessage {

    private List<PurchaeAndSuppleType> goddTypeBeans;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        messageHead.decode(bytes);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                // Because the cache write precedes Gson, the raw Data is stored even if parsing it
                // then throws into the catch.
                ConfigCacheUtils.setUrlCache(data, getmUrll());
                goddTypeBeans = mGson.fromJson(data, new TypeToken<List<PurchaeAndSuppleType>>() {}.getType());
                // Total is taken from the head only after both the cache write and the parse have
                // succeeded.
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

    public List<PurchaeAndSuppleType> getGoddTypeBeans() {
        return goddTypeBeans;
    }

    public void setGoddTypeBeans(List<PurchaeAndSuppleType> goddTypeBeans) {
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
