/*
 * Handles replies from a service whose success code is 2 and whose code 1 means the stored reply
 * should be used. onSuccess decodes data into E with Gson when a type is known and delivers it
 * through onData, which is either a subclass override or the OnDataListener passed to the
 * constructor. Code 2 replies are written into the URLCacheBean row, while code 1 re-reads the
 * reply stored in cacheBean. Other codes go to onCodeFalse with its own fixed messages, and the
 * four-argument onError replays a stored reply before falling back to an error toast.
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
public class SimpleUsedCarCallback<E> implements Callback {

    private static final String TAG = "SimpleCacheCallback";
    /**
     * Decode target for data; null or String passes the raw string through an unchecked cast.
     */
    private Type type;
    /**
     * Optional pull-to-refresh view; onCallback ends its refresh and load-more states.
     */
    private PullToRefreshLayout prl;
    /**
     * Listener that onData forwards to; when null, onData must be overridden by a subclass.
     */
    private Callback.OnDataListener<E> onData;

    public SimpleUsedCarCallback() {
        try {
            this.type = GsonUtils.getGenericType(getClass());
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }
    public SimpleUsedCarCallback(PullToRefreshLayout prl) {
        this.prl = prl;
        try {
            this.type = GsonUtils.getGenericType(getClass());
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }
    /**
     * Stored replies are not delivered ahead of the network; they are used only from onSuccess for
     * code 1 or from onError after a failure.
     */
    @Override
    public void onCache(BaseActivity2 act, URLCacheBean cacheBean) {
    }
    public SimpleUsedCarCallback(Callback.OnDataListener<E>  listener) {
        onData = listener;
        try {
            // The decode type comes from the listener's class rather than from this class; a null
            // listener makes getClass throw a NullPointerException, which is logged, leaving type
            // null.
            this.type = GsonUtils.getInterfaceGenericType(onData.getClass());
        }catch (Exception e){
            LogUtil.error(TAG, e);
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(BaseActivity2 act, URLCacheBean cacheBean, String resultCache) {
        // Runs first so views are released even if parsing or onData fails; onError's cache replay
        // calls it a second time.
        onCallback(act);
        try {
            if (resultCache == null && cacheBean != null)
                resultCache = cacheBean.resultCache;
            JSONObject mainJSON = NBSJSONObjectInstrumentation.init(resultCache); //解析json
            int status = mainJSON.getInt("code");//解析状态
            String message = mainJSON.optString("msg");   //msg
            // Unlike the other callbacks, an empty msg also falls back to the message key.
            if(TextUtils.isEmpty(message)) {
                message = mainJSON.optString("message");
            }

            try {
                // Example: {"code":2,"data":{...},"msg":"ok"} is delivered and stored;
                // {"code":1,...} makes the stored reply the source of data and message; any other
                // code, including 0, goes to onCodeFalse.
                if (status == 2) {
                    String data = mainJSON.optString("data");
                    if (type != null && !type.equals(String.class)) {   //先解析一次 看data是否符合规范
                        onData(status, (E) GsonUtils.getInstance().fromJson(data, type), message); //执行成功回调
                    } else {
                        onData(status, (E) data, message);
                    }
                    if (cacheBean != null) { //更新缓存记录
                        cacheBean.version = mainJSON.optString("version");
                        cacheBean.resultCache = resultCache;
                        // An id of -1 marks a bean not yet stored, so it is inserted; other ids
                        // update the existing row.
                        if (cacheBean.id == -1)
                            DbManager.getInstance().with(AppConstants.getContext()).insert(cacheBean);
                        else
                            DbManager.getInstance().with(AppConstants.getContext()).update(cacheBean, null);
                    }

                } else if (status == 1) {  //缓存
                    // Without a cacheBean the current reply is parsed again; in both cases message
                    // is read only from the message key, never from msg.
                    if (cacheBean != null){
                        resultCache = cacheBean.resultCache;
                    }

                    JSONObject json = NBSJSONObjectInstrumentation.init(resultCache);
                    message = json.optString("message");
                    String data = json.optString("data");
                    if (type != null && !type.equals(String.class)) {   //先解析一次 看data是否符合规范
                        onData(status, (E) GsonUtils.getInstance().fromJson(data, type), message); //执行成功回调
                    } else {
                        onData(status, (E) data, message);
                    }

                } else {//响应失败
                    onCodeFalse(act, status,message);
                }
            } catch (GsonUtils.GsonParseException e1) {  //json转对象出错
                LogUtil.error(TAG, e1);
                onError(act, 5);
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
        // Without a listener, the thrown RuntimeException is caught in onSuccess and shown as
        // error code 0.
        if(onData == null){
            throw new RuntimeException("这个方法里请把 super 删除,并重新实现这个方法");
        }
        onData.onData(status,data,message);
    }

    /**
     * There is no code 7 here, and code 6 calls onDataError; codes 1 and 2 call onNetworkError,
     * codes 0, 3, 4, 5 and 6 call onDataError, and other values do nothing.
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
                    act.onDataError();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onError(BaseActivity2 act, int errorCode, URLCacheBean cacheBean, Throwable e) {
        onCallback(act);
        LogUtil.error(TAG, e);
        // A non-empty stored reply outranks every error type, so the user gets cached data through
        // onSuccess with resultCache null and no error toast.
        if (cacheBean != null && !TextUtils.isEmpty(cacheBean.resultCache)) {
            LogUtil.info(TAG, "加载失败使用了缓存" + errorCode + e);
            onSuccess(act, cacheBean, null);
        } else if (e instanceof UnknownHostException) {  //无网络错误
            onError(act, 1);
        } else if (e instanceof ConnectException) { //连接失败
            // Connection failures share code 1 with unknown-host errors, so both show the same
            // toast.
            onError(act, 1);
        } else if (e instanceof SocketTimeoutException) {    //访问超时
            onError(act, 2);
        } else if (e instanceof UnknownServiceException) {
            onError(act, 6);
        } else {
            onError(act, errorCode);
        }
    }

    /**
     * Codes -407, -408, 2014, 2015 and 2016 show fixed text and ignore the server message; every
     * other code toasts the server's message, and no login handler is called here.
     */
    public void onCodeFalse(BaseActivity2 act, int status, String message) {

        switch (status){
            case -407:  //低版本
                ToastUtil.show("请升级应用后重试");
                break;

            case -408://封号
                ToastUtil.show("您的帐号已经被禁封");
                break;
            case 2014:
                ToastUtil.show("您的帐号安全验证已失效");

                break;
            case 2015:
                ToastUtil.show("您的帐号安全验证已过期");

                break;
            case 2016:
                ToastUtil.show("您的帐号安全验证未通过");

                break;

            default:
                ToastUtil.show(message);

                break;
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
