/*
 * Hides or shows the soft keyboard through the system InputMethodManager. All hide variants end in
 * hideSoftInput(Context, View), which closes the keyboard of the view's window by its token. Null
 * contexts, activities or views make every method return without doing anything.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏。
 */
public class KeyboardUtils {

    /**
     * A null context yields a null manager, and every public method checks for that before calling
     * it.
     */
    private static InputMethodManager manager(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** 隐藏 view 所在窗口的软键盘 */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = manager(context);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 隐藏页面当前焦点（没有时为整个窗口）的软键盘 */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused there is still a window to close the keyboard for, so the decor
        // view supplies its token.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    /**
     * hide, hideKeyboard and hideSoftInputFromView pass straight through to hideSoftInput and
     * behave the same way.
     */
    public static void hide(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideSoftInputFromView(Context context, View view) {
        hideSoftInput(context, view);
    }

    /** 让 view 获得焦点并弹出软键盘 */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager manager = manager(context);
        if (manager != null && view != null) {
            // Focus is taken first because the input method is shown for the focused view.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
