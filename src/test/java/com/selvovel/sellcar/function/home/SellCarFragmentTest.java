/*
 * Drives the main screen's sell tab against the fake API server. openSellTab clicks the tab and
 * returns the visible SellCarFragment. The first check waits for the page data, then picks a sell
 * city through the city chooser. It returns the chooser's result to the main activity and checks
 * that the order button opens the sell form. The second check seeds two collected cars, then reads
 * the rotating deal record. It shows how many compare-price slots each record fills, and that they
 * rotate after three seconds.
 */
package com.selvovel.sellcar.function.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;
import com.solrino.commonbusiness.city.ChooseCityActivity;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.ui.activity.main.MainActivity;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen's sell tab: the sell-car page from the API server; a sell city picked from the server's sell cities (a city with sub-cities too; none closed to selling is offered) turns the sell button on. */
@RunWith(RobolectricTestRunner.class)
public class SellCarFragmentTest {

    @Test
    public void theSellTabShowsTheSellPageAndAPickedSellCityOpensTheForm() throws Exception {
        // With no logged-in user, the page loads in its logged-out state.
        CommonGlobal.userinfo = null;
        Application app = RuntimeEnvironment.getApplication();
        // AppLauncher.start returns the activity that ends up shown, asserted here to be
        // MainActivity.
        Activity shown = AppLauncher.start(app, 2);
        assertEquals(MainActivity.class, shown.getClass());
        SellCarFragment sell = openSellTab(app, shown);
        assertTrue("sell-car page not shown", sell != null);
        SellCarFragment page = sell;
        // The data flag turns true only after the page has loaded from the server, so the text
        // checks come after it.
        AppUser.waitFor(() -> page.mIsAlreadyLoadData);
        String texts = AppLauncher.texts(page.getView());
        assertTrue(texts, texts.contains("我要卖车"));
        // The server's material replaced the placeholder steps.
        assertTrue(texts, page.mC2bMaterial != null && page.ll_sellcar_home_service_step.isShown());

        // the city row opens the city chooser; a user picks 杭州 (it has sub-cities) from the server's sell cities
        page.getView().findViewById(2131298542).performClick();
        Intent asked = shadowOf(shown).getNextStartedActivity();
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, asked).setup().get();
        AppUser.waitFor(() -> chooser.mAdapter.getCount() > 0);
        // The outer loop stops as soon as a city click has finished the chooser, so no click
        // happens on a finished activity.
        for (int i = 0; i < chooser.mAdapter.getCount() && !chooser.isFinishing(); i++) {
            // Rows of any other item type are skipped. Only type 1 rows are expanded into a grid
            // of cities.
            if (chooser.mAdapter.getItem(i).itemType != 1) {
                continue;
            }
            // getView inflates the row into a throwaway FrameLayout parent, which gives a grid
            // whose adapter lists that row's cities.
            GridView grid = (GridView) chooser.mAdapter.getView(i, null, new FrameLayout(chooser)).findViewById(com.solrino.commonbusiness.R.id.gridView);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                // Every offered city is checked, so the assertion holds for the whole list and not
                // just up to 杭州.
                assertNotEquals("成都", ((CityView) grid.getAdapter().getItem(j)).getCityname());
                if ("杭州".equals(((CityView) grid.getAdapter().getItem(j)).getCityname())) {
                    grid.performItemClick(null, j, j);
                    break;
                }
            }
        }
        assertTrue("no city returned", chooser.isFinishing());
        // Forwards the chooser's result code and intent to the main activity, where the fragment
        // picks up the city.
        shadowOf(shown).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("杭州", page.tv_sellcar_homepage_city.getText().toString());
        // The order button is fully opaque once a sell city is set.
        assertEquals(1f, page.tv_sellcar_home_order_sellcar.getAlpha(), 0f);
        page.tv_sellcar_home_order_sellcar.performClick();
        assertEquals(C2BSellCarActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNextDealRecordShowsOnlyItsOwnComparePrices() throws Exception {
        ApiServer.startForApp();
        CommonGlobal.userinfo = null;
        // two owners' cars: a 宝马 (its brand is priced in two cities), then a 大众 (priced in four)
        AppUser.post("/api/v1.3.3/c2b_car/collect_info", "modeid", "1004", "license_date", "2019-06", "mileage", "3", "cityid", "201", "mobile", "13900000001", "type", "z");
        AppUser.post("/api/v1.3.3/c2b_car/collect_info", "modeid", "1012", "license_date", "2017-06", "mileage", "5", "cityid", "201", "mobile", "13900000002", "type", "z");
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppLauncher.start(app, 2);
        SellCarFragment sell = openSellTab(app, shown);
        SellCarFragment page = sell;
        // the newest deal record, the 大众's, fills all four slots; 3 seconds on, the 宝马's record follows
        AppUser.waitFor(() -> page.tv_sellcar_home_car_name.getText().toString().startsWith("帕萨特"));
        assertEquals(View.VISIBLE, page.tv_sellcar_home_sell_place4.getVisibility());
        // Advances the main looper's clock by three seconds, which makes the record rotation run
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("宝马3系 2019款 325Li M运动套装", page.tv_sellcar_home_car_name.getText().toString());
        assertEquals(View.VISIBLE, page.tv_sellcar_home_sell_place2.getVisibility());
        // The 宝马 record fills only two slots, so slots three and four are hidden again after
        // showing for the 大众 record.
        assertEquals(View.GONE, page.tv_sellcar_home_sell_place3.getVisibility());
        assertEquals(View.GONE, page.tv_sellcar_home_sell_place4.getVisibility());
    }

    /** Taps the main screen's sell tab and returns the sell-car page it shows, or null. */
    private static SellCarFragment openSellTab(Application app, Activity shown) {
        // The tab's id is looked up by name at run time rather than taken from a generated R
        // class.
        shown.findViewById(app.getResources().getIdentifier("rb_home_tab_sellcar", "id", app.getPackageName())).performClick();
        // Lets the fragment transaction triggered by the tab click complete before the fragments
        // are listed.
        AppLauncher.idle();
        SellCarFragment sell = null;
        // If more than one visible SellCarFragment were listed, the last one would be returned.
        for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            if (f instanceof SellCarFragment && f.isVisible()) {
                sell = (SellCarFragment) f;
            }
        }
        return sell;
    }
}
