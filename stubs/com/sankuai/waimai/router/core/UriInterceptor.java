// Stand-in for WMRouter's UriInterceptor: runs before a handler; calls callback.onNext() to let the
// request through (now or later, e.g. after a login) or callback.onComplete(code) to stop it.
package com.sankuai.waimai.router.core;

public interface UriInterceptor {
    void intercept(UriRequest request, UriCallback callback);
}
