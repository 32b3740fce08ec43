/*
 * Shows a centred toast with the commit-success layout, reusing one static Toast across calls.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.selvovel.commonmodules.R;

public class CommitSuccessToast {
    /**
     * Created on the first call with that call's context and kept for the life of the process;
     * later calls reuse it.
     */
    public static Toast mToastCustom;

    public static void showToast(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_commit_success, null);
        if (mToastCustom == null) {
            mToastCustom = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        // Each call inflates a new view from its own context, which replaces the previous view
        // before the toast is shown.
        mToastCustom.setView(view);
        mToastCustom.setGravity(Gravity.CENTER, 0, 0);
        mToastCustom.show();
    }
}
