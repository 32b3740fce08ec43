/*
 * Sends signed synchronous POST requests and reads the server's JSON envelope. postSync may swap
 * in a mock URL in debug autotest builds, adds the extra value remembered for the URL, signs the
 * parameters and posts them. checkHttpResponse parses each reply with json2Bean and stores its
 * extra for the next postSync to that URL. The two methods therefore share Global.extraMap, keyed
 * by URL.
 */
package com.selvovel.commonmodules.global;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.autostatistictest.MockUrlUtils;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SignatureUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.httpLib.header.HttpHeader;
import com.selvovel.httpLib.http.UxinHttpSender;
import com.selvovel.support.coreutils.system.Utils;

import java.lang.reflect.Type;
import java.util.TreeMap;

public class U2HttpHelper {
    /**
     * Changes the caller's paramsMap by adding extra and _apikey to it. Returns null if any
     * exception occurs.
     */
    public static String postSync(Context mContext, String url, TreeMap<String, String> paramsMap) {
        /**
         * 自动化测试mock请求
         */
        if (CommonGlobal.BUILDCONFIG_DEBUG && CommonGlobal.BUILDCONFIG_AUTOTEST) {
            if (!TextUtils.isEmpty(SPUtils.getMockApi())) {
                String mockUrl = MockUrlUtils.getMockUrl(url, SPUtils.getMockApi().split(","));
                if (!TextUtils.isEmpty(mockUrl)) {
                    // The mock URL also becomes the key for the extra lookup, the header check and
                    // the request itself.
                    url = mockUrl;
                }
            }
        }
        String result = "";
        try {
            String nb = ApiKeyUtils.getNB();
            String localIp = NetworkUtils.getLocalHostIp();
            long x_ca_timestamp = SignatureUtils.getX_ca_timestamp();
            String timestamp = x_ca_timestamp + "";
            String appkey = ApiKeyUtils.appKey();
            /** extra **/
            String extra = Global.extraMap.get(url);
            if (!TextUtils.isEmpty(extra)) {
                // Added before the api key is computed, so the key covers it.
                paramsMap.put("extra", extra);
            }
            /** api key**/
            String apiKey = ApiKeyUtils.getApiKey(paramsMap);
            // Added before getSource, so content-md5 is computed over the parameters that include
            // _apikey.
            paramsMap.put("_apikey", apiKey);
            /** header nonce **/
            StringBuilder nonceBuffer = new StringBuilder();
            // The nonce input is nb, local IP, app key and timestamp joined in that order with no
            // separators.
            nonceBuffer.append(nb).append(localIp).append(appkey).append(timestamp);
            String nonce = nonceBuffer.toString();
            String x_ca_nonce = SignatureUtils.getX_ca_nonce(nonce);
            /** header md5 **/
            String source = ApiKeyUtils.getSource(paramsMap, "");
            String content_md5 = SignatureUtils.getContent_md5(source);
            HttpHeader httpHeader = null;
            // Signature headers are attached only for URLs that isAddHeader accepts; other URLs
            // are posted without them.
            if (SignatureUtils.isAddHeader(url)) {
                httpHeader = new HttpHeader();
                httpHeader.set("x-ca-nonce", x_ca_nonce);
                httpHeader.set("content-md5", content_md5);
                httpHeader.set("x-ca-timestamp", timestamp);
                httpHeader.set("x-ca-signature", apiKey);
            }
            if (null != httpHeader)
                result = UxinHttpSender.post(url, paramsMap, U2HttpSdkConfig.getInstance(), httpHeader);
            else
                result = UxinHttpSender.post(url, paramsMap, U2HttpSdkConfig.getInstance());
            return result;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 对登陆信息做处理
     */
    public static String checkHttpResponse(String url, String result) {
        JsonBean<Object> jsonBean = json2Bean(result);
        if (jsonBean == null) {
            // An unparseable reply gives a fixed server-error message rather than null, so callers
            // cannot mistake it for success.
            return "服务器异常";
        }

        if (!TextUtils.isEmpty(url)) {
            // Stored for every parsed reply, error or not, before the code is examined.
            Global.extraMap.put(url, jsonBean.getExtra());
        }
        //和http结果无关的错误码
        switch (jsonBean.getCode()) {
            // Returns the sentinel string version_update instead of a message, so callers must
            // check for it.
            case -407:
                /**
                 * 自动不升级
                 */
                return "version_update";
            case -1:
                /**
                 * 业务错误,返回给前端
                 */
                return jsonBean.getMessage();
            case -408:
            case 2014:
            case 2015:
            case 2016:
                /**
                 * 这里处理token错误
                 */
                UserUtils.changeStatusLogout(Utils.getApp().getApplicationContext());
                return jsonBean.getMessage();
            // Codes 1 and 2 are the only cases that return null; every other case returns a
            // message string.
            case 1:
            case 2:
                /**
                 * 这里处理成功状态码
                 */
                return null;
            default:
                /**
                 * 以上错误码都不是,按照接口处理
                 */
                /**
                 * 这里是业务错误,返回时候data不一定存在
                 */
                return jsonBean.getMessage();
        }
    }

    /**
     * 将string的data转换成bean类型
     */
    public static JsonBean<Object> json2Bean(String data) {
        Gson gson = U2Gson.getInstance();
        JsonBean result = null;
        try {
            TypeToken<JsonBean<Object>> typeToken = new TypeToken<JsonBean<Object>>() {
            };
            // getRawType gives the plain JsonBean class and drops the type argument, so Gson fills
            // data with its default maps, lists and primitives.
            Type type = typeToken.getRawType();
            result = gson.fromJson(data, type);
        } catch (Exception e) {
            // Malformed JSON is caught here and gives null; Gson also returns null for null input.
            e.printStackTrace();
        }
        return result;
    }
}
