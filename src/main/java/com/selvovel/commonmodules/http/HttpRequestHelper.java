/*
 * Adapts RequestParams-based calls onto HttpSender. request flattens the body parameters into a
 * sorted map and posts them with an HttpCallback through the String overload, so no response cache
 * is used. The other request and upload methods only forward.
 */
package com.selvovel.commonmodules.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

import java.util.TreeMap;

/**
 * 老页面的请求入口：把 RequestParams 的表单参数交给 HttpSender（签名、发送、回调都在那里），
 * 上传图片同样交给 HttpSender。
 */
public class HttpRequestHelper {

    public final Context mContext;

    public HttpRequestHelper(Context context) {
        this.mContext = context;
    }

    public void request(String url, RequestParams params, HttpCallback callback) {
        TreeMap<String, String> map = new TreeMap<>();
        if (params != null) {
            // Each entry is a name/value pair. A name given twice keeps its last value, and null
            // params send an empty map.
            for (String[] field : params.getBodyParams()) {
                map.put(field[0], field[1]);
            }
        }
        HttpSender.sendPost(url, map, callback);
    }

    public void sendRequest(String url, RequestParams params, HttpCallback callback) {
        request(url, params, callback);
    }

    public void post(String url, RequestParams params, HttpCallback callback) {
        request(url, params, callback);
    }

    public void send(String url, RequestParams params, HttpCallback callback) {
        request(url, params, callback);
    }

    public void uploadImage(String path, HttpCallback callback) {
        HttpSender.uploadImage(path, callback);
    }

    public void upload(String path, HttpCallback callback) {
        uploadImage(path, callback);
    }
}
