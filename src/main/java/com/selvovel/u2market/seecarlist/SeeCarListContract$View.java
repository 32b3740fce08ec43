package com.selvovel.u2market.seecarlist;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.HashMap;

public interface SeeCarListContract$View extends BaseView<SeeCarListContract$Presenter> {
    void requestLoadingShow();

    /**
     * Any of the three values may be null, or 0 for page_limit, when the response cannot be parsed
     * or carries no data.
     */
    void requestCarListSuccess(ArrayList<SearchViewListData> data, ArrayList<String> time_arr, int page_limit);

    void requestLoadingFinsh();

    void requestCarListFail();

    /**
     * carid here holds the comma-joined selected keys when isEdit is true, and otherwise the part
     * of carid before "/".
     */
    void requestDeleteListCarsSuccess(boolean isEdit, final HashMap<Integer, String> selectedPosArray, final String carid);
}
