/*
 * Declares two independent view–presenter pairs for the advanced filter. The general pair loads
 * filter data and a search count. AdvancedFilterPresenterImpl implements the linked pair, where
 * the view supplies the current filter as request parameters and receives the sections back.
 */
package com.selvovel.u2market.advancefilter;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.SearchCount;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.bean.AdvancedFilterLinkageItem;

import java.util.List;
import java.util.TreeMap;

public interface AdvancedFilterContract {
    /**
     * Callbacks the presenter uses; getRequestParams supplies the base parameters that each request
     * then extends.
     */
    interface View extends BaseView<Presenter> {
        void onStartLoading();
        void onLoadError();
        void onRequestSuccess(List<AdvancedFilterData> mData);
        void onSearchSuccess(SearchCount data);
        TreeMap<String, String> getRequestParams();
    }

    /**
     * Marker contract for the presenter; it adds nothing to BasePresenter.
     */
    interface Presenter extends BasePresenter {
    }

    /**
     * The linked filter screen: loading and error states, the sections once they arrive, and the
     * parameters (the current filter) each condition request carries.
     */
    interface AdvancedFilterView extends BaseView<AdvancedFilterPresenter> {
        void showLoading();
        void showError();
        void showLinkageItems(List<AdvancedFilterLinkageItem> items);
        TreeMap<String, String> getSearchParams();
    }

    interface AdvancedFilterPresenter extends BasePresenter {
        void loadFilter(String type);
        /**
         * Called when the view goes away; after it the presenter must no longer call the view.
         */
        void release();
    }
}
