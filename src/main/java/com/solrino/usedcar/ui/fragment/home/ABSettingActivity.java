/*
 * A settings screen for A/B test switches. It builds a fixed list of ABean entries, each starting
 * at value 0, and overlays any values saved earlier as JSON through PushUtils. It then hands the
 * list to ABTestAdapter and writes that same list back to storage in onDestroy. Each lifecycle
 * method surrounds its super call with instrumentation hooks, calling them before and after where
 * both exist.
 */
package com.solrino.usedcar.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.ABean;
import com.selvovel.commonmodules.utils.AbTestKeys;
import com.selvovel.commonmodules.utils.PushUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ABSettingActivity extends BaseActivity {


    private ListView listView;
    /**
     * The adapter and onDestroy both use this one list reference, so onDestroy saves whatever ab
     * values the entries hold when the screen closes.
     */
    private List<ABean> abBeans;
    /**
     * Every use checks for null first, so a null value here skips all hook calls and leaves the
     * lifecycle itself unchanged.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getHost() {
        return getActivity();
    }

    @Override
protected void onCreate(Bundle savedInstanceState) {
    // Tracing begins before any other work and ends at the exitMethod call at the end of onCreate,
    // so it covers layout inflation and list setup.
    NBSTraceEngine.startTracing(this.getClass().getName());
    if (this.instrumentation != null) {
        this.instrumentation.onCreateBefore(this);
    }
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_absetting);
    // This must run after setContentView, because the lookups by id in initViews find nothing
    // until the layout is inflated.
    this.initViews();
    View _contentView = this.findViewById(android.R.id.content);
    if ( _contentView instanceof ContentFrameLayout ) {
        ((ContentFrameLayout)_contentView).b = this.instrumentation;
    }
    if (this.instrumentation != null) {
        this.instrumentation.onCreateAfter();
    }
    NBSTraceEngine.exitMethod();
}

    public void initViews() {
        TextView title = (TextView) this.findViewById(R.id.tvTitle);
        this.listView = (ListView) this.findViewById(R.id.abset_list);
        title.setText("AB Test设置");
        findViewById(R.id.imgBtBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ABSettingActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The order matters: build the defaults, overlay the stored values, and only then attach
        // the adapter, so the first rows drawn already show the restored values.
        this.abBeans = buildAbBeans();
        restoreAbStates(this.abBeans);
        this.listView.setAdapter(new ABTestAdapter(this, this.abBeans));
    }

    /**
     * 组装ab bean
     */
    private List<ABean> buildAbBeans() {
        List<ABean> abBeans = new ArrayList<>();
        // Each entry takes a key, a default value of 0 and a display label. The restore step
        // matches entries only by key, so a new test only needs a new line here.
        abBeans.add(new ABean(AbTestKeys.MARKET_LIST, 0, "车市列表页AB"));
        abBeans.add(new ABean(AbTestKeys.HOME_NEGATIVE_FEEDBACK, 0, "首页负反馈AB测试_Android_9.3"));
        abBeans.add(new ABean(AbTestKeys.CAR_IMAGE_NOTE, 0, "车图注释AB_Android_9.7.0"));
        abBeans.add(new ABean(AbTestKeys.HOME_GUESS_YOU_LIKE, 0, "首页猜你喜欢AB", true));
        abBeans.add(new ABean(AbTestKeys.MARKET_LIST_FIND_SIMILAR, 0, "车市列表页找相似AB"));
        abBeans.add(new ABean(AbTestKeys.DETAIL_BOTTOM_LEAD, 0, "详情页底部留资", true));
        abBeans.add(new ABean(AbTestKeys.HOME_FOLLOW_CART, 0, "首页关注/购物车"));
        abBeans.add(new ABean(AbTestKeys.LIST_IM_CONSULT, 0, "列表页IM留咨"));
        abBeans.add(new ABean(AbTestKeys.HOME_GUESS_YOU_LIKE_ALT, 0, "首页猜你喜欢AB"));
        abBeans.add(new ABean(AbTestKeys.DETAIL_SIMILAR_RECOMMEND, 0, "详情页相似推荐ABC",true));
        abBeans.add(new ABean(AbTestKeys.LIST_SMART_RECOMMEND, 0, "列表页智能推荐ABC",true));
        return abBeans;
    }

    /**
     * 还原本地存储的状态ab状态
     */
    private void restoreAbStates(List<ABean> abBeans) {
        // A null or empty string means nothing was saved yet, so all entries keep their default of
        // 0.
        String abStr = PushUtils.getAbConfig(this);
        if (TextUtils.isEmpty(abStr)) {
            return;
        }
        List<ABean> abBeansStored = null;
        try {
            Gson gson = ApiConfig.gson;
            Type type = new TypeToken<List<ABean>>() {
            }.getType();
            // If parsing fails, the exception is printed and the defaults stay in place. A null
            // result is handled just below in the same way.
            abBeansStored = (List<ABean>) (!(gson instanceof Gson) ? gson.fromJson(abStr, type) : NBSGsonInstrumentation.fromJson((Gson) gson, abStr, type));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if(abBeansStored==null)
        {
            return;
        }
        // Each current entry takes ab from any stored entry with the same key. For example, if the
        // stored list holds MARKET_LIST with value 1 and an unknown key with value 2, MARKET_LIST
        // becomes 1, the unknown key is ignored and every other entry stays 0. If the stored list
        // has the same key twice, the later one wins.
        for (ABean bean : abBeans) {
            for (ABean expbean : abBeansStored) {
                if (bean.key.equals(expbean.key)) {
                    bean.ab = expbean.ab;
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Gson gson = ApiConfig.gson;
            List<ABean> beans = this.abBeans;
            // Only the current list is serialized, so stored keys that buildAbBeans no longer
            // creates are dropped on the next save.
            String abStr = !(gson instanceof Gson) ? gson.toJson(beans) : NBSGsonInstrumentation.toJson((Gson) gson, beans);
            PushUtils.saveAbConfig(getApplicationContext(), abStr);
        } catch (Exception e) {
            // If saving fails, the error is only printed, and the previously stored configuration
            // is left unchanged.
            e.printStackTrace();
        }
        if (this.instrumentation != null) {
            this.instrumentation.onDestroy();
        }
    }

    /**
     * This supplies the value that getHost returns.
     */
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onPause() {
        // Pause, resume and start all follow the same pattern: a before hook, then the super call,
        // then an after hook.
        if (this.instrumentation != null) {
            this.instrumentation.onPauseBefore();
        }
        super.onPause();
        if (this.instrumentation != null) {
            this.instrumentation.onPauseAfter();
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
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onResumeBefore();
        }
        super.onResume();
        if (this.instrumentation != null) {
            this.instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }
        super.onStart();
        if (this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.instrumentation != null) {
            // The hook receives the intent before super launches the activity.
            this.instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
