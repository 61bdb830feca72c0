/*
 * Purchase-request detail response; decode ignores its input and sets no fields.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;

/**
 * 求购明细接口
 */
public class AmpurchaseDetailRspMsg extends BaseRespMessage {

    @Override
    public void decode(byte[] message) {
    }

}
