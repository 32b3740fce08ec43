/*
 * Wraps the buyer_record list of SellCarProgressDearlerListBean groups; the list is returned as
 * stored and is null until set.
 */
package com.selvovel.sellcar.modules.bean;

import java.util.List;

public class SellCarProgressDearlerListData {

    public List<SellCarProgressDearlerListBean> getBuyer_record() {
        return buyer_record;
    }

    public List<SellCarProgressDearlerListBean> buyer_record;

}
