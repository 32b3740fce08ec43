package com.selvovel.dbm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selvovel.dbm.DbmTestServer;
import com.selvovel.dbm.model.entity.response.CityEntity;
import com.selvovel.dbmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void failedRequestShowsTheCitiesOfTheLastGoodAnswer() {
        DbmTestServer server = DbmTestServer.start();
        server.answer("city/list", "{\"code\":0,\"data\":{\"S\":[{\"cityid\":\"2401\",\"cityname\":\"上海\"}]}}");
        ActivityController<SelectCityActivity> first = Robolectric.buildActivity(SelectCityActivity.class).setup();
        final SelectCityActivity online = first.get();
        final RecyclerView onlineList = online.findViewById(R.id.lvCity);
        DbmTestServer.waitFor(() -> DbmTestServer.texts(DbmTestServer.layout(online, onlineList)).contains("上海"));
        first.pause().stop().destroy();

        server.answer("city/list", null);
        final SelectCityActivity offline = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        final RecyclerView offlineList = offline.findViewById(R.id.lvCity);
        DbmTestServer.waitFor(() -> DbmTestServer.texts(DbmTestServer.layout(offline, offlineList)).contains("上海"));

        ViewGroup cities = offlineList.getChildAt(3).findViewById(R.id.gl_cities);
        cities.getChildAt(0).performClick();
        assertTrue(offline.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(offline).getResultCode());
        assertEquals("上海", ((CityEntity) shadowOf(offline).getResultIntent()
                .getSerializableExtra("location")).getCityname());
    }
}
