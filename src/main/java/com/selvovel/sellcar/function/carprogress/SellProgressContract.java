/*
 * Links the older progress page to its presenter. acquire loads a car's progress by car id,
 * setCarMessage receives it, and the loading and error callbacks bracket the request.
 */
package com.selvovel.sellcar.function.carprogress;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.modules.bean.SellProgress;

public interface SellProgressContract {

    /**
     * Loads a car's sell progress and the visiting city's coordinates.
     */
    public interface Presenter extends BasePresenter {
        void acquire(String carid);

        /**
         * In SellProgressPresenter this only stores coordinates and never calls the view back.
         */
        void getC2b_Visiting_city(String cityid);
    }

    /**
     * The older sell progress page (SellProgressActivity).
     */
    public interface View extends BaseView<SellProgressContract.Presenter> {
        void initUI();

        void setCarMessage(SellProgress data);

        void startLoading();

        void finishLoading();

        void loadError(String errorMsg);
    }
}
