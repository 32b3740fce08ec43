/*
 * Fetches the server's RSA public key and caches it in a static field shared by every instance,
 * handing it to the supplied callback. If the key is already cached, the callback fires right away
 * and no request is sent. Otherwise a POST is made, and the Base64-encoded PEM text in data.key is
 * cut down to a bare Base64 key body. Failures reach onFail with either the HTTP message or
 * MSG_SERVER_ERROR.
 */
package com.solrino.commonbusiness.login;

import android.content.Context;
import android.util.Base64;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 加密key工具类
 *
 */

public class EncryptKeyUtil {

    /**
     * Null until the first successful load, after which every loadKey call reuses it; calls made
     * before the first response arrives each send their own request.
     */
    public static String publicKey;


    public void loadKey(Context context, OnPublickKeyBack onPublickKeyBack) {
        // Without a callback there is nowhere to deliver the key, so no request is made.
        if (onPublickKeyBack == null) {
            return;
        }
        if (null != publicKey) {
            onPublickKeyBack.onResult(publicKey);
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityIdAndChannel();

        HttpSender.sendPost(Global.urlConfig.url_user_rsa_public_key(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String resp) {
                try {
                    JSONObject object = new JSONObject(resp);
                    String base64Key = object.getJSONObject("data").getString("key");
                    // Decodes the payload to PEM text, skips a fixed 26-character prefix and stops
                    // just before the END marker. If the marker is missing, indexOf returns -1,
                    // substring throws, and the catch reports onFail.
                    base64Key = new String(Base64.decode(base64Key, Base64.DEFAULT)).
                            substring(26, new String(Base64.decode(base64Key, Base64.DEFAULT)).indexOf("-----END PUBLIC KEY-----"));
                    // Strips line breaks, tabs and spaces so the cached key is one continuous
                    // Base64 string.
                    String kgb64Key = base64Key.replace("\n", "").replace("\t", "").replace("\r", "").replace(" ", "");
                    publicKey = kgb64Key;
                    onPublickKeyBack.onResult(kgb64Key);
                } catch (Exception e) {
                    // On a parse failure the caller is told through onFail.
                    e.printStackTrace();
                    onPublickKeyBack.onFail(MSG_SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                onPublickKeyBack.onFail(msg);
            }
        });
    }

    public interface OnPublickKeyBack {
        void onResult(String key);

        void onFail(String msg);
    }

}
