/*
 * Builds app URLs by appending query parameters. Each contactFrom* method collects extra
 * parameters in a sorted TreeMap, skipping any whose key already appears in the URL, and hands the
 * map to a contact overload that writes them after "?" or "&". Values come from shared state: the
 * user in CommonGlobal, the current city from CityInfoProvider, the app version and ApiKeyUtils.
 * Values are appended as they are, without URL encoding.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.support.coreutils.system.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class URLUtils {

    /**
     * Copying into a TreeMap orders entries by key in natural String order, so the same parameters
     * always produce the same query string.
     */
    public static TreeMap<String, String> sortMap(Map<String, String> data) {
        TreeMap<String, String> result = new TreeMap<>(data);
        return result;
    }


    /**
     * Chosen for maps whose static type is not TreeMap. It sorts them first, then drops entries
     * with a null or empty value, an empty key, or a value equal to the text version.
     */
    public static String contact(String url, Map<String, String> data) {

        if (!(data instanceof TreeMap)) {
            data = sortMap(data);
        }

        StringBuffer temp = new StringBuffer();
        temp.append(url);
        String pgj = "?";
        //url中本身含有?，那么后面加参数的时候，前面要加& 这个符号
        if (url.contains("?")) {
            pgj = "&";
        }


        for (String key : data.keySet()) {

            Object value = data.get(key);

            if (value == null) {
                continue;
            }

            if ("".equals(value.toString())) {
                continue;
            }

            if (TextUtils.isEmpty(key)) {
                continue;
            }

            if ("version".equals(value)) {
                continue;
            }

            // The first parameter gets the separator chosen above and every later one gets "&".
            // For example, "h/p" with {b=2, a=1} gives "h/p?a=1&b=2".
            temp.append(pgj).append(key).append("=").append(value.toString());
            pgj = "&";
        }//end for
        return temp.toString();
    }

    /**
     * Picked at compile time whenever the argument is typed TreeMap, which is true for every
     * builder below except contactNoFromApp. It filters only the key version, so empty values are
     * still written (for example "cityid="), and a null value is written as the text null.
     */
    public static String contact(String url, TreeMap<String, String> data) {

        StringBuffer temp = new StringBuffer();
        temp.append(url);
        String pgj = "?";
        //url中本身含有?，那么后面加参数的时候，前面要加& 这个符号
        if (url.contains("?")) {
            pgj = "&";
        }
        Iterator<Map.Entry<String, String>> entries = data.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if ("version".equals(key)) {
                continue;
            }

            temp.append(pgj).append(key).append("=").append(value);
            pgj = "&";
        }
        return temp.toString();
    }


    /*
        =====================一下为常用的公共方法=====================
     */

    /**
     * 连接app的 user 信息,包括 x 和 u <br>
     * 注意使用的是 TreeMap 使得保证是有序的
     *
     * @param url
     * @return
     */
    public static String contactFromAppUX(String url) {
        TreeMap<String, String> m = getCommentParams(url);
        // isLogin may restore the user from preferences, which fills CommonGlobal.userinfo before
        // getX and getU are read.
        if (UserUtils.isLogin()) {
            if (!TextUtils.isEmpty(url) && !url.contains("x=")) {
                m.put("x", CommonGlobal.userinfo.getX());
            }
            if (!TextUtils.isEmpty(url) && !url.contains("u=")) {
                m.put("u", CommonGlobal.userinfo.getU());
            }
        }
        String newUrl = contact(url, m);
        return newUrl;
    }

    /**
     * 带ver 站点城市信息的链接
     *
     * @param url
     * @return
     */
    public static String contactFromAppSiteInfo(String url) {

        TreeMap<String, String> d = getCommentParams(url);
        String result = contact(url, d);
        return result;
    }

    /**
     * Returns only the parameters the URL lacks, tested by a plain substring match on "key=", so a
     * longer key ending the same way also counts as present. An empty or null URL yields an empty
     * map.
     */
    public static TreeMap<String, String> getCommentParams(String url) {
        TreeMap<String, String> m = new TreeMap<>();

        if (!TextUtils.isEmpty(url) && !url.contains("from=app")) {

            m.put("from", "app");

        }

        if (!TextUtils.isEmpty(url) && !url.contains("nb=")) {
            m.put("nb", ApiKeyUtils.getNB());
        }

        if (!TextUtils.isEmpty(url) && !url.contains("appver=")) {

            m.put("appver", ApkUtils.getVersionName(Utils.getApp().getApplicationContext()));

        }


        // City and district are added only when a market module is registered under
        // "marketModuleKey" and the current city view has a non-empty value. Otherwise the key is
        // left out entirely.
        if (!TextUtils.isEmpty(url) && !url.contains("cityid=") && Router.getService(IU2MarketModule.class, "marketModuleKey") != null) {
            if (CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()) != null
                    && !TextUtils.isEmpty(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid())) {
                m.put("cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
            }
        }

        if (!TextUtils.isEmpty(url) && !url.contains("districtid=") && Router.getService(IU2MarketModule.class, "marketModuleKey") != null) {
            if (CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()) != null
                    && !TextUtils.isEmpty(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid())) {
                m.put("districtid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid());
            }
        }

        return m;
    }

    /**
     * 带ver参数站点信息的链接
     *
     * @param url
     * @return
     */
    public static String contactFromApp(String url) {


        TreeMap<String, String> m = getCommentParams(url);
        String newUrl = contact(url, m);
        return newUrl;
    }

    /**
     * 易橙E分期 h5打开的时候要求的必须参数，免登录链接
     *
     * @param url
     * @return
     */
    public static String contactFromAppYichengPay(String url) {

        CityView cityView;
        String city_id = "";
        String districtid = "";
        cityView = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
        if (cityView == null || TextUtils.isEmpty(cityView.getCityid())) {
            city_id = "";
        } else {
            city_id = cityView.getCityid();
        }

        if (CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()) != null
                && !TextUtils.isEmpty(CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid())) {
            districtid = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid();
        } else {
            districtid = "";
        }

        TreeMap<String, String> m = new TreeMap<>();

        if (!TextUtils.isEmpty(url) && !url.contains("login_mobile=")) {
            // No login check is made here, unlike contactFromAppUX, so CommonGlobal.userinfo must
            // already be set.
            m.put("login_mobile", CommonGlobal.userinfo.getMobile());
        }

        if (!TextUtils.isEmpty(url) && !url.contains("x=")) {
            m.put("x", CommonGlobal.userinfo.getX());
        }

        if (!TextUtils.isEmpty(url) && !url.contains("u=")) {
            m.put("u", CommonGlobal.userinfo.getU());
        }

        // City and district are always written when absent from the URL, as empty strings if
        // unknown, because the TreeMap overload keeps empty values.
        if (!TextUtils.isEmpty(url) && !url.contains("cityid=")) {
            m.put("cityid", city_id);
        }
        if (!TextUtils.isEmpty(url) && !url.contains("districtid=")) {
            m.put("districtid", districtid);
        }

        String newUrl = contact(url, m);
        return newUrl;
    }

    /**
     * 拼接手机号和token
     *
     * @param url
     * @return
     */

    public static String contactPhoneAndToken(String url) {
        TreeMap<String, String> m = new TreeMap<>();
        if (UserUtils.isLogin()) {
            m.put("m", CommonGlobal.userinfo.getMobile());
            String mobile = CommonGlobal.userinfo.getMobile();
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                String prefix = mobile.substring(0, 3);
                String heightFour = mobile.substring(3, 7);
                String lastFour = mobile.substring(7, 11);
                // The token is the first three digits times the middle four, plus the last four,
                // plus 123. For "12300010002" that is 123 × 1 + 2 + 123 = 248. Non-digit
                // characters throw NumberFormatException. Without login, or without an
                // 11-character number, the URL is returned unchanged.
                int token = Integer.valueOf(prefix) * Integer.valueOf(heightFour) + Integer.valueOf(lastFour) + 123;
                m.put("token", "" + token);
                return contact(url, m);
            }
        }
        return url;
    }


    /**
     * 带【from=app&os=android】参数的链接
     *
     * @param url
     * @return
     */
    public static String contactFromAppOsAndroid(String url) {
        TreeMap<String, String> m = new TreeMap<>();

        if (!TextUtils.isEmpty(url) && !url.contains("from=app")) {
            m.put("from", "app");
        }
        // os is added even when already present, unlike from, and getUrlWithoutOs removes it
        // again. For example, "h/p" becomes "h/p?from=app&os=android" and then "h/p?from=app".
        m.put("os", "android");
        String newUrl = contact(url, m);
        return newUrl;
    }

    /**
     * 根据url获取根部
     *
     * @param url
     * @return
     */
    public static String getRootWithoutHttp(String url) {
        int https = 8;
        int http = 7;
        if (TextUtils.isEmpty(url)) {
            return url;
        } else {
            if (url.contains("https")) {
                return url.substring(https);
            } else if (url.contains("http")) {
                return url.substring(http);
            } else {
                return url;
            }
        }
    }

    public static String getUrlWithoutOs(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        } else {
            if (url.contains("&os=android")) {
                // Only the "&os=android" form is removed. When os=android directly follows "?",
                // the URL is left as it is.
                url = url.replaceAll("&os=android", "");
            }
        }
        return url;
    }

    public static String contactNoFromApp(String url) {


        // A HashMap selects the Map overload of contact, which sorts the entries and drops a null
        // cityid or districtid instead of writing it.
        Map<String, String> tmpMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(url) && !url.contains("nb=")) {
            tmpMap.put("nb", ApiKeyUtils.getNB());
        }
        if (!TextUtils.isEmpty(url) && !url.contains("appver=")) {
            tmpMap.put("appver", ApkUtils.getVersionName(Utils.getApp().getApplicationContext()));
        }

        CityView cityView = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
        if (cityView != null) {
            tmpMap.put("cityid", cityView.getCityid());
            tmpMap.put("districtid", cityView.getDistrictid());
        }
        String tmp = contact(url, tmpMap);
        return tmp;
    }

    public static int getTokenByMobile() {
        String mobile = CommonGlobal.userinfo.getMobile();
        int token = 0;
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            String prefix = mobile.substring(0, 3);
            String heightFour = mobile.substring(3, 7);
            String lastFour = mobile.substring(7, 11);
            // Uses the same formula as contactPhoneAndToken, and returns 0 when the number is
            // missing or is not 11 characters long.
            token = Integer.valueOf(prefix) * Integer.valueOf(heightFour) + Integer.valueOf(lastFour) + 123;
        }
        return token;
    }

}
