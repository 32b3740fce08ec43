/*
 * Posts the filled-in sell-car appointment form to the server and fetches the bookable days and
 * slots, reporting results back through the contract's View, which the constructor registers
 * itself with. getAppointDate stores each day's slots in the static homeTimeDays keyed by day
 * index and the notice in reserve_notice_text, and getHomeTimeday reads from that cache, so it
 * returns slots only after a successful fetch. Being static, both are shared by every presenter
 * instance.
 */
package com.selvovel.sellcar.function.reservesell.makeappointment;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.sellcar.function.reservation.ReserveTimeAvailableBean;
import com.selvovel.support.coreutils.system.Utils;

import java.util.List;
import java.util.TreeMap;

public class SellMakePresenter implements SellMakeContract.Presenter {

    public SellMakeContract.View mSellMakeView;

    public SellMakePresenter(SellMakeContract.View sellMakeView) {
        this.mSellMakeView = sellMakeView;
        this.mSellMakeView.setPresenter(this);
    }

    @Override
    public void requestSubmitVistingData(String rcid, String district_id, String budget, String input, String lat, String lon, String provice,
                                         String city, String areadistrict, String street, String address,
                                         String appoint_date, String appoint_time_start, String appoint_time_end,
                                         String appointment_location_name, String mobile) {
        // Base parameters come from the shared helper without a city id; cityid is added below
        // from rcid.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("cityid", rcid);
        params.put("districtid", district_id);
        params.put("collect_id", budget);
        params.put("set_time", input);
        // The lat argument is sent under key lng and lon under lat; String.valueOf turns a null
        // argument into the text "null" instead of leaving it out.
        params.put("lng", String.valueOf(lat));
        params.put("lat", String.valueOf(lon));
        params.put("province_name", provice);
        params.put("city_name", city);
        params.put("district_name", areadistrict);
        params.put("street_name", street);
        params.put("address", address);
        params.put("appoint_date", appoint_date);
        // appoint_time_start is sent as appoint_time_range and appoint_time_end as appoint_time.
        params.put("appoint_time_range", appoint_time_start);
        params.put("appoint_time", appoint_time_end);
        params.put("appointment_location_name", appointment_location_name);
        params.put("mobile", mobile);
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).url_get_edit_appointment(),
                params, new BaseU2HttpCallback() {

                    @Override
                    public void onStart() {
                        mSellMakeView.startLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, String responseString, String msg) {
                        if (mSellMakeView != null) {
                            mSellMakeView.finishLoading();
                        }
                        // Starts as an empty bean so that, if parsing throws, the else branch
                        // still runs and reports that empty bean's message.
                        JsonBean<C2BReserveSubmitBean> data = new JsonBean<C2BReserveSubmitBean>();
                        Gson gson = new Gson();
                        try {
                            data = gson.fromJson(responseString, new TypeToken<JsonBean<C2BReserveSubmitBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Success needs both a payload and code 2; any other parsed reply,
                        // including code 2 with no data, goes to submitError with the server
                        // message. Gson returns null for an empty body, in which case neither
                        // branch runs.
                        if (data != null && data.getData() != null && data.getCode() == 2) {
                            mSellMakeView.toReservationSuccessActivity(data.getData(),responseString);
                        } else if (data != null) {
                            mSellMakeView.submitError(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String content, String msg) {
                        if (mSellMakeView != null) {
                            mSellMakeView.finishLoading();
                            // The failure body text is passed on as the error shown to the view.
                            mSellMakeView.submitError(content);
                        }
                    }
                });
    }

    /**
     * Day index to that day's slots, rebuilt on each successful fetch that carries a work_date
     * list; for example three days give keys 0, 1 and 2.
     */
    public static SparseArray<List<ReserveTimeAvailableBean>> homeTimeDays = new SparseArray<>();

    /**
     * Notice from the latest successful fetch, overwritten even with null when the reply has none.
     */
    public static String reserve_notice_text = "";

    @Override
    public List<ReserveTimeAvailableBean> getHomeTimeday(int page) {
        // Returns null when nothing is cached yet and also when page is not a key: with three
        // cached days, page 3 gives null.
        if (homeTimeDays != null && homeTimeDays.size() > 0) {
            return homeTimeDays.get(page);
        }
        return null;
    }

    @Override
    public void getAppointDate(String rcid, String cityId) {
        TreeMap<String, String> ht = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        /**
         * 获取预约城市
         */
        ht.put("cityid", rcid);
        /**
         * 获取预约区县
         */
        ht.put("districtid", cityId);
        ht.put("data_gz", "0");
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).url_get_appoint_time_v2(), ht, new BaseU2HttpCallback() {


            // No loading state is shown for this request, and failures are ignored below, so on
            // error the view keeps the days and cache it already had.
            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(int statusCode, String responseString, String msg) {
                try {
                    JsonBean<ReservationTimeAndNoticeBean> data;
                    Gson gson = new Gson();
                    data = gson.fromJson(responseString, new TypeToken<JsonBean<ReservationTimeAndNoticeBean>>() {
                    }.getType());
                    if (data != null) {
                        if (data.getData() != null) {
                            List<ReservationTimeNewBean> reservationTimeResults = data.getData().getWork_date();
                            reserve_notice_text = data.getData().getReserve_notice();
                            // The cache is refilled with every list of days the view is refreshed
                            // with, however many days arrive.
                            mSellMakeView.refreshTime(reservationTimeResults);
                            // When work_date is missing the cache is left as it was.
                            if (reservationTimeResults != null) {
                                // The view is refreshed before the cache is rebuilt, so a
                                // getHomeTimeday call made inside refreshTime still sees the
                                // previous days; if refreshTime throws, the catch skips the
                                // rebuild.
                                homeTimeDays.clear();
                                for (int i = 0; i < reservationTimeResults.size(); i++) {
                                    homeTimeDays.put(i, reservationTimeResults.get(i).getTime());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors and exceptions thrown by the view are only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {

            }
        });
    }

    /**
     * Nothing runs on start; requests happen only when the view calls them.
     */
    @Override
    public void start() {

    }
}
