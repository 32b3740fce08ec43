package com.selvovel.sellcar.function.carprogress;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Loads a car's sell progress and the visiting city's coordinates.
 */
public interface SellProgressContract$Presenter extends BasePresenter {
    void acquire(String carid);

    void getC2b_Visiting_city(String cityid);
}
