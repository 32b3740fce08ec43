package com.solrino.commonbusiness.reservation;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.modules.dependence.bean.UrlBean;

/**
 * The home-visit reservation API. No file of the tree names these paths (URLConfig keeps none for
 * reservations with an adviser), so they are named after the calls that use them.
 */
class ReservationApi {

    static final int CODE_OK = 2;

    static UrlBean url(String path) {
        return new UrlBean(false, Global.urlConfig.apisRoot + "/reservation/" + path, 0);
    }
}
