/*
 * Keeps one shared instance that sends release requests. Each call wraps the given JSON text in a
 * new HTTP task tagged with the release message id, and FabuRespMsg decodes the reply.
 */
package com.prinonia.prinonia.release.model;

import com.prinonia.http.os.NiiWooHttpRequestTask;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.release.message.FabuRespMsg;

/**
 * Description :  发布资讯数据业务层
 */

public class ReleaseModel {

    private static ReleaseModel releaseModel;

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static ReleaseModel getReleaseModel() {
        if (releaseModel == null) {
            releaseModel = new ReleaseModel();
        }
        return releaseModel;
    }

    private ReleaseModel() {
    }

    public void requestFabu(String jsonbb) {
        NiiWooHttpRequestTask httpRequest = new NiiWooHttpRequestTask(
                MessageDef.MOD_RELEASE_NET_FA_BU_INFO, new FabuRespMsg());
        httpRequest.build("http://www.baidu.com", jsonbb).execute(null);
    }
}
