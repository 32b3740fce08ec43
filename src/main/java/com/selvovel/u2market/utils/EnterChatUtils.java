/*
 * Opens the IM chat for a car from its detail data. toChatActivity gathers the car's text, price,
 * picture, link and origin into one string map. It hands that map to the chat service that the
 * router returns under "ease_notify". The car link uses hashidCityId, which hash-encodes the
 * numeric city id. If no such service is registered, no chat is opened and no tracking is sent;
 * after a successful IM login, an event is sent only for the price analysis, check report and
 * maintenance report origins.
 */
package com.selvovel.u2market.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.bean.Dealer_data;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;

/**
 * 用途:环信聊天入口
 */
public class EnterChatUtils {

    /**
     * 拼接Hash车城Id
     */
    public static String hashidCityId(String str) {
        // Encodes the city id as a hash string. An empty or null id yields "". An id that is not a
        // whole number makes Long.parseLong throw NumberFormatException.
        Hashids hashids = new Hashids();
        String hashidCityid = "";
        if (!TextUtils.isEmpty(str)) {
            hashidCityid =  hashids.encode(Long.parseLong(str));
        }
        return hashidCityid;
    }

    /**
     * originButton chooses the trail title and custom messages; only "4" and "1" are handled.
     * ORIGIN names the calling page and decides the auto message, the request code and the
     * tracking event. Every value goes into the map as a string.
     */
    public static void toChatActivity(final String originButton, final DetailCarViewBean mCarDetailView,
                                      final Activity activity, final String ORIGIN) {
        String mPricer, mYeaerMilege, mVRCarPic, mSKillName;
        String mCarId = mCarDetailView.getCarid();
        String mCityName = mCarDetailView.getCityname();
        String mUserId = mCarDetailView.getIm_username();
        String mCityId = mCarDetailView.getCityid();
        // The link is base + "/" + hashed city + "/che" + car id + ".html". For example, car 123
        // in a city that hashes to "ab" gives base/ab/che123.html. With an empty city id, the
        // middle segment is empty.
        String mItemUrl = Global.urlConfig.imItemUrl() + "/" + hashidCityId(mCityId) + "/che" + mCarId + ".html";
        Dealer_data dealer_data = mCarDetailView.getDealer_data();
        // The dealer name is sent as "" when the car has no dealer data.
        String mUserName = dealer_data != null ? mCarDetailView.getDealer_data().getDealername() : "" ;
        String mUserType = mCarDetailView.getIm_user_type() == 1 ? "1" : "2";
        String mCustomMessage = "";
        String mCustomMessageStrong = "";
        String mTrailTitle = "";
        // The opening chat text names the model, mileage and price. It ends with the plain link,
        // not the mortgage-suffixed link built further down.
        String mltStr1 = "您好，我在示例平台看到您发的【" + mCarDetailView.getBrandname()+mCarDetailView.getSerialname()
                +mCarDetailView.getModename() + "】，行驶【" + mCarDetailView.getMileage() + "】，售价【"
                 +mCarDetailView.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" + mItemUrl;
        ArrayMap<String, String> stringHashMap = new ArrayMap<>();
        stringHashMap.put("textmessage", mltStr1);
        stringHashMap.put("userid", mUserId);
        // to_skill is "1" exactly when the queue name sent as skill_name is non-empty.
        mSKillName = !TextUtils.isEmpty(mCarDetailView.getIm_is_ext_queuename()) ? "1" : "0";

        // Only a check report opened through button "4" gets a preset message to send
        // automatically. That message is read from the ask-info config held by FingerPrintConfig.
        if("4".equals(originButton) && "CheckReportActivity".equals(ORIGIN)){
            //车检报告来的需要加上发送的默认文案
            stringHashMap.put("auto_send_message", FingerPrintConfig.getImAskInfoConfig().getIm_ask_info().getReport_ask_condition());
        }
        stringHashMap.put("to_skill", mSKillName);
        stringHashMap.put("skill_name", mCarDetailView.getIm_is_ext_queuename());
        stringHashMap.put("car_city", mCityName);
        stringHashMap.put("username", mUserName);
        stringHashMap.put("usertype", mUserType);
        stringHashMap.put("carid", mCarId);
        // is_zg_car and purchase both carry the same is_zg_car value as text.
        stringHashMap.put("is_zg_car", mCarDetailView.getIs_zg_car() + "");
        stringHashMap.put("purchase", mCarDetailView.getIs_zg_car() + "");
        stringHashMap.put("carname", mCarDetailView.getCarname());
        mYeaerMilege = TimeUtils.changeDateToYear(mCarDetailView.getRegist_date()) + " | " + mCarDetailView.getMileage();
        stringHashMap.put("yeaermilege", mYeaerMilege);
        // pricer is the plain price, or the price followed by the down payment when mortgage_price
        // is set.
        if(TextUtils.isEmpty(mCarDetailView.getMortgage_price())){
            //直接显示车辆的售价
            mPricer = mCarDetailView.getPrice();
        }else{
            //车辆有按揭首付时，售价后附加首付
            mPricer = mCarDetailView.getPrice() + " 首付" + mCarDetailView.getMortgage_price();
        }
        stringHashMap.put("pricer", mPricer);
        // isshowcarpic only checks that the picture object exists, not that it has a source.
        stringHashMap.put("isshowcarpic", mCarDetailView.getPic() != null ? "1" : "0");
        // A VR picture wins: the first closed VR image is sent with is_vr "1". Otherwise the
        // ordinary picture is used if it has a source, and is_vr is left out. With neither, carpic
        // is absent.
        if (mCarDetailView.getDetailCarVRBean() != null && mCarDetailView.getDetailCarVRBean().getClosed() != null && mCarDetailView.getDetailCarVRBean().getClosed().size() > 0) {
            mVRCarPic = mCarDetailView.getDetailCarVRBean().getClosed().get(0);
            stringHashMap.put("carpic", mVRCarPic);
            stringHashMap.put("is_vr", "1");
        } else if (mCarDetailView.getPic() != null && !TextUtils.isEmpty(mCarDetailView.getPic().getPic_src())) {
            mVRCarPic = mCarDetailView.getPic().getPic_src();
            stringHashMap.put("carpic", mVRCarPic);
        }
        // Only button "4" from one of the three report pages, or button "1", sets a trail title;
        // any other pair sends an empty title and empty custom messages. Button "4" fills the
        // custom messages only when the track message has a want-discount part.
        if ("4".equals(originButton)) {
            if("CheckReportActivity".equals(ORIGIN) || "PriceAnalysisActivity".equals(ORIGIN) || "WebViewMaintenanceReportActivity".equals(ORIGIN)){
                mTrailTitle = "您好，我对这辆车感兴趣，可以介绍一下车况么？";
                //车检服务购车指南 咨询经纪人文案，车辆溢价分析咨询经纪人文案 车况报告中按揭贷款咨询经纪人文案
                if (mCarDetailView.getIm_track_message() != null && mCarDetailView.getIm_track_message().getWant_discount() != null) {
                    mCustomMessage = mCarDetailView.getIm_track_message().getWant_discount().getS0();
                    mCustomMessageStrong = mCarDetailView.getIm_track_message().getWant_discount().getS1();
                }
            }

        }else if("1".equals(originButton)){
            mCustomMessage = "";
            mCustomMessageStrong = "";
            mTrailTitle = "您好，我对这辆车很感兴趣，想了解一下车的情况：";
        }
        String mItemUrlHasSuffix = mItemUrl;
        // A mortgage car ("1") gets the same link with "h" placed before ".html". Either link then
        // goes through URLUtils.contactNoFromApp before it is sent as item_url.
        if ("1".equals(mCarDetailView.getMortgage())) {//详情字段为按揭贷款时，在URL后缀加h
            mItemUrlHasSuffix = Global.urlConfig.imItemUrl() + "/" + hashidCityId(mCityId) + "/che" + mCarId + "h.html";
        }
        String mItemUrlHasSuffixTemp = URLUtils.contactNoFromApp(mItemUrlHasSuffix);
        stringHashMap.put("trail_title", mTrailTitle);
        stringHashMap.put("milege", mCarDetailView.getMileage());
        stringHashMap.put("item_url", mItemUrlHasSuffixTemp);
        stringHashMap.put("custom_message", mCustomMessage);
        stringHashMap.put("custom_message_strong", mCustomMessageStrong);

        if(Router.getService(IEaseNotify.class,"ease_notify")!=null){
            // The chat service supplies the key name for this flag, and the value is "1".
            stringHashMap.put(Router.getService(IEaseNotify.class,"ease_notify").getExtraCustomTextMessage(), "1");
        }

        stringHashMap.put("origin", ORIGIN);
        stringHashMap.put("origin_button", originButton);
        if ("CheckReportActivity".equals(ORIGIN)) {
            // Request code 201 is passed only for the check report page.
            stringHashMap.put("key_request_code", String.valueOf(201));
        }

        if(Router.getService(IEaseNotify.class,"ease_notify")!=null){
            // The map goes to the service together with a listener. The tracking below runs only
            // inside onLoginIMSuccess.
            Router.getService(IEaseNotify.class,"ease_notify").startHXFromVehicleDetail(activity, stringHashMap, new LoginListener() {
                @Override
                public void onLoginIMSuccess() {
                    //车辆溢价分析提交
                    if ("PriceAnalysisActivity".equals(ORIGIN)) {
                        // Each event carries the car id, the is_zg_car value, the mobile when
                        // logged in (empty otherwise) and the button, joined with "/". The event
                        // name and code differ per origin.
                        SSEventUtils.sendGetOnEventUxinUrl("c", "im_infor_analyze#carid=" + mCarDetailView.getCarid() + "/type=" + mCarDetailView.getIs_zg_car() + "/tel_num=" + (UserUtils.isLogin() ? (UserUtils.getUserInfo().getMobile()) : "") + "/operation=" + originButton, "u2_12", true);
                    }
                    //车检报告提交
                    if ("CheckReportActivity".equals(ORIGIN)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "im_infor_examine#carid=" + mCarDetailView.getCarid() + "/type=" + mCarDetailView.getIs_zg_car() + "/tel_num=" + (UserUtils.isLogin() ? (UserUtils.getUserInfo().getMobile()) : "") + "/operation=" + originButton, "u2_45", true);
                    }
                    //车况报告提交
                    if ("WebViewMaintenanceReportActivity".equals(ORIGIN)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "im_infor_report#carid=" + mCarDetailView.getCarid() + "/type=" + mCarDetailView.getIs_zg_car() + "/tel_num=" + (UserUtils.isLogin() ? (UserUtils.getUserInfo().getMobile()) : "") + "/operation=" + originButton, "u2_47", true);
                    }
                }
            });
        }

    }
}
