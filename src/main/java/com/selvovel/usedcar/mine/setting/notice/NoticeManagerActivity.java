/*
 * Shows two notification switches. The first controls push delivery: its starting state comes from
 * PushUtils, and each tap opens a dialog whose confirm or cancel enables or disables PushAgent.
 * The second is the active-subscription switch, whose row is visible only while push is on. Its
 * value lives in the "subNoice" preferences, a tap asks the presenter for the opposite value, and
 * the icon repaints only when the presenter calls saveSubStatus back. Every lifecycle override
 * wraps its super call with the NBS and ActivityInstrumentation hooks.
 */
package com.selvovel.usedcar.mine.setting.notice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.view.CreditAlertDialog;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;

@NBSInstrumented
public class NoticeManagerActivity extends BaseActivity implements NoticeContract.NoticeView {

    /**
     * Preferences file "subNoice" holding the single int key "subStatus"; it is read once in
     * onCreate and rewritten by saveSubStatus.
     */
    private SharedPreferences subPreferences;

    /**
     * View references filled by initViews right after setContentView; they are null until then.
     */
    ImageButton backButton;
    ImageButton invisibleButton;
    TextView titleView;
    RelativeLayout topSearchBar;
    ImageView switchView;
    LinearLayout pushNewsLayout;
    ImageView subSwitchView;
    LinearLayout subNewsLayout;
    FrameLayout backgroundLayout;

    /**
     * 主动订阅开关
     */
    private int subStatus = 0;
    /**
     * 推送订阅引导弹窗
     */
    private CreditAlertDialog pushDialog;
    /**
     * 推送订阅位置
     */
    private String fromSource;
    /**
     * dataHelper is handed to the presenter, and statusPage wraps backgroundLayout, which is why
     * it is built after initViews.
     */
    private HttpRequestHelper dataHelper;
    private LoadingHelper statusPage;
    /**
     * findViewById only finds these ids once activity_set_noticemanager is the content view, so
     * this runs after setContentView.
     */
    private void initViews(){
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        invisibleButton = (ImageButton) findViewById(R.id.imgBtInvisible);
        titleView = (TextView) findViewById(R.id.tvTitle);
        topSearchBar = (RelativeLayout) findViewById(R.id.relLayTopSearchBar);
        switchView = (ImageView) findViewById(R.id.ivSwitch);
        pushNewsLayout = (LinearLayout) findViewById(R.id.vgPushNews);
        subSwitchView = (ImageView) findViewById(R.id.ivSubSwitch);
        subNewsLayout = (LinearLayout) findViewById(R.id.vgSubNews);
        backgroundLayout = (FrameLayout) findViewById(R.id.vgBackground);
    }

