/*
 * Checks with the server for newer config data for a list of modules and stores what comes back.
 * `update` builds a comma-separated list of module ids, adding a version suffix to each, and sends
 * it as a GET parameter through the manager's host and HTTP config. The response goes to
 * `handleUpdateResult`, which turns each module entry that has a non-empty config into an
 * `OnlineConfigInfo` and, by default, writes its data to file. `createHttpSDKConfig` builds an
 * HTTP config whose parameter hook adds `app_id` and then an MD5 `token` made by `createToken` and
 * `md5`.
 */
package com.selvovel.onlineconfig;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.httpLib.GetCompleteParamInterface;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.http.UxinHttpSender;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfigUpdater {

    /**
     * Each id gets the higher of its stored and built-in version. Example: ids ["a","b"], where
     * "a" is stored at 3 with built-in 5 and "b" has no stored info and built-in 0, gives "a_5,b".
     */
    public static OnlineConfigInfo[] update(Context context, List<String> moduleIds) {
        String updateResult = null;
        try {
            StringBuilder sb = new StringBuilder();
            for (String id : moduleIds) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
                int version = 0;
                OnlineConfigInfo info = OnlineConfigInfo.getStoredConfigInfo(id, false);
                int builtInVersion = OnlineConfigManager.getInstance().getBuiltInConfigVersion(id);
                if (info != null) {
                    version = Math.max(info.mVersion, builtInVersion);
                } else {
                    version = builtInVersion;
                }
                // A version of 0 or less sends the bare id with no "_version" suffix.
                if (version > 0) {
                    sb.append('_');
                    sb.append(version);
                }
            }

            String modulesStr = sb.toString();

            TreeMap<String, String> treeMap = new TreeMap<>();
            // An empty id list sends the request with no `module_ids` parameter at all.
            if (!TextUtils.isEmpty(modulesStr)) {
                treeMap.put("module_ids", modulesStr);
            }

            updateResult = UxinHttpSender.get(OnlineConfigManager.getInstance().getHttpHost(), treeMap, OnlineConfigManager.getInstance().getHttpSDKConfig());
            String logStr = "updateResult = " + updateResult;
        } catch (Exception e) {
        }
        // If building or sending the request threw, `updateResult` is still null here, so the
        // result is null.
        OnlineConfigInfo[] result = handleUpdateResult(updateResult);
        return result;
    }

    public static OnlineConfigInfo[] handleUpdateResult(final String result) {
        return handleUpdateResult(result, true);
    }

    /**
     * Returns null for null input, for unparsable JSON, or when "data" is absent. Otherwise it
     * returns an array, which may be empty. Each key under "data" is a module name whose object
     * holds "version" and "config".
     */
    public static OnlineConfigInfo[] handleUpdateResult(final String result, final boolean storeToFile) {
        if (result == null) {
            return null;
        }
        ArrayList<OnlineConfigInfo> array = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            // `getInt` throws `JSONException` when "code" is missing or not an integer, so such a
            // response yields null.
            int code = object.getInt("code");
            String msg = object.optString("msg");
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                JSONArray names = data.names();
                int count = names == null ? 0 : names.length();
                for (int i = 0; i < count; i++) {
                    String name = names.getString(i);
                    JSONObject obj = data.optJSONObject(name);
                    int version = obj.optInt("version");
                    String configStr = obj.optString("config");
                    // Entries with an empty or missing config are skipped, so they never appear in
                    // the returned array.
                    if (!TextUtils.isEmpty(configStr)) {
                        OnlineConfigInfo info = new OnlineConfigInfo(name);
                        info.mVersion = version;
                        if (storeToFile) {
                            info.storeDataToFile(configStr.getBytes());
                        }
                        array.add(info);
                        String logStr = "Storing ret: " + info.mName + ":" + info.mVersion + ":" + info.mFilePath;
                    }
                }
                OnlineConfigInfo[] ret = new OnlineConfigInfo[array.size()];
                array.toArray(ret);
                return ret;
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Success code "1" and the scene key are fixed. The hook adds `app_id` before computing the
     * token, so `app_id` is covered by the hash. The token itself is added afterwards and is not
     * part of its own input.
     */
    public static HttpSDKConfig createHttpSDKConfig(Context context, String appId) {
        HttpSDKConfig.Builder builder = HttpSDKConfig.init(context);
        builder.setmSuccessCode("1");
        builder.setmSceneKey("OnlineConfigUpdater");
        builder.setmGetCompleteParamInterface(new GetCompleteParamInterface() {
            @Override
            public Map getCompleteParam(TreeMap<String, String> param, String key) {
                param.put("app_id", appId);
                String token = createToken(param);
                param.put("token", token);
                return param;
            }
        });

        return builder.build();
    }

    /**
     * Produces a lowercase hex digest, two characters per byte (32 in all). Example: byte -1
     * becomes 255, giving "ff", and byte 10 gives "0a" through the leading zero. It returns "" if
     * hashing throws.
     */
    public static String md5(String content) {
        String md5hash = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(content.getBytes());
            byte[] mdByteArray = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0; i < mdByteArray.length; i++) {
                int v = mdByteArray[i];
                if (v < 0) {
                    v += 256;
                }
                if (v < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(v));
            }
            md5hash = stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5hash;
    }

    /**
     * `TreeMap` iterates keys in ascending order, so the signed string has a stable order.
     * Example: {module_ids=a_5, app_id=x} becomes "app_id=x&module_ids=a_5&" followed by the salt,
     * which is then hashed with `md5`.
     */
    public static String createToken(TreeMap<String, String> hashMap) {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> entries = hashMap.entrySet();
        for (Map.Entry<String, String> map : entries) {
            sb.append(map.getKey());
            sb.append('=');
            sb.append(map.getValue());
            sb.append('&');
        }
        sb.append("TOKEN_SALT_PLACEHOLDER");
        return md5(sb.toString());
    }

}
