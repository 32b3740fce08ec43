/*
 * Fetches A/B configs over HTTP and turns the JSON reply into ABTestInfo objects. update joins the
 * requested names into a module_ids parameter and sends a GET through UxinHttpSender, using the
 * manager's host and HttpSDKConfig. handleUpdateResult then saves and returns each non-empty entry
 * of the reply's data object. createHttpSDKConfig installs a hook that adds app_id, the device
 * ANDROID_ID and an MD5 token computed over all parameters to every request.
 */
package com.selvovel.abtest;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.selvovel.httpLib.GetCompleteParamInterface;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.http.UxinHttpSender;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABTestUpdater {
    public static ABTestInfo[] update(List<String> configNames) {
        String updateResult = null;

        try {
            StringBuilder sb = new StringBuilder();
            // Example: ["a","b"] becomes "a,b"; an empty list sends an empty module_ids.
            for (String name : configNames) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(name);
            }
            String abTestIds = sb.toString();

            TreeMap<String, String> param = new TreeMap<String, String>();
            param.put("module_ids", abTestIds);

            // Any exception here leaves updateResult null, so handleUpdateResult returns null.
            updateResult = UxinHttpSender.get(ABTestManager.getInstance().getHttpHost(), param,
                    ABTestManager.getInstance().getHttpSDKConfig());
        } catch (Exception ignored) {
        }

        return handleUpdateResult(updateResult);
    }

    public static ABTestInfo[] handleUpdateResult(final String ret) {
        if (ret == null) {
            return null;
        }

        ArrayList<ABTestInfo> newInfos = new ArrayList<ABTestInfo>();

        try {
            JSONObject jsonObject = new JSONObject(ret);
            // getInt throws when code is missing or not numeric, which turns the whole reply into
            // null. code and msg are read but not used to accept or reject the reply.
            int code = jsonObject.getInt("code");
            String msg = jsonObject.optString("msg");

            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                JSONArray jsonKeys = dataObject.names();
                // names() returns null for an empty data object; that is treated as no keys.
                int count = jsonKeys == null ? 0 : jsonKeys.length();
                for (int i = 0; i < count; i++) {
                    String key = jsonKeys.getString(i);
                    String value = dataObject.getString(key);
                    // Empty values are skipped and not saved, so a value stored earlier under that
                    // name stays in preferences.
                    if (!TextUtils.isEmpty(value)) {
                        ABTestInfo newInfo = new ABTestInfo(key, value);
                        newInfo.save();
                        newInfos.add(newInfo);
                    }
                }

                // A data object with no usable entries yields an empty array rather than null,
                // which the manager still treats as a successful update.
                ABTestInfo[] result = new ABTestInfo[newInfos.size()];
                newInfos.toArray(result);
                return result;
            }

        } catch (JSONException ignored) {
        }
        // Reached when data is absent or parsing threw.
        return null;
    }

    public static HttpSDKConfig createHttpSDKConfig(final Context context, final String appId) {
        HttpSDKConfig.Builder builder = HttpSDKConfig.init(context);
        builder.setmSuccessCode("1");
        builder.setmSceneKey("ABTestUpdater");
        builder.setmGetCompleteParamInterface(new GetCompleteParamInterface() {
            @Override
            public TreeMap<String, String> getCompleteParam(TreeMap<String, String> param, String sceneKey) {
                /**
                 * 需要固定增加的参数
                 */
                param.put("app_id", appId);
                // The token is added last so that it covers app_id and unique_mark as well as the
                // caller's parameters.
                param.put("unique_mark", getAndroidId(context));
                param.put("token", createToken(param));
                return param;
            }
        });
        return builder.build();
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes an empty string, so the parameter map never holds a null
        // value.
        return id == null ? "" : id;
    }

    public static String md5(String str) {
        String ret = "";

        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            instance.update(str.getBytes());

            byte[] buffer = instance.digest();
            StringBuffer retBuffer = new StringBuffer("");
            for (int i = 0; i < buffer.length; ++i) {
                // Java bytes are signed. Adding 256 maps -1 to 255, and values under 16 get a
                // leading zero, so every byte gives two hex digits: 10 gives "0a", -1 gives "ff",
                // and the result is 32 characters.
                int c = buffer[i];
                if (c < 0) {
                    c += 256;
                }
                if (c < 16) {
                    retBuffer.append("0");
                }
                retBuffer.append(Integer.toHexString(c));
            }
            ret = retBuffer.toString();

        } catch (Exception ex) {
            // On failure the method returns an empty string.
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * 按参数顺序拼接 key=value&，加上 appkey 后取 MD5
     */
    public static String createToken(TreeMap<String, String> param) {
        StringBuilder sb = new StringBuilder();
        // TreeMap iterates keys in ascending order, so {module_ids=x, app_id=7} gives
        // "app_id=7&module_ids=x&" before the key is appended, whatever the insertion order.
        for (Map.Entry<String, String> set : param.entrySet()) {
            sb.append(set.getKey()).append('=').append(set.getValue()).append('&');
        }
        sb.append(/*appkey*/"YOUR_ABTEST_APP_KEY");

        return md5(sb.toString());
    }
}
