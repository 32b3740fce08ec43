/*
 * Wraps one call to the payment server. The constructor builds an HttpRequest from EnvConfig's URL
 * and timeout, the shared header map and the given content, and execute sends it through the
 * HttpManager singleton. Network errors reach the listener's onFailure as a code and a message,
 * and a success passes the raw response body to onSuccess. setTimeout and setBody change the
 * request already built, so they count only if called before execute.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.http.task;

import com.dalvonor.mob.bank.gateway.pay.sdk.basic.http.HeaderManager;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.http.HttpManager;
import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.dalvonor.mob.core.log.DebugLogger;
import com.dalvonor.mob.core.network.client.HttpRequest;
import com.dalvonor.mob.core.network.client.NetworkErrorCode;
import com.dalvonor.mob.core.network.client.ResponseData;
import com.dalvonor.mob.core.network.client.ResultCallback;

public class RequestTask {



    public RequestTask(String requestInfo, ResponseListener listener){
        this.listener = listener;

        // manager is an instance field and is always null at this point, so every task takes the
        // shared singleton.
        if (manager == null) {
            manager = HttpManager.getInstance();
        }

        setupRequest(requestInfo);
    }

    public void setTimeout(int timeout) {
        if (request != null) {
            request.setTimeout(timeout);
        }
    }

    ResponseListener listener;

    private HttpManager manager;
    private HttpRequest request;

    private void setupRequest(String requestInfo){
        request = new HttpRequest();
        request.setUrl(EnvConfig.serverUrl);
        request.setRetry(EnvConfig.enableLog);
        request.setParams(HeaderManager.getInstance().getHeaders());  //设置请求头
        request.setToken(null);//暂时没使用到token
        // This is the EnvConfig default; setTimeout replaces it for this request only.
        request.setTimeout(EnvConfig.timeoutMillis);
        request.setContent(requestInfo);
    }

    public void setBody(String body) {
        request.setPath(body);
    }

    public void execute() {
        DebugLogger.withTag("SDK_REQUEST").print("RequestTask begin execute");
        manager.execute(request, new ResultCallback() {
            @Override
            public void onError(NetworkErrorCode networkErrorCode) {
                // listener is used without a null check, so a task built with a null listener
                // throws when either callback fires.
                listener.onFailure(networkErrorCode.getCode(),networkErrorCode.getMessage());
            }

            @Override
            public void onSuccess(ResponseData responseData) {
                String content = responseData.getBody();
                DebugLogger.withTag("HTTP_RESPONSE").print("Task onRequestServiceSuccess content is:" + content);
                listener.onSuccess(content);
            }
        });
    }

    public void cancel() {

        // The manager is shared, so this acts on its one client rather than on this task's request
        // alone.
        manager.cancelAll();
    }



    public interface ResponseListener {
        void onSuccess(String responseInfo);
        void onFailure(String errorCode,String errorMsg);
    }

    public void cancelByTag(String appTag) {
        manager.cancelByTag(appTag);
    }


}
