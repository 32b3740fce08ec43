/*
 * Opens PriceAnalysisActivity with the extras it reads: the car id, the series, the phone-call
 * parameters and a car_detail JSON string. It runs against the in-process API server, waits for
 * the report list to load, and then lays the list out at a fixed size so its rows exist as views.
 * The open helper takes the two car_detail fields the bottom bar depends on. The last test leaves
 * out phone_param to reach the page's early close.
 */
package com.selvovel.u2market.price_analysis;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.AskingPriceActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The price analysis report of a car from the API server: its price and records, then the cars like it. */
@RunWith(RobolectricTestRunner.class)
public class PriceAnalysisActivityTest {

    /**
     * askPrice becomes car_detail's is_show_ask_price and status its status; both are strings, as
     * they are embedded in the JSON.
     */
    private static PriceAnalysisActivity open(String askPrice, String status) throws Exception {
        ApiServer.startForApp();
        PhoneCallNeedParamBean phone = new PhoneCallNeedParamBean();
        phone.setCarid("10001");
        phone.setIs_zg_car("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceAnalysisActivity.class)
                .putExtra("car_id", "10001").putExtra("serie_id2", "801").putExtra("car_type", "0")
                .putExtra("model_name", "奔驰").putExtra("serie_name", "奔驰C级").putExtra("phone_param", phone).putExtra("im_is_ext", "0")
                .putExtra("car_detail", "{\"carid\":\"10001\",\"is_show_ask_price\":\"" + askPrice + "\",\"status\":\"" + status + "\"}");
        PriceAnalysisActivity page = Robolectric.buildActivity(PriceAnalysisActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // More than 2 items means that rows beyond the first two (the header and the heading) have
        // arrived from the server.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        // Under Robolectric a RecyclerView creates its child views only when it is measured and
        // laid out, and findViewById can reach a row's ids only after that. 1080 by 3000 pixels is
        // tall enough for the rows the test reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return page;
    }

    private static String text(PriceAnalysisActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Header, heading, then the ten cars like it, the same series first; "我要优惠" asks the lowest price of this car. */
    @Test
    public void reportOfTheCarIsLaidOut() throws Exception {
        PriceAnalysisActivity page = open("1", "1");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // 2 fixed items (header and heading) plus 10 similar cars.
        assertEquals(2 + 10, list.getAdapter().getItemCount());
        // Position 2 is the first car row; its view type is compared as a plain number.
        assertEquals(12, list.getAdapter().getItemViewType(2));
        assertEquals("15.58万", text(page, R.id.tvCurrentPrice));
        assertEquals("车源状态核实3次", text(page, R.id.tvVerifyRecord));
        assertEquals("同款在售2辆", text(page, R.id.tvTradingRecord));
        // Activity.findViewById returns the first matching view in the tree, so the near-car
        // fields come from the first car row.
        assertEquals("2019款 C 260 L", text(page, R.id.tvNearCarName));
        assertEquals("17.13万", text(page, R.id.tvNearCarPrice));

        page.findViewById(R.id.tvAskPrice).performClick();
        // The click starts AskingPriceActivity, carrying this car's id and "price_analysis" as its
        // origin.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AskingPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("car_id"));
        assertEquals("price_analysis", next.getStringExtra("origin"));
    }

    /** A car without asking price has no "我要优惠"; a sold car has no bottom bar. */
    @Test
    public void bottomBarFollowsTheCar() throws Exception {
        // Each open call starts the server and builds a fresh activity, so the two checks do not
        // share state.
        assertEquals(View.GONE, open("0", "1").findViewById(R.id.tvAskPrice).getVisibility());
        assertEquals(View.GONE, open("1", "-1").findViewById(R.id.llBottom).getVisibility());
    }

    /** Without the car's phone details the page says the car id is wrong and closes. */
    @Test
    public void noCarIdClosesThePage() {
        // phone_param is left out; the page checks it during setup, shows a toast and finishes at
        // once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceAnalysisActivity.class)
                .putExtra("car_id", "10001").putExtra("car_detail", "{\"carid\":\"10001\",\"is_show_ask_price\":\"1\",\"status\":\"1\"}");
        PriceAnalysisActivity page = Robolectric.buildActivity(PriceAnalysisActivity.class, intent).setup().get();
        assertEquals("无效的carid", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
