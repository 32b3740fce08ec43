/*
 * Robolectric tests of BrandFilterActivity reached through the selectBrand route with the API
 * server running. open routes from a plain caller and builds the picker from the caller's recorded
 * intent. openPicker then taps brand id "1". The tests go on to tap a series and read the result,
 * to follow origin "home" through the series catalog into the market, or to tap the list header. A
 * static bubble list shared across the app is cleared around every test.
 */
package com.solrino.commonbusiness.brand;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.u2market.market.IndependentMarketActivity;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.commonbusiness.series.SeriesCatalogActivity;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The selectBrand route: brands and then the tapped brand's series come from the API server. */
@RunWith(RobolectricTestRunner.class)
public class BrandFilterActivityTest {

    /**
     * The picker preselects the brand of the static filter bubbles and loads its series; that load
     * would race with the tapped brand's. Tapping a series adds its own bubbles, cleared after.
     */
    @Before
    @After
    public void clearBubbles() {
        // Runs both before and after each test, so neither a leftover from another class nor this
        // class's own bubbles reach the next test.
        BubbleHelper.clearBubbleList();
    }

    /**
     * origin is added only when not null; requestCode is handed to start and becomes the picker's
     * request code.
     */
    private static BrandFilterActivity open(String origin, int requestCode) throws Exception {
        ApiServer.startForApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil router = XRouterUtil.factory(caller, XRouterConstant.getUri("selectBrand", "/selectBrand"));
        if (origin != null) router.putExtra("origin", origin);
        router.start(requestCode);
        BrandFilterActivity picker = Robolectric.buildActivity(BrandFilterActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Waits until brands are loaded and more than one child is laid out, the header plus at
        // least one brand row.
        waitFor(() -> picker.brandAdapter != null && picker.brandAdapter.getCount() > 0 && picker.lvBrand.getChildCount() > 1);
        return picker;
    }

    private static BrandFilterActivity openPicker(String origin, int requestCode) throws Exception {
        BrandFilterActivity picker = open(origin, requestCode);
        int audi = -1;
        for (int i = 0; i < picker.brandAdapter.getCount(); i++) {
            Brand brand = picker.brandAdapter.getItem(i);
            if (brand != null && "1".equals(brand.getBrandid())) {
                // ListView positions count header views, so the adapter index is shifted by them.
                // If brand "1" is missing, audi stays -1.
                audi = i + picker.lvBrand.getHeaderViewsCount();
            }
        }
        click(picker.lvBrand, audi);
        return picker;
    }

    @Test
    public void chosenBrandAndSeriesGoBackToTheCaller() throws Exception {
        // Request code 4 with no origin makes the picker return its choice.
        BrandFilterActivity picker = openPicker(null, 4);
        waitFor(() -> picker.serieAdapter != null && picker.serieAdapter.getCount() > 0 && picker.lvSerie.getChildCount() > 0);
        int q5 = -1;
        for (int i = 0; i < picker.serieAdapter.getCount(); i++) {
            Serie serie = picker.serieAdapter.getItem(i);
            if (serie != null && "102".equals(serie.getSerieid())) {
                // Series positions are used without any header shift.
                q5 = i;
            }
        }
        click(picker.lvSerie, q5);

        assertTrue(picker.isFinishing());
        // The result carries the picked Brand and Serie as Parcelable extras "brand" and "serie".
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("奥迪", ((Brand) result.getParcelableExtra("brand")).getBrandname());
        assertEquals("奥迪Q5L", ((Serie) result.getParcelableExtra("serie")).getSeriename());
    }

    /** From the home page's brand entry: the series picked in the catalog is what the market then searches. */
    @Test
    public void seriesPickedFromHomeIsSearchedInTheMarket() throws Exception {
        // With origin "home" the series choice goes through SeriesCatalogActivity, started for a
        // result.
        BrandFilterActivity picker = openPicker("home", -1);
        ShadowActivity.IntentForResult toCatalog = shadowOf(picker).getNextStartedActivityForResult();
        SeriesCatalogActivity catalog = Robolectric.buildActivity(SeriesCatalogActivity.class, toCatalog.intent).setup().get();
        // Waits for more than one series loaded and laid out before searching for "102".
        waitFor(() -> catalog.mSeriesAdapter.getCount() > 1 && catalog.lv_series.getChildCount() > 1);
        int q5 = -1;
        for (int i = 0; i < catalog.mSeriesAdapter.getCount(); i++) {
            if ("102".equals(catalog.mSeriesAdapter.getItem(i).getSerieid())) q5 = i;
        }
        click(catalog.lv_series, q5);
        assertTrue(catalog.isFinishing());
        // The picker and catalog are built separately, so the catalog's result is handed to the
        // picker by hand.
        shadowOf(picker).receiveResult(toCatalog.intent, shadowOf(catalog).getResultCode(), shadowOf(catalog).getResultIntent());

        // The market start is read from the application's queue, not from the picker's shadow.
        Intent toMarket = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IndependentMarketActivity market = Robolectric.buildActivity(IndependentMarketActivity.class, toMarket).setup().get();
        // the market lists the series' cars, not the whole brand's
        waitFor(() -> AppLauncher.texts(market.getWindow().getDecorView()).contains("奥迪Q5L 2020款"));
        String shown = AppLauncher.texts(market.getWindow().getDecorView());
        // The whole page text is the failure message.
        assertTrue(shown, !shown.contains("奥迪A4L"));
    }

    /** A tap on the hot-brand row beside its grid (the list's header) picks no brand: the picker stays open. */
    @Test
    public void aTapBesideTheHotBrandGridPicksNoBrand() throws Exception {
        // Only the brands are loaded here; no brand is tapped first.
        BrandFilterActivity picker = open(null, 4);
        // Position 0 is the header, so the tap lands beside the hot-brand grid and not on a brand
        // row.
        click(picker.lvBrand, 0);
        assertTrue(!picker.isFinishing());
        // The picker's brand field stays null after the tap.
        assertEquals(null, picker.brand);
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
    }

    private static void click(ListView list, int position) {
        // setSelection scrolls so the row is a laid-out child; idling 50 ms lets that layout run.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Children exist only for visible rows, so the child index is the position minus the first
        // visible one.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }
}
