/*
 * Builds the URL for a web page opened from the app by adding query parameters: a fixed "from=app"
 * marker, a value from ApiKeyUtils, the app version name, and the current city and district ids.
 */
package com.selvovel.homemine.user.utils;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.URLEncoderUtils;
import com.selvovel.support.coreutils.system.AppUtils;
import com.selvovel.support.coreutils.system.Utils;

public class UrlUtils {
    public static String getWebUrl(String url) {
        url = _addQueryStringArg(url, "from", "app");
        url = _addQueryStringArg(url, "nb", ApiKeyUtils.getNB());
        url = _addQueryStringArg(url, "appver", AppUtils.getAppVersionName());
        url = _addQueryStringArg(url, "cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
        url = _addQueryStringArg(url, "districtid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid());
        return url;
    }


    /**
     * Uses "?" if the URL has none yet and "&" otherwise, so calls can be chained. Name and value
     * are both URL-encoded. Any "?" counts, wherever it appears in the URL.
     */
    public static String _addQueryStringArg(String url, String name, String value) {
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
        url += URLEncoderUtils.encode(name) + "=" + URLEncoderUtils.encode(value);
        return url;
    }


}
