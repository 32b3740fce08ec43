/*
 * Lets the user pick a new date and slot in a DateTimeView and posts them with the reservation and
 * car ids. setData must come before the first show, because onCreate binds the stored
 * DateTimesBean once. The view's selection callbacks fill chosenDate and chosenTime, and submit
 * refuses until both are set. The Runnable given to ReservationApi.submit for "change_time"
 * dismisses the dialog, then tells the listener.
 */
package com.solrino.commonbusiness.reservation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.commonbusiness.reservation.ReservationApi;
import com.solrino.commonbusiness.reservation.bean.DateBean;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.TimeBean;
import com.solrino.commonbusiness.reservation.widget.DateTimeView;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

/**
 * 修改预约时间：选择新的日期和时段后提交，服务端接受后通知调用方。
 */
public class DateTimesDialog extends BaseDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;
    private DateTimesBean dateTimes;
    private String reservationId;
    private String carId;
    /**
     * Both fields stay null until the view reports a choice; nothing resets them, so they keep the
     * last pick.
     */
    private DateBean chosenDate;
    private TimeBean chosenTime;

    public DateTimesDialog(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void setData(DateTimesBean dateTimes, String reservationId, String carId) {
        this.dateTimes = dateTimes;
        this.reservationId = reservationId;
        this.carId = carId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_times);
        DateTimeView dateTimeView = findViewById(R.id.date_times_view);
        dateTimeView.setShowLocation(101);
        dateTimeView.bindData(dateTimes, new DateTimeView.DateTimeSelectListener() {
            @Override
            public void onDateAndTimeSelected(DateBean date, TimeBean time, int position) {
                // Picking a date brings a slot with it, so both fields are replaced together.
                chosenDate = date;
                chosenTime = time;
            }

            @Override
            public void onTimeSelected(TimeBean time, int position) {
                // A slot change keeps the earlier date. A slot reported before any date leaves
                // chosenDate null, and submit then refuses.
                chosenTime = time;
            }
        });
        findViewById(R.id.date_times_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.date_times_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Set after setContentView: full screen width, height wrapping the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void submit() {
        if (chosenDate == null || chosenTime == null) {
            ToastUtils.show("请选择预约时间");
            return;
        }
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("reservation_id", reservationId == null ? "" : reservationId);
        params.put("carid", carId == null ? "" : carId);
        // The date and the slot are sent by their own fields, arrive_date and id, not by the list
        // positions the callbacks also give.
        params.put("arrive_date", chosenDate.getArrive_date());
        params.put("time_id", chosenTime.getId());
        ReservationApi.submit("change_time", params, new Runnable() {
            @Override
            public void run() {
                // Dismissing comes before the listener, the same order as the other reservation
                // dialogs.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }
}
