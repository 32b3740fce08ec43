package com.selvovel.sellcar.function.ReservationSuccess;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Sends the chosen plan value to the server.
 */
public interface ReservationSuccessContract$Presenter extends BasePresenter {
    void requestPlan(String plan);
}
