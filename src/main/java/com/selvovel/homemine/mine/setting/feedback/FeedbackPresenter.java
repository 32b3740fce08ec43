/*
 * Connects the feedback screen's view to two POST requests: one loads the feedback labels the user
 * can pick, the other sends the chosen label with the feedback text and a mobile number. The
 * constructor hands itself to the view through setPresenter, and the view then calls
 * requestGetLabel and requestSendFeedData. Each request starts from the base parameter map, shows
 * a loading state in onStart, and reports success or failure back to the view. The label response
 * is parsed with Gson into a typed JsonBean, while the submit response is only checked for its
 * integer "code" field.
 */
package com.selvovel.homemine.mine.setting.feedback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.homemine.mine.setting.feedback.bean.FeedBackInfoBean;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter implements FeedbackContract.Presenter {

    /**
     * Every network callback below reports to this view. It is set once, in the constructor.
     */
    public FeedbackContract.View mFeedbackView;

    public FeedbackPresenter(FeedbackContract.View feedbackView) {
        mFeedbackView = feedbackView;
        // The view gets its presenter as soon as the presenter is built. A null view throws here.
        mFeedbackView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestGetLabel() {
        // TreeMap keeps the keys sorted, so parameters added later fall into key order with the
        // base ones.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        com.selvovel.modules.dependence.bean.UrlBean url = Global.urlConfig.url_feedback_get_label();

        HttpSender.sendPost(url, params, new HttpCallback() {
            @Override
            public void onStart() {
                mFeedbackView.getLabelLoading();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                // Starts as an empty instance, so the variable is assigned even when parsing
                // throws. The null-data check below then turns that case into a failure.
                JsonBean jsonBean = new JsonBean();
                try {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // the data as a FeedBackInfoBean and not as a generic map.
                    jsonBean = new Gson().fromJson(responseBody, new TypeToken<JsonBean<FeedBackInfoBean>>() {

                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Missing or unparsable data is reported to the view as a failure.
                if (jsonBean == null || jsonBean.getData() == null) {
                    if (mFeedbackView != null) {
                        mFeedbackView.getLabelFail();
                    }
                    return;
                }
                if (mFeedbackView != null) {
                    // The cast is needed because jsonBean is declared with the raw JsonBean type.
                    FeedBackInfoBean bean = (FeedBackInfoBean) jsonBean.getData();
                    // The view receives whatever list the server sent, which may be empty or null.
                    mFeedbackView.getLabelSuccess(bean.getList());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // Network errors end in the same getLabelFail callback as missing or unreadable
                // data.
                if (mFeedbackView != null) {
                    mFeedbackView.getLabelFail();
                }
            }
        });
    }

    @Override
    public void requestSendFeedData(String labelId, String content, String mobile) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        com.selvovel.modules.dependence.bean.UrlBean url = Global.urlConfig.url_feedback_add();
        // 增加sn参数
        String sn = U2DeviceInfoUtils.getFingerPrintId(Utils.getApp().getApplicationContext());
        // The sn key is left out entirely when the fingerprint id is null or empty, rather than
        // sent blank.
        if (!TextUtils.isEmpty(sn)) {
            params.put("sn", sn);
        }
        // Caller values go into the map as given. No length or emptiness check happens here.
        params.put("label_id", labelId);
        params.put("content", content);
        params.put("mobile", mobile);

        HttpSender.sendPost(url, params, new HttpCallback() {
            @Override
            public void onStart() {
                mFeedbackView.requestSendFeedLoading();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // getInt throws JSONException when "code" is missing or not numeric. The catch
                    // below reports that as a failed submission.
                    int code = jsonObject.getInt("code");
                    if (mFeedbackView != null) {
                        // Only code 2 counts as success. Any other code gets the fixed failure
                        // text, not the server's message.
                        if (code == 2) {
                            mFeedbackView.requestSendFeedSuccess();
                        } else {
                            mFeedbackView.requestSendFeedFail("意见反馈提交失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mFeedbackView != null) {
                        mFeedbackView.requestSendFeedFail("意见反馈提交失败");
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                if (mFeedbackView != null) {
                    // Transport failures pass on the HTTP layer's own message, unlike the fixed
                    // text used above.
                    mFeedbackView.requestSendFeedFail(msg);
                }
            }
        });
    }
}
