// Stand-in for okhttputils' RequestCall: runs the built request on OkHttpUtils' client, either at
// once (execute()) or in the background, parsing the answer with the Callback off the main thread
// and telling it the result or the error on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    /**
     * Always 0 in this stub, whereas okhttputils hands the callback the id set on the request
     * builder.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
    }

    @SuppressWarnings("unchecked")
    public void execute(Callback callback) {
        final Callback<Object> cb = (Callback<Object>) callback;
        final Executor delivery = OkHttpUtils.getInstance().getDelivery();
        cb.onBefore(request, id);
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(delivery, cb, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!cb.validateReponse(response, id)) {
                        sendError(delivery, cb, call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    delivery.execute(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    sendError(delivery, cb, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(Executor delivery, final Callback<Object> cb, final Call call, final Exception e) {
        delivery.execute(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, id);
                cb.onAfter(id);
            }
        });
    }
}