    /**
     * Assigned only in setPresenter, so a tap on the subscription row relies on the presenter
     * having registered itself there.
     */
    private NoticeContract.NoticePresenter subPresenter;
    /**
     * Hook object called before and after the matching super calls below, and attached to the
     * content frame in onCreate.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getActivityContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing opens first and closes with exitMethod as the last step, so all of the setup
        // falls inside it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_noticemanager);
        initViews();
        dataHelper = new HttpRequestHelper(getActivity());
        statusPage = new LoadingHelper(backgroundLayout,getLayoutInflater());
        // Origin of the visit, null when the "from" extra is absent. MySubscriptionActvity passes
        // "3", so confirming the push dialog then sends "open_push#type=3".
        fromSource = getIntent().getStringExtra("from");
        // The instance is not kept here; subPresenter is filled only if this constructor calls
        // setPresenter.
        new NoticePresenterImpl(this,dataHelper);
        subPreferences = getSharedPreferences("subNoice", 0);
        // Defaults to 1 when the key has never been written, so on a first visit the subscription
        // switch shows as on. The field's initial 0 is replaced here before updateSubSwitch reads
        // it.
        subStatus = subPreferences.getInt("subStatus", 1);
        // Sets the push icon and the subscription row's visibility from PushUtils, so it must
        // follow initViews.
        showTitle();
        bindClickListeners();
        updateSubSwitch();
        View contentView = this.findViewById(android.R.id.content);
        // When the root content view is a ContentFrameLayout, the instrumentation object is stored
        // on it; any other view type is left alone.
        if(contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout)contentView).b = this.instrumentation;
        }
        if(instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }


    /**
     * 按钮的单击响应
     */
    @Override
    public void onClick(View v) {
        // Every branch, including ids that match nothing, reaches onClickEventExit at the end,
        // keeping the enter and exit calls paired.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int vId = v.getId();
        if (R.id.vgPushNews == vId ) {
            // The prompt counter grows on each tap of the push row, before the user chooses, so a
            // cancel still counts.
            PushUtils.setPromptCount(PushUtils.getPromptCount() + 1);
            // A new dialog is built on every tap and replaces the previous pushDialog reference.
            pushDialog = new CreditAlertDialog(getActivity(), new CreditAlertDialog.CreditAlertListener() {
                @Override
                public void onConfirm() {
                    subNewsLayout.setVisibility(View.VISIBLE);
                    switchView.setImageResource(R.drawable.gengduoshezhi_icon_dakai);
                    // Any non-empty source gets the typed "open_push#type=" event; otherwise the
                    // generic "open_push_set" event is sent.
                    if (fromSource != null && !TextUtils.isEmpty(fromSource)) {
                        AnalyticsUtils.trackEvent("c", "open_push#type=" + fromSource, "", true);
                    } else {
                        AnalyticsUtils.trackEvent("c", "open_push_set", "", true);
                    }
                    // The icon and row change at once, but PushUtils stores the enabled flag only
                    // in the success callback of enablePush.
                    enablePush(getActivity());
                }
            @Override
            public void onCancel() {
                subNewsLayout.setVisibility(View.GONE);
                switchView.setImageResource(R.drawable.gengduoshezhi_icon_guanbi);
                AnalyticsUtils.trackEvent("c", "close_push_set", "", true);
                // Cancel always disables push, even if it was already off, and hides the
                // subscription row with it.
                disablePush();
            }
             });
            pushDialog.show();

            ClickTracker.trackClick(getActivity(), "Me_set_push");
        } else if (R.id.vgSubNews == vId ) {
            // A stored 0 asks the presenter for 1, and any other value asks for 0. subStatus and
            // the icon stay as they are until the presenter calls saveSubStatus.
            if(subStatus == 0){
                AnalyticsUtils.trackEvent("c", "open_push_set", getPageId(), false);
                subPresenter.setSubStatus(1);
            }else {
                AnalyticsUtils.trackEvent("c", "close_push_set", getPageId(), false);
                subPresenter.setSubStatus(0);
            }
        } else if(R.id.imgBtBack == vId){
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Presenter callback: it caches the value, persists it synchronously with commit so the next
     * onCreate reads it back, then repaints the subscription icon.
     */
    @Override
    public void saveSubStatus(int status) {
        subStatus = status;
        subPreferences.edit().putInt("subStatus", status).commit();
        updateSubSwitch();
    }

    @Override
    public void hideLoading() {
        statusPage.hide();
    }

    @Override
    public void showLoading() {
        statusPage.show();
    }

    /**
     * Also hides the loading page, so any message from the presenter ends a visible loading state.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.makeText(this, message,Toast.LENGTH_SHORT).show();
        statusPage.hide();
    }

    @Override
    public void setPresenter(NoticeContract.NoticePresenter presenter) {
        this.subPresenter = presenter;
    }

    /**
     * 使推送功能生效
     */
    private void enablePush(Activity activity) {
        // Runs only when getInstance returns an agent. The saved flag becomes true only in
        // onSuccess; onFailure leaves it unchanged. The activity argument is used only for
        // onAppStart, which is called right after enable without waiting for the callback.
        PushAgent pushAgent = PushAgent.getInstance(getActivity());
        if (pushAgent != null) {
            pushAgent.enable(new IUmengCallback() {

                @Override
                public void onSuccess() {
                    PushUtils.savePushEnabled(getApplicationContext(), true);
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
            PushAgent.getInstance(activity).onAppStart();
        }
    }

    /**
     * 使推送功能失效
     */
    private void disablePush() {
        // Same as enablePush but without onAppStart: success stores false, and failure leaves the
        // saved flag alone.
        PushAgent pushAgent = PushAgent.getInstance(getActivity());
        if (pushAgent != null) {
            pushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    PushUtils.savePushEnabled(getApplicationContext(), false);
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }
    }

    /**
     * 按主动订阅状态刷新开关图标
     */
    private void updateSubSwitch() {
        // Only 0 shows the off icon; every other value, including the default 1, shows the on
        // icon.
        if(subStatus == 0){
            subSwitchView.setImageResource(R.drawable.gengduoshezhi_icon_guanbi);
        }else {
            subSwitchView.setImageResource(R.drawable.gengduoshezhi_icon_dakai);
        }
    }

    /**
     * 页面点击事件绑定
     */
    private void bindClickListeners() {
        pushNewsLayout.setOnClickListener(this);
        subNewsLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * 页面标题初始化
     */
    public void showTitle() {
        // 按照数据恢复通知推送按钮显示
        updatePushSwitch();
        titleView.setText("推送通知");
    }

    /**
     * Reads the flag saved by PushUtils, so it reflects the last successful enable or disable
     * rather than the last dialog choice. When push is off, the subscription row is hidden
     * together with showing the off icon.
     */
    private void updatePushSwitch() {
        if (PushUtils.isPushEnabled(getActivity())) {
            subNewsLayout.setVisibility(View.VISIBLE);
            switchView.setImageResource(R.drawable.gengduoshezhi_icon_dakai);
        } else {
            subNewsLayout.setVisibility(View.GONE);
            switchView.setImageResource(R.drawable.gengduoshezhi_icon_guanbi);
        }
    }

    /**
     * Returns this activity typed as BaseActivity; it serves as the context for helpers, dialogs
     * and the push agent.
     */
    public BaseActivity getActivity (){
        return this;
    }

    /**
     * Unlike pause, resume and start, which call their hooks both before and after super, destroy
     * calls the instrumentation only after super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if(instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if(instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Restart is bracketed by begin and end calls around super.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if(instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    /**
     * Stop reports to the state monitor before super and has no ActivityInstrumentation hook.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * The intent is reported to the instrumentation before the launch is passed to the superclass.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode,
            Bundle options) {
        if(instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
