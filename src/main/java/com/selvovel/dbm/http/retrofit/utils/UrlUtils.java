/*
 * Adds the app version, OS name and nb value to the caller's map, then computes _apikey from the
 * map as it now stands, so those three entries are already in it when the key is made; the same
 * map is changed in place and returned.
 */
package com.selvovel.dbm.http.retrofit.utils;

import com.selvovel.AppConstants;
import com.selvovel.dbm.utils.SignUtils;

import java.util.Map;

public class UrlUtils {
  public static String appVersionName = "V3.6";

  public static Map<String, String> addCommonParam(Map<String, String> params) {
    params.put("appver", appVersionName);
    params.put("os", "android");
    params.put("nb", AppConstants.nb);
    params.put("_apikey", SignUtils.getApiKey(params));
    return params;
  }
}
