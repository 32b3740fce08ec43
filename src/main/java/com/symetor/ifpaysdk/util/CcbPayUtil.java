/*
 * Shared singleton that keeps the Activity and result listener in a string-keyed cache, owns the
 * single loading dialog, and builds and delivers result maps. Payment classes store the Activity
 * and listener first. The UI dialog methods and onSendResultMsg read them back and post their work
 * to the UI thread. They do nothing without a cached Activity, the dialog methods also skip a
 * finishing one, and results also need a listener. It also parses key=value strings and server
 * JSON replies and loads assets.
 */
package com.symetor.ifpaysdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.symetor.ifpaysdk.dialog.CCBProgressDialog;
import com.symetor.ifpaysdk.message.PayResultListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CcbPayUtil {
    /**
     * This class reads the keys "activity" and "listener", casting their values back on read.
     */
    private Map<String, Object> sdkCache;
    private CCBProgressDialog progressDialog;

    /**
     * 把以&分隔的key=value结果串拆分成Map
     */
    public static Map<String, String> splitResult(String result) {
        Map<String, String> mapResult = new HashMap<String, String>();
        if (!TextUtils.isEmpty(result)) {
            // Pairs are split on & and then on =, so "a=1&b=&c" gives a=1, b="" and c="". A value
            // that itself contains = keeps only the part before its second =.
            String[] pairs = result.split("[&]");
            for (String pair : pairs) {
                String[] keyValue = pair.split("[=]");
                if (1 < keyValue.length) {
                    mapResult.put(keyValue[0], keyValue[1]);
                } else {
                    if (!TextUtils.isEmpty(keyValue[0])) {
                        mapResult.put(keyValue[0], "");
                    }
                }
            }
        }
        return mapResult;
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it, and class
     * initialisation runs that creation once.
     */
    private static class SingletonHolder {
        private static final CcbPayUtil INSTANCE = new CcbPayUtil();
    }

    public CcbPayUtil() {
        sdkCache = new HashMap<String, Object>();
    }

    public boolean isSuccess(JSONObject returnJSBean) {
        try {
            String success = returnJSBean.getString("SUCCESS");
            // Success needs SUCCESS equal to true or Y in any case, and neither ERRCODE nor
            // ERRORCODE may hold a non-empty value other than 000000; a missing SUCCESS throws and
            // counts as failure.
            if (!("true".equalsIgnoreCase(success) || "Y".equalsIgnoreCase(success))) {
                return false;
            }
            if (returnJSBean.has("ERRCODE") && !TextUtils.isEmpty(returnJSBean.getString("ERRCODE"))
                    && !"000000".equals(returnJSBean.getString("ERRCODE"))) {
                return false;
            }
            if (returnJSBean.has("ERRORCODE") && !TextUtils.isEmpty(returnJSBean.getString("ERRORCODE"))
                    && !"000000".equals(returnJSBean.getString("ERRORCODE"))) {
                return false;
            }
            return true;
        } catch (Exception e) {
            SdkLogUtil.d("---解析JSON数据有误---" + e.getMessage());
            return false;
        }
    }

    public static final CcbPayUtil getInstance() {
        return CcbPayUtil.SingletonHolder.INSTANCE;
    }

    /**
     * The argument is treated as a dip value and converted to pixels, truncated: 10 at density 2.0
     * gives 20.
     */
    public int getDimensionToDip(int px, DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                px, metrics);
    }

    public Bitmap getImageFromAssetsFile(Context context, String fileName) {
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(fileName);
            Bitmap image = BitmapFactory.decodeStream(is);
            is.close();
            return image;
        } catch (IOException e) {
            SdkLogUtil.d("---读取assets文件夹的图片异常---" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Finds the first occurrence of key anywhere in params and returns the text up to the next &
     * or the end. With "a=1&THIRDAPPINFO=x&b=2" and key "THIRDAPPINFO=", it returns "x". Null or
     * empty params, an absent key or an empty value all give "".
     */
    public String getKeyWords(String params, String key) {
        if (TextUtils.isEmpty(params)) {
            return "";
        }
        int start = params.indexOf(key);
        if (-1 == start) {
            return "";
        }
        int end = params.indexOf("&", start);
        String value = "";
        if (-1 == end) {
            value = params.substring(start + key.length());
        } else {
            value = params.substring(start + key.length(), end);
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * 根据反馈回来的信息，生成返回Map
     *
     * @param succInfo 支付成功的参数串
     */
    public Map<String, String> createMsgSuc(String succInfo) {
        // Empty ERRORCODE and ERRORMSG give the same keys as the failure map, with CCBPARAM added
        // to carry the success data.
        Map<String, String> rtnMap = new HashMap<String, String>();
        rtnMap.put("SUCCESS", "Y");
        rtnMap.put("ERRORCODE", "");
        rtnMap.put("ERRORMSG", "");
        rtnMap.put("CCBPARAM", succInfo);
        return rtnMap;
    }

    public Map<String, String> createMsgFail(String errCode, String errMsg) {
        Map<String, String> rtnMap = new HashMap<String, String>();
        rtnMap.put("SUCCESS", "N");
        rtnMap.put("ERRORCODE", errCode);
        rtnMap.put("ERRORMSG", errMsg);
        return rtnMap;
    }

    public Drawable loadImageFromAsserts(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            Drawable d = Drawable.createFromStream(is, null);
            is.close();
            return d;
        } catch (Exception ex) {
            SdkLogUtil.d("---读取assets文件夹的图片异常---" + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

    public String operateErrorRes(String errCode, String errMsg) {
        try {
            // This JSON uses ERRCODE and ERRMSG, the keys BasePay reads from a failed server
            // reply, unlike the ERRORCODE and ERRORMSG of the listener maps.
            JSONObject jsBean = new JSONObject();
            jsBean.put("SUCCESS", "N");
            jsBean.put("ERRCODE", errCode);
            jsBean.put("ERRMSG", errMsg);
            return jsBean.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void setSdkCache(String key, Object o) {
        sdkCache.put(key, o);
    }

    public Activity getActivity() {
        // A cached value of the wrong type makes the cast throw, which is logged and returned as
        // null.
        try {
            Object object = sdkCache.get("activity");
            return (Activity) object;
        } catch (Exception e) {
            SdkLogUtil.i("----获取缓存数据有误----", e.getMessage());
            return null;
        }
    }

    public PayResultListener getListener() {
        try {
            Object object = sdkCache.get("listener");
            return (PayResultListener) object;
        } catch (Exception e) {
            SdkLogUtil.i("----获取缓存数据有误----", e.getMessage());
            return null;
        }
    }

    public Object getSdkCache(String key) {
        try {
            return sdkCache.get(key);
        } catch (Exception e) {
            SdkLogUtil.i("----获取缓存数据有误----", e.getMessage());
            return null;
        }
    }

    public void showUILoadingDialog() {
        final Activity activity = getActivity();
        // Returns silently when no Activity is cached or it is finishing, so no dialog is attached
        // to a closing window; the dialog work itself is posted to the UI thread.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(activity);
            }
        });
    }

    public void showLoadingDialog(Activity activity) {
        // Any earlier dialog is dismissed before a new one replaces it, so this field holds the
        // only dialog that dismissLoadingDialog can reach.
        if (null == progressDialog) {
            progressDialog = new CCBProgressDialog(activity);
        } else {
            dismissLoadingDialog();
            progressDialog = new CCBProgressDialog(activity);
        }
        progressDialog.showDialog();
    }

    public void dismissLoadingDialog() {
        if (null != progressDialog) {
            progressDialog.disDialog();
        }
    }

    public void dismissUILoadingDialog() {
        final Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 把回调数据转换成JSON字符串
     *
     * @param errMap 返回map
     */
    public String makeCallBack(Map<String, String> errMap) {
        // A null map, or one JSONObject fails to wrap, gives an empty string.
        if (null != errMap) {
            try {
                JSONObject jsBean = new JSONObject(errMap);
                return jsBean.toString();
            } catch (Exception e) {
                SdkLogUtil.i("---CcbPayUtil---",
                        "---封装回调结果有误---" + e.getMessage());
            }
        }
        return "";
    }

    public void onSendResultMsg(final Map<String, String> result) {
        final Activity activity = getActivity();
        final PayResultListener listener = getListener();
        // Without both an Activity and a listener the result is dropped with no log; otherwise the
        // listener is called on the UI thread.
        if (null == activity || null == listener) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onCallBackResult(result);
            }
        });
    }
}
