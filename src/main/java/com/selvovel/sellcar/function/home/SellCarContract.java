/*
 * Defines the sell-car home page's contract: an empty presenter, and a view that receives sale
 * material, the city's open flag as text, loading start and finish, an error message, and native
 * ads.
 */
package com.selvovel.sellcar.function.home;

import com.selvovel.commonmodules.base.BasePresenter;
import com.ab.ads.abadinterface.ABNativeAd;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.modules.bean.C2bMaterial;
import java.util.List;

public interface SellCarContract {

    /**
     * 卖车帮助页面
     * 
     */
    public interface Presenter extends BasePresenter {

    }

    /**
     * 卖车帮助页面
     * 
     */

    public interface View extends BaseView<SellCarContract.Presenter> {

        /**
         * Receives the page's C2bMaterial content once it is loaded.
         */
        void setMaterial(C2bMaterial c2bMaterial);

        /**
         * Receives the city's isopen flag converted to a String.
         */
        void correntC2BValue(String value);

        void startLoading();

        void finishLoading();

        void loadError(String msg);

        /**
         * Called with the list returned by the native ad loader for the four-ad request.
         */
        void refreshAdBridgeSuccess(List<ABNativeAd> list);
    }
}
