/*
 * Drives the three site pages against the local API server, each opened with the same city. It
 * checks what they show, what they start, and what they leave in MMKV under the site_cache keys.
 * Setup runs before each test, so every page starts with no site stored for any city. The picking
 * test also listens on the event bus for the change the page announces.
 */
package com.solrino.commonbusiness.site;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.event.site.SiteChangeEvent;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.commonmodules.cache.SiteCache;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.view.SearchHistoryLayout;
import com.selvovel.modules.dependence.bean.CityView;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The service-site pages (opened with a city as the first commit offers them): the city's sites
 * from the server, a picked one stored for the city; the place search that the locate button
 * opens, which keeps its history; the confirm page of the site nearest a position.
 */
@RunWith(RobolectricTestRunner.class)
public class SitePagesTest {

    private CityView city;

    @Before
    public void server() throws Exception {
        ApiServer.startForApp();
        // Clears the stored site so an earlier test's pick cannot show up in the assertions on
        // what gets stored.
        MMKV.defaultMMKV().remove("site_cache_site");
        city = new CityView();
        city.setCityid("201");
        city.setCityname("北京");
    }

    @Test
    public void aSiteOfTheCityIsPickedAndStored() throws Exception {
        SelectSiteActivity sites = Robolectric.buildActivity(SelectSiteActivity.class,
                new Intent().putExtra("city_view", city)).setup().get();
        // The list area turns visible only once the server's answer has arrived, so the test waits
        // for it before reading the tip.
        waitFor(() -> sites.findViewById(R.id.site_scroll_layout).getVisibility() == View.VISIBLE);
        assertEquals("也可直接从北京的3家服务点中选择", text(sites, R.id.site_tip));
        SiteChanges listener = new SiteChanges();
        // The listener is registered just around the tap and removed in finally. It therefore
        // never stays on the shared bus for later tests, even if the tap throws.
        EventBusUtils.register(listener);
        try {
            ListView list = sites.findViewById(R.id.site_list);
            // Tapping the third row picks 丰台店. The page announces one SiteChangeEvent, finishes,
            // and stores the site under the city's id "201".
            list.performItemClick(null, 2, 2);
        } finally {
            EventBusUtils.unregister(listener);
        }
        assertEquals(1, listener.heard.size());
        assertTrue(sites.isFinishing());
        String stored = MMKV.defaultMMKV().decodeString("site_cache_site", "");
        assertTrue(stored, stored.contains("\"201\"") && stored.contains("丰台店"));
    }

    @Test
    public void theLocateButtonOpensThePlaceSearchOfTheCityWhichKeepsItsHistory() throws Exception {
        SelectSiteActivity sites = Robolectric.buildActivity(SelectSiteActivity.class,
                new Intent().putExtra("city_view", city)).setup().get();
        assertEquals("北京", text(sites, R.id.site_city_name));
        sites.findViewById(R.id.site_locate_button).performClick();
        // Robolectric records the started intent instead of opening the page. That intent is then
        // used to build the search page, so the page gets the same extras.
        Intent started = shadowOf(sites).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), started.getComponent().getClassName());

        // History is cleared before the page is built, so the page starts with its history area
        // hidden.
        SiteCache.clearSearchHistory();
        SelectLocationActivity search = Robolectric.buildActivity(SelectLocationActivity.class, started).setup().get();
        View history = search.findViewById(R.id.location_history_layout);
        View empty = search.findViewById(R.id.search_empty_layout);
        assertEquals(View.GONE, history.getVisibility());

        EditText edit = search.findViewById(R.id.et_search);
        edit.setText("国贸");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);   // no place is found without AMap

        edit.setText("");
        // Emptying the field swaps the empty-result area for the history, which now holds the one
        // word searched.
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        SearchHistoryLayout words = search.findViewById(R.id.location_history_view);
        assertEquals(1, words.getChildCount());
        assertEquals("国贸", ((TextView) words.getChildAt(0).findViewById(R.id.search_history_text)).getText().toString());
    }

    @Test
    public void confirmingTheNearestSiteStoresItForTheCityAndClosesThePage() throws Exception {
        Intent intent = new Intent().putExtra("city_view", city).putExtra("longitude", 116.32)
                .putExtra("latitude", 39.98).putExtra("auto_location", true);
        ConfirmSiteActivity confirm = Robolectric.buildActivity(ConfirmSiteActivity.class, intent).setup().get();
        waitFor(() -> confirm.findViewById(R.id.site_content).getVisibility() == View.VISIBLE);
        assertEquals("中关村店", text(confirm, R.id.site_name));
        assertEquals("0.5km", text(confirm, R.id.site_distance));

        confirm.findViewById(R.id.site_confirm).performClick();
        assertTrue(confirm.isFinishing());
        String sites = MMKV.defaultMMKV().decodeString("site_cache_site", "");
        // Only the confirmed site goes into the stored entry for city 201; 北苑店 must not appear in
        // it.
        assertTrue(sites, sites.contains("\"201\"") && sites.contains("中关村店") && !sites.contains("北苑店"));
        String position = MMKV.defaultMMKV().decodeString("site_cache_lon_lat", "");
        // The position is stored too, under its own key, with the longitude passed in and a type
        // of 1.
        assertTrue(position, position.contains("116.32") && position.contains("\"type\":1"));
    }

    public static class SiteChanges {
        final List<SiteChangeEvent> heard = new ArrayList<>();

        @Subscribe
        public void onSiteChange(SiteChangeEvent event) {
            heard.add(event);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
