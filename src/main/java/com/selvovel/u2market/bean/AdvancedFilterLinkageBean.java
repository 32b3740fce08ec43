/*
 * Deprecated wrapper that holds a list of AdvancedFilterLinkageItem entries under data.
 */
package com.selvovel.u2market.bean;

import java.util.List;

@Deprecated
public class AdvancedFilterLinkageBean {

    public List<AdvancedFilterLinkageItem> data;

    public List<AdvancedFilterLinkageItem> getData() {
        return data;
    }

}
