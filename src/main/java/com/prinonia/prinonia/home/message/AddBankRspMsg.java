/*
 * Response type whose decode ignores the given bytes and sets no state.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;

public class AddBankRspMsg extends BaseRespMessage{

    @Override
    public void decode(byte[] message) {


    }

}
