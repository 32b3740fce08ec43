/*
 * Base RxJava subscriber for HTTP calls that passes each emitted value to onSuccess and turns each
 * error into a toast and/or an onFailure call with a code and message. onError sorts the throwable
 * by type: network failures go to onNetWorkError, HTTP errors report SERVERERROR, XinHttpException
 * carries its own code and may trigger logout handling through AppDataManager, parse errors report
 * -990, and anything else reports ERRORHINT. Exceptions thrown from onFailure are caught and
 * logged, not rethrown.
 */
package com.selvovel.dbm.http;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.http.exception.XinHttpException;
import com.selvovel.dbm.utils.LogUtil;
import com.selvovel.dbm.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * Observer基类
 *
 */
public abstract class XinSubscriber<T> extends Subscriber<T> {
    public static final int TIMEOUT = 404;
    public static final int NETWORKERROR = 404;
    public static final int SERVERERROR = 500;
    /**
     * Compared against the code of a XinHttpException in onError to route to AppDataManager logout
     * handling.
     */
    public static final int OTHER_LOGOUT = 1100;//異地登入
    public static final int FORCE_OUT = 1101;//強制退出
    public static final int ERRORHINT = -1;

    @Override
    public void onError(Throwable e) {
        // Once unsubscribed, the error is only logged, so no toast or onFailure reaches the
        // subscriber.
        if(isUnsubscribed()){
            LogUtil.log("devtag","onError: 取消订阅");
            return;
        }
        e.printStackTrace();
        if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
            try {
                // Network failures never reach onFailure; only onNetWorkError runs.
                onNetWorkError();
            } catch (Exception exception) {
            }
        }else if (e instanceof HttpException) {
            ToastUtil.show("服务器出错");
            try {
                onFailure(SERVERERROR, "服务器出错");
            } catch (Exception exception) {
                LogUtil.log("devtag","onError: "+exception.toString());
            }
        } else if (e instanceof XinHttpException) {
            XinHttpException httpException = (XinHttpException) e;
            int code = httpException.getCode();
            String msg = e.getMessage();
            AppDataManager appDmCase = AppDataManager.getInstance();
            // With no manager instance, the message is toasted for every code, skipping logout
            // handling and the isToast filter.
            if (appDmCase != null) {
                if (OTHER_LOGOUT == code) {
                    appDmCase.onOtherLogout();
                } else if (FORCE_OUT == code) {
                    appDmCase.onForceOut();
                } else {
                    // For example, code 3006 makes isToast return false, so no toast is shown, yet
                    // onFailure(3006, msg) below still runs.
                    if (isToast(code)) {
                        ToastUtil.show(msg);
                    }
                }
            } else {
                ToastUtil.show(msg);
            }
            // Reached for the logout codes too, after the manager has been notified.
            try {
                onFailure(code, msg);
            } catch (Exception exception) {
                LogUtil.log("devtag","onError: "+exception.toString());
            }
        } else if(e instanceof JsonParseException||e instanceof JSONException||e instanceof ParseException||e instanceof MalformedJsonException){
            e.printStackTrace();
            if (AppDataManager.getInstance().shouldShowParseError()) {
                ToastUtil.show("解析异常");
            }
            try {
                onFailure(-990, "解析异常");
            } catch (Exception exception) {
                LogUtil.log("devtag","onError: "+exception.toString());
            }
        }else {
                try {
                    onFailure(ERRORHINT, "服务器出错，请稍后重试");
                } catch (Exception exception) {
                    LogUtil.log("devtag","onError: "+exception.toString());
                }
                LogUtil.log("error","<-------------------------------------------------------------");
                e.printStackTrace();
                LogUtil.log("error","------------------------------------------------------------->");
        }
    }

    /**
     * Codes 25, 3006 and 2051 suppress the toast; every other code shows it.
     */
    protected boolean isToast(int code) {
        return code != 25 && code != 3006 && code != 2051;
    }

    protected boolean isSensitiveWord(int code) {
        return code == 2051;
    }

    /**
     * Subclasses may override this to replace the default toast.
     */
    public void onNetWorkError() {
        ToastUtil.show("网络中断，请检查您的网络状态");
    }

    public abstract void onFailure(int code, String msg);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        // Every emitted value is forwarded unchanged to onSuccess.
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
