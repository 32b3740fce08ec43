/*
 * Builds OrderSeeCarActivity from an intent that carries a serialized car and the viewing times on
 * offer. It then drives the time-picker dialog and the commit button, and checks both the refusals
 * and the successful path into SeeCarScheduleDetailsActivity. AppUser logs in a user first, since
 * the page shows that user's phone and sends the reservation for them. A successful reservation
 * writes the static SeeCarListState.reservedCarId, which tearDown clears after each test.
 */
package com.selvovel.u2market.orderseecar;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.orderseecar.scheduledetails.SeeCarScheduleDetailsActivity;
import com.selvovel.u2market.seecarlist.SeeCarListState;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import kankan.wheel.widget.WheelView;

/** Reserving a viewing of a car: a time from the offered ones, the reservation sent, its result shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderSeeCarActivityTest {

    @After
    public void tearDown() {
        // The field is static and outlives the activity, so without this reset a later test would
        // see the previous reservation's car id.
        SeeCarListState.reservedCarId = null;
    }

    /**
     * The car is nested as a Serializable under "carInfo" inside a Bundle stored as
     * "carInfoBundle". The offered times go in as a string list under "times", in the order the
     * picker offers them.
     */
    private static Intent orderIntent(String... times) {
        SearchViewListData car = U2Gson.getInstance().fromJson("{\"carid\":\"10029\",\"cityid\":\"201\",\"market_id\":\"3\","
                + "\"carserie\":\"帕萨特\",\"carname\":\"2020款 330TSI 豪华版\",\"carnotime\":\"2021-02\",\"mileage\":\"1.9万\","
                + "\"price\":\"15.06万\",\"cityname\":\"北京\",\"qa_type\":\"1\"}", SearchViewListData.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carInfo", car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSeeCarActivity.class);
        intent.putExtra("carInfoBundle", bundle);
        intent.putStringArrayListExtra("times", new ArrayList<>(Arrays.asList(times)));
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under root, in order, one per line. */
    private static String allText(View root) {
        StringBuilder builder = new StringBuilder();
        // The visibility check applies only to TextViews: a hidden container is still walked, and
        // any text views inside it that are themselves VISIBLE are still collected.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            builder.append(((TextView) root).getText()).append('\n');
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                builder.append(allText(((ViewGroup) root).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    /**
     * Returns the first depth-first match, or null if none. When text is non-null, root is cast to
     * TextView, so a text filter is only used with TextView types (WheelView is looked up with
     * null).
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pickTime(OrderSeeCarActivity page, int index) {
        // Clicking the time field opens the picker, which becomes the latest dialog that
        // ShadowDialog records.
        page.findViewById(R.id.tv_select_see_car_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View pickerRoot = picker.getWindow().getDecorView();
        // Setting the wheel's index picks the time at that position in the offered list; the
        // dialog's "确定" button then applies it to the time field.
        find(pickerRoot, WheelView.class, null).setCurrentItem(index);
        find(pickerRoot, TextView.class, "确定").performClick();
    }

    /**
     * The car and the user's phone are shown; the chosen day is booked with the car's dealer, and
     * the result page opens with its adviser, the day and the dealer's other cars.
     */
    @Test
    public void chosenTimeIsReservedAndTheResultShown() throws Exception {
        // The login comes before setup because the page fills the phone field while it is being
        // created.
        AppUser.login("13700000701");
        OrderSeeCarActivity page = Robolectric.buildActivity(OrderSeeCarActivity.class, orderIntent("2099年01月05日 上午", "2099年01月06日 下午")).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("帕萨特 2020款 330TSI 豪华版", text(root, R.id.tvCarWholeName));
        assertEquals("13700000701", text(root, R.id.tv_phone));

        // Index 1 of the two offered times selects the second one, which the next line expects to
        // see in the time field.
        pickTime(page, 1);
        assertEquals("2099年01月06日 下午", text(root, R.id.tv_select_see_car_time));
        page.findViewById(R.id.tv_commit).performClick();
        // The commit is sent asynchronously, and the page finishes only once the reservation has
        // succeeded.
        waitFor(page::isFinishing);
        assertEquals("10029", SeeCarListState.reservedCarId);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SeeCarScheduleDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The result page is built from the exact intent the order page started, so its extras are
        // the ones the order page passed on.
        SeeCarScheduleDetailsActivity result = Robolectric.buildActivity(SeeCarScheduleDetailsActivity.class, next).setup().get();
        // Runs work posted to the main looper so the result page's delayed content is in place
        // before the text scan.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = allText(result.getWindow().getDecorView());
        // The day is followed directly by a newline, so it must be the whole text of one TextView,
        // without the half-day part of the chosen time.
        assertTrue(shown, shown.contains("王磊") && shown.contains("2099年01月06日\n") && shown.contains("附近还有这些车")
                && shown.contains("帕萨特 2020款 330TSI 豪华版") && shown.contains("奔驰C级"));
        // The reservation-state block is expected to be visible on the result page.
        assertEquals(View.VISIBLE, result.findViewById(R.id.include_order_see_car_state).getVisibility());
    }

    /** Without a time chosen nothing is sent; a time whose day can't be read is refused and the page stays. */
    @Test
    public void timeMustBeChosenAndAnUnreadableDayIsRefused() throws Exception {
        AppUser.login("13700000702");
        // The only offered time, "明天 上午", has a day part that is not a calendar date, which
        // reaches the second refusal.
        OrderSeeCarActivity page = Robolectric.buildActivity(OrderSeeCarActivity.class, orderIntent("明天 上午")).setup().get();
        page.findViewById(R.id.tv_commit).performClick();
        // With no time picked the refusal is immediate, so the toast can be read without polling.
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());

        pickTime(page, 0);
        page.findViewById(R.id.tv_commit).performClick();
        // This refusal is polled for, because it only shows up after the click has been handled.
        waitFor(() -> "请选择正确的看车日期".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the commit button must still take clicks, so the user can pick again
        // and resend.
        assertTrue(page.findViewById(R.id.tv_commit).isClickable());
        assertFalse(page.isFinishing());
    }
}
