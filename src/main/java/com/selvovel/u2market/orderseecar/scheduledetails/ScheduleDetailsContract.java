/*
 * Pairs the trip-details view with its presenter: setPresenter hands the presenter to the view,
 * start and loadDetails drive it, and the outcome comes back as either showScheduleItems with the
 * full row list or showRetry.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import android.content.Context;

import java.util.ArrayList;

/**
 * 行程详情：presenter 按行程的车源 id 加载详情，view 展示各行（顾问、车源、时间、附近车源）或重试。
 */
public interface ScheduleDetailsContract {

    interface View {
        Object getHostObject();

        String getPageId();

        void showScheduleItems(ArrayList<ScheduleDetailsItem> items);

        void showRetry();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void start();

        /**
         * carIds is the trip's "carId_like,carId_like" list.
         */
        void loadDetails(Context context, String carIds);
    }
}
