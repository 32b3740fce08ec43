/*
 * Changes the city from the model page and checks that the page reloads with that city's price and
 * dealers. The module's city is reset afterwards.
 */
package com.selvovel.dbm.ui.activity;

import static com.solrino.usedcar.apiserver.AppUser.next;
import static com.solrino.usedcar.apiserver.AppUser.open;
import static com.solrino.usedcar.apiserver.AppUser.tap;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.model.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A city picked from the model page becomes the module's city, and the page shows that city's dealers. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void pickedCityReloadsTheModelPagesDealers() throws Exception {
        ModelPageActivity page = open(ModelPageActivity.class, "brandid", "2", "seriesid", "201", "modelid", "1004");
        waitFor(page, "北京", "北京星辰宝马4S店");
        // Tapping the city name on the model page opens the city picker.
        tap(page, "北京");
        SelectCityActivity cities = next(page, SelectCityActivity.class);
        waitFor(cities, "城市选择", "B", "北京", "S", "上海", "深圳");
        tap(cities, "上海");
        // Picking a city finishes the picker at once.
        assertTrue(cities.isFinishing());

        // The page now shows Shanghai's price and its single dealer in place of Beijing's dealers.
        String shown = waitFor(page, "上海", "28.90万", "1家经销商", "上海宝诚宝马4S店");
        assertFalse(shown, shown.contains("北京星辰宝马4S店"));
    }

    /** Other tests expect the module's first city. */
    @After
    public void backToTheFirstCity() {
        // @After runs this even when the assertions fail, so a failed run does not leave Shanghai
        // set.
        AppDataManager.getInstance().setCityInfo(new AppConfig.CityInfo());
    }
}
