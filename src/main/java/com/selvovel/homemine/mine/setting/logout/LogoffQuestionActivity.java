/*
 * Fetches the account-cancellation notice from the server and shows it, then lets the user move on
 * to the reason screen. onCreate sets the layout, binds views with findView, wires clicks in
 * initUI and finally calls requestWord. The response's title goes into tvTitle, and each text
 * entry becomes a new TextView appended to llText. mStatusLayout shows LOADING while the request
 * runs and goes back to CONTENT on success or failure.
 */
package com.selvovel.homemine.mine.setting.logout;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.resp.user_account.UserCancellationWord;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.homemine.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;
import java.util.TreeMap;

public class LogoffQuestionActivity extends BaseActivity {


    public ImageView ivBack;
    public LinearLayout llContainer;
    public TextView tvTitle;
    public LinearLayout llText;
    public TextView tvSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findView, because findViewById looks views up in it.
        setContentView(2131492963);

        findView();
        // initUI registers llContainer with mStatusLayout before requestWord switches that layout
        // to LOADING.
        initUI();

        requestWord();

    }

    public final void findView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llText = (LinearLayout) findViewById(R.id.ll_text);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initUI() {

        mStatusLayout.addArbitraryViewToStatusView(llContainer);
        // Passes false here, while the reason screen passes true for the same setting.
        mStatusLayout.setIsShowContentViewInLoadingValue(false);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit only navigates to the reason screen; nothing is sent to the server from
                // this page.
                XRouterUtil util = XRouterUtil.factory(getThis(), XRouterConstant.getUri("mineLogoffReason", "/mineLogoffReason"));
                util.overridePendingTransition(2130771982, 2130772018);
                util.start();
            }
        });

    }

    /**
     * BaseActivity's click hook is left empty, since every click on this screen is handled by the
     * listeners set in initUI.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 请求注销文案
     */
    public final void requestWord() {
        // Both callbacks below reset the status to CONTENT, so the loading state ends whatever the
        // outcome.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);

        TreeMap<String, String> requestParams = RequestParamsUtils.getBaseRequestParams();

        HttpSender.sendPost(Global.urlConfig.getUrl_user_cancellation_word(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                // CONTENT is set before parsing, so a malformed body still takes the screen out of
                // loading.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                JsonBean<UserCancellationWord> jsonBean = null;
                try {
                    jsonBean = U2Gson.getInstance().fromJson(responseString, new TypeToken<JsonBean<UserCancellationWord>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse error the method returns, and the title and text list stay as the
                    // layout defines them.
                    return;
                }

                // A missing body or data object leaves the screen unchanged and shows no message.
                if (jsonBean != null && jsonBean.getData() != null) {
                    String title = jsonBean.getData().getTitle();
                    List<String> textList = jsonBean.getData().getText();

                    tvTitle.setText(title);
                    // Each string becomes its own TextView, in list order; for example, three
                    // entries give three 14sp dark-grey lines, one below the other.
                    for(int i = 0; i < textList.size(); i++) {
                        TextView tvText = new TextView(getThis());
                        tvText.setText(textList.get(i));
                        tvText.setTextColor(Color.parseColor("#404040"));
                        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // The 22dp bottom gap is converted to pixels for the device, which
                        // separates consecutive paragraphs.
                        tvText.setPadding(0, 0, 0, ScreenUtils.dip2px(getThis(), 22));

                        llText.addView(tvText);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String responseString) {
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                // The server's raw response text is shown to the user as the error message.
                ToastUtils.showToast(getThis(), responseString);
            }
        });
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
