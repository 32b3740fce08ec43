/*
 * Lets a page reach app features without depending on the app module. The city getters read
 * CityInfoProvider's saved city from the application context on every call, and nothing is cached
 * here. The brand picker, city picker and login all open routes through the shared start helper,
 * which forwards extras and attaches the requestCode. createParams turns the app's base parameter
 * map into request parameters.
 */
package com.selvovel.modules.provider;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.lidroid.xutils.http.RequestParams;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.Map;

/**
 * What the app module tells a page that can't depend on it (the valuation form EvaluateActivity):
 * the city the user chose, the signed-in user's phone, the brand and city pickers, login, the
 * keyboard, toasts and the base request parameters.
 */
public final class ModuleProvider {

    private static final ModuleProvider INSTANCE = new ModuleProvider();
    /**
     * LoginHelper is created eagerly alongside the instance, and getLoginHelper is static, not an
     * instance method.
     */
    private static final LoginHelper LOGIN_HELPER = new LoginHelper();

    private ModuleProvider() {
    }

    public static ModuleProvider getInstance() {
        return INSTANCE;
    }

    public static LoginHelper getLoginHelper() {
        return LOGIN_HELPER;
    }

    /** The saved city's name, or null when no city is saved yet. */
    public String getCityName() {
        // Each getter reads the saved city afresh, so two getters called around a city change can
        // disagree.
        CityView city = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
        return city == null ? null : city.getCityname();
    }

    /** The saved city's id, or null when no city is saved yet. */
    public String getCityId() {
        CityView city = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
        return city == null ? null : city.getCityid();
    }

    /** Whether the saved city takes cars sold to the platform (c2b: its is_sell_car flag); null when no city is saved. */
    public String getIsC2b() {
        CityView city = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());
        return city == null ? null : city.getIs_sell_car();
    }

    /** The signed-in user's mobile, "" when nobody is signed in. */
    public String getPhone() {
        return CommonGlobal.getMobile();
    }

    /**
     * A null mobile and an empty one both count as no phone.
     */
    public boolean hasPhone() {
        return !TextUtils.isEmpty(getPhone());
    }

    /** Opens the brand/series/model picker; its answer comes back under requestCode. */
    public void startBrandSelect(Activity activity, Intent intent, int requestCode) {
        start(activity, "selectBrand", intent, requestCode);
    }

    /** Opens the city picker; its answer comes back under requestCode. */
    public void startCitySelect(Activity activity, Intent intent, int requestCode) {
        start(activity, "chooseCityActivity", intent, requestCode);
    }

    public void showKeyboard(Activity activity, EditText editText) {
        // Focus is requested first because the soft keyboard attaches to the focused view.
        editText.requestFocus();
        KeyboardUtils.showSoftInput(activity, editText);
    }

    public void hideKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public void showToast(String message) {
        XinToast.showMessage(message);
    }

    /** Request parameters holding the app's base parameters. */
    public RequestParams createParams() {
        RequestParams params = new RequestParams();
        // Every base parameter becomes a body parameter. Each call builds a new RequestParams, so
        // callers can add fields without touching others.
        for (Map.Entry<String, String> entry : RequestParamsUtilsU2Market.getBaseRequestParams().entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        return params;
    }

    static void start(Activity activity, String path, Intent intent, int requestCode) {
        // The path serves as both host and path: "selectBrand" gives host "selectBrand" and path
        // "/selectBrand". A null intent, or one without extras, sends no extras. The helper is
        // static and package-private so LoginHelper can share it.
        DefaultUriRequest request = new DefaultUriRequest(activity, XRouterConstant.getUri(path, "/" + path));
        request.activityRequestCode(requestCode);
        if (intent != null && intent.getExtras() != null) {
            request.putExtras(intent.getExtras());
        }
        request.start();
    }

    /** Starts the login page; its answer comes back under requestCode. */
    public static class LoginHelper {
        public void startLogin(Activity activity, Intent intent, int requestCode) {
            // Login goes through the same helper, with "userLogin" as both host and path.
            start(activity, "userLogin", intent, requestCode);
        }
    }
}
