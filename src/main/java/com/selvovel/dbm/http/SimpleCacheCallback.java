/*
 * Turns a server JSON reply with code, msg and data fields into a typed callback, and keeps
 * successful replies in the local database for reuse. onSuccess parses the envelope and hands code
 * 0 data to onData, decoded with Gson into E when a type is known, then inserts or updates the
 * URLCacheBean row. Other codes go to onCodeFalse, and parse or callback failures go to
 * onError(act, int) plus an error report. The four-argument onError first replays a stored reply
 * through onSuccess and only shows an error when none exists. Subclasses must override onData.
 */
package com.selvovel.dbm.http;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.db.core.DbManager;
import com.selvovel.AppConstants;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity2;
import com.selvovel.dbm.base.GsonUtils;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.utils.LogUtil;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.model.entity.URLCacheBean;
import com.selvovel.dbm.ui.view.PullToRefreshLayout;
import com.selvovel.dbmbase.R;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SimpleCacheCallback<E> implements Callback {

    private static final String TAG = "SimpleCacheCallback";
    /**
     * Decode target for the data field; when null or String the raw data string is passed on
     * through an unchecked cast.
     */
    private Type type;
    /**
     * Optional pull-to-refresh view; when set, onCallback ends both its refresh and load-more
     * states.
     */
    private PullToRefreshLayout prl;


    public SimpleCacheCallback() {
        try {
            // Resolved from the runtime class, so the result depends on the concrete subclass; if
            // GsonUtils throws, the error is logged and type stays null, so data arrives as a
            // String.
            this.type = GsonUtils.getGenericType(getClass());
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    /**
     * Takes the decode type directly instead of resolving it from the class; null or String.class
     * makes callbacks receive the raw data string.
     */
    public SimpleCacheCallback(Type type) {
        this.type = type;
    }

    public SimpleCacheCallback(PullToRefreshLayout prl) {
        this.prl = prl;
        try {
            this.type = GsonUtils.getGenericType(getClass());
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    /**
     * Hook for data read from the local cache; does nothing by default, and anything it throws is
     * caught and logged by onCache(BaseActivity2, URLCacheBean).
     */
    public void onCache(int type, E data, String message) throws Exception {

    }


    @SuppressWarnings("unchecked")
    @Override
    public void onCache(BaseActivity2 act, URLCacheBean cacheBean) {
        try {
            // A stored reply is surfaced only when its code is 0; other codes are ignored
            // silently, and a missing code or malformed JSON lands in the Throwable catch below.
            JSONObject mainJSON = NBSJSONObjectInstrumentation.init(cacheBean.resultCache);
            int status = mainJSON.getInt("code");
            if (status == 0) {
                String data = mainJSON.optString("data");
                String message = mainJSON.optString("msg");
                if (message == null) {
                    message = mainJSON.optString("message");
                }
                if (type != null && !type.equals(String.class)) {   //先解析一次 看data是否符合规范
                    onCache(status, (E) GsonUtils.getInstance().fromJson(data, type), message); //执行成功回调
                } else {
                    onCache(status, (E) data, message);
                }
            }
        } catch (Throwable e) {
            LogUtil.error(TAG, e);
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(BaseActivity2 act, URLCacheBean cacheBean, String resultCache) {
        // Indicators are closed before parsing, so they stop even when the reply is malformed or
        // onData throws.
        onCallback(act);
        try {
            // A null resultCache means this call replays the stored reply, as onError does after a
            // network failure.
            if (resultCache == null && cacheBean != null)
                resultCache = cacheBean.resultCache;
            JSONObject mainJSON = NBSJSONObjectInstrumentation.init(resultCache); //解析json
            // getInt throws JSONException when code is absent or not numeric, which skips to the
            // outer catch and reports error code 4.
            int status = mainJSON.getInt("code");//解析状态
            String message = mainJSON.optString("msg");   //msg
            if (message == null) {
                message = mainJSON.optString("message");
            }
            try {
                // Example: {"code":0,"data":{"id":1},"msg":"ok"} yields data as the text {"id":1},
                // which Gson decodes into E before onData runs; {"code":1101,...} goes to
                // onCodeFalse instead.
                if (status == 0) {
                    String data = mainJSON.optString("data");
                    if (type != null && !type.equals(String.class)) {   //先解析一次 看data是否符合规范
                        onData(status, (E) GsonUtils.getInstance().fromJson(data, type), message); //执行成功回调
                    } else {
                        onData(status, (E) data, message);
                    }
                    // The cache row is written only after onData returns normally, so a decode
                    // failure or an exception from onData leaves the stored reply unchanged.
                    if (cacheBean != null) { //更新缓存记录
                        cacheBean.version = mainJSON.optString("version");
                        cacheBean.resultCache = resultCache;
                        // An id of -1 marks a bean not yet stored, so it is inserted; any other id
                        // updates the existing row.
                        if (cacheBean.id == -1)
                            DbManager.getInstance().with(AppConstants.getContext()).insert(cacheBean);
                        else
                            DbManager.getInstance().with(AppConstants.getContext()).update(cacheBean, null);
                    }
                } else {    //返回自定义错误。这些code码，通常是处理事件或提示信息
                    onCodeFalse(act, status, message);
                }
            } catch (GsonUtils.GsonParseException e1) {  //json转对象出错
                onError(act, 5);
                LogUtil.error(TAG, e1);
                StatisticsManager.getInstance().reportError(1, cacheBean == null ? "" : cacheBean.params, resultCache, e1);
            } catch (Exception e1) {
                LogUtil.error(TAG, e1);
                onError(act, 0);
                StatisticsManager.getInstance().reportError(2, cacheBean == null ? "" : cacheBean.params, resultCache, e1);
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, e);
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
     * values do nothing; in debug mode codes 0, 4 and 5 show detailed text instead of the generic
     * server-error message.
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

    //网络加载失败
    @Override
    public final void onError(BaseActivity2 act, int errorCode, URLCacheBean cacheBean, Throwable e) {
        // onSuccess calls this again when a stored reply is replayed, so the views and the
        // activity are told twice.
        onCallback(act);
        LogUtil.error(TAG, e);
        // A non-empty stored reply outranks every error type: the user gets cached data and no
        // error toast. Example: a timeout with a stored reply leads to onSuccess with resultCache
        // null.
        if (cacheBean != null && !TextUtils.isEmpty(cacheBean.resultCache)) {
            LogUtil.info(TAG, "加载失败使用了缓存" + errorCode + e);
            onSuccess(act, cacheBean, null);
        } else if (e instanceof UnknownHostException) {  //无网络错误
            onError(act, 1);
        } else if (e instanceof ConnectException) { //连接失败
            onError(act, 7);
        } else if (e instanceof SocketTimeoutException) {    //访问超时
            onError(act, 2);
        } else if (e instanceof UnknownServiceException) {
            onError(act, 6);
        } else {
            // Unrecognised throwables pass the caller's errorCode through unchanged.
            onError(act, errorCode);
        }
    }

    /**
     * Codes 1100 and 1101 go to AppDataManager's login handlers without a toast; other non-zero
     * codes show the server's message, as does every code when no AppDataManager instance is
     * available.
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
     * Both the success path and the error path call this first.
     */
    public void onCallback(BaseActivity2 act) {
        if (prl != null) {
            prl.finishRefresh();
            prl.finishLoadMore();
        }
        if (act != null) {
            act.setLoadFinished(true);
        }
    }
}
