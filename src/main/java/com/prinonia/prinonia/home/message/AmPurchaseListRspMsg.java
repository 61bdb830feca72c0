/*
 * Purchase-request list response whose decode ignores its bytes and stores nothing.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;

/**
 * 求购列表
 */
public class AmPurchaseListRspMsg extends BaseRespMessage {

    @Override
    public void decode(byte[] message) {

    }
}
