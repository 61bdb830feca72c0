/*
 * Posts a form request in the background and turns the raw response into dispatched results.
 * doInBackground sends the body built from the first param to mURL and returns the response bytes,
 * or an empty array on IOException. onPostExecute treats empty bytes as no network. Otherwise it
 * decodes the bytes into the decoder and routes by the head's success code: success goes to
 * excuteDataFunction, token codes trigger a logout plus excuteDataException, and all other codes
 * go to excuteDataException. Each dispatch carries mediatorName and mTaskId so the receiver can
 * match the result to its request.
 */
package com.prinonia.http.os;

import com.prinonia.http.request.AbstractHttpRequest;
import com.prinonia.http.request.HttpRequestPost;
import com.prinonia.http.request.IHttpRequestParam;
import com.prinonia.observer.Facede;
import com.prinonia.observer.cmd.bean.Command;
import com.prinonia.observer.core.CommandDispather;
import com.prinonia.prinonia.cfg.MessageDef;
import com.prinonia.prinonia.commons.message.BaseRespMessage;
import com.prinonia.prinonia.home.entity.MessageHead;
import com.squareup.okhttp.RequestBody;
import com.torsatix.nmtx.app.NmtxApp;

import java.io.IOException;

/**
 * http请求执行相关类
 */

public class NiiWooHttpRequestTask extends NiiWooAsyncTask<IHttpRequestParam<RequestBody>, Integer, byte[]> {

    protected AbstractHttpRequest mHttpRequest;
    protected String mURL;
    protected IHttpRequestParam<RequestBody> httpReqParams;
    /**
     * Receives the decoded response and is handed to the dispatcher on every path, success or
     * failure.
     */
    protected BaseRespMessage decoder;
    protected String mediatorName;

    /**
     * 实例化请求
     *
     * @param taskId  任务标识
     * @param decoder 请求结果
     */
    public NiiWooHttpRequestTask(int taskId, BaseRespMessage decoder) {
        super(taskId);
        this.decoder = decoder;
    }

    /**
     * Call this before execute: doInBackground reads mURL and onPostExecute reads mediatorName.
     */
    public NiiWooHttpRequestTask build(String baseUrl, String name) {
        this.mURL = baseUrl;
        this.mediatorName = name;
        return this;
    }

    public NiiWooHttpRequestTask build(String baseUrl, IHttpRequestParam<RequestBody> params, String name) {
        this.mURL = baseUrl;
        this.httpReqParams = params;
        this.mediatorName = name;
        return this;
    }


    /**
     * 后台耗时调用http请求
     */
    @Override
    protected byte[] doInBackground(IHttpRequestParam<RequestBody>... params) {

        byte[] resultBytes = {};
        // With a null params array the POST goes out with a null body; otherwise only the first
        // param is used.
        if (params != null) {
            mHttpRequest = new HttpRequestPost(mURL, params[0].build());
        } else {
            mHttpRequest = new HttpRequestPost(mURL, null);
        }
        try {
            resultBytes = mHttpRequest.send();
        } catch (IOException e) {
            // A failed send yields an empty array, which onPostExecute reads as the no-network
            // case.
            resultBytes = new byte[]{};
        }

        return resultBytes;
    }

    /**
     * 请求前置处理,在执行耗时操作前调用
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * 请求完成后解码结果并分发给对应模块
     */
    @Override
    protected void onPostExecute(byte[] results) {
        super.onPostExecute(results);
        // Empty bytes come from either a failed send or an empty response body, and both are
        // reported as RESULT_NO_NET.
        if (results.length <= 0) {//网络异常
            if (decoder != null) {
                decoder.setmUrll(this.mURL);
                decoder.setMessageHead( new MessageHead(RESULT_NO_NET));
            }
            CommandDispather.getIntance().excuteDataException(mediatorName, mTaskId, decoder);
        } else {
            try {
                decoder.setmUrll(this.mURL);
                decoder.decode(results);

                if (decoder.getMessageHead() != null) {
                    int result = decoder.getMessageHead().getSuccess();
                    // Only code 1 reaches excuteDataFunction.
                    if (result == RESULT_SUCCESS) {
                        CommandDispather.getIntance().excuteDataFunction(mediatorName, decoder, mTaskId);
                    } else if (result == RESULT_TOKEN_ASYNC || result == RESULT_NO_TOKEN_IVALID || result == RESULT_NO_TOKEN) {
                        Command logOutCmd = new Command(MessageDef.HOME_CMD_LOGIN_OUT);
                        logOutCmd.setData("token已经失效，请重新登陆");
                        NmtxApp.getNmtxAppInstance().setUserInfo(null);
                        NmtxApp.getNmtxAppInstance().DeleToken();
                        Facede.getInstance().sendCommand(logOutCmd);
                        CommandDispather.getIntance().excuteDataException(mediatorName, mTaskId, decoder);

                    } else {
                        CommandDispather.getIntance().excuteDataException(mediatorName, mTaskId, decoder);
                    }
                } else {
                    // A decoded body with no head is reported as RESULT_DECODE_FAIL.
                    decoder.setMessageHead(new MessageHead(RESULT_DECODE_FAIL));
                    CommandDispather.getIntance().excuteDataException(mediatorName, mTaskId, decoder);
                }

            } catch (Exception e) {
                // Any exception from decode or from the dispatch calls above lands here and is
                // reported as a decode failure.
                if (decoder != null) {
                    decoder.setmUrll(this.mURL);
                    decoder.setMessageHead(new MessageHead(RESULT_DECODE_FAIL));
                }
                CommandDispather.getIntance().excuteDataException(mediatorName, mTaskId, decoder);
            }
        }
    }

    /**
     * 进度显示
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * 任务取消处理
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();

        // mHttpRequest is only set once doInBackground starts, so a task cancelled before that has
        // no call to cancel.
        if (mHttpRequest != null) {
            mHttpRequest.cancel();
        }
    }
}
