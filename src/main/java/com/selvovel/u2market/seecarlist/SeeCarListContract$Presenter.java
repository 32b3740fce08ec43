package com.selvovel.u2market.seecarlist;

import com.selvovel.commonmodules.base.BasePresenter;

import java.util.HashMap;

public interface SeeCarListContract$Presenter extends BasePresenter {
    /**
     * type is sent as the "type" parameter; page is not placed in the request.
     */
    void requestCarListByPageNew(int page, int type);

    /**
     * isEdit selects between a batch delete from selectedPosArray and a single delete from carid,
     * given as "a/b".
     */
    void requestDeleteListCarsNew(final boolean isEdit, final HashMap<Integer, String> selectedPosArray, final String carid, final boolean isSuccess);
}
