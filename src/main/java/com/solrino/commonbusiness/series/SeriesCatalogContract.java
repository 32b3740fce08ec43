/*
 * Pairs a view that shows the series catalog and learns whether a list request succeeded or failed
 * with a presenter that starts that request for a brand, a page, and the price and vehicle tab
 * filters.
 */
package com.solrino.commonbusiness.series;

import com.solrino.commonbusiness.series.bean.SeriesCatalogBean;
import com.solrino.commonbusiness.series.bean.TabBean;

/**
 * The series catalog page and the presenter that loads its list.
 */
public interface SeriesCatalogContract {

    interface View {
        void showCententView();

        void requestCarSeriesCatalogListSuccess(SeriesCatalogBean data, boolean isAppend, Boolean isRefresh);

        void requestCarSeriesCatalogListFailure(String msg);
    }

    interface Presenter {
        void requestCarSeriesCatalogList(boolean isAppend, boolean isReload, int searchSource, String brandId, int page,
                                         TabBean tabBean_price, TabBean tabBean_vehicle, Boolean is_tag, Boolean isRefresh);
    }
}
