/*
 * Opens the market list the way the home screen does and checks it against answers fetched
 * directly from the local API server. Each test posts the same search form the list should send,
 * reads the car ids from the JSON and compares them with the ids the list shows. shownCarIds polls
 * until the list holds cars that differ from a previous list, which covers both loads and reloads.
 * Other tests check the sort choice, the price filter's height, the advanced filter screen's
 * result, the series model-year card leading to model comparison, and a pull to refresh on the
 * model years. The helpers at the end drive the app from its main screen, search views by text and
 * post forms.
 */
package com.selvovel.u2market.market;

import static com.solrino.usedcar.apiserver.AppUser.next;
import static com.solrino.usedcar.apiserver.AppUser.tap;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static com.solrino.usedcar.apiserver.AppUser.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.PeriodStyleIntentBean;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.MarketRouterUtils;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.u2market.advancefilter.AdvancedFilterActivity;
import com.selvovel.u2market.modelcomparison.ModelComparisonActivity;
import com.solrino.commonbusiness.period.MajorPeriodActivity;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The market list (MarketFragment in its route's activity), filled from the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    /** The market keeps its filter bubbles in a static list; a later picker would preselect this test's brand. */
    @After
    public void clearBubbles() {
        // Cleared after each test so bubbles from this test do not carry over.
        BubbleHelper.clearBubbleList();
    }

    @Test
    public void marketListShowsTheCarsTheServerFindsForTheChosenBrand() throws Exception {
        MarketFragment fragment = openMarketWithBrand("5", "大众");
        List<String> shown = shownCarIds(fragment, new ArrayList<>());
        List<String> expected = carIds(post("/car_search/search", "brandid=5&search_cityid=" + city(fragment)));
        // Two empty lists would match trivially, so the server must return some cars for the check
        // to mean anything.
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);
    }

    @Test
    public void choosingASortAsksTheServerForThatOrder() throws Exception {
        MarketFragment fragment = openMarketWithBrand("5", "大众");
        List<String> before = shownCarIds(fragment, new ArrayList<>());
        // Opens the sort choices; the wanted one is then found by its text, not by its position.
        fragment.getView().findViewById(com.selvovel.u2market.R.id.ll_sort).performClick();
        LinearLayout choices = fragment.sortBar.ll_sort_group;
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView name = choices.getChildAt(i).findViewById(com.selvovel.u2market.R.id.item_name);
            // Trimmed because the choice's text may carry padding; every child with that text is
            // clicked.
            if (name != null && "车价从低到高".equals(name.getText().toString().trim())) {
                choices.getChildAt(i).performClick();
            }
        }
        // orderprice=1 is the form the price-ascending choice is expected to send.
        List<String> expected = carIds(post("/car_search/search", "brandid=5&orderprice=1&search_cityid=" + city(fragment)));
        // The sorted order must differ from the first load, or the list could pass without
        // reloading.
        assertNotEquals(before, expected);
        assertEquals("车价↑", fragment.sortBar.tvSort.getText().toString());
        // Passing the earlier list makes the poll wait until the list has actually changed.
        assertEquals(expected, shownCarIds(fragment, before));
    }

    /** The price filter opens under the sort bar and reaches down to the bottom of the window. */
    @Test
    public void thePriceFilterReachesTheBottomOfTheWindow() throws Exception {
        MarketFragment fragment = openMarketWithBrand("5", "大众");
        shownCarIds(fragment, new ArrayList<>());
        // Tapping the price heading opens the price filter popup.
        fragment.getView().findViewById(com.selvovel.u2market.R.id.rl_price).performClick();
        Rect bar = new Rect();
        fragment.sortBar.linLayPrice.getGlobalVisibleRect(bar);
        assertTrue(fragment.sortBar.mPriceFilterPopWindow.isShowing());
        // Expected height is the root view's height minus the bottom of the sort bar's price
        // heading, e.g. 1920 − 400 gives 1520.
        assertEquals(fragment.getView().getRootView().getHeight() - bar.bottom, fragment.sortBar.mPriceFilterPopWindow.getHeight());
    }

    @Test
    public void aFilterChosenOnTheFilterScreenNarrowsTheList() throws Exception {
        MarketFragment fragment = openMarketWithBrand("5", "大众");
        List<String> before = shownCarIds(fragment, new ArrayList<>());
        fragment.getView().findViewById(com.selvovel.u2market.R.id.llAdvancedFilter).performClick();
        // The filter screen is started for a result, and the request is taken from the shadow to
        // build it.
        Intent asked = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        AdvancedFilterActivity filter = Robolectric.buildActivity(AdvancedFilterActivity.class, asked).setup().get();
        TextView grey = null;
        // Up to 100 rounds, 10 s in all, of running queued work and laying the screen out at 1080
        // × 4000 so the loaded colour items exist and can be found by text.
        for (int i = 0; i < 100 && grey == null; i++) {
            AppLauncher.idle();
            Thread.sleep(100);
            View screen = filter.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 4000);
            grey = find(screen, "灰色");
        }
        ((View) grey.getParent()).performClick();
        // About 3 s of idling lets the count request set off by the choice finish before
        // searching.
        for (int i = 0; i < 30; i++) { // the car count the choice asks for
            AppLauncher.idle();
            Thread.sleep(100);
        }
        // The search button sets the filter screen's result intent, which the next step passes on
        // by hand.
        filter.findViewById(com.selvovel.u2market.R.id.tv_search).performClick();
        // the filter screen's answer goes back to the market, which asks again with the chosen filter
        fragment.onActivityResult(2, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The same brand search with color=grey added is what the narrowed list should match.
        List<String> expected = carIds(post("/car_search/search", "brandid=5&color=grey&search_cityid=" + city(fragment)));
        assertNotEquals(before, expected);
        assertEquals(expected, shownCarIds(fragment, before));
    }

    /**
     * The select card: a searched series' cars by model year; its picker narrows the market to a
     * year, whose card then counts the models and opens model comparison on the series' models.
     */
    @Test
    public void theSelectCardLeadsFromASeriesYearsToItsModelComparison() throws Exception {
        // A series bubble for 501 opens the market, which then shows the select card for it.
        Activity market = openMarketWith(BubbleHelper.createSeriesBubble("501", "帕萨特", null, null)).getActivity();
        // 4 cars in 2 model years is what the card should report for this series.
        waitFor(market, "选择大年代款", "为您找到4辆车 可归为2个年代款");
        tap(market, "选择大年代款");
        // Tapping the card starts the model-year picker for a result, which the test builds
        // itself.
        ShadowActivity.IntentForResult asked = shadowOf(market).getNextStartedActivityForResult();
        MajorPeriodActivity years = Robolectric.buildActivity(MajorPeriodActivity.class, asked.intent).setup().get();
        waitFor(years, "2020款", "2017款");
        tap(years, "2020款");
        // The picker's result is handed back to the market, which narrows the list to the chosen
        // year.
        shadowOf(market).receiveResult(asked.intent, shadowOf(years).getResultCode(), shadowOf(years).getResultIntent());
        waitFor(market, "选择车型", "为您找到2辆车 可归为1个车型");
        tap(market, "选择车型");
        ModelComparisonActivity models = next(market, ModelComparisonActivity.class);
        // The page text must not hold the year twice in a row, so each model's name carries its
        // year only once.
        assertFalse(waitFor(models, "帕萨特 共2款车型", "2020款 330TSI 豪华版", "2017款 330TSI 精英版").contains("2020款 2020款")); // each model names its year once
    }

    /** A pull on the model years asks again; the rows (no features from the server) are diffed against the shown ones. */
    @Test
    public void aPullOnTheModelYearsShowsTheNewAnswer() throws Exception {
        // The server is started here because the screen is built directly, without openMarketWith.
        ApiServer.startForApp();
        PeriodStyleIntentBean series = new PeriodStyleIntentBean();
        series.setSerieid("501");
        MajorPeriodActivity years = Robolectric.buildActivity(MajorPeriodActivity.class, new Intent().putExtra("major_period_style", series)).setup().get();
        waitFor(years, "2020款", "2017款");
        // The first row object is kept for its identity.
        Object shown = years.mMajorPeriodAdapter.getCurrentList().get(0);
        years.refreshLayout.autoRefresh();
        // A reference comparison: a new row object at the top shows the refreshed answer was
        // applied, even when its data is the same.
        waitUntil(years, () -> years.mMajorPeriodAdapter.getCurrentList().get(0) != shown);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given one; null if
     * there is none.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the main screen, as the home's quick filters open the market with a brand bubble. */
    private static MarketFragment openMarketWithBrand(String brandId, String brandName) throws Exception {
        return openMarketWith(BubbleHelper.createBrandBubble(brandId, brandName));
    }

    private static MarketFragment openMarketWith(BubbleBean bubble) throws Exception {
        // Clears any user left by earlier tests before the main screen starts.
        CommonGlobal.userinfo = null;
        Activity main = AppLauncher.start(RuntimeEnvironment.getApplication(), 2);
        ArrayList<BubbleBean> bubbles = new ArrayList<>();
        bubbles.add(bubble);
        // Opens the market with the bubble list as the home screen does; the route's activity is
        // only recorded as an intent.
        MarketRouterUtils.goToMarket(main, bubbles);
        Intent opened = AppLauncher.nextStarted(main, 2000);
        // The activity class comes from the intent's component name, so the route decides which
        // class is built; the cast expects the independent market.
        IndependentMarketActivity market = (IndependentMarketActivity) Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        // The market fragment is taken as the activity's first and only fragment.
        return (MarketFragment) market.getSupportFragmentManager().getFragments().get(0);
    }

    /** The car ids of the list once it holds cars other than {@code previous} (waits up to 10 s). */
    private static List<String> shownCarIds(MarketFragment fragment, List<String> previous) throws Exception {
        // Polls up to 100 times at 100 ms. Rows without an item are skipped, since only car rows
        // carry an id. If the list never changes, the last reading is returned and the caller's
        // assertion fails.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && (shown.isEmpty() || shown.equals(previous)); i++) {
            AppLauncher.idle();
            Thread.sleep(100);
            shown.clear();
            for (SearchViewListPackingData row : fragment.mAdapter.getPackingList()) {
                if (row.getItem() != null) {
                    shown.add(row.getItem().getCarid());
                }
            }
        }
        return shown;
    }

    private static String city(MarketFragment fragment) {
        return CityInfoProvider.getCityView(fragment.getActivity()).getSearch_cityid();
    }

    /**
     * Sends the form as the request body; enabling output makes HttpURLConnection send a POST.
     */
    private static String post(String path, String form) throws Exception {
        // startForApp is called here only for the running server's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.startForApp().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<String> carIds(String json) {
        List<String> ids = new ArrayList<>();
        // Collects the digit-only carid values in the order they appear in the JSON, which is the
        // list's order.
        Matcher m = Pattern.compile("\"carid\":\"(\\d+)\"").matcher(json);
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids;
    }
}
