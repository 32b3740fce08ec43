/*
 * Every hook defaults to doing nothing, so subclasses override only those they use.
 * startActivityForResultVariation passes its arguments straight to startActivityForResult.
 */
package com.selvovel.modules.dependence.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The fragment type that the modules hand to each other (tabs and pages): it is told when its tab
 * is shown or hidden and when the splash has ended, and names its page.
 */
public abstract class BaseU2Fragment extends Fragment {

    /**
     * Subclasses override this to report their own page name.
     */
    public String getPageName() {
        return "";
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onSplashEnd() {
    }

    public void startActivityForResultVariation(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
