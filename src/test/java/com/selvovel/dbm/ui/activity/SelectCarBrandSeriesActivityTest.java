package com.selvovel.dbm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selvovel.dbm.DbmTestServer;
import com.selvovel.dbmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectCarBrandSeriesActivityTest {

    @Test
    public void choosingBrandSeriesAndModelReturnsThemToTheCaller() {
        DbmTestServer server = DbmTestServer.start();
        server.answer("car/brand_list", "{\"code\":0,\"data\":{\"B\":[{\"brandid\":\"5\",\"brandname\":\"宝马\",\"brandename\":\"BMW\"}]}}");
        server.answer("car/brand_series", "{\"code\":0,\"data\":{\"brandid\":\"5\",\"series\":"
                + "[{\"makename\":\"华晨宝马\",\"serielist\":[{\"serieid\":\"66\",\"seriename\":\"3系\"}]}]}}");
        server.answer("car/series_models", "{\"code\":0,\"data\":"
                + "[{\"year\":\"2020款\",\"modellist\":[{\"modelid\":\"777\",\"modelname\":\"325Li 豪华套装\"}]}]}");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectCarBrandSeriesActivity.class)
                .putExtra("filter", false).putExtra("ishow_no_limit_serie", false).putExtra("show", true)
                .putExtra("type", "detail_params");
        final SelectCarBrandSeriesActivity picker = Robolectric.buildActivity(SelectCarBrandSeriesActivity.class, start).setup().get();
        final RecyclerView brands = picker.findViewById(R.id.lvBrand);
        DbmTestServer.waitFor(() -> DbmTestServer.layout(picker, brands).getChildCount() == 2);
        assertEquals("detail_params", server.lastForm("car/brand_list").get("type"));
        brands.getChildAt(1).performClick();

        final RecyclerView series = picker.findViewById(R.id.lvSerie);
        DbmTestServer.waitFor(() -> DbmTestServer.layout(picker, series).getChildCount() == 3);
        assertEquals("5", server.lastForm("car/brand_series").get("brand_id"));
        series.getChildAt(2).performClick();

        ShadowActivity.IntentForResult openModels = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(CarModelActivity.class.getName(), openModels.intent.getComponent().getClassName());
        final CarModelActivity modelPicker = Robolectric.buildActivity(CarModelActivity.class, openModels.intent).setup().get();
        final RecyclerView models = modelPicker.findViewById(R.id.lv_carmodel);
        DbmTestServer.waitFor(() -> DbmTestServer.layout(modelPicker, models).getChildCount() == 2);
        assertEquals("66", server.lastForm("car/series_models").get("series_id"));
        models.getChildAt(1).performClick();

        assertTrue(modelPicker.isFinishing());
        shadowOf(picker).receiveResult(openModels.intent, shadowOf(modelPicker).getResultCode(), shadowOf(modelPicker).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("5", chosen.getStringExtra("brandid"));
        assertEquals("宝马", chosen.getStringExtra("brandname"));
        assertEquals("66", chosen.getStringExtra("seriesid"));
        assertEquals("3系", chosen.getStringExtra("seriesname"));
        assertEquals("777", chosen.getStringExtra("modelid"));
        assertEquals("325Li 豪华套装", chosen.getStringExtra("modelname"));
    }
}
