/*
 * Bundles a banner list, a car list, a hot search list and a native ad with an int type in one
 * holder. Nothing here sets or checks which of these are filled. Nothing here ties type to those
 * fields either, so callers must agree on both.
 */
package com.selvovel.homemine.home.bean;

import com.ab.ads.abadinterface.ABNativeAd;
import com.selvovel.commonmodules.bean.HotSearchListBean;

import java.util.List;

public class HomeDataSet {

    public List<HomeBannerBean> homeBannerBeanList;
    public MyCarListBean myCarListBean;
    public HotSearchListBean hotSearchListBean;
    public ABNativeAd abNativeAd;
    /**
     * Defaults to 0 and is only stored; no code here maps its values to the payload fields above.
     */
    public int type;

    public ABNativeAd getAbNativeAd() {
        return abNativeAd;
    }

    public void setAbNativeAd(ABNativeAd abNativeAd) {
        this.abNativeAd = abNativeAd;
    }

    public List<HomeBannerBean> getHomeBannerBeanList() {
        return homeBannerBeanList;
    }

    public void setHomeBannerBeanList(List<HomeBannerBean> homeBannerBeanList) {
        this.homeBannerBeanList = homeBannerBeanList;
    }

    public MyCarListBean getMyCarListBean() {
        return myCarListBean;
    }

    public void setMyCarListBean(MyCarListBean myCarListBean) {
        this.myCarListBean = myCarListBean;
    }

    public HotSearchListBean getHotSearchListBean() {
        return hotSearchListBean;
    }

    public void setHotSearchListBean(HotSearchListBean hotSearchListBean) {
        this.hotSearchListBean = hotSearchListBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
