// Stand-in for WMRouter's RegexAnnotationHandler: the routes of the generated IRegexAnnotationInit
// tables (registered as services); the whole request URI is matched against each route's regex, the
// route of highest priority first (then in the order registered).
package com.sankuai.waimai.router.regex;

import com.sankuai.waimai.router.activity.ActivityClassNameHandler;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RegexAnnotationHandler extends UriHandler {
    private final List<Route> mRoutes = new ArrayList<>();
    private boolean mInitDone;

    private static class Route {
        final Pattern pattern;
        final int priority;
        final UriHandler handler;

        Route(Pattern pattern, int priority, UriHandler handler) {
            this.pattern = pattern;
            this.priority = priority;
            this.handler = handler;
        }
    }

    /**
     * @param handler an activity class name or a UriHandler
     * @param exported whether apps outside may open it; this app starts every route itself
     */
    public void register(String regex, Object handler, boolean exported, int priority,
                         UriInterceptor... interceptors) {
        // This stub ignores exported; in WMRouter a route registered with exported false gets an
        // extra interceptor that turns away requests not started from inside the app.
        UriHandler target;
        if (handler instanceof String) {
            target = new ActivityClassNameHandler((String) handler);
        } else if (handler instanceof UriHandler) {
            target = (UriHandler) handler;
        } else {
            Debugger.e(new IllegalArgumentException("no route target: " + handler));
            return;
        }
        for (UriInterceptor interceptor : interceptors) {
            target.addInterceptor(interceptor);
        }
        int index = 0;
        while (index < mRoutes.size() && mRoutes.get(index).priority >= priority) {
            index++;
        }
        mRoutes.add(index, new Route(Pattern.compile(regex), priority, target));
    }

    /** Runs every generated IRegexAnnotationInit table once. */
    public synchronized void lazyInit() {
        if (mInitDone) {
            return;
        }
        mInitDone = true;
        for (IRegexAnnotationInit table : ServiceLoader.load(IRegexAnnotationInit.class).<IRegexAnnotationInit>getAll()) {
            table.init(this);
        }
    }

    private Route find(UriRequest request) {
        String uri = request.getUri().toString();
        for (Route route : mRoutes) {
            if (route.pattern.matcher(uri).matches()) {
                return route;
            }
        }
        return null;
    }

    @Override
    protected boolean shouldHandle(UriRequest request) {
        lazyInit();
        return find(request) != null;
    }

    @Override
    protected void handleInternal(UriRequest request, UriCallback callback) {
        find(request).handler.handle(request, callback);
    }
}
