/*
 * Holds one id, drawn from the same counter that IHomeMedef uses.
 */
package com.prinonia.prinonia.cfg;

public interface IReleaseMedef {
    int MOD_RELEASE_NET_FA_BU_INFO = MsgIdUtils.generatorMsgId();
}
