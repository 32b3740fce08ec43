/*
 * Signs outgoing requests with shared client parameters: intercept hands each request to
 * transformer and sends the result down the chain. For GET, the shared parameters go into the
 * query string. Every query parameter, including the caller's own, is then gathered into a map and
 * signed, and the sign is appended last. For a form POST, the existing fields, the city pair when
 * present and the shared fields are merged into one map. That map is signed and written back as a
 * new form body, and the User-Agent header is replaced.
 */
package com.selvovel.dbm.http.okhttp;

import android.os.Build;
import android.text.TextUtils;

import com.selvovel.AppConstants;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.c.AbVersionUtils;
import com.selvovel.dbm.util.DeviceUtils;
import com.selvovel.dbm.utils.SignUtils;
import com.selvovel.dbm.model.AppConfig;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Adds the shared client parameters and a sign to every GET and form POST request; other POST
 * bodies are sent as they are, and requests with any other method pass through unchanged.
 */
public class CommonRequestInterceptor implements Operate<Request>, Interceptor {
    /**
     * 请求User-Agent
     */
    public static final String USER_AGENT_HEADER_NAME = "User-Agent";
    /**
     * Read once when the interceptor is built, so every request carries the version known at that
     * time; the POST User-Agent instead reads the version on each call.
     */
    private String appVersionName = AppDataManager.getInstance().getVersionName();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = transformer(request);
        Response response = chain.proceed(newRequest);
        return response;
    }

    /**
     *     1.GET 在 URL 上增加公共参数并生成 sign
     *     2.POST 在表单中增加公共参数并生成 sign
     */
    @Override
    public Request transformer(Request t) {
        Request request = t;
        //不同的请求方式,处理方法也有区别
        if (t.method().equalsIgnoreCase("GET")) {//GET 请求的处理方式
            HttpUrl.Builder builder = request.url().newBuilder();
            //增加参数
            HttpUrl url = builder.addQueryParameter("appver", appVersionName)
                    .addQueryParameter("sdkver",AppDataManager.sdkVersion)
                    .addQueryParameter("client_name", AppDataManager.getInstance().getClientName())
                    .addQueryParameter("os", "android")
                    .addQueryParameter("osver", Build.VERSION.RELEASE)
                    .addQueryParameter("product_factory", DeviceUtils.getManufacturer())
                    .addQueryParameter("abversion", AbVersionUtils.getAbVersion())
                    .addQueryParameter("channel_id", AppConstants.channelId)
                    .addQueryParameter("token", AppDataManager.getInstance().getToken())
                    .addQueryParameter("nb",AppConstants.nb)
                    .build();
            //生成sign
            Map<String,String> signMaps = new HashMap<>();
            // queryParameter returns only the first value for a name, so a name repeated in the
            // URL contributes one value to the sign.
            Set<String> parameterNames  = url.queryParameterNames();
            for (String parameterName : parameterNames){
                signMaps.put(parameterName,url.queryParameter(parameterName));
            }
            // The sign is added after the map is built, so it is not part of its own input; a GET
            // carries no ts field, unlike a POST.
            HttpUrl sign = url.newBuilder().addQueryParameter("sign", SignUtils.getSign(signMaps)).build();
            request = request.newBuilder().url(sign).build();
        } else if (t.method().equalsIgnoreCase("POST")) {//POST 请求的处理方式
            Map<String, String> commonMap = new HashMap<>();
            // A body that is not a FormBody contributes no fields to the signed map and is sent as it is.
            if (t.body() instanceof FormBody) {
                FormBody body = (FormBody) t.body();
                int size = body.size();
                for (int i = 0; i < size; i++) {
                    // Form fields go in first, so any shared field put below with the same name
                    // overwrites the caller's value, e.g. a form field os=ios leaves as
                    // os=android.
                    commonMap.put(body.name(i), body.value(i));
                }
            }
            AppConfig.CityInfo cityInfo = AppDataManager.getInstance().getCityInfo();
            // Both ids must be non-null, otherwise neither is sent.
            if (cityInfo != null &&  cityInfo.cityid != null && cityInfo.provinceid != null ){
                commonMap.put("cityid", cityInfo.cityid);
                commonMap.put("provinceid", cityInfo.provinceid);
            }

            commonMap.put("osver", Build.VERSION.RELEASE);
            commonMap.put("product_factory",DeviceUtils.getManufacturer());
            commonMap.put("abversion",AbVersionUtils.getAbVersion());
            commonMap.put("channel_id",AppConstants.channelId);
            commonMap.put("appver", appVersionName);
            commonMap.put("sdkver", AppDataManager.sdkVersion);
            commonMap.put("client_name", AppDataManager.getInstance().getClientName());
            commonMap.put("os", "android");
            // Seconds by integer division of the millisecond clock, e.g. 1234567 ms gives "1234".
            commonMap.put("ts", String.valueOf(System.currentTimeMillis()/1000L));
            commonMap.put("token", AppDataManager.getInstance().getToken());
            commonMap.put("nb",AppConstants.nb);
            // The sign is computed over every entry, including null or empty values that the loop
            // below leaves out of the body.
            commonMap.put("sign", SignUtils.getSign(commonMap));


            FormBody.Builder builder = new FormBody.Builder();
            // HashMap iteration order decides the field order in the new body, so it need not
            // match the caller's order.
            for (String key : commonMap.keySet()) {
                String value = commonMap.get(key);
                if (!TextUtils.isEmpty(value)) {
                    builder.add(key, value);
                }
            }
            // For a body that is not a form, the map and sign above are computed but not used;
            // only the User-Agent change below applies.
            Request.Builder request1 = request.newBuilder().post(t.body() instanceof FormBody ? builder.build() : t.body());
            // Removing first keeps a single User-Agent value, since addHeader alone would append a
            // second one.
            request1.removeHeader(CommonRequestInterceptor.USER_AGENT_HEADER_NAME);
            request1.addHeader("User-Agent", "dbm_" + AppDataManager.getInstance().getVersionName());
            request = request1.build();
        }
        return request;
    }
}
