/*
 * Process-wide list of open pages in creation order, with the newest at the end. Adding ignores
 * duplicates and null, the top page is the last entry, and exit finishes every page and empties
 * the list.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开页面的栈：BaseActivity 创建时入栈、销毁时出栈，最后入栈的为栈顶。
 */
public class ActivityManagerHelper {

    private static final ActivityManagerHelper INSTANCE = new ActivityManagerHelper();

    private final List<Activity> mActivityList = new ArrayList<>();

    public static ActivityManagerHelper getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // A page added twice keeps its first position, so re-adding it does not make it the top.
        if (activity != null && !mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /** 当前打开的页面，底部在前、栈顶在后 */
    public List<Activity> getActivityList() {
        // Returns the live list rather than a copy, so callers that change it change this helper's
        // state.
        return mActivityList;
    }

    public Activity getTopActivity() {
        // Null when no page is recorded.
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /** 关闭所有页面 */
    public void exit() {
        // Loops over a copy, so removeActivity calls made while pages finish cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears even pages that were already finishing, so the list is empty afterwards.
        mActivityList.clear();
    }
}
