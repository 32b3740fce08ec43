// Stand-in for WMRouter's ActivityLauncher: starts the Intent built for a request and answers with a
// result code. The FIELD_ names are the request fields that the launcher and the requests share.
package com.sankuai.waimai.router.components;

import android.content.Intent;

import com.sankuai.waimai.router.core.UriRequest;

public interface ActivityLauncher {
    String FIELD_INTENT_EXTRA = "com.sankuai.waimai.router.activity.intent_extra";
    String FIELD_START_ACTIVITY_FLAGS = "com.sankuai.waimai.router.activity.flags";
    String FIELD_REQUEST_CODE = "com.sankuai.waimai.router.activity.request_code";
    String FIELD_START_ACTIVITY_OPTIONS = "com.sankuai.waimai.router.activity.options";
    String FIELD_START_ACTIVITY_ANIMATION = "com.sankuai.waimai.router.activity.animation";
    String FIELD_STARTED_ACTIVITY = "com.sankuai.waimai.router.activity.started_activity";

    int startActivity(UriRequest request, Intent intent);
}
