/*
 * Defines the contract for the car details screen as two nested interfaces. Presenter declares the
 * request operations, most of which take a car id. View declares the callbacks that take the
 * results. Several View callbacks receive a List of DetailsPageDataSet together with the loaded
 * bean, and Presenter also exposes getDetailsPageDataSetList and checkDataComplete. View is tied
 * to its Presenter type through BaseView<Presenter>, and Presenter extends BasePresenter.
 */
package com.selvovel.details.cardetails;

import android.content.Context;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.CarAttention;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.bean.ServiceItem;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailAdvantage;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.DetailProtectService;
import com.selvovel.u2market.bean.DetailQa;
import com.selvovel.u2market.bean.MaintenanceReport_info;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DetailPageContract {

    /**
     * Screen-side callbacks. The generic argument binds each View implementation to the Presenter
     * interface declared below.
     */
    interface View extends BaseView<Presenter> {
        //车辆详情
        void onCarDetailDataOk(DetailCarViewBean detailCarViewBean, List<DetailsPageDataSet> detailsPageDataSets, boolean needRefreshCompare);
        /**
         * Failure counterpart of onCarDetailDataOk; it carries no error detail.
         */
        void onCarDetailDataFailure();
        //车辆是否已添加
        void onIsCarAdded(String carId);


        //图片集合
        void onPictureOk(ArrayList<DetailModulePicBean> detailModulePicBeans);

        //获取合成图的地址
        void onGetImageMergeUrl(String url);

        //从在线选车移除
        void onRemoveShoppingCartSuccess();


        //VR
        void onResultIsVR(boolean isHaveVrImg);



        //查看次数
        void onGetCarAttentionResult(CarAttention detailsCarAttention);
        //车辆记录
        void onMaintenanceReportResult(List<DetailsPageDataSet> detailsPageDataSets, MaintenanceReport_info maintenanceReport_info);
        //体检报告
        void onCheckReportOk(CheckReportBean checkReportBean,List<DetailsPageDataSet> detailsPageDataSets,boolean needRefreshCompare);
        //购车服务
        void onPurchaseServiceResult(Map<String, ServiceItem> serviceItemMap);

        //车辆亮点=>车辆优势
        void onDetailAdvantageResult(List<DetailsPageDataSet> detailsPageDataSets,DetailAdvantage detailAdvantage);

        //Tag的添加
        void addTab(String title,int pos);

        /**
         * Pairs with addTab, which takes a title and a position.
         */
        void clearTab();

        void onDetailQaResult(List<DetailsPageDataSet> detailsPageDataSets,DetailQa detailQa);

        void onDetailProtectServiceResult(List<DetailsPageDataSet> detailsPageDataSets,DetailProtectService detailProtectService);

        void onGetPraiseType(String praiseType);

        void onReserveNumOk(String reserveNum);

        void onReserveSuccess();
    }

    /**
     * Request side of the contract. Some methods take a Context and others take only ids or flags,
     * so callers must supply exactly what each signature declares.
     */
    interface Presenter extends BasePresenter {

        void requestPicture(Context context, String car_id, String pic_type);

        void requestImageMerge(boolean needToMerge);

        void requestOnlineShopping(Context context);

        void requestRemoveShoppingCart(String line);

        /**
         * Returns the same element type as the lists passed to onCarDetailDataOk and the other
         * section callbacks of View.
         */
        List<DetailsPageDataSet> getDetailsPageDataSetList();

        boolean checkDataComplete();



        void requestHistory(Context context, String carId);

        void requestCarDetail(Context context, String carId, String cityId);

        /**
         * Matches View.onIsCarAdded, which takes the same carId argument.
         */
        void isCarAdded(String carId);


        void requestCarAttention(Context context, String carId);

        void requestCheckReport(Context context,String carId, String cityId);

        void requestCarAdvantage(Context context,String carId);

        /**
         * Unlike the other car requests, this one also takes the DetailCarViewBean in addition to
         * the car id and the Context.
         */
        void requestPurchaseService(Context context,String carId,DetailCarViewBean carBean);

        void requestQa(Context context,String carId);

        void requestCarProtectService(Context context, String carId);

        void getPraiseType(String carId);

        void requestPraiseStep(String carId,String step,String found_type);

        void getSameModeData(Context context, String carId);

        void requestReserve(String carId);

        void requestReserveNum();

    }


}
