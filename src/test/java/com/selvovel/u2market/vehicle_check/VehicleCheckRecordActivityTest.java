/*
 * Opens the vehicle status-tracking page against the API server and checks its record list, the
 * call-back dialog and the page's edge cases. open starts the server and builds the page with car
 * id, asking price and status extras. It attaches phone parameters only when a car id is given.
 * The first test waits for three records, reads the second row, then books a call-back first with
 * a short number and then with a valid one. The second test checks the bottom bar for status -1
 * and the message shown without a car id.
 */
package com.selvovel.u2market.vehicle_check;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.u2market.R;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A car's status tracking from the API server: its records listed, and a call-back booked by phone. */
@RunWith(RobolectricTestRunner.class)
public class VehicleCheckRecordActivityTest {

    private static VehicleCheckRecordActivity open(String carId, int askPrice, String status) throws Exception {
        ApiServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleCheckRecordActivity.class)
                .putExtra("car_id", carId).putExtra("ask_price", askPrice).putExtra("status", status);
        // With a null car id the phone parameters are left out entirely, so the page receives
        // neither.
        if (carId != null) {
            PhoneCallNeedParamBean phone = new PhoneCallNeedParamBean();
            phone.setCarid(carId);
            phone.setIs_zg_car("0");
            intent.putExtra("phone_param", phone);
        }
        return Robolectric.buildActivity(VehicleCheckRecordActivity.class, intent).setup().get();
    }

    /** The car's history, oldest first, time over content; a call-back takes a valid phone and tells the call is coming. */
    @Test
    public void recordsOfTheCarAreListedAndACallBackIsBooked() throws Exception {
        VehicleCheckRecordActivity page = open("10001", 1, "1");
        ListView list = page.findViewById(R.id.listView);
        // The adapter is checked for null before counting, because the wait may start before any
        // list is attached.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Index 1 is the second record in oldest-first order, and its row view is built directly
        // from the adapter.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("2025-06-11", ((TextView) second.findViewById(R.id.tvRecordTime)).getText().toString());
        assertEquals("车源上架，标价15.58万", ((TextView) second.findViewById(R.id.tvRecordContent)).getText().toString());

        page.findViewById(R.id.tvReserveWatchCar).performClick();
        Dialog booking = ShadowDialog.getLatestDialog();
        EditText phone = booking.findViewById(R.id.etfreePhone);
        phone.setText("12345");
        booking.findViewById(R.id.btnFreePhone).performClick();
        // The five-digit number is refused with a toast, and the same dialog and field are then
        // reused for the valid number.
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        booking.findViewById(R.id.btnFreePhone).performClick();
        // A different latest dialog means the booking dialog has been followed by the notice
        // dialog read below.
        waitFor(() -> ShadowDialog.getLatestDialog() != booking);
        // The accepted number is expected to be stored, so it can be read back from SPUtils
        // through the page.
        assertEquals("13812345678", SPUtils.getFreePhoneNumber(page));
        // The notice text is read as the first child of the dialog's content view.
        TextView notice = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("电话正在转接中，请留意来电", notice.getText().toString());
    }

    /** A sold car has no bottom bar; without a car id the page only says so. */
    @Test
    public void bottomBarFollowsTheCarAndNoCarIdAsksNothing() throws Exception {
        // The first test used asking price 1 with status 1; here asking price 0 with status -1
        // gives a page whose bottom bar is gone.
        assertEquals(View.GONE, open("10001", 0, "-1").findViewById(R.id.llBottom).getVisibility());
        open(null, 1, "1");
        // The toast is waited for rather than asserted at once, since it may appear only after
        // setup returns.
        waitFor(() -> "无效的carid".equals(ShadowToast.getTextOfLatestToast()));
    }
}
