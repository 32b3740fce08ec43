/*
 * loadDetails posts the trip's car ids with the clue id and the origin given to the constructor,
 * parses the reply as a ReservationSubmit and gives the view either a finished row list or a retry
 * request. buildItems mixes two sources: the consultant and the nearby cars come from the reply,
 * while the trip's car, its clue and its order time come from the carInfo held since construction.
 * start does nothing, so loadDetails is the only entry point.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.bean.ReservationSubmit;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Loads a trip's details (car_reservation/near_carlist for the trip's car ids and clue) and turns
 * them into rows in the order of the booking result: consultant, the trip's car, its time, then the
 * nearby cars under their title. Registers itself on the view when built.
 */
public class ScheduleDetailsLoader implements ScheduleDetailsContract.Presenter {

    private final ScheduleDetailsContract.View view;
    private final String origin;
    /**
     * Must be non-null: loadDetails and buildItems read its clue id, car id and order time without
     * a check.
     */
    private final SearchViewListData carInfo;

    public ScheduleDetailsLoader(ScheduleDetailsContract.View view, String origin, SearchViewListData carInfo) {
        this.view = view;
        this.origin = origin;
        this.carInfo = carInfo;
        // Registers last so that all fields are set before the view can call the presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadDetails(Context context, String carIds) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // No file names these parameters: they are guessed from the caller's arguments.
        params.put("carids", carIds);
        params.put("clueid", carInfo.getClueid());
        params.put("origin", origin);
        HttpSender.sendPost(Global.urlConfig.getUrl_car_reservation_near_carlist(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                ReservationSubmit details = null;
                try {
                    JsonBean<ReservationSubmit> bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<ReservationSubmit>>() {
                    }.getType());
                    details = bean == null ? null : bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Bad JSON, a missing data field and a failed send all end in the same retry view;
                // no partial rows are shown.
                if (details == null) {
                    view.showRetry();
                    return;
                }
                view.showScheduleItems(buildItems(details));
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.showRetry();
            }
        });
    }

    private ArrayList<ScheduleDetailsItem> buildItems(ReservationSubmit details) {
        ArrayList<ScheduleDetailsItem> items = new ArrayList<>();
        // The three fixed rows are always added, even when the reply's consultant fields are null,
        // so the list is never shorter than three rows.
        ScheduleDetailsItem consultantItem = new ScheduleDetailsItem();
        consultantItem.setType(4);
        consultantItem.setClueId(carInfo.getClueid());
        consultantItem.setHelperTag(details.getHelpers_tag());
        consultantItem.setHelperTel(details.getHelpers_tel());
        consultantItem.setHelperName(details.getHelpers_name());
        consultantItem.setHelperTitle(details.getHelpers_title());
        consultantItem.setHelperAvatar(details.getHelpers_userpic());
        consultantItem.setCarId(carInfo.getCarid());
        items.add(consultantItem);

        ScheduleDetailsItem carItem = new ScheduleDetailsItem();
        carItem.setType(3);
        carItem.setCarInfo(carInfo);
        items.add(carItem);

        ScheduleDetailsItem timeItem = new ScheduleDetailsItem();
        timeItem.setType(1);
        timeItem.setReservationTime(carInfo.getOrderTime());
        items.add(timeItem);

        // The title row is added only when there is at least one nearby car, so an empty or
        // missing list yields exactly three rows. Example: two nearby cars give consultant, car,
        // time, title, car, car, which is six rows.
        if (details.getNear_car_list() != null && details.getNear_car_list().size() > 0) {
            ScheduleDetailsItem title = new ScheduleDetailsItem();
            title.setType(5);
            title.setTitle(details.getNear_car_list_title());
            items.add(title);
            // Nearby cars keep the reply's order.
            for (SearchViewListData car : details.getNear_car_list()) {
                ScheduleDetailsItem item = new ScheduleDetailsItem();
                item.setType(6);
                item.setCarInfo(car);
                items.add(item);
            }
        }
        return items;
    }
}
