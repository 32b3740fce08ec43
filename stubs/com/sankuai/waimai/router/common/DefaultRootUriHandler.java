// Stand-in for WMRouter's DefaultRootUriHandler: the root with the two route tables of this app:
// scheme/host/path routes first, then regex routes.
package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.regex.RegexAnnotationHandler;

public class DefaultRootUriHandler extends RootUriHandler {
    private final UriAnnotationHandler mUriAnnotationHandler = new UriAnnotationHandler();
    private final RegexAnnotationHandler mRegexAnnotationHandler = new RegexAnnotationHandler();

    public DefaultRootUriHandler(Context context) {
        super(context);
        addChildHandler(mUriAnnotationHandler, 200);
        addChildHandler(mRegexAnnotationHandler, 100);
    }

    @Override
    public void lazyInit() {
        mUriAnnotationHandler.lazyInit();
        mRegexAnnotationHandler.lazyInit();
    }
}
