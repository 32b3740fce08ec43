package com.selvovel.dbm.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selvovel.dbm.k.StatusBarUtils;

/**
 * Template of the module's screens: the page names its layout, finds its views in injectView and
 * starts its work in afterInjectView. It listens to its own clicks and to the state views.
 */
public abstract class BaseActivity extends BaseActivity2 implements View.OnClickListener {

    public abstract int getLayoutId();

    public abstract void injectView(View view);

    public abstract void afterInjectView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = setupContent(getLayoutId());
        setStateClickListener(this);
        injectView(root);
        afterInjectView(root);
    }

    /**
     * The module's light status bar with dark icons.
     */
    public void initActivity(Activity activity) {
        StatusBarUtils.update(activity, true, activity.getWindow().getDecorView());
    }

    @Override
    public void onClick(View view) {
    }
}
