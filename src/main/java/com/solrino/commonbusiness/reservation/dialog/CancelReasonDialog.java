/*
 * Lets the user tick one or more cancel reasons and posts them with the reservation and car ids.
 * setData must come before the first show, because onCreate builds one row per reason from the
 * stored list. Each row's ticked state is kept in its ReasonBean, which chosenReasonIds later
 * reads. The confirm button posts the "cancel" request; the Runnable given to
 * ReservationApi.submit dismisses the dialog and then tells the listener.
 */
package com.solrino.commonbusiness.reservation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.commonbusiness.reservation.ReservationApi;
import com.solrino.commonbusiness.reservation.bean.CancelReasonBean;
import com.solrino.commonbusiness.reservation.bean.ReasonBean;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 取消预约：选择原因（可多选）后提交，服务端接受后通知调用方。
 */
public class CancelReasonDialog extends BaseDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;
    /**
     * Starts as an empty list so a dialog shown without setData draws no rows and refuses to
     * submit.
     */
    private List<ReasonBean> reasons = new ArrayList<>();
    private String reservationId;
    private String carId;

    public CancelReasonDialog(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void setData(CancelReasonBean bean, String reservationId, String carId) {
        // A null bean or null reason list becomes an empty list, so the loops in onCreate and
        // chosenReasonIds never see null.
        this.reasons = bean == null || bean.getCancel_reason() == null ? new ArrayList<ReasonBean>() : bean.getCancel_reason();
        this.reservationId = reservationId;
        this.carId = carId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_reason);
        LinearLayout list = findViewById(R.id.cancel_reason_list);
        // Rows are built only here, and a Dialog runs onCreate once. A later setData changes what
        // submit reads but not the rows shown.
        for (final ReasonBean reason : reasons) {
            // Inflating with the list as parent but not attaching keeps the row's layout params,
            // and addView then adds it once.
            final TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_cancel_reason, list, false);
            item.setText(reason.getReason_text());
            // The row starts from the bean's current flag, so reasons already marked selected
            // appear ticked.
            item.setSelected(reason.isSelected());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is flipped first and the row copies it, which keeps the view and
                    // the data from drifting apart.
                    reason.setSelected(!reason.isSelected());
                    item.setSelected(reason.isSelected());
                }
            });
            list.addView(item);
        }
        findViewById(R.id.cancel_reason_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.cancel_reason_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Set after setContentView: the window spans the screen width and its height wraps the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The ids of the chosen reasons, comma separated; empty when none is chosen.
     */
    public String chosenReasonIds() {
        // The comma goes in before each id except the first. Example: ids 3, 5 and 8 with 3 and 8
        // ticked give "3,8".
        StringBuilder ids = new StringBuilder();
        for (ReasonBean reason : reasons) {
            if (reason.isSelected()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(reason.getId());
            }
        }
        return ids.toString();
    }

    private void submit() {
        String ids = chosenReasonIds();
        // With nothing ticked no request is made; only the toast is shown.
        if (ids.isEmpty()) {
            ToastUtils.show("请选择取消原因");
            return;
        }
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // Null ids are sent as empty strings so both keys are always present.
        params.put("reservation_id", reservationId == null ? "" : reservationId);
        params.put("carid", carId == null ? "" : carId);
        params.put("reason_ids", ids);
        ReservationApi.submit("cancel", params, new Runnable() {
            @Override
            public void run() {
                // Dismissing comes before the listener, so a listener that refreshes the page does
                // so with the dialog already gone.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }
}
