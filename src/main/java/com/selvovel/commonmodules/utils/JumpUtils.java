/*
 * Starts Activities with a custom transition animation. It also records the caller's simple class
 * name in the Intent under "prev_class_name". Every start goes through the five-argument
 * startActivityForResult, which drops the call when FastClickUtils reports a fast double click.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.content.Intent;

import com.selvovel.commonmodules.R;

public class JumpUtils {
    /**
     * 获取发起跳转界面的类名
     */
    public static String getRefCurrentClassName(Activity refActivity) {
        // The name has no package, so classes with the same simple name in different packages look
        // identical.
        return refActivity.getClass().getSimpleName();
    }

    /**
     * startActivityForResult 带过度动画
     */
    public static void startActivityForResult(Activity refActivity, Intent intent, int requestCode) {
        // Uses a fixed enter-animation id paired with R.anim.amin_right_out.
        startActivityForResult(refActivity, intent, requestCode, 2130771982, R.anim.amin_right_out);
    }

    /**
     * startActivity 带过度动画
     */
    public static void startActivity(Activity refActivity, Intent intent) {
        // A requestCode of -1 makes Android start the Activity without delivering a result back.
        startActivityForResult(refActivity, intent, -1, 2130771982, R.anim.amin_right_out);
    }

    /**
     * startActivityForResult
     * inType 进入动画
     * outType 退出动画
     */
    public static void startActivityForResult(Activity refActivity, Intent intent, int requestCode, int inType, int outType) {
        //防止快速点击出现多个Activity
        if (new FastClickUtils().isFastDoubleClick()) {
            return;
        }
        // The target Activity can read the caller's name from this extra.
        intent.putExtra("prev_class_name", getRefCurrentClassName(refActivity));
        addPrevClassName(getRefCurrentClassName(refActivity));
        refActivity.startActivityForResult(intent, requestCode);
        // Must run right after the start call so the transition applies to this launch.
        refActivity.overridePendingTransition(inType, outType);
    }

    public static void addPrevClassName(String refClassName) {
    }
}
