/*
 * Decodes the market list: MessageHead.decode parses the envelope, and on Success 1 its Data
 * becomes Market items in areas, with Total taken from the head. Otherwise the head's message is
 * copied into message. decode never touches place1, which is only set and read through its
 * accessors.
 */
package com.prinonia.prinonia.home.message;

import com.google.gson.reflect.TypeToken;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.Market;
import com.prinonia.prinonia.home.entity.MessageHead;

import java.util.List;

public class MarkDataRespMessage extends BaseRespMessage {
    private List<Market> areas;
    private int Total;
    private String message;
    // The province the markets were asked for, so a reply can be told from a later request's.
    private String place1;

    @Override
    public void decode(byte[] bytes) {
        messageHead = new MessageHead();
        messageHead.decode(bytes);
        try {
            if (messageHead.getSuccess() == 1) {
                String data = messageHead.getData();
                // An empty JSON array in Data yields an empty areas list, while a missing Data
                // leaves areas null, so callers must handle both cases.
                areas = mGson.fromJson(data,
                        new TypeToken<List<Market>>() {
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

    public List<Market> getAreas() {
        return areas;
    }

    public void setAreas(List<Market> areas) {
        this.areas = areas;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getPlace1() {
        return place1;
    }

    public void setPlace1(String place1) {
        this.place1 = place1;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
