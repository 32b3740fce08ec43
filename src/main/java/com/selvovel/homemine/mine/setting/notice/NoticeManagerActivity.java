/*
 * Shows two notification switches: one for push notifications and one for subscription notices.
 * onCreate must bind the views before it builds the StatusViewManager and creates the presenter,
 * which hands itself back through setPresenter. The subscription state is read from the "subNoice"
 * preferences and kept in subStatus. Tapping the push row opens a NotificationDialog whose confirm
 * and cancel paths enable or disable the push agent, and the agent callbacks then update the
 * stored push flag and the switch image. Tapping the subscription row asks the presenter to send
 * the opposite state, and the success callback stores that state and redraws the switch.
 */
package com.selvovel.homemine.mine.setting.notice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.NotificationDialog;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;

public class NoticeManagerActivity extends BaseActivity implements NoticeManagerContract.View {

    public TopBarLayout mTop_bar;
    public ImageView ivSwitch, ivSubSwitch;
    public LinearLayout vgPushNews, vgSubNews;
    public NoticeManagerContract.Presenter presenter;
    public StatusViewManager statusManager;
    public NotificationDialog mNotificationDialog;
    public SharedPreferences sharedPreferences;
    public FrameLayout vgBackground;
    /**
     * 0 means subscription notices are off and any other value means on; it is overwritten from
     * preferences in onCreate and again after each successful request.
     */
    public int subStatus = 0;

