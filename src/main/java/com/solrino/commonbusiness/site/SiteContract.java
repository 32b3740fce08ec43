/*
 * Ties the site pages to SitePresenterImpl. The presenter posts the site list request and drives
 * the view through setLoading, then either showSites or showLoadFailed.
 */
package com.solrino.commonbusiness.site;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.site.SiteListsBean;

/**
 * The service-site pages and the presenter that loads a city's sites.
 */
public interface SiteContract {

    /**
     * setPresenter comes from BaseView; SitePresenterImpl registers itself through it when it is
     * constructed.
     */
    interface SiteView extends BaseView<Object> {
        void setLoading(boolean loading);

        /**
         * The sites of the city; null when the answer held no data.
         */
        void showSites(SiteListsBean bean);

        void showLoadFailed();
    }

    interface SitePresenter extends BasePresenter {
        /**
         * With nearestFirst the position is sent, so the nearest site comes first.
         */
        void loadSites(String cityId, double longitude, double latitude, boolean nearestFirst);
    }
}
