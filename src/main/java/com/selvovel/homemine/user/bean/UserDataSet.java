/*
 * Bundles what a user center entry can show: two count strings, an int type, two menu lists, a
 * recommended vehicle entry, an order list, a PayBean and a list of native ads. Only type is
 * primitive and reads 0 until set; every other field starts null. Getters hand back the stored
 * objects and lists directly, so any change a caller makes to a returned list is seen by every
 * holder of this object.
 */
package com.selvovel.homemine.user.bean;

import com.ab.ads.abadinterface.ABNativeAd;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;

import java.util.List;

/**
 * 功能：用户中心数据类
 **/
public class UserDataSet {

    /**
     * ShoppingCartNum and MyAdviceNum are counts kept as Strings under capitalised names. Their
     * setters assign without this because the lowercase parameter names differ from the field
     * names.
     */
    public String ShoppingCartNum;
    public String MyAdviceNum;
    public int type;

    /**
     * oneMenuList and twoMenuList are kept apart, and nothing here moves items between them.
     */
    public List<UserMenuData> oneMenuList;
    public List<UserMenuData> twoMenuList;
    public VehicleDetailRecommendSingleLineData sameItem;
    public OrderListBean orderListBean;
    public PayBean payBean;
    public List<ABNativeAd> abNativeAdList;

    public List<ABNativeAd> getAbNativeAdList() {
        return abNativeAdList;
    }

    public void setAbNativeAdList(List<ABNativeAd> abNativeAdList) {
        this.abNativeAdList = abNativeAdList;
    }

    public PayBean getPayBean() {
        return payBean;
    }

    public void setPayBean(PayBean payBean) {
        this.payBean = payBean;
    }

    public OrderListBean getOrderListBean() {
        return orderListBean;
    }

    public void setOrderListBean(OrderListBean orderListBean) {
        this.orderListBean = orderListBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<UserMenuData> getOneMenuList() {
        return oneMenuList;
    }

    public void setOneMenuList(List<UserMenuData> oneMenuList) {
        this.oneMenuList = oneMenuList;
    }

    public List<UserMenuData> getTwoMenuList() {
        return twoMenuList;
    }

    public void setTwoMenuList(List<UserMenuData> twoMenuList) {
        this.twoMenuList = twoMenuList;
    }

    public VehicleDetailRecommendSingleLineData getSameItem() {
        return sameItem;
    }

    public void setSameItem(VehicleDetailRecommendSingleLineData sameItem) {
        this.sameItem = sameItem;
    }

    public String getShoppingCartNum() {
        return ShoppingCartNum;
    }

    public void setShoppingCartNum(String shoppingCartNum) {
        ShoppingCartNum = shoppingCartNum;
    }

    public String getMyAdviceNum() {
        return MyAdviceNum;
    }

    public void setMyAdviceNum(String myAdviceNum) {
        MyAdviceNum = myAdviceNum;
    }
}
