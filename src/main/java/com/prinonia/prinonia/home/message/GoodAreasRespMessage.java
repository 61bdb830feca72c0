/*
 * Decodes a goods-area list. MessageHead.decode parses the bytes. On Success 1 the head's data
 * string is cached through ConfigCacheUtils with getmUrll(), then parsed by mGson into List<Area>,
 * with Total taken from the head. Otherwise the head's message is copied into message.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.Area;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.torsatix.json.data.cache.ConfigCacheUtils;

import java.util.List;

public class GoodAreasRespMessage extends BaseRespMessage {

    private List<Area> areas;
    private int Total;
    private String message;

    @Override
    public void decode(byte[] message) {
        messageHead = new MessageHead();
        messageHead.decode(message);
        try {

            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                //放入缓存中
                ConfigCacheUtils.setUrlCache(data, getmUrll());
                // The cache write comes first, so the raw string is stored even if this parse
                // throws and the catch runs.
                areas = mGson.fromJson(data, new TypeToken<List<Area>>() {
                }.getType());
                Total = messageHead.getTotal();
            } else {
                this.message = messageHead.getMessage();
            }
        } catch (Exception e) {
            messageHead.setErrorCode(3);
            messageHead.showMessage(messageHead.getErrorCode());
            this.message = messageHead.getMessage();
        }
    }

    /**
     * These overrides expose the same messageHead field that decode replaces, so a head set from
     * outside is discarded by the next decode.
     */
    @Override
    public MessageHead getMessageHead() {
        return messageHead;
    }

    @Override
    public void setMessageHead(MessageHead messageHead) {
        this.messageHead = messageHead;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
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
