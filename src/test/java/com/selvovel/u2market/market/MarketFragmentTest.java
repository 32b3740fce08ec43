package com.selvovel.u2market.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.MarketRouterUtils;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The market list, opened from the main screen with a brand filter, as the home's quick filters do. */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    @Test
    public void marketListShowsTheCarsTheServerFindsForTheChosenBrand() throws Exception {
        CommonGlobal.userinfo = null;
        Activity main = AppLauncher.start(RuntimeEnvironment.getApplication(), 2);
        ArrayList<BubbleBean> bubbles = new ArrayList<>();
        bubbles.add(BubbleHelper.createBrandBubble("5", "大众"));
        MarketRouterUtils.goToMarket(main, bubbles);
        Intent opened = AppLauncher.nextStarted(main, 2000);
        IndependentMarketActivity market = (IndependentMarketActivity) Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        MarketFragment fragment = (MarketFragment) market.getSupportFragmentManager().getFragments().get(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            AppLauncher.idle();
            Thread.sleep(100);
            for (SearchViewListPackingData row : fragment.mAdapter.getPackingList()) {
                if (row.getItem() != null) {
                    shown.add(row.getItem().getCarid());
                }
            }
        }
        String city = CityInfoProvider.getCityView(market).getSearch_cityid();
        List<String> expected = carIds(post("/car_search/search", "brandid=5&search_cityid=" + city));
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);
    }

    private static String post(String path, String form) throws Exception {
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
        Matcher m = Pattern.compile("\"carid\":\"(\\d+)\"").matcher(json);
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids;
    }
}
