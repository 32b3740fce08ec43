package com.solrino.commonbusiness.brand;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen side of the brand filter; getOrigin decides which endpoint, parser and header rows the
 * presenter uses.
 */
public interface BrandFilterContract$View extends BaseView<BrandFilterContract$Presenter>{
    void failureRequestAllBrandList();
    void startRequestAllBrandList();
    void successRequestAllBrandList(List<Brand> mBrands);
    void startRequestSerieList();
    void failureRequestSerieList(String message);
    void SerieonSuccess();
    void successRequestSerieList(ArrayList<Serie> series);

    String getOrigin();
    void setHotBrandList(List<Brand> hotbrand);
    void showToast(String message);
}
