/*
 * Declares the two sides of the market list screen as interfaces only. Data flows from the
 * presenter to the view through the set and on methods, which take ready-made packing rows, the
 * search view, VR data or counts. The view answers the presenter's questions through getSearchKey,
 * getSearchQuery and getSortState. Both sides pass raw strings, maps and lists, so the contract
 * fixes no parsing of its own.
 */
package com.selvovel.u2market.market;

import android.app.Activity;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.VrBean;
import com.selvovel.modules.dependence.bean.HomPageBannerToolConductBean;
import com.selvovel.modules.dependence.bean.SearchBubbleBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Used-car market list: the presenter requests the list with the bubbles (filters) and the sort,
 * the view shows it.
 */
public interface MarketContract {

    /**
     * Extends BaseView typed with this Presenter, so the view receives its presenter through the
     * base's setPresenter, as the compare controller does.
     */
    interface View extends BaseView<Presenter> {
        void setConditions_list(SearchView searchview, boolean mThroughData, SearchBubbleBean searchBubbleBean);

        void setEnableLoadMore(boolean resulet);

        void finishRefreshLoading(boolean isRefresh, boolean isNeedShowLoad);

        void onRequestAdBridge(ArrayList<SearchViewListPackingData> list);

        void setRequestMarketResult(ArrayList<SearchViewListPackingData> listData);

        void setRequestMarketonFailure(boolean islondmore, boolean localDate, boolean isNeedShowLoad);

        void setEnableRefresh(boolean resulet);

        void setExceptionInfo(String urlPath, String errorCode, Exception exception);

        void setRequestSimilarSeriesResult(ArrayList<SearchViewListPackingData> list);

        String getSearchKey();

        String getSearchQuery();

        void setImNotice(String content);

        void setVrBatch(List<VrBean> content);

        void setGoTopVisibility(int visibility);

        void requestVehicleOnStart(boolean needscrollToTop, boolean needClearData, boolean isNeedShowLoad);

        void setOrigin(String origin);

        void onConfigItemDataOk(HomPageBannerToolConductBean bean);

        HashMap<String, String> getSortState();

        void onReserveNumOk(String numStr);
    }

    /**
     * Unlike the view, this side has no base interface, so every call the screen can make on it is
     * listed here.
     */
    interface Presenter {
        void requestConfigItem();

        void requestVehicle(boolean isPreload, boolean isRefresh, boolean isTrue);

        void getSimilarSeriesListData();

        boolean getNeedClearState();

        ArrayList<SearchViewListData> getLocalHotList();

        ArrayList<SearchViewListData> getSimlarityList();

        String getWishlistNumsCount();

        boolean getRefreshing();

        void requestReserveNum();

        /**
         * car_ids is a single string; how the ids are joined is left to the caller and the
         * implementation.
         */
        void get_vr_batch(String car_ids);

        void requestAdBridge(Activity activity);
    }
}
