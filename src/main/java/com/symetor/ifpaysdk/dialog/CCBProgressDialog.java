/*
 * Non-cancellable spinner dialog whose show and dismiss calls are guarded against bad states.
 */
package com.symetor.ifpaysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Spinner shown while the CCB pay SDK asks its server for the pay path; it cannot be cancelled.
 */
public class CCBProgressDialog extends Dialog {
    private final Activity activity;

    public CCBProgressDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The content is a ProgressBar built in code, so no layout resource is involved.
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }

    public void showDialog() {
        // Showing is skipped when the activity is finishing, since adding a window for a dying
        // activity can fail, and skipped when already visible.
        if (!activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void disDialog() {
        // Dismiss only when visible, so calling it twice is harmless.
        if (isShowing()) {
            dismiss();
        }
    }
}
