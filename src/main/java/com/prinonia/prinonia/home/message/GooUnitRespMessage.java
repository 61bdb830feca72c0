/*
 * Goods-unit response whose decode ignores its bytes and sets nothing.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;

public class GooUnitRespMessage extends BaseRespMessage {

    @Override
    public void decode(byte[] message) {

    }
}