    /**
     * Source tag taken from the launching intent; it is only used to label the open-push event.
     */
    public String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_manager);
        findView();
        // Must run after findView, because vgBackground is the container that the loading and
        // success views are shown in.
        statusManager = new StatusViewManager(vgBackground, getLayoutInflater());
        from = getIntent().getStringExtra("from");
        // The presenter's constructor calls setPresenter on this view, so the instance reaches the
        // presenter field without an assignment here.
        new NoticeManagerPresenter(this);
        sharedPreferences = getSharedPreferences("subNoice", Context.MODE_PRIVATE);
        // A missing key yields 1, so on a first visit the subscription switch shows as on.
        subStatus = sharedPreferences.getInt("subStatus", 1);
        initUI();
        setOnClickListener();
        // Runs after subStatus is loaded so that the switch matches the stored value.
        refreshSubNewsToggle();
    }

    public final void findView() {
        mTop_bar = findViewById(R.id.top_bar);
        RelativeLayout layout = findViewById(2131298296);
        ivSwitch = findViewById(R.id.iv_switch);
        vgPushNews = findViewById(R.id.vg_push_news);
        ivSubSwitch = findViewById(R.id.iv_sub_news_switch);
        vgSubNews = findViewById(R.id.vg_sub_news);
        vgBackground = findViewById(R.id.vg_background);
    }

    @Override
    public void initUI() {
        refreshPushToggle();

        mTop_bar.getCommonSimpleTopBar()
                .setTitleText("推送通知")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * Draws the push switch from the push flag stored through SPUtils; the subscription row is
     * hidden whichever way the flag is set.
     */
    public final void refreshPushToggle() {
        boolean isUMPushOpen = SPUtils.isUMPushOpen(getThis());
        if (isUMPushOpen) {
            vgSubNews.setVisibility(View.GONE);
            ivSwitch.setImageResource(R.drawable.com_toggle_on);
        } else {
            vgSubNews.setVisibility(View.GONE);
            ivSwitch.setImageResource(R.drawable.com_toggle_off);
        }
    }

    /**
     * Any nonzero subStatus draws the switch as on; only 0 draws it off.
     */
    public final void refreshSubNewsToggle() {
        if (subStatus == 0) {
            ivSubSwitch.setImageResource(R.drawable.com_toggle_off);
        } else {
            ivSubSwitch.setImageResource(R.drawable.com_toggle_on);
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    public final void setOnClickListener() {
        vgPushNews.setOnClickListener(this);
        vgSubNews.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // The notification count goes up on every tap, before the dialog is built and whether or
        // not the user then confirms.
        if (R.id.vg_push_news == vId) {
            SPUtils.setNotificationCount(SPUtils.getNotificationCount() + 1);
            mNotificationDialog = new NotificationDialog(getThis(), new NotificationDialog.OnConfirmListener() {
                // Confirm only acts while push is off: it logs the open event, tagged with the
                // from value when one was passed, and then enables the agent.
                @Override
                public void onConfirm() {

                    // 如果已经开启则不再需要提示
                    if (SPUtils.isUMPushOpen(getThis())) {
                        return;
                    }

                    vgSubNews.setVisibility(View.GONE);
                    // Both checks together just mean from is non-empty; for example, from "home"
                    // logs "open_push#type=home".
                    if (from != null && !TextUtils.isEmpty(from)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "open_push#type=" + from, "");
                    } else {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "open_push_set", "");
                    }
                    openPushAgent(getThis());
                }

                // Cancel is the switch-off path: it only acts while push is on, logging
                // close_push_set and then disabling the agent.
                @Override
                public void onCancel() {

                    // 如果已经是关闭状态消息, 则不再响应取消事件
                    if (!SPUtils.isUMPushOpen(getThis())) {
                        return;
                    }
                    vgSubNews.setVisibility(View.GONE);
                    SSEventUtils.sendGetOnEventUxinUrl("c", "close_push_set", "");
                    closePushAgent();
                }
            });
            // Skipping show on a finishing activity avoids attaching a dialog window to an
            // activity that is going away.
            if (!isFinishing()) {
                mNotificationDialog.show();
            }
        } else if (R.id.vg_sub_news == vId) {
            // Sends the opposite of the current state, so 0 sends 1 and any other value sends 0;
            // subStatus itself only changes in requestSubscriptionNoticeSuccess.
            if (subStatus == 0) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "open_push_set", getPid());
                presenter.requestSetSubscriptionNotice(1);
            } else {
                SSEventUtils.sendGetOnEventUxinUrl("c", "close_push_set", getPid());
                presenter.requestSetSubscriptionNotice(0);
            }
        }
    }

    /**
     * Called by the presenter after a successful post, with the status that was sent; commit
     * writes synchronously, so the value is stored before the switch is redrawn.
     */
    @Override
    public void requestSubscriptionNoticeSuccess(int status) {
        this.subStatus = status;
        sharedPreferences.edit().putInt("subStatus", status).commit();
        refreshSubNewsToggle();
    }

    @Override
    public void requestSubscriptionNoticeFinsh() {
        statusManager.onSuccess();
    }

    @Override
    public void requestSubscriptionNoticeStart() {
        statusManager.onLoading_light();
    }

    /**
     * Also clears the loading view, because the presenter's failure path never calls
     * requestSubscriptionNoticeFinsh.
     */
    @Override
    public void requestSubscriptionNoticeFail(String errorMsg) {
        XinToast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        statusManager.onSuccess();
    }

    @Override
    public void setPresenter(NoticeManagerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The stored flag and the switch image change only inside the enable callback: success stores
     * true and shows on, while failure shows off and posts a toast on the UI thread. onAppStart is
     * called for the passed activity straight after enable is requested.
     */
    public final void openPushAgent(Activity activity) {

        final PushAgent mPushAgent = PushAgent.getInstance(getThis());

        if (mPushAgent != null) {
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    SPUtils.setUMPushStatus(NoticeManagerActivity.this.getApplicationContext(), true);
                    ivSwitch.setImageResource(R.drawable.com_toggle_on);
                }

                @Override
                public void onFailure(String s, String s1) {
                    ivSwitch.setImageResource(R.drawable.com_toggle_off);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XinToast.showMessage("受网络影响，打开通知的操作失败，请稍后再试~");
                        }
                    });
                }
            });

            PushAgent.getInstance(activity).onAppStart();
        }

    }

    /**
     * Works like openPushAgent in reverse: success stores false and shows off, while failure puts
     * back the on image and shows a toast.
     */
    public final void closePushAgent() {

        final PushAgent mPushAgent = PushAgent.getInstance(getThis());

        if (mPushAgent != null) {
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    SPUtils.setUMPushStatus(NoticeManagerActivity.this.getApplicationContext(), false);
                    ivSwitch.setImageResource(R.drawable.com_toggle_off);

                }

                @Override
                public void onFailure(String s, String s1) {
                    ivSwitch.setImageResource(R.drawable.com_toggle_on);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XinToast.showMessage("受网络影响，关闭通知的操作失败，请稍后再试~");
                        }
                    });
                }
            });
        }

    }
}
