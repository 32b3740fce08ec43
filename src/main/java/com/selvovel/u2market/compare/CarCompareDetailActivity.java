/*
 * Shows a comparison detail screen with a title bar, a back button and two wrapping layouts of
 * feature items. onCreate inflates the layout, then initViews wires the title and back button and
 * initFeatureViews fills the two layouts; a back button tap finishes the activity. Each lifecycle
 * method wraps its super call in instrumentation hooks, and the content frame is handed the same
 * instrumentation object.
 */
package com.selvovel.u2market.compare;

import android.content.Intent;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.u2market.R;
import com.selvovel.u2market.view.AutoLineFeedLayout;

@NBSInstrumented
public class CarCompareDetailActivity extends BaseActivity {

    private TextView titleText;
    private ImageButton backButton;
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * Hands BaseActivity this same instance through getSelf.
     */
    @Override
    public BaseActivity getThis() {
        return getSelf();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after setContentView, so the findViewById calls in initViews
        // and initFeatureViews can find them.
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcompare_detail);
        initViews();
        initFeatureViews();
        View content = findViewById(android.R.id.content);
        if (content instanceof ContentFrameLayout) {
            ((ContentFrameLayout) content).instrumentation = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }


    public BaseActivity getSelf(){
        return this;
    }


    public void initViews() {
        titleText = (TextView)findViewById(R.id.tvTitle);
        backButton = (ImageButton)findViewById(R.id.imgBtBack);
        titleText.setText("车辆对比");
        // The activity itself handles the tap, through onClick below.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the back button is acted on; taps from other views pass through the trace calls
        // alone.
        if (v.getId() == R.id.imgBtBack) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initFeatureViews(){
        AutoLineFeedLayout leftLayout = (AutoLineFeedLayout)  findViewById(R.id.atFeatureLeft);
        AutoLineFeedLayout rightLayout = (AutoLineFeedLayout) findViewById(R.id.atFeatureRight);
        // Both layouts get the same c2 spacing; the vertical gap uses getDimensionPixelSize, which
        // rounds and keeps a non-zero size at least one pixel, while the horizontal gap uses
        // getDimensionPixelOffset, which truncates, so the two can differ by a pixel.
        leftLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.c2));
        rightLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.c2));
        leftLayout.setChildViewWidthSpace(getResources().getDimensionPixelOffset(R.dimen.c2));
        rightLayout.setChildViewWidthSpace(getResources().getDimensionPixelOffset(R.dimen.c2));
        // Seven items with the same sample label go into the left layout; inflating with a null
        // parent drops the item root's layout_ attributes, so the layout's default params apply
        // when it is added.
        for (int i=0;i<7;i++){
            View layoutParam = LayoutInflater.from(this).inflate(R.layout.include_carcompare_feature_item,null);
            TextView featureText = (TextView)layoutParam.findViewById(R.id.text);
            featureText.setText("示例认证");
            leftLayout.addView(layoutParam);
        }
        // The right layout gets a single item whose text is left as its layout file sets it.
        View featureRightView = LayoutInflater.from(this).inflate(R.layout.include_carcompare_feature_item,null);
        rightLayout.addView(featureRightView);
    }

    @Override
    public void onDestroy() {
        // Only an after hook here, called once super.onDestroy has run.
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
    public void onResume() {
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
        // The intent is passed to instrumentation before the activity is started.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
