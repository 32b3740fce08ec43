/*
 * Static wrappers over the okhttputils builders for form posts, GETs, multipart uploads and file
 * downloads. The post and get methods first swap the client held by the OkHttpUtils singleton for
 * the one in HttpSDKConfig, then build the request. Callback variants hand the call to a
 * CallbackUxin and then pass it the URL and parameters. Return variants execute on the calling
 * thread and return the body text. Exceptions raised while building or sending are rethrown as
 * UxinException.
 */
package com.selvovel.httpLib.http;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.callback.RequestUrlParamBean;
import com.selvovel.httpLib.callback.UxinFileCallback;
import com.selvovel.httpLib.header.HttpHeader;
import com.selvovel.httpLib.utils.UxinException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class UxinHttpHelper {


    /**
     * Sends a multipart form with one file part plus the parameters, without swapping the client
     * first.
     */
    public static void uploadForm(String url, Map<String, String> params, String fileParamName, File f, String fileName, CallbackUxin callback) throws UxinException {
        // A missing file fails here, outside the try block, as a plain RuntimeException rather
        // than UxinException.
        if (!f.exists()) {
            throw new RuntimeException("要上传的文件不存在!");
        }
        // A null, empty or blank name falls back to the file's own name, for example "photo.jpg".
        if (fileName == null || fileName.trim().equals("")) {
            fileName = f.getName();
        }
        Map<String, String> headers = new HashMap<String, String>();
        if (params != null && params.size() > 0) {
            // Each form parameter whose value is valid header text is also sent as a header with the same name and value.
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (isHeaderValueAllowed(value)) {
                    headers.put(key, value);
                }
            }
        }


        try {
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.addFile(fileParamName, fileName, f);
            postFormBuilder.url(url);
            postFormBuilder.params(params);
            postFormBuilder.headers(headers);
            RequestCall requestCall = postFormBuilder.build();

            if (callback != null) {
                // Queues the call; the response arrives later through the callback, not as a
                // return value.
                requestCall.execute(callback);

                // Hands the callback the URL and parameters this request used; CallbackUxin's
                // default setRequest ignores them.
                RequestUrlParamBean requestUrlParamBean = new RequestUrlParamBean();
                requestUrlParamBean.setUrl(url);
                requestUrlParamBean.setParam(params);
                callback.setRequest(requestUrlParamBean);

            }
        } catch (Exception e) {
            throw new UxinException(e);
        }

    }

    /**
     * Accepts null, and otherwise only text made of tab and the printable ASCII range 0x20 to
     * 0x7e. For example "abc 1" passes, while "a\nb" fails on the line feed and "é" fails because
     * it is above 0x7e.
     */
    private static boolean isHeaderValueAllowed(String value) {
        if (value == null) {
            return true;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 0x20 && c != '\t') || c > 0x7e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches a URL with GET into the callback's destination file, using whatever client the
     * singleton currently holds.
     */
    public static void downloadFile(String url, final UxinFileCallback fileCallBack) throws UxinException {

        try {

            OkHttpRequestBuilder getBuilder = OkHttpUtils.get();
            getBuilder.url(url);

            final GetBuilder getBuilder1 = (GetBuilder) getBuilder;

            getBuilder1
                    .build()
                    .execute(fileCallBack);

        } catch (Exception e) {
            throw new UxinException(e);
        }

    }


    /**
     * Asynchronous form post whose outcome reaches the callback; nothing is sent when callback is
     * null.
     */
    public static void post(String url, Map<String, String> param, CallbackUxin callback, HttpSDKConfig httpSDKConfig) throws UxinException {
        try {


            // Must run before the builder is created so that this request goes through the
            // configured client.
            changeOkHttpClient(httpSDKConfig);


            OkHttpRequestBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url(url);
            PostFormBuilder postFormBuilder1 = (PostFormBuilder) postFormBuilder;
            // The map is sent as form fields; callers pass it already completed by the sender.
            postFormBuilder1.params(param);
            RequestCall requestCall = postFormBuilder1.build();




            if (callback != null) {
                requestCall.execute(callback);


                RequestUrlParamBean requestUrlParamBean = new RequestUrlParamBean();
                requestUrlParamBean.setUrl(url);
                requestUrlParamBean.setParam(param);
                callback.setRequest(requestUrlParamBean);

            }


        } catch (Exception e) {
            throw new UxinException(e);
        }

    }

    /**
     * Same as the previous post, but the given headers are also added to the request.
     */
    public static void post(String url, Map<String, String> param, CallbackUxin callback, HttpSDKConfig httpSDKConfig, HttpHeader httpHeader) throws UxinException {
        try {

            changeOkHttpClient(httpSDKConfig);

            OkHttpRequestBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url(url);
            PostFormBuilder postFormBuilder1 = (PostFormBuilder) postFormBuilder;
            postFormBuilder1.params(param);
            postFormBuilder1.headers(httpHeader);
            RequestCall requestCall = postFormBuilder1.build();



            if (callback != null) {
                requestCall.execute(callback);

                RequestUrlParamBean requestUrlParamBean = new RequestUrlParamBean();
                requestUrlParamBean.setUrl(url);
                requestUrlParamBean.setParam(param);
                callback.setRequest(requestUrlParamBean);
            }


        } catch (Exception e) {
            throw new UxinException(e);
        }

    }

    // Swaps the client inside the OkHttpUtils singleton via reflection
    public static void changeOkHttpClient(HttpSDKConfig httpSDKConfig) throws NoSuchFieldException, IllegalAccessException {
        // A null config or client leaves the singleton unchanged, so such calls keep using the
        // last client set here.
        if(httpSDKConfig == null || httpSDKConfig.getOkHttpClient() == null){
            return;
        }

        Class clazz = OkHttpUtils.class;
        // Looks up the private field by name; if it is absent, NoSuchFieldException propagates and
        // the calling send wraps it in UxinException.
        Field mOkHttpClient = clazz.getDeclaredField("mOkHttpClient");
        mOkHttpClient.setAccessible(true);
        // Writes into the shared singleton, so the change also affects every later request made
        // through OkHttpUtils in the process.
        mOkHttpClient.set(OkHttpUtils.getInstance(), httpSDKConfig.getOkHttpClient());

    }

    /**
     * Blocking form post that returns the body text of a successful response.
     */
    public static String post(String url, Map<String, String> param, HttpSDKConfig httpSDKConfig) throws UxinException {
        Response response;
        try {

            changeOkHttpClient(httpSDKConfig);

            OkHttpRequestBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url(url);
            PostFormBuilder postFormBuilder1 = (PostFormBuilder) postFormBuilder;
            postFormBuilder1.params(param);
            RequestCall requestCall = postFormBuilder1.build();
            // Runs on the calling thread and waits for the response.
            response = requestCall.execute();

        } catch (Exception e) {
            throw new UxinException(e);
        }

        // isSuccessful means a 2xx status; anything else, or a null response, goes to the else
        // branch.
        if (response != null && response.isSuccessful()) {
            try {
                return response.body().string();
            } catch (IOException e) {
                throw new UxinException(e);
            }
        } else {
            // For a 404 reply the wrapped message is "code=404".
            throw new UxinException(new UnknownServiceException("code=" + (response == null ? "null Response" : response.code())));
        }
    }

    /**
     * Blocking form post with extra headers; the body and error handling match the post without
     * headers.
     */
    public static String post(String url, Map<String, String> param, HttpSDKConfig httpSDKConfig, HttpHeader httpHeader) throws UxinException {
        Response response;
        try {
            changeOkHttpClient(httpSDKConfig);

            OkHttpRequestBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url(url);
            PostFormBuilder postFormBuilder1 = (PostFormBuilder) postFormBuilder;
            postFormBuilder1.params(param);
            postFormBuilder1.headers(httpHeader);
            RequestCall requestCall = postFormBuilder1.build();
            response = requestCall.execute();

        } catch (Exception e) {
            throw new UxinException(e);
        }

        if (response != null && response.isSuccessful()) {
            try {
                return response.body().string();
            } catch (IOException e) {
                throw new UxinException(e);
            }
        } else {
            throw new UxinException(new UnknownServiceException("code=" + (response == null ? "null Response" : response.code())));
        }
    }

    /**
     * Asynchronous GET in which the parameters are added to the URL by the GetBuilder; nothing is
     * sent when callback is null.
     */
    public static void get(String url, Map<String, String> param, CallbackUxin callback, HttpSDKConfig httpSDKConfig) throws UxinException {

        try {

            changeOkHttpClient(httpSDKConfig);

            OkHttpRequestBuilder getBuilder = OkHttpUtils.get();
            getBuilder.url(url);

            final GetBuilder getBuilder1 = (GetBuilder) getBuilder;
            getBuilder1.params(param);

            RequestCall requestCall = getBuilder1.build();


            if (callback != null) {
                requestCall.execute(callback);

                RequestUrlParamBean requestUrlParamBean = new RequestUrlParamBean();
                requestUrlParamBean.setUrl(url);
                requestUrlParamBean.setParam(param);
                callback.setRequest(requestUrlParamBean);
            }

        } catch (Exception e) {
            throw new UxinException(e);
        }
    }


    /**
     * Same as the previous get, but the given headers are also added to the request.
     */
    public static void get(String url, Map<String, String> param, CallbackUxin callback, HttpSDKConfig httpSDKConfig, HttpHeader httpHeader) throws UxinException {
        try {
            changeOkHttpClient(httpSDKConfig);

            OkHttpRequestBuilder getBuilder = OkHttpUtils.get();
            getBuilder.url(url);

            final GetBuilder getBuilder1 = (GetBuilder) getBuilder;
            getBuilder1.params(param);
            getBuilder1.headers(httpHeader);

            RequestCall requestCall = getBuilder1.build();


            if (callback != null) {
                requestCall.execute(callback);


                RequestUrlParamBean requestUrlParamBean = new RequestUrlParamBean();
                requestUrlParamBean.setUrl(url);
                requestUrlParamBean.setParam(param);
                callback.setRequest(requestUrlParamBean);
            }

        } catch (Exception e) {
            throw new UxinException(e);
        }
    }

    /**
     * Blocking GET that returns the body text of a 2xx response and otherwise throws UxinException
     * with the status code.
     */
    public static String get(String url, Map<String, String> param, HttpSDKConfig httpSDKConfig) throws UxinException {
        Response response;
        try {

            changeOkHttpClient(httpSDKConfig);

            OkHttpRequestBuilder getBuilder = OkHttpUtils.get();
            getBuilder.url(url);

            final GetBuilder getBuilder1 = (GetBuilder) getBuilder;
            getBuilder1.params(param);

            RequestCall requestCall = getBuilder1.build();
            response = requestCall.execute();

        } catch (Exception e) {
            throw new UxinException(e);
        }

        if (response != null && response.isSuccessful()) {
            try {
                return response.body().string();
            } catch (IOException e) {
                throw new UxinException(e);
            }
        } else {
            throw new UxinException(new UnknownServiceException("code=" + (response == null ? "null Response" : response.code())));
        }
    }

}
