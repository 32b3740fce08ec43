/*
 * Pairs a logo string with a list of quality entries; both are stored and returned as given, so
 * the getter exposes the caller's list itself, and it is null until set.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

import java.util.List;

public class QualityAuth {

    private String quality_logo;
    private List<QualityAuthData> quality_list;

    public String getQuality_logo() {
        return quality_logo;
    }

    public void setQuality_logo(String quality_logo) {
        this.quality_logo = quality_logo;
    }

    public List<QualityAuthData> getQuality_list() {
        return quality_list;
    }

    public void setQuality_list(List<QualityAuthData> quality_list) {
        this.quality_list = quality_list;
    }
}
