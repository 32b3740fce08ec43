/*
 * Tests the reservation dialog page against the API server and a test database. setUp starts the
 * server and points AppCommonConfig.db at a database created for the test before any page opens.
 * open builds the page with a car id and car type 0. The first test walks through the validation
 * messages, picks day two and a time slot, then checks the result code, the local record, the
 * stored phone and the server's reservation list. The second checks that a stored phone fills the
 * field and that a refused car keeps the page open.
 */
package com.selvovel.u2market.vehicledetail;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.lidroid.xutils.DbUtils;
import com.selvovel.commonmodules.config.AppCommonConfig;
import com.selvovel.commonmodules.dao.impl.MOrderDAOImpl;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.u2market.R;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Reserving a viewing of a car: a day and a time picked, the reservation sent with the phone. */
@RunWith(RobolectricTestRunner.class)
public class ReserveDialogActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        // Assigned before any page is built, so database calls made during the test use this
        // database.
        AppCommonConfig.db = DbUtils.create(RuntimeEnvironment.getApplication(), "xUtils.db"); // this test's database
    }

    private static ReserveDialogActivity open(String carid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveDialogActivity.class)
                .putExtra("reservecarid", carid).putExtra("car_type", "0");
        return Robolectric.buildActivity(ReserveDialogActivity.class, intent).setup().get();
    }

    /**
     * A wrong phone is refused and no time is no reservation; with the second day and 10:00 picked
     * the reservation is kept for the user (listed with that time), the dialog closes with
     * OK, the car is kept as reserved and the phone remembered.
     */
    @Test
    public void timePickedAndReservationKeptForThePhone() throws Exception {
        AppUser.login("13700000901");
        ReserveDialogActivity page = open("10035");
        EditText phone = page.findViewById(R.id.reserve_phone_tv);
        phone.setText("12345");
        // Validation is checked in the page's order: the phone format first, then the missing
        // date, so each toast changes only once the earlier condition passes.
        page.findViewById(R.id.reserveOkBtn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13700000901");
        page.findViewById(R.id.reserveOkBtn).performClick();
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.reserved_day_two_lly).performClick();
        GridView times = page.findViewById(R.id.reserve_time_gv);
        // performItemClick gets the item view built by the adapter with position 1 and id 1; the
        // second slot is 10:00.
        times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1); // 10:00
        page.findViewById(R.id.reserveOkBtn).performClick();
        // Waiting on isFinishing covers the round trip to the server before the result code and
        // stored values are read.
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The car id is expected in the local order table of the test database.
        assertTrue(MOrderDAOImpl.getInstance().isExist("10035"));
        assertEquals("13700000901", SPUtils.getPhoneNumber());

        Calendar day = Calendar.getInstance();
        // For example, at 18:30 on the 10th the hour is 18, so 2 days are added and the expected
        // date is the 12th; at 09:00 it is the 11th, matching the second day card picked above.
        day.add(Calendar.DATE, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 17 ? 2 : 1); // the list starts tomorrow after 17:00
        // The plan list is fetched as the logged-in user and searched as text for the date
        // followed by 10:00.
        String listed = AppUser.post("/car_reservation/plan_list").toString();
        assertTrue(listed, listed.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime()) + " 10:00"));
    }

    /** The phone of an earlier reservation is offered; a car no longer on sale is refused with the server's reason and the dialog stays. */
    @Test
    public void theSavedPhoneIsOfferedAndARefusalShown() throws Exception {
        // A phone stored before the page opens is expected to appear in the field at startup.
        SPUtils.setPhoneNumber("13900000000");
        ReserveDialogActivity page = open("99999");
        assertEquals("13900000000", ((EditText) page.findViewById(R.id.reserve_phone_tv)).getText().toString());

        // Choosing any time satisfies the date check, so the request reaches the server, which
        // refuses car 99999.
        page.findViewById(R.id.enable_time_tv).performClick();               // any time
        page.findViewById(R.id.reserveOkBtn).performClick();
        // The refusal toast carries the server's reason and is waited for because the answer
        // arrives later.
        waitFor(() -> "车源不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the page open, unlike the success path of the first test.
        assertFalse(page.isFinishing());
    }
}
