/*
 * A builder collects the activity, car id, car type, source and an optional listener, and build()
 * creates the dialog. onClick checks the entered number, logs a tracking event and hands the
 * number to submit, which POSTs it. Only a successful answer saves the number, closes the dialog
 * and calls showTransferWarn. A failure shows the server's message and leaves the dialog open.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.PhoneNumberUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.utils.TrackHelper;

import java.util.TreeMap;

/**
 * 预约看车: the user leaves a phone number and the car's adviser calls back. Once the server has
 * taken the number the listener shows the transfer notice.
 */
public class ReserveWatchDialog extends BaseDialog implements View.OnClickListener {

    public interface ReserveWatchListener {
        void showTransferWarn();
    }

    private final Activity activity;
    private final String carId;
    private final String carType;
    private final String source;
    /**
     * May be null; it is checked before use.
     */
    private ReserveWatchListener listener;
    private EditText etPhone;

    /**
     * Private, so the dialog can only be created through ReserveWatchDialogBuilder.build().
     */
    private ReserveWatchDialog(ReserveWatchDialogBuilder builder) {
        super(builder.activity, R.style.umeng_socialize_popup_dialog);
        this.activity = builder.activity;
        this.carId = builder.carId;
        this.carType = builder.carType;
        this.source = builder.source;
        this.listener = builder.listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_free_phone, null);
        etPhone = (EditText) view.findViewById(R.id.etfreePhone);
        // Only the submit button has this listener, which is why onClick never checks v.
        view.findViewById(R.id.btnFreePhone).setOnClickListener(this);
        setContentView(view);
        // A number left before is offered again.
        etPhone.setText(SPUtils.getFreePhoneNumber(activity));
    }

    /**
     * Same checks as the free call on the car page: a number starting with 1 must be a mobile
     * number, any other a fixed-line number.
     */
    @Override
    public void onClick(View v) {
        // Trimmed, so surrounding spaces do not fail the checks; the trimmed number is the one
        // tracked, sent and saved.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            XinToast.makeText(activity, "请输入电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first character picks the check: a number starting with 1 goes to isMobileNO, and
        // anything else, such as a number starting with 0, goes to isFixedPhoneNumber. Each
        // failure shows its own prompt and stops.
        if (phone.startsWith("1")) {
            if (!CommonUtils.isMobileNO(phone)) {
                XinToast.makeText(activity, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (!PhoneNumberUtils.isFixedPhoneNumber(phone)) {
            XinToast.makeText(activity, "请输入正确的固定电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Logged before the request, so the event is recorded even when the server refuses the
        // number.
        TrackHelper.trackEvent("c", "tel_free_confirm_detail#carid=" + carId + "/type=" + carType
                + "/button=" + source + "/tel_num=" + phone, "", false);
        submit(phone);
    }

    private void submit(final String phone) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("carid", carId);
        // client_type is always sent as the string "2".
        params.put("client_type", String.valueOf(2));
        params.put("client_phone", phone);
        HttpSender.sendPost(Global.urlConfig.url_out_call(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // Saved only after success, so the next dialog's constructor fills in the last
                // number the server accepted.
                SPUtils.setFreePhoneNumber(activity, phone);
                // The dialog closes before the listener shows the transfer notice.
                dismiss();
                if (listener != null) {
                    listener.showTransferWarn();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // msg is shown as received; because the dialog stays open, the user can edit the
                // number and submit again.
                XinToast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The activity, car id, type and source are required through the constructor; the listener is
     * optional.
     */
    public static class ReserveWatchDialogBuilder {
        private final Activity activity;
        private final String carId;
        private final String carType;
        private final String source;
        private ReserveWatchListener listener;

        /**
         * @param carType the car's type (智谷 or not), for tracking
         * @param source  the button the dialog was opened from, for tracking
         */
        public ReserveWatchDialogBuilder(Activity activity, String carId, String carType, String source) {
            this.activity = activity;
            this.carId = carId;
            this.carType = carType;
            this.source = source;
        }

        /**
         * Returns the builder so calls can be chained.
         */
        public ReserveWatchDialogBuilder setListener(ReserveWatchListener listener) {
            this.listener = listener;
            return this;
        }

        public ReserveWatchDialog build() {
            return new ReserveWatchDialog(this);
        }
    }
}
