package com.solrino.commonbusiness.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrino.event.site.SiteChangeEvent;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.commonmodules.bean.site.SiteListsBean;
import com.selvovel.commonmodules.cache.SiteCache;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.view.SearchHistoryLayout;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.coreutils.system.Utils;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The service-site pages: the site list of a city, the place search its locate button opens, and
 * the confirm page that stores the chosen site for the city. The API server has no site list, so
 * loading a list fails and the pages show their retry area; the confirm page is then handed the
 * sites as its presenter hands them on.
 */
@RunWith(RobolectricTestRunner.class)
public class SitePagesTest {

    private CityView city;

    @Before
    public void server() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        String base = ApiServer.start().baseUrl();
        URLConfig config = URLConfig.update(RuntimeEnvironment.getApplication());
        config.setApiRoot(base);
        config.setApisRoot(base);
        config.updateAllUrl();
        Global.urlConfig = config;
        city = new CityView();
        city.setCityid("201");
        city.setCityname("北京");
    }

    @Test
    public void theLocateButtonOpensThePlaceSearchOfTheCityWhichKeepsItsHistory() throws Exception {
        SelectSiteActivity sites = Robolectric.buildActivity(SelectSiteActivity.class,
                new Intent().putExtra("city_view", city)).setup().get();
        View error = sites.findViewById(R.id.site_error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("北京", ((TextView) sites.findViewById(R.id.site_city_name)).getText().toString());

        sites.findViewById(R.id.site_locate_button).performClick();
        Intent started = shadowOf(sites).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), started.getComponent().getClassName());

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
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        SearchHistoryLayout words = search.findViewById(R.id.location_history_view);
        assertEquals(1, words.getChildCount());
        assertEquals("国贸", ((TextView) words.getChildAt(0).findViewById(R.id.search_history_text)).getText().toString());
    }

    @Test
    public void confirmingTheNearestSiteStoresItForTheCityAndClosesThePage() throws Exception {
        MMKV.defaultMMKV().remove("site_cache_site");
        Intent intent = new Intent().putExtra("city_view", city).putExtra("longitude", 116.46)
                .putExtra("latitude", 39.91).putExtra("auto_location", true);
        ConfirmSiteActivity confirm = Robolectric.buildActivity(ConfirmSiteActivity.class, intent).setup().get();
        View error = confirm.findViewById(R.id.site_error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        confirm.showSites(new Gson().fromJson("{list:[{site_id:'9',site_type:'1',name:'朝阳区',address:'朝阳区各店',"
                + "site_nums:'3'}]}", SiteListsBean.class));
        assertEquals("朝阳区各店  共3家门店", text(confirm, R.id.site_address));
        assertEquals(View.GONE, confirm.findViewById(R.id.site_distance).getVisibility());

        confirm.showSites(new Gson().fromJson("{list:[{site_id:'7',site_type:'2',name:'国贸店',address:'建国门外大街1号',"
                + "longitude:'116.46',latitude:'39.91',distance:'1.2km'},{site_id:'8',site_type:'2',name:'望京店'}]}",
                SiteListsBean.class));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.site_content).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("国贸店", text(confirm, R.id.site_name));
        assertEquals("1.2km", text(confirm, R.id.site_distance));

        SiteChanges listener = new SiteChanges();
        EventBusUtils.register(listener);
        try {
            confirm.findViewById(R.id.site_confirm).performClick();
        } finally {
            EventBusUtils.unregister(listener);
        }
        assertEquals(1, listener.heard.size());
        assertTrue(confirm.isFinishing());
        String sites = MMKV.defaultMMKV().decodeString("site_cache_site", "");
        assertTrue(sites, sites.contains("\"201\"") && sites.contains("国贸店") && !sites.contains("望京店"));
        String position = MMKV.defaultMMKV().decodeString("site_cache_lon_lat", "");
        assertTrue(position, position.contains("116.46") && position.contains("\"type\":1"));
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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not reached", condition.getAsBoolean());
    }
}
