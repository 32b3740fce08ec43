package com.solrino.commonbusiness.brand;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Operations the brand filter screen asks for; results come back through the paired view's
 * callbacks.
 */
public interface BrandFilterContract$Presenter extends BasePresenter {
    void requestAllBrandList();
    void requestSerieList(String brandId);

    void requestCondition_get_brand();

    void requestHotBrandList();
}
