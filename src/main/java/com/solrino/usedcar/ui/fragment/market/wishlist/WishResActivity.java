/*
 * Shows a read-only list of search results handed over by the launching Intent. onCreate inflates
 * the layout, looks up the views, reads the "data" extra as an ArrayList of SearchViewListData,
 * and passes it to a WishResultAdapter on a vertically laid-out RecyclerView. The back button, the
 * only interactive view, finishes the activity. Each lifecycle override wraps its superclass call
 * with ActivityInstrumentation before/after hooks, and some also add NBS tracing calls.
 */
package com.solrino.usedcar.ui.fragment.market.wishlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.adapter.WishResultAdapter;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class WishResActivity extends BaseActivity {
    private RecyclerView resultList;
    private TextView titleView,promptView;
    private ImageButton backButton;
    /**
     * Set once in onCreate from the Intent and read by showResults, so it must be assigned before
     * showResults runs.
     */
    private List<SearchViewListData> results;
    /**
     * Created with the object, so it already exists when onCreate first uses it; every hook call
     * still checks it for null.
     */
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();
    @Override
    public Object getHost() {
        return getHostActivity();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts first and exitMethod is the last step of onCreate, so layout inflation,
        // view lookup and adapter setup all fall inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation!=null) {instrumentation.onCreateBefore(this);}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_result);
        // Must follow setContentView, because findViewById only searches the inflated layout and
        // would return null before it.
        initViews();

        // The caller must put an ArrayList under the key "data"; the cast assumes that type and
        // the code does not check that the extras bundle is present.
        results = (ArrayList<SearchViewListData>) getIntent().getExtras().get("data");
        // Runs after results is assigned, because the adapter is built from that field.
        showResults();
        bindListeners();
        View contentView = findViewById(android.R.id.content);
        // The instrumentation object is attached to the content root only when that root is a
        // ContentFrameLayout; any other root type is left alone.
        if(contentView instanceof ContentFrameLayout){
            ((ContentFrameLayout) contentView).b=instrumentation;
        }
        if (instrumentation!=null) {instrumentation.onCreateAfter();}
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        promptView= (TextView) findViewById(R.id.tv_prompt);
        resultList = (RecyclerView) findViewById(R.id.result_list_view);

        backButton = (ImageButton) findViewById(R.id.imgBtBack);
    }

    public void showResults(){
        titleView.setText("帮我找车");
        promptView.setText(new StringBuffer("为您找到以下符合条件车辆"));
        // A LinearLayoutManager is needed before the adapter is set, or the RecyclerView has
        // nothing to lay out rows with.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        resultList.setLayoutManager(manager);
        manager.b(LinearLayoutManager.VERTICAL);
        resultList.setAdapter(new WishResultAdapter(this, results));

    }

    private void bindListeners() {
        // The activity itself is the listener, so back-button taps arrive in onClick below.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back button id is handled; any other id falls through the switch and just
        // passes through the enter/exit tracing calls.
        switch (v.getId()) {
            case R.id.imgBtBack:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Here the superclass runs first and the hook after it, while pause, resume and start call
        // hooks on both sides of super.
        super.onDestroy();
        if (instrumentation!=null) {instrumentation.onDestroy();}
    }

    @Override
    public void onPause() {
        if (instrumentation!=null) {instrumentation.onPauseBefore();}
        super.onPause();
        if (instrumentation!=null) {instrumentation.onPauseAfter();}
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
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
        if (instrumentation!=null) {instrumentation.onResumeBefore();}
        super.onResume();
        if (instrumentation!=null) {instrumentation.onResumeAfter();}
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation!=null) {instrumentation.onStartBefore();}
        super.onStart();
        if (instrumentation!=null) {instrumentation.onStartAfter();}
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (instrumentation!=null) {
            // The Intent is handed to instrumentation before the platform call, so it is recorded
            // even if starting the activity fails.
            instrumentation.startActivityForResult(intent); }
        super.startActivityForResult(intent, requestCode,options);
    }


}
