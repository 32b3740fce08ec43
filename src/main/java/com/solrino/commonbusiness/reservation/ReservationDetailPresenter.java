/*
 * Funnels all four loads through one private load method. It posts the base params plus
 * reservation_id to a ReservationApi path and parses the body into JsonBean with the given Gson
 * Type. It then hands the data or an error message to an Answer that forwards it to the view. Only
 * the detail load shows loading; the dialog loads report just data or error.
 */
package com.solrino.commonbusiness.reservation;

import com.google.gson.reflect.TypeToken;
import com.solrino.commonbusiness.reservation.bean.CancelReasonBean;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.TaskDetailBean;
import com.solrino.commonbusiness.reservation.bean.TaskStarBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Loads a reservation's detail and the choices of its cancel, move and rating dialogs.
 */
public class ReservationDetailPresenter implements ReservationDetailContract.Presenter {

    private final ReservationDetailContract.View2 view;

    public ReservationDetailPresenter(ReservationDetailContract.View2 view) {
        this.view = view;
        // Registers itself with the view at construction, so the view has its presenter before any
        // load can be called.
        view.setPresenter(this);
    }

    @Override
    public void loadTaskDetail(String reservationId) {
        // An anonymous TypeToken subclass keeps the full generic type JsonBean<TaskDetailBean> at
        // run time, which erasure would drop inside the generic load.
        load("task_detail", reservationId, new TypeToken<JsonBean<TaskDetailBean>>() {
        }.getType(), new Answer<TaskDetailBean>() {
            @Override
            public void onStart() {
                // Loading turns on when the request starts and off on both data and error, so it
                // never stays shown after an answer.
                view.showLoadingResult(true);
            }

            @Override
            public void onData(TaskDetailBean data) {
                view.showLoadingResult(false);
                view.showTaskDetail(data);
            }

            @Override
            public void onError(String message) {
                view.showLoadingResult(false);
                view.showNetworkError(message);
            }
        });
    }

    @Override
    public void loadCancelReasons(String reservationId) {
        load("cancel_reasons", reservationId, new TypeToken<JsonBean<CancelReasonBean>>() {
        }.getType(), new Answer<CancelReasonBean>() {
            @Override
            public void onData(CancelReasonBean data) {
                view.showCancelReasonDialog(data);
            }

            @Override
            public void onError(String message) {
                view.showCancelError(message);
            }
        });
    }

    @Override
    public void loadDateTimes() {
        // Sends an empty reservation_id, since this load takes no id.
        load("date_times", "", new TypeToken<JsonBean<DateTimesBean>>() {
        }.getType(), new Answer<DateTimesBean>() {
            @Override
            public void onData(DateTimesBean data) {
                view.showDateTimesDialog(data);
            }

            @Override
            public void onError(String message) {
                view.showReservationError(message);
            }
        });
    }

    @Override
    public void loadStarOptions() {
        load("task_stars", "", new TypeToken<JsonBean<ArrayList<TaskStarBean>>>() {
        }.getType(), new Answer<ArrayList<TaskStarBean>>() {
            @Override
            public void onData(ArrayList<TaskStarBean> data) {
                view.showStarDialog(data);
            }

            @Override
            public void onError(String message) {
                view.showCommentError(message);
            }
        });
    }

    /**
     * Callbacks of one load. onStart does nothing unless it is overridden, and each answer ends in
     * onData or onError.
     */
    private abstract static class Answer<T> {
        void onStart() {
        }

        abstract void onData(T data);

        abstract void onError(String message);
    }

    private static <T> void load(String path, String reservationId, final Type type, final Answer<T> answer) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // Null becomes empty so the key is always sent alongside the base params from
        // RequestParamsUtilsU2Market.
        params.put("reservation_id", reservationId == null ? "" : reservationId);
        HttpSender.sendPost(ReservationApi.url(path), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                answer.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                JsonBean<T> bean = ReservationPresenter.parse(content, type);
                // Data reaches onData only when it parsed, carried CODE_OK and is non-null, so
                // callers never get null data. An unparsable body gives onError an empty message.
                if (bean == null || bean.getCode() != ReservationApi.CODE_OK || bean.getData() == null) {
                    answer.onError(bean == null ? "" : bean.getMessage());
                } else {
                    answer.onData(bean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // Transport failures pass the HTTP callback's msg as the error.
                answer.onError(msg);
            }
        });
    }
}
