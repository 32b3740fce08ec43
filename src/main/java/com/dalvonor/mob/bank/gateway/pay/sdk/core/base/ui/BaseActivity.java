/*
 * Base class for SDK screens; its onCreate only delegates to the framework Activity.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.base.ui;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
