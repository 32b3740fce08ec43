/*
 * Shows and hides the soft keyboard through InputMethodManager. Hiding works by passing the window
 * token of either a given view or the Activity's decor view. Each method looks up the service from
 * the context it is given.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {

    /**
     * 弹出软键盘
     *
     * @param context  上下文
     * @param editText 输入框
     */
    public static void showSoftInputKeyBoard(Context context, EditText editText) {
        // Focus is requested first so the keyboard attaches to this field.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        Boolean result = true;
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param editText
     */
    public static void hideSoftInput(Context context, EditText editText) {
        //隐藏键盘
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is attempted only while the input method is active.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            Boolean result = false;
        }
    }

    public static void closeKeyBoard(Context context, View view) {
        // A null view returns quietly, without touching the keyboard.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view works here, because only its window token is needed.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 关闭键盘
     *
     * @param activity
     */
    public static void closeKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window存在
        if (activity.getWindow() != null) {
            try {
                // The decor view's token covers the whole window, whichever view has focus.
                // Exceptions are swallowed.
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }
}
