/*
 * Static helpers that read a DetailCarViewBean and turn it into flags, event values, a page link
 * and the bundle a web page gets. Most of them accept a null bean and fall back to false, an empty
 * string or an empty CarParamInfoBean. getCarPageUrl does not accept null; its two callers here
 * check for it first. The flag checks compare against "1" with the constant first, so a missing
 * flag reads as false.
 */
package com.selvovel.details.helper;

import android.content.Intent;
import android.text.TextUtils;

import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.Hashids;

/**
 * Rules the details pages share about one car: which consult buttons it offers, the values its
 * events carry, and what a web page opened from it is handed.
 */
public class VehicleDetailsController {

    /**
     * The player's state while it plays (BaseVideoPlayer.mCurrentState).
     */
    public static final int VIDEO_STATE_PLAYING = 2;

    public static boolean isBaiCheng(DetailCarViewBean bean) {
        return bean != null && "1".equals(bean.getIs_baicheng());
    }

    /**
     * The online consult switch of the car is on.
     */
    public static boolean isShowOnlineService(DetailCarViewBean bean) {
        return bean != null && "1".equals(bean.getIs_show_online_chat());
    }

    /**
     * The "type" an event sends: the car's is_zg_car flag, "" when the car is not known yet.
     */
    public static String getMakePointZG(DetailCarViewBean bean) {
        // A missing flag gives "" rather than null, so the event always carries a string.
        if (bean == null || bean.getIs_zg_car() == null) {
            return "";
        }
        return bean.getIs_zg_car();
    }

    /**
     * The "status" a video event sends: 1 while the video plays, 0 otherwise.
     */
    public static String getMakePointPlayStatus(int videoState) {
        // State 2 gives "1"; every other value gives "0".
        return videoState == VIDEO_STATE_PLAYING ? "1" : "0";
    }

    /**
     * The car as a web page reads it from the "car_detail" extra (SchemeUtils' consult and
     * half-price actions).
     */
    public static CarParamInfoBean getToWebViewIntentData(DetailCarViewBean bean, Intent intent) {
        CarParamInfoBean paramInfoBean = new CarParamInfoBean();
        // A null bean still yields an empty CarParamInfoBean, so the caller always has an object
        // to hand on.
        if (bean == null) {
            return paramInfoBean;
        }
        paramInfoBean.setCarid(bean.getCarid());
        paramInfoBean.setBrandname(bean.getBrandname());
        paramInfoBean.setSerialname(bean.getSerialname());
        paramInfoBean.setModename(bean.getModename());
        paramInfoBean.setCarname(bean.getCarname());
        paramInfoBean.setMileage(bean.getMileage());
        paramInfoBean.setPrice(bean.getPrice());
        paramInfoBean.setRegist_date(bean.getRegist_date());
        paramInfoBean.setMortgage_price(bean.getMortgage_price());
        paramInfoBean.setCityname(bean.getCityname());
        paramInfoBean.setIm_username(bean.getIm_username());
        paramInfoBean.setIm_url(getCarPageUrl(bean));
        // im_is_ext is derived, not copied: "1" when the bean has a non-empty queue name, "0" when
        // that name is null or empty.
        paramInfoBean.setIm_is_ext(!TextUtils.isEmpty(bean.getIm_is_ext_queuename()) ? "1" : "0");
        paramInfoBean.setIm_is_ext_queuename(bean.getIm_is_ext_queuename());
        paramInfoBean.setIs_zg_car(bean.getIs_zg_car());
        paramInfoBean.setStatus(bean.getStatus());
        paramInfoBean.setIs_show_online_chat(bean.getIs_show_online_chat());
        // The top picture is left unset when the car has no pic.
        if (bean.getPic() != null) {
            paramInfoBean.setToppic(bean.getPic().getPic_src());
        }
        return paramInfoBean;
    }

    /**
     * The first message of a consult about the car, as the web page sends it to the chat.
     */
    public static String getShareMessage(DetailCarViewBean bean) {
        if (bean == null) {
            return "";
        }
        // Joins brand, series and model into one bracketed name, follows it with mileage and
        // price, and ends with the car's page link on its own line.
        return "您好，我在安途二手车看到您发的【" + bean.getBrandname() + bean.getSerialname() + bean.getModename() + "】，行驶【"
                + bean.getMileage() + "】，售价【" + bean.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" + getCarPageUrl(bean);
    }

    /**
     * The car's page on the web site: the city id hashed the way SchemeUtils.hashidCityId does.
     */
    public static String getCarPageUrl(DetailCarViewBean bean) {
        // cityid must be a decimal number for Long.parseLong; a null or empty one leaves city
        // empty, so carid 123 gives imItemUrl() + "//che123.html".
        String city = TextUtils.isEmpty(bean.getCityid()) ? "" : new Hashids().encode(Long.parseLong(bean.getCityid()));
        return Global.urlConfig.imItemUrl() + "/" + city + "/che" + bean.getCarid() + ".html";
    }
}
