// Stand-in for WMRouter's DefaultActivityLauncher: starts a route's Intent through the request's
// Context, for a result when a request code is set and the Context is an Activity, with the
// request's options and transition. Subclasses hook in at each step.
package com.sankuai.waimai.router.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriRequest;

public class DefaultActivityLauncher implements ActivityLauncher {
    /** What startActivityByAction answers when no start action took the Intent. */
    protected static final int CODE_NO_ACTION = -1;

    @Override
    public int startActivity(UriRequest request, Intent intent) {
        if (request == null || intent == null) {
            return 500;
        }
        Integer requestCode = request.getField(Integer.class, FIELD_REQUEST_CODE);
        return startIntent(request, intent, request.getContext(), requestCode, intent.getComponent() != null);
    }

    protected int startIntent(UriRequest request, Intent intent, Context context, Integer requestCode, boolean internal) {
        int result = startActivityByAction(request, intent, internal);
        if (result != CODE_NO_ACTION) {
            return result;
        }
        return startActivityByDefault(request, context, intent, requestCode, internal);
    }

    /** A hook before the default start; the default start follows unless it answers with a code. */
    protected int startActivityByAction(UriRequest request, Intent intent, boolean internal) {
        return CODE_NO_ACTION;
    }

    protected int startActivityByDefault(UriRequest request, Context context, Intent intent, Integer requestCode, boolean internal) {
        try {
            Bundle options = request.getField(Bundle.class, FIELD_START_ACTIVITY_OPTIONS);
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, options);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent, options);
            }
            doAnimation(request);
            request.putField(FIELD_STARTED_ACTIVITY, internal ? 1 : 2);
            return 200;
        } catch (ActivityNotFoundException e) {
            Debugger.w(e);
            return 404;
        } catch (SecurityException e) {
            Debugger.w(e);
            return 403;
        }
    }

    protected void doAnimation(UriRequest request) {
        int[] animation = request.getField(int[].class, FIELD_START_ACTIVITY_ANIMATION);
        Context context = request.getContext();
        if (animation != null && animation.length == 2 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(animation[0], animation[1]);
        }
    }
}
