/*
 * Runs CarDealerActivity for brand 2 against the local API server through the AppUser helpers. The
 * first test waits for the full dealer list, then the 4S-only list, and checks that the shorter
 * list leaves out the non-4S dealer. The second test recreates the page, announces a change of
 * city, and waits for that city's dealer. It puts the stored city back afterwards.
 */
package com.selvovel.dbm.ui.activity;

import static com.solrino.usedcar.apiserver.AppUser.open;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.city.CityChangeNotifier;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.entity.response.CityEntity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The dealers of a brand in the city: all of them, then the 4S shops, each at its lowest price. */
@RunWith(RobolectricTestRunner.class)
public class CarDealerActivityTest {

    @Test
    public void listsTheBrandsDealersAndItsFourSShops() throws Exception {
        CarDealerActivity dealers = open(CarDealerActivity.class, "brandid", "2");
        String shown = waitFor(dealers, "3家经销商", "北京星辰宝马4S店", "27.60万", "北京华德宝马4S店", "27.90万", "京北二手车中心", "28.20万",
                "2家经销商", "北京星辰宝马4S店", "北京华德宝马4S店");
        // The condition is true only if the non-4S dealer shows up after the "2家经销商" header or a
        // loading text remains. The shown text is the failure message.
        assertFalse(shown, shown.indexOf("京北二手车中心", shown.indexOf("2家经销商")) > 0 || shown.contains("加载中"));
    }

    @Test
    public void aRebuiltPageListsTheDealersOfANewlyPickedCity() throws Exception {
        // This test builds the activity itself rather than through open, so it starts the server
        // before setup.
        ApiServer.startForApp();
        ActivityController<CarDealerActivity> page = Robolectric.buildActivity(CarDealerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarDealerActivity.class).putExtra("brandid", "2")).setup();
        // The city change is then handled by the rebuilt instance that page.get() returns, not the
        // first one.
        page.recreate();
        waitFor(page.get(), "北京星辰宝马4S店");
        // The current city is saved so the finally block can restore it for tests that run later
        // in the same process.
        AppConfig.CityInfo beijing = AppDataManager.getInstance().getCityInfo();
        CityEntity shanghai = new CityEntity();
        shanghai.setCityid("2401");
        shanghai.setCityname("上海");
        // A city id of 2401 tells the page to reload its dealers for that city.
        CityChangeNotifier.getInstance().notifyChanged(shanghai);
        try {
            waitFor(page.get(), "上海宝诚宝马4S店");
        } finally {
            AppDataManager.getInstance().setCityInfo(beijing);
        }
    }
}
