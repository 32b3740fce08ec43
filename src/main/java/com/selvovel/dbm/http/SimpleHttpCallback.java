/*
 * Parses a server JSON reply with code, msg and data fields and hands code 0 data to onData,
 * decoded by Gson into E when a type is known, without reading or writing any local cache.
 * Non-zero codes are logged in full and passed to onCodeFalse, while parse and callback failures
 * become a toast through onError(act, int) plus an error report. Network exceptions are mapped to
 * the same error codes with no fallback. Subclasses must override onData.
 */
package com.selvovel.dbm.http;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity2;
import com.selvovel.dbm.base.GsonUtils;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.utils.LogUtil;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.model.entity.URLCacheBean;
import com.selvovel.dbmbase.R;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SimpleHttpCallback<E> implements Callback {

    /**
     * Decode target for the data field; null or String means onData receives the raw string
     * through an unchecked cast.
     */
    private Type type;

    public SimpleHttpCallback() {
        try {
            // If resolving the type from the runtime class throws, the error is logged and type
            // stays null, so data arrives as a String.
            this.type = GsonUtils.getGenericType(getClass());
        } catch (Exception e) {
            LogUtil.error("SimpleHttpCallback", e);
        }
    }

    public SimpleHttpCallback(Type type) {
        this.type = type;
    }

    /**
     * Stored replies are ignored by this callback.
     */
    @Override
    public void onCache(BaseActivity2 act, URLCacheBean cacheBean) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(BaseActivity2 act, URLCacheBean cacheBean, String resultCache) {
        // Called before parsing so the activity is marked finished even if the reply is malformed
        // or onData throws.
        onCallback(act);
        try {
            // A null resultCache is not replaced by cacheBean.resultCache here; cacheBean only
            // supplies params for error reports.
            JSONObject mainJSON = NBSJSONObjectInstrumentation.init(resultCache); //解析json
            int status = mainJSON.getInt("code");//解析状态
            String message = mainJSON.optString("msg");
            if (message == null) {
                message = mainJSON.optString("message");
            }
            try {
                String data = mainJSON.optString("data");
                // Example: {"code":0,"data":[...],"msg":"ok"} goes to onData;
                // {"code":1100,"msg":"..."} is logged and sent to onCodeFalse, which calls
                // onNotLogin.
                if (status == 0) {
                    if (type != null && !type.equals(String.class)) {   //先解析一次 看data是否符合规范
                        onData(status, (E) GsonUtils.getInstance().fromJson(data, type), message); //执行成功回调
                    } else {
                        onData(status, (E) data, message);
                    }
                } else {
                    LogUtil.error("SimpleHttpCallback", resultCache);
                    onCodeFalse(act, status, message);
                }
            } catch (GsonUtils.GsonParseException e1) {  //json转对象出错
                LogUtil.error("SimpleHttpCallback", e1);
                StatisticsManager.getInstance().reportError(1, cacheBean == null ? "" : cacheBean.params, resultCache, e1);
                onError(act, 5);
            } catch (Exception e1) {
                LogUtil.error("SimpleHttpCallback", e1);
                onError(act, 0);
                StatisticsManager.getInstance().reportError(2, cacheBean == null ? "" : cacheBean.params, resultCache, e1);
            }
        } catch (JSONException e) {
            LogUtil.error("SimpleHttpCallback", e);
            onError(act, 4);
            StatisticsManager.getInstance().reportError(1, cacheBean == null ? "" : cacheBean.params, resultCache, e);
        }
    }

    @SuppressWarnings("unchecked")
    protected void onData(int status, E data, String message) throws Exception {
        throw new RuntimeException("这个方法里请把 super 删除,并重新实现这个方法");
    }

    /**
     * Codes 1, 2, 6 and 7 call onNetworkError, codes 0, 3, 4 and 5 call onDataError, and other
     * values do nothing; when AppDataManager reports debug mode, codes 0, 4 and 5 show detailed
     * text.
     */
    public void onError(BaseActivity2 act, int errorCode) {
        switch (errorCode) {
            case 0: //数据错误
                ToastUtil.show(AppDataManager.getInstance().isDebug() ? R.string.result_error_data : R.string.result_server_error);
                if (act != null)
                    act.onDataError();
                break;
            case 1:    //网络错误
                ToastUtil.show(R.string.socket_failed);
                if (act != null)
                    act.onNetworkError();
                break;
            case 2: //访问超时
                ToastUtil.show(R.string.result_timeout);
                if (act != null)
                    act.onNetworkError();
                break;
            case 3: //未知错误
                ToastUtil.show(R.string.result_error_unknow);
                if (act != null)
                    act.onDataError();
                break;
            case 4:  //数据字段不标准
                ToastUtil.show(AppDataManager.getInstance().isDebug() ? R.string.result_unstandard : R.string.result_server_error);
                if (act != null)
                    act.onDataError();
                break;
            case 5:    //json解析错误
                ToastUtil.show(AppDataManager.getInstance().isDebug() ? R.string.result_error_parse : R.string.result_server_error);
                if (act != null)
                    act.onDataError();
                break;
            case 6:
                ToastUtil.show(R.string.result_server_error);
                if (act != null)
                    act.onNetworkError();
                break;
            case 7: //连接失败
                ToastUtil.show(R.string.result_connect_error);
                if (act != null)
                    act.onNetworkError();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onError(BaseActivity2 act, int errorCode, URLCacheBean cacheBean, Throwable e) {
        onCallback(act);
        LogUtil.error("SimpleHttpCallback", e);
        // Every network failure produces an error toast; the four known exception types override
        // the passed errorCode, and anything else uses errorCode as given.
        if (e instanceof UnknownHostException) {  //无网络错误
            onError(act, 1);
        } else if (e instanceof SocketTimeoutException) {    //访问超时
            onError(act, 2);
        } else if (e instanceof UnknownServiceException) {
            onError(act, 6);
        } else if (e instanceof ConnectException) {    //连接失败
            onError(act, 7);
        } else {
            onError(act, errorCode);
        }
    }

    /**
     * Codes 1100 and 1101 go to AppDataManager's login handlers; other codes toast the server
     * message, as does every code when no AppDataManager instance is available.
     */
    public void onCodeFalse(BaseActivity2 act, int status, String message) {
        AppDataManager app = AppDataManager.getInstance();
        if (app != null) {
            if (status == 1100) {  //未登陆
                app.onNotLogin();
            } else if (status == 1101) { //登录失效
                app.onLoginInvalid();
            } else {
                ToastUtil.show(message);
            }
        } else {
            ToastUtil.show(message);
        }
    }

    /**
     * Only flags the activity, since this callback holds no refresh view.
     */
    public void onCallback(BaseActivity2 act) {
        if (act != null) {
            act.setLoadFinished(true);
        }
    }
}
