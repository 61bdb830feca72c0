/*
 * Response type whose decode ignores the bytes and sets no fields of its own.
 */
package com.prinonia.prinonia.home.message;

import com.prinonia.prinonia.commons.message.BaseRespMessage;

public class GoodUnitMappingResMsg extends BaseRespMessage {

    @Override
    public void decode(byte[] bytes) {
    }
}
