/*
 * Runs the valuation form's network calls and reports back through EvaluateView. The constructor
 * registers the presenter with its view. start posts the base parameters to the user-level url and
 * passes a non-empty level on. requestEvaluate copies the form's body parameters into a sorted
 * map, posts them to evaluate_new/detail and keeps the loading dialog up while the request runs.
 * Results reach the view through showEvaluateResult; any failure calls resetSubmitState and shows
 * a toast.
 */
package com.selvovel.carevaluate;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.solrino.toastlib.XinToast;
import com.selvovel.carevaluate.bean.CarEvaluateBean;
import com.selvovel.carevaluate.contract.EvaluatePresenter;
import com.selvovel.carevaluate.contract.EvaluateView;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.resp.user_level.UserLevel;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * Presenter of the valuation form: asks for the user's level (home/get_user_level) and sends the
 * form to evaluate_new/detail, handing the parsed valuation to the view.
 */
public class EvaluatePresenterImpl implements EvaluatePresenter {

    /**
     * Set once in the constructor and used by every callback of both requests.
     */
    public final EvaluateView mView;

    public EvaluatePresenterImpl(EvaluateView view) {
        mView = view;
        // Registering here means the view gets a presenter whose mView is already set.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // A failure or an answer that cannot be parsed is ignored, and the form then never gets a
        // level.
        HttpSender.sendPost(urlConfig().getUser_level(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                try {
                    JsonBean<UserLevel> jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<UserLevel>>() {
                    }.getType());
                    // Only a non-empty level reaches the view; a missing body, missing data or
                    // empty level sends nothing.
                    if (jsonBean != null && jsonBean.getData() != null && !TextUtils.isEmpty(jsonBean.getData().getLevel())) {
                        mView.onLevelReceived(jsonBean.getData().getLevel());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
            }
        });
    }

    @Override
    public void requestEvaluate(RequestParams params) {
        TreeMap<String, String> body = new TreeMap<String, String>();
        // Each entry is a key-value pair. Pairs with a null value are dropped, and for a repeated
        // key the last value wins.
        for (String[] pair : params.getBodyParams()) {
            if (pair[1] != null) {
                body.put(pair[0], pair[1]);
            }
        }
        HttpSender.sendPost(urlConfig().apiRoot + "/evaluate_new/detail/", body, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // The dialog is optional; when it is null, no loading indicator is shown.
                if (mView.getLoadingDialog() != null) {
                    mView.getLoadingDialog().show();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // Dismissed before parsing, so every answer, parsable or not, ends the loading
                // state.
                dismissLoading();
                JsonBean<CarEvaluateBean> jsonBean = null;
                try {
                    // A parse exception is logged and leaves jsonBean null, which is handled the
                    // same as an empty reply.
                    jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<CarEvaluateBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null means the body could not be parsed or was empty; the form is enabled again
                // and a network-error toast is shown.
                if (jsonBean == null) {
                    mView.resetSubmitState();
                    XinToast.showMessage("网络错误，请稍后重试");
                    return;
                }
                // A reply without data still produces a result, an empty CarEvaluateBean, which
                // the view treats as a car that could not be valued.
                mView.showEvaluateResult(jsonBean.getData() != null ? jsonBean.getData() : new CarEvaluateBean());
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                dismissLoading();
                mView.resetSubmitState();
                // The response body is used directly as the toast text.
                XinToast.showMessage(content);
            }
        });
    }

    void dismissLoading() {
        if (mView.getLoadingDialog() != null) {
            mView.getLoadingDialog().dismiss();
        }
    }

    /**
     * Looks up URLConfig from the application context each time a url is needed.
     */
    static URLConfig urlConfig() {
        return URLConfig.instance(Utils.getApp().getApplicationContext());
    }
}
