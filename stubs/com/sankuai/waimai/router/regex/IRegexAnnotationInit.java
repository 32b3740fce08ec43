// Stand-in for WMRouter's IRegexAnnotationInit: a generated table of regex routes.
package com.sankuai.waimai.router.regex;

public interface IRegexAnnotationInit {
    void init(RegexAnnotationHandler handler);
}
