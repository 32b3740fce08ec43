/*
 * Sends three asking-price requests over HTTP and turns each reply into a call on the bound view.
 * Each request starts from the shared base parameter map and adds its own fields before posting.
 * The quote reply is parsed into JsonBean<AskingPrice>, and its status picks which view method
 * runs. The view and context passed at construction are read inside the callbacks, so the
 * presenter must be built with a live view before any request is made.
 */
package com.selvovel.u2market.askprice;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.bean.AskingPrice;
import com.selvovel.u2market.bean.UserNumsAskingPrice;

import java.lang.reflect.Type;
import java.util.TreeMap;

public class AskingPricePresenter implements AskingPriceContract.Presenter {

    public AskingPriceContract.View askingPriceView;

    public Context mContext;

    /**
     * Registers itself with the view straight away, so the view can call this presenter as soon as
     * construction ends.
     */
    public AskingPricePresenter(AskingPriceContract.View askingPriceView, Context context) {
        this.askingPriceView = askingPriceView;
        this.askingPriceView.setPresenter(this);
        this.mContext = context;
    }

    @Override
    public void requestAskingPrice(String mobile, String carid, String seriesId, String cityId, String districtId, String ddf_plate_area, String smsCode) {
        // Starts from the base parameters without a city id, because the city and location ids are
        // added explicitly below.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("mobile", mobile);
        params.put("carid", carid);
        params.put("seriesid", seriesId);
        params.put("cityid", cityId);
        params.put("districtid", districtId);
        params.put("ddf_plate_area", ddf_plate_area);
        params.put("smscode", smsCode);

        // Reads the saved location city from the default MMKV store and sends an empty string when
        // none was saved.
        String location_cityID = MMKV.defaultMMKV().getString("locationCityID", "");
        params.put("location_cityid", location_cityID);

        HttpSender.sendPost(Global.urlConfig.url_asking_price(), params, new BaseU2HttpCallback() {

            @Override
            public void onSuccess(int origin, String t, String extra) {
                try {
                    // The anonymous TypeToken subclass keeps the generic type
                    // JsonBean<AskingPrice>, so Gson can fill the nested data object.
                    Type type = new TypeToken<JsonBean<AskingPrice>>() {
                    }.getType();
                    JsonBean<AskingPrice> response = U2Gson.getInstance().fromJson(t, type);

                    if (response != null && response.getData() != null) {
                        AskingPrice data = response.getData();

                        if (data != null) {
                            // Status picks the outcome: 1 passes the phone-list payload with the
                            // message, 2 asks for an SMS code, 3 is success and 4 asks for a
                            // retry. Any other status calls no view method.
                            if (data.getStatus() == 1) {// 返回电话列表
                                askingPriceView.requestAskingPriceFailCall(response.getMessage(), data.getData());
                            } else if (data.getStatus() == 2) {// 输入验证码
                                askingPriceView.requestAskingPriceFailErificationCode(response.getMessage());
                            } else if (data.getStatus() == 3) {// 询底价成功
                                askingPriceView.requestAskingPriceSuccess(response.getMessage());
                            } else if (data.getStatus() == 4) {// 显示重试
                                askingPriceView.requestAskingPriceFailRetry(response.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, so a malformed reply leaves the view with no
                    // callback at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int origin, Exception e, String message, String extra) {
                // A failed request calls onFailer and also shows the server message as a short
                // toast.
                if (askingPriceView != null) {
                    askingPriceView.onFailer();
                }
                XinToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取用户询底价数量的Presenter
     *
     * @param carid
     */
    @Override
    public void requestUserNumsAskingPrice(String carid) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("carid", carid);

        // Only the car id is added. The parsed count object goes to the view, while a failed
        // request only shows a toast and never calls the view.
        HttpSender.sendPost(Global.urlConfig.url_user_nums_asking_prece(), params, new BaseU2HttpCallback() {

            @Override
            public void onSuccess(int origin, String t, String extra) {
                try {
                    Type type = new TypeToken<JsonBean<UserNumsAskingPrice>>() {
                    }.getType();
                    JsonBean<UserNumsAskingPrice> response = U2Gson.getInstance().fromJson(t, type);

                    if (response != null && response.getData() != null) {
                        UserNumsAskingPrice data = response.getData();

                        if (data != null) {
                            askingPriceView.requestUserNumsAskingPreceSuccess(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int origin, Exception e, String message, String extra) {
                XinToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void getSmsCode(String phone) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("mobile", phone);
        // Success is reported without reading the reply body, and on failure the message goes
        // straight to the view.
        HttpSender.sendPost(Global.urlConfig.url_asking_price_sms_code(), params, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int origin, String t, String extra) {
                askingPriceView.requestSmsCodeSuccess();
            }

            @Override
            public void onFailure(int origin, Exception e, String message, String extra) {
                askingPriceView.requestSmsCodeFail(message);
            }

            @Override
            public void onStart() {

            }
        });
    }
}
