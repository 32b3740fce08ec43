/*
 * Groups what the car detail page needs into one mutable holder. It carries the car's title, image
 * and id, and several detail, inspection and maintenance beans. It also carries Q&A, advantage,
 * protection, shopping, authentication, VIP, IM and service configuration beans, plus positions
 * for the search view and the top picture pager. Every field is public and also has a plain getter
 * and setter, so callers may use either. Setters store the given reference without copying or
 * checking it. Fields stay null or 0 until set, so readers must handle missing parts.
 */
package com.selvovel.details.bean;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.DetailServiceConfigBean;
import com.selvovel.commonmodules.bean.OnlineShoppingConfig;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.UxinAuthenBean;
import com.selvovel.commonmodules.bean.resp.car_detail_view.DetailVipShowData;
import com.selvovel.modules.dependence.bean.CarImBean;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailAdvantage;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.DetailProtectService;
import com.selvovel.u2market.bean.DetailQa;
import com.selvovel.u2market.bean.MaintenanceReport_info;

import java.util.ArrayList;

/**
 * 需要传递的数据集合
 */
public class DetailsPageDataSet {
    public String title;
    public String carImage;
    public String carId;
    /**
     * Only stored and returned here; no value of type has a meaning defined in this class.
     */
    public int type;
    /**
     * These three car view beans come from different packages and are set separately; none is
     * derived from another here.
     */
    public CarDetailView carDetailView;
    public CheckReportBean checkReportBean;
    public DetailCarViewBean detailCarViewBean;

    public VehicleClasses vehicle_class;
    public Pic_list pic_item;
    public VehicleDetailRecommendSingleLineData sameItem;
    /**
     * Both positions default to 0 when never set, so a value of 0 cannot be told apart from unset.
     */
    public int search_view_position;
    public int topPicPagePosition;

    //维保信息
    public MaintenanceReport_info maintenance;
    /**
     * Holds the caller's own ArrayList, so later changes to that list show up here too.
     */
    public ArrayList<DetailModulePicBean> mDetailModulePicBeans;
    //Qa
    public DetailQa mDetailQa;
    public DetailAdvantage mDetailAdvantage;
    //优信保障
    public DetailProtectService mDetailProtectService;
    public OnlineShoppingConfig mDetailOnlineShopping;
    public UxinAuthenBean authenData;
    //服务器  时间
    public String serverTime;
    //自定义 灰度 tab
    public String detailsTab;
    public DetailServiceConfigBean detailServiceConfigBean;
    public DetailVipShowData detailVipShowData;

    public CarImBean carImBean;
    /**
     * The accessors below map one to one onto the public fields. Some keep the m prefix in their
     * names, such as getmDetailAdvantage, while getDetailQa and getDetailModulePicBeans drop it,
     * so callers must use the exact spelling.
     */
    public DetailVipShowData getDetailVipShowData() {
        return detailVipShowData;
    }

    public void setDetailVipShowData(DetailVipShowData detailVipShowData) {
        this.detailVipShowData = detailVipShowData;
    }

    public CarImBean getCarImBean() {
        return carImBean;
    }

    public void setCarImBean(CarImBean carImBean) {
        this.carImBean = carImBean;
    }

    /**
     * The empty constructor leaves every field at its default, so the holder is filled field by
     * field after it is created.
     */
    public DetailsPageDataSet() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCarDetailView(CarDetailView carDetailView) {
        this.carDetailView = carDetailView;
    }

    public CarDetailView getCarDetailView() {
        return carDetailView;
    }

    public void setCheckReportBean(CheckReportBean  checkReportBean) {
        this.checkReportBean = checkReportBean;
    }

    public CheckReportBean getCheckReportBean() {
        return checkReportBean;
    }

    public void setDetailCarViewBean(DetailCarViewBean detailCarViewBean) {
        this.detailCarViewBean = detailCarViewBean;
    }

    public DetailCarViewBean getDetailCarViewBean() {
        return detailCarViewBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarImage() {
        return carImage;
    }

    public void setVehicle_class(VehicleClasses vehicle_class) {
        this.vehicle_class = vehicle_class;
    }

    public VehicleClasses getVehicle_class() {
        return vehicle_class;
    }

    public void setPic_item(Pic_list pic_item) {
        this.pic_item = pic_item;
    }

    public Pic_list getPic_item() {
        return pic_item;
    }

    public void setSameItem(VehicleDetailRecommendSingleLineData sameItem) {
        this.sameItem = sameItem;
    }

    public VehicleDetailRecommendSingleLineData getSameItem() {
        return sameItem;
    }

    public void setSearch_view_position(int search_view_position) {
        this.search_view_position = search_view_position;
    }

    public int getSearch_view_position() {
        return search_view_position;
    }

    public void setTopPicPagePosition(int topPicPagePosition) {
        this.topPicPagePosition = topPicPagePosition;
    }

    public int getTopPicPagePosition() {
        return topPicPagePosition;
    }

    public MaintenanceReport_info getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(MaintenanceReport_info maintenance) {
        this.maintenance = maintenance;
    }

    public ArrayList<DetailModulePicBean> getDetailModulePicBeans() {
        return mDetailModulePicBeans;
    }

    public void setDetailModulePicBeans(ArrayList<DetailModulePicBean> detailModulePicBeans) {
        mDetailModulePicBeans = detailModulePicBeans;
    }

    public DetailQa getDetailQa() {
        return mDetailQa;
    }

    public void setDetailQa(DetailQa detailQa) {
        mDetailQa = detailQa;
    }

    public DetailAdvantage getmDetailAdvantage() {
        return mDetailAdvantage;
    }

    public void setmDetailAdvantage(DetailAdvantage mDetailAdvantage) {
        this.mDetailAdvantage = mDetailAdvantage;
    }

    public DetailProtectService getmDetailProtectService() {
        return mDetailProtectService;
    }

    public void setmDetailProtectService(DetailProtectService mDetailProtectService) {
        this.mDetailProtectService = mDetailProtectService;
    }

    public OnlineShoppingConfig getmDetailOnlineShopping() {
        return mDetailOnlineShopping;
    }

    public void setmDetailOnlineShopping(OnlineShoppingConfig mDetailOnlineShopping) {
        this.mDetailOnlineShopping = mDetailOnlineShopping;
    }

    public UxinAuthenBean getAuthenData() {
        return authenData;
    }

    public void setAuthenData(UxinAuthenBean authenData) {
        this.authenData = authenData;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getDetailsTab() {
        return detailsTab;
    }

    public void setDetailsTab(String detailsTab) {
        this.detailsTab = detailsTab;
    }

    public DetailServiceConfigBean getDetailServiceConfigBean() {
        return detailServiceConfigBean;
    }

    public void setDetailServiceConfigBean(DetailServiceConfigBean detailServiceConfigBean) {
        this.detailServiceConfigBean = detailServiceConfigBean;
    }
}
