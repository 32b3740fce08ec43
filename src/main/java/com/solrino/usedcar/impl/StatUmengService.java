/*
 * Reports analytics events through MobclickAgent, mapping app event names to reported names
 * through a JSON table in assets. onEvent reads and parses umeng_event.json on every call into a
 * map keyed by event name. onEventUmeng then reports the entry's point, or the raw event name when
 * there is no entry. Nothing is sent in debug mode, or when parsing yields null.
 */
package com.solrino.usedcar.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.selvovel.commonmodules.bean.resp.JsonUmEventBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.modules.service.mainmodule.IStatUmengModule;
import com.selvovel.support.coreutils.system.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class StatUmengService implements IStatUmengModule {

    @Override
    public void onEvent(Context context, String event) {
        // The asset is read through the application context, not the context passed in.
        String eventArray = CommonUtils.getFromAssets(Utils.getApp().getApplicationContext(), "umeng_event.json");
        Type type = new TypeToken<HashMap<String, JsonUmEventBean>>() {
        }.getType();
        HashMap<String, JsonUmEventBean> loadEventKey = U2Gson.getInstance().fromJson(eventArray, type);
        if (loadEventKey == null) {
            return;
        }
        // A missing key gives null, so onEventUmeng falls back to the raw name. For example, an
        // unmapped "x" is reported as "x".
        onEventUmeng(context, event, loadEventKey.get(event));
    }

    public static void onEventUmeng(Context context, String event, JsonUmEventBean jsonUmEventBean) {
        // The debug check uses the caller's context and runs before anything is sent.
        if (ApkUtils.isDebugMode(context))
            return;

        if (jsonUmEventBean != null) {
            MobclickAgent.onEvent(context, jsonUmEventBean.getPoint());
        } else {
            MobclickAgent.onEvent(context, event);
        }
    }

}
