/*
 * Keeps a cached copy of the appraise entrance data and decides whether the entrance should be
 * shown. getShowAppraiseEntrance posts the base request parameters and parses the JSON reply with
 * U2Gson. It stores the data in MMKV under "appraiseEntrance" only when the data passes
 * shouldShowEntrance, and removes the entry otherwise. The no-argument shouldShowEntrance reads
 * the cached value back, so it reflects the last reply that parsed.
 */
package com.selvovel.commonmodules.utils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.AppraiseEntrance;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;

import java.util.TreeMap;

public class AppraiseEntranceHelper {

    public static void getShowAppraiseEntrance() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.getAppraise_show_entrance(), params, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JsonBean<AppraiseEntrance> jsonBean = null;
                try {
                    jsonBean = U2Gson.getInstance().fromJson(content,
                            new TypeToken<JsonBean<AppraiseEntrance>>() {
                            }.getType());
                } catch (Exception e) {
                    // A reply that fails to parse clears the cached entry, so an earlier entrance
                    // is no longer shown.
                    MMKV.defaultMMKV().remove("appraiseEntrance");
                    e.printStackTrace();
                    return;
                }
                // A null parse result or a null body yields no data, which clears the cached entry;
                // only exceptions inside fromJson are caught above.
                AppraiseEntrance appraiseEntrance = jsonBean == null ? null : jsonBean.getData();
                // The same check used when reading is applied before caching, so only showable
                // data is stored.
                if (shouldShowEntrance(appraiseEntrance)) {
                    MMKV.defaultMMKV().encode("appraiseEntrance", appraiseEntrance);
                } else {
                    MMKV.defaultMMKV().remove("appraiseEntrance");
                }
            }

            // A network failure changes nothing, and the cached entry stays as it was.
            @Override
            public void onFailure(int statusCode, Exception error, String content) {
            }
        });
    }

    public static boolean shouldShowEntrance() {
        // A missing key decodes to null, which the check below turns into false.
        AppraiseEntrance appraiseEntrance = MMKV.defaultMMKV().decodeParcelable("appraiseEntrance",
                AppraiseEntrance.class);
        return shouldShowEntrance(appraiseEntrance);
    }

    public static boolean shouldShowEntrance(AppraiseEntrance appraiseEntrance) {
        // The entrance is showable only with exactly three images. A null object, a null list or
        // any other count gives false.
        return appraiseEntrance != null && appraiseEntrance.getImgs() != null && appraiseEntrance.getImgs().size() == 3;
    }
}
