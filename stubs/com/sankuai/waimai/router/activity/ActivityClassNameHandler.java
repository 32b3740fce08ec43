// Stand-in for WMRouter's ActivityClassNameHandler: the handler of a route to an activity named by
// its class: builds the Intent (the class, the request URI as data, where the route came from, the
// request's extras and flags) and hands it to the activity launcher.
package com.sankuai.waimai.router.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.waimai.router.components.ActivityLauncher;
import com.sankuai.waimai.router.components.RouterComponents;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;

public class ActivityClassNameHandler extends UriHandler {
    static final String INTENT_KEY_URI_FROM = "com.sankuai.waimai.router.from";
    static final int FROM_INTERNAL = 2;

    private final String mClassName;

    public ActivityClassNameHandler(String className) {
        mClassName = className;
    }

    @Override
    protected boolean shouldHandle(UriRequest request) {
        return true;
    }

    @Override
    protected void handleInternal(UriRequest request, UriCallback callback) {
        Intent intent = new Intent();
        intent.setClassName(request.getContext(), mClassName);
        intent.setData(request.getUri());
        // As in the library, a routed Intent always names where the route came from (here: inside
        // the app), so a routed page always finds extras, even from a caller that puts none.
        intent.putExtra(INTENT_KEY_URI_FROM, FROM_INTERNAL);
        Bundle extras = request.getField(Bundle.class, ActivityLauncher.FIELD_INTENT_EXTRA);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Integer flags = request.getField(Integer.class, ActivityLauncher.FIELD_START_ACTIVITY_FLAGS);
        if (flags != null) {
            intent.setFlags(flags);
        }
        callback.onComplete(RouterComponents.startActivity(request, intent));
    }

    @Override
    public String toString() {
        return "ActivityClassNameHandler(" + mClassName + ")";
    }
}
