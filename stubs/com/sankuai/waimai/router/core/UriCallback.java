// Stand-in for WMRouter's UriCallback: how a handler or an interceptor hands a request on
// (onNext: not mine / go on) or ends it with a result code (onComplete: 200 started, 404 no route, ...).
package com.sankuai.waimai.router.core;

public interface UriCallback {
    void onNext();

    void onComplete(int resultCode);
}
