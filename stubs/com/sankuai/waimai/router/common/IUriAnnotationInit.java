// Stand-in for WMRouter's IUriAnnotationInit: a generated table of scheme/host/path routes.
package com.sankuai.waimai.router.common;

public interface IUriAnnotationInit {
    void init(UriAnnotationHandler handler);
}
