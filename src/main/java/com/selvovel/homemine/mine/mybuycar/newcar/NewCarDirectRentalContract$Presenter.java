package com.selvovel.homemine.mine.mybuycar.newcar;

import com.selvovel.commonmodules.base.BasePresenter;

public interface NewCarDirectRentalContract$Presenter extends BasePresenter {


    /**
     * Each call shows loading and sends one request. The result arrives on the view callbacks.
     */
    void requestMyNewCarList();

}
