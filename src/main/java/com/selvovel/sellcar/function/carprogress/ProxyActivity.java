/*
 * When created, this activity sets its layout and at once starts SellMakeInfoActivity. It passes
 * on three string extras from its own starting intent: carId, cityname and city_id.
 */
package com.selvovel.sellcar.function.carprogress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity;

/**
 * Forwards the car id and city extras to {@link SellMakeInfoActivity}.
 */
@NBSInstrumented
public class ProxyActivity extends BaseActivity {

    /**
     * Returns the instance from self(), which is this activity itself.
     */
    @Override
    public BaseActivity getThis() {
        return self();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);

        // If an extra is missing from the incoming intent, getStringExtra yields null, and null is
        // passed on under the same key.
        Intent intent = new Intent(ProxyActivity.this, SellMakeInfoActivity.class);
        intent.putExtra("carId",getIntent().getStringExtra("carId"));
        intent.putExtra("cityname",getIntent().getStringExtra("cityname"));
        intent.putExtra("city_id",getIntent().getStringExtra("city_id"));
        // No finish() call follows, so this activity stays in the back stack beneath the one it
        // launched.
        startActivity(intent);
    }

    public BaseActivity self() {
        return this;
    }
    @Override
    public void onClick(View v) {
        // The click is only reported to the trace engine as entering and then exiting; nothing is
        // handled in between.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
