/*
 * Posts the base request params synchronously to the ongoing endpoint and reads has_ongoing from
 * the data map. An unparsed answer, any other code or missing data all count as no reservation.
 */
package com.solrino.commonbusiness.reservation;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.U2HttpHelper;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.support.coreutils.system.Utils;

import java.util.Map;

/**
 * Asks whether the user already has a home-visit reservation in progress; only one may be open.
 * Blocks, so callers run it off the main thread.
 */
public class ReservationChecker {

    public static boolean hasOngoingReservation() {
        String result = U2HttpHelper.postSync(Utils.getApp().getApplicationContext(),
                ReservationApi.url("ongoing").getUrl(), RequestParamsUtilsU2Market.getBaseRequestParams());
        JsonBean<Map<String, Object>> bean = ReservationPresenter.parse(result,
                new TypeToken<JsonBean<Map<String, Object>>>() {
                }.getType());
        if (bean == null || bean.getCode() != ReservationApi.CODE_OK || bean.getData() == null) {
            return false;
        }
        Object ongoing = bean.getData().get("has_ongoing");
        // Gson reads JSON numbers inside a Map<String, Object> as Double, so 1 arrives as 1.0. A
        // string "1" and a JSON true also count; anything else, such as "true" sent as text, does
        // not.
        return ongoing != null && ("1".equals(String.valueOf(ongoing)) || "1.0".equals(String.valueOf(ongoing))
                || Boolean.TRUE.equals(ongoing));
    }
}
