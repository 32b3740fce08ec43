/*
 * Handles a tap on a push notification through the Umeng notify-click base activity. onMessage
 * takes the intent's body JSON and, on the UI thread, parses it into a UMengMiPushMsgBean and
 * caches it. It then records an origin and an analytics event, routes to the splash page and
 * finishes. When the message has extra data, the splash request carries the push type, car id,
 * push URL, question id, title and push id; otherwise splash starts with no extras. The activity
 * also finishes in onStop and on any exception in that work, so it does not remain once it stops.
 */
package com.selvovel.usedcar.mine.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.umeng.message.UmengNotifyClickActivity;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.bean.OriginBean;
import com.selvovel.commonmodules.bean.resp.message.UMengMiPushMsgBean;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.OriginUtils;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.xinrouter.RouterHelper;

@NBSInstrumented
public class MipushActivity extends UmengNotifyClickActivity {

    private TextView messageTextView;

    private static String className = MipushActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any other work and exitMethod closes it at the end, so the traced
        // span covers layout inflation and instrumentation setup.
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        messageTextView = (TextView) findViewById(R.id.mipushTextView);
        if (instrumentation != null) {
            instrumentation.injectContentView();
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * Finishing on every stop keeps this screen out of the back stack, including when onMessage
     * had no body to act on.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        finish();
    }

    @Override
    public void onMessage(final Intent intent) {
        // The body extra is parsed as JSON below. A null or empty body is ignored, and nothing is
        // routed.
        final String body = intent.getStringExtra("body");
        Log.e("testuser1234 ", " body = " + body);

        if (body != null && !body.equals("")) {
            // Runs on the UI thread, where the routing request starts the next screen and finish
            // is called.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = U2Gson.getInstance();
                        UMengMiPushMsgBean umengPushMsgBean = (!(gson instanceof Gson)
                                ? gson.fromJson(body, UMengMiPushMsgBean.class)
                                : NBSGsonInstrumentation.fromJson(gson, body, UMengMiPushMsgBean.class));
                        // The message is cached before any routing, so it is kept even if a later
                        // step throws.
                        PushUtils.saveMsgCacheFromMiPush(getActivity(), umengPushMsgBean);
                        if (umengPushMsgBean != null) {
                            UMengMiPushMsgBean.UMengMegExtra megExtra = umengPushMsgBean.getExtra();
                            UMengMiPushMsgBean.UMengMsgBody msgBody = umengPushMsgBean.getBody();
                            // pushid prefers the extra's message_id and falls back to the
                            // top-level msg_id when the extra is missing or its id is empty. For
                            // example, an extra message_id of "" and a msg_id of "m1" give pushid
                            // "m1".
                            String pushid = "";
                            if (megExtra != null) {
                                pushid = megExtra.getMessage_id();
                            }
                            if (TextUtils.isEmpty(pushid)) {
                                pushid = umengPushMsgBean.getMsg_id();
                            }
                            // The origin is set only once; an origin that is already set is kept
                            // unchanged.
                            if (OriginUtils.get().getOrigin() == null) {
                                OriginUtils.get().setOrigin(new OriginBean(pushid));
                            }
                            // The event uses the extra's message_id directly rather than the
                            // fallback pushid. In the example above it is logged as
                            // click_push#type=0/pushid=/msg_id=m1.
                            AnalyticsUtils.trackEvent("c", "click_push#type=0/pushid=" + (megExtra != null ? megExtra.getMessage_id() : "") + "/msg_id=" + umengPushMsgBean.getMsg_id(), "", true);

                            // Each optional field defaults to an empty string when missing or
                            // empty, except type, which defaults to "2". The title stays empty
                            // when there is no body. Without extra data, the else branch opens
                            // splash from the application context with none of these extras.
                            if (megExtra != null) {
                                String carid = "";
                                if (!TextUtils.isEmpty(megExtra.getCarid())) {
                                    carid = megExtra.getCarid();
                                }
                                String questionId = "";
                                if (!TextUtils.isEmpty(megExtra.getQuestionid())) {
                                    questionId = megExtra.getQuestionid();
                                }
                                String mPushUrl = "";
                                if (!TextUtils.isEmpty(megExtra.getPush_url())) {
                                    mPushUrl = megExtra.getPush_url();
                                }
                                String mType = "2";
                                if (!TextUtils.isEmpty(megExtra.getType())) {
                                    mType = megExtra.getType();
                                }
                                String mMsgTitle = "";
                                if (msgBody != null) {
                                    mMsgTitle = msgBody.getTitle();
                                }
                                // Passes request code 10010 with the splash route. push_id carries
                                // the derived pushid, not the raw message_id.
                                new DefaultUriRequest(MipushActivity.this, RouterHelper.buildUri("splash", "/splash"))
                                        .activityRequestCode(10010)
                                        .putExtra("type", mType).putExtra("carid", carid)
                                        .putExtra("push_url", mPushUrl)
                                        .putExtra("questionid", questionId)
                                        .putExtra("webview_tv_title", mMsgTitle)
                                        .putExtra("isFromPush", true)
                                        .putExtra("push_id", pushid)
                                        .overridePendingTransition(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).start();
                                finish();
                            } else {
                                //普通推送
                                new DefaultUriRequest(AppContextHolder.getInstance().getApplicationContext(),
                                        RouterHelper.buildUri("splash", "/splash"))
                                        .overridePendingTransition(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).start();
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        // A parse or routing failure is logged, and the activity closes.
                        e.printStackTrace();
                        LogUtils.v("cl-Exception");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Returns this activity for use inside the anonymous Runnable, where this refers to the
     * Runnable.
     */
    private Activity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Although declared last, this field initializer runs at construction, before onCreate, so
     * every lifecycle override sees it set.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
}
