/*
 * Builds xUtils RequestParams already filled with the common parameters. Every factory method
 * delegates to create, which copies RequestParamsUtils' base map into a new RequestParams through
 * wrapParams.
 */
package com.selvovel.commonmodules.utils;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;
import java.util.TreeMap;

/**
 * 老页面的请求参数：带上公共参数（RequestParamsUtils.getBaseRequestParams）的 RequestParams，
 * 由 HttpRequestHelper 发出、签名。
 */
public class RequestParamsFactory {

    public static RequestParams create() {
        // Each call builds a new object, so callers can add their own parameters without affecting
        // other requests.
        return wrapParams(RequestParamsUtils.getBaseRequestParams(), new RequestParams());
    }

    /**
     * All the methods below return exactly what create() returns. Their names do not add any extra
     * parameters.
     */
    public static RequestParams createParams() {
        return create();
    }

    public static RequestParams getBaseParams() {
        return create();
    }

    public static RequestParams createRequestParams() {
        return create();
    }

    public static RequestParams createDefaultParams() {
        return create();
    }

    public static RequestParams getDefaultParams() {
        return create();
    }

    public static RequestParams createBaseParams() {
        return create();
    }

    public static RequestParams createSimple() {
        return create();
    }

    public static RequestParams createLoginParams() {
        return create();
    }

    public static RequestParams createListParams() {
        return create();
    }

    public static RequestParams createDefault() {
        return create();
    }

    /** 把 extra 里的参数加进 params，返回 params */
    public static RequestParams wrapParams(TreeMap<String, String> extra, RequestParams params) {
        // Entries are added as body parameters in the TreeMap's key order.
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        return params;
    }
}
