/*
 * Pairs a presenter that starts brand and series requests with a view that reports their progress.
 * The presenter methods take no callbacks, so every result reaches the screen through the View
 * methods.
 */
package com.solrino.commonbusiness.brand;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import java.util.ArrayList;
import java.util.List;

public interface BrandFilterContract {

    /**
     * Operations the brand filter screen asks for; results come back through the paired view's
     * callbacks.
     */
    public interface Presenter extends BasePresenter {
        void requestAllBrandList();
        void requestSerieList(String brandId);

        void requestCondition_get_brand();

        void requestHotBrandList();
    }

    /**
     * Screen side of the brand filter; getOrigin decides which endpoint, parser and header rows the
     * presenter uses.
     */
    public interface View extends BaseView<BrandFilterContract.Presenter>{
        /**
         * Each list request has its own start, failure and success callbacks; the series failure
         * carries a message, while the all-brand failure carries none.
         */
        void failureRequestAllBrandList();
        void startRequestAllBrandList();
        void successRequestAllBrandList(List<Brand> mBrands);
        void startRequestSerieList();
        void failureRequestSerieList(String message);
        void SerieonSuccess();
        void successRequestSerieList(ArrayList<Serie> series);

        String getOrigin();
        /**
         * Hot brands arrive through their own setter, apart from the A-Z list.
         */
        void setHotBrandList(List<Brand> hotbrand);
        void showToast(String message);
    }
}
