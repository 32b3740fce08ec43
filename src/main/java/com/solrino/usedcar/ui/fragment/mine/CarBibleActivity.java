/*
 * Hosts a BibleFragment under a title bar with a back button. On a fresh start, onCreate sets the
 * title, builds a fragment transaction with a new BibleFragment for the fragment_bible container,
 * and logs a page event through AnalyticsUtils. When the activity is recreated from saved state,
 * it only sets the title, so it neither creates a second fragment nor logs again. Each lifecycle
 * override wraps its superclass call with ActivityInstrumentation before/after hooks.
 */
package com.solrino.usedcar.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.usedcar.questionanswer.bibleHomePage.BibleFragment;

@NBSInstrumented
public class CarBibleActivity extends BaseActivity {
    private TextView titleView;
    private ImageButton backButton;
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();
    @Override
    public Object getHost() {
        return getHostActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (instrumentation!=null) {instrumentation.onCreateBefore(this);}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_bible);
        initViews();

        // A non-null bundle means the activity is being recreated, so the fragment transaction and
        // the analytics event are skipped.
        if (savedInstanceState == null) {
            loadBibleFragment();
        } else {
            // The title is set here as well because loadBibleFragment, which normally sets it, is
            // skipped on this path.
            titleView.setText("买车宝典");
        }
        bindListeners();
        View contentView = findViewById(android.R.id.content);
        if(contentView instanceof ContentFrameLayout){
            ((ContentFrameLayout) contentView).b=instrumentation;
        }
        if (instrumentation!=null) {instrumentation.onCreateAfter();}
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
    }

    /**
     * Requires initViews to have run first, because it writes to titleView.
     */
    public void loadBibleFragment() {
        titleView.setText("买车宝典");
        BibleFragment bibleFragment = new BibleFragment();
        getSupportFragmentManager().beginTransaction().
                a(R.id.fragment_bible, bibleFragment).
                c();
        // The "baodian_page" event is tied to the fragment-creation path, so it fires once per
        // fresh start, using this activity's page id.
        AnalyticsUtils.trackEvent("w", "baodian_page",getPageId(),false);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                // getHostActivity returns this, so this finishes the current activity.
                getHostActivity().finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The hook is notified only after the superclass has finished tearing down.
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
    public void onResume() {
        if (instrumentation!=null) {instrumentation.onResumeBefore();}
        super.onResume();
        if (instrumentation!=null) {instrumentation.onResumeAfter();}
    }

    @Override
    public void onStart() {
        if (instrumentation!=null) {instrumentation.onStartBefore();}
        super.onStart();
        if (instrumentation!=null) {instrumentation.onStartAfter();}
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (instrumentation!=null) {
            instrumentation.startActivityForResult(intent); }
        super.startActivityForResult(intent, requestCode,options);
    }


}
