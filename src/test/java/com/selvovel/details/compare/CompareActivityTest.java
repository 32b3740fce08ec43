package com.selvovel.details.compare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CompareActivityTest {

    @Test
    public void twoPickedCarsOpenTheComparisonAndAFailedRequestShowsTheNoNetworkPage() throws Exception {
        // the API table the process start loads; with no server the comparison request fails
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        // the two cars the saved-car list hands over (SeeCarListFragment)
        ArrayList<SearchViewListData> cars = new ArrayList<>();
        for (String id : new String[]{"101", "102"}) {
            SearchViewListData car = new SearchViewListData();
            car.setCarid(id);
            cars.add(car);
        }
        XRouterUtil.factory(host, XRouterConstant.getUri("compare", "/compare"), new Intent().putExtra("data", cars)).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CompareActivity.class.getName(), started.getComponent().getClassName());

        // laid out, the app bar sits in its coordinator layout and takes the drag callback
        CompareActivity page = Robolectric.buildActivity(CompareActivity.class, started).setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (page.recyclerview_icon.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.GONE, page.recyclerview_icon.getVisibility());
        assertEquals(View.VISIBLE, page.mStatusLayout.getNoNetworkView().getVisibility());
    }
}
