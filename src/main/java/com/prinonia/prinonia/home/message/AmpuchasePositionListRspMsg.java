/*
 * Location response for purchase requests; decode ignores its bytes and stores nothing.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;

/**
 * 求购时的定位，当前地区，下属地区
 */
public class AmpuchasePositionListRspMsg extends BaseRespMessage {

    @Override
    public void decode(byte[] message) {

    }
}
