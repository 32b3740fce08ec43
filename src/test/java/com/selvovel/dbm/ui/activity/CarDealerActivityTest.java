/*
 * Opens the dealer list for brand 2 in the module's city and waits for the all-dealers section and
 * then the 4S section, with each dealer shown at its lowest price.
 */
package com.selvovel.dbm.ui.activity;

import static com.solrino.usedcar.apiserver.AppUser.open;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dealers of a brand in the city: all of them, then the 4S shops, each at its lowest price. */
@RunWith(RobolectricTestRunner.class)
public class CarDealerActivityTest {

    @Test
    public void listsTheBrandsDealersAndItsFourSShops() throws Exception {
        CarDealerActivity dealers = open(CarDealerActivity.class, "brandid", "2");
        String shown = waitFor(dealers, "3家经销商", "北京星辰宝马4S店", "27.60万", "北京华德宝马4S店", "27.90万", "京北二手车中心", "28.20万",
                "2家经销商", "北京星辰宝马4S店", "北京华德宝马4S店");
        // The non-4S centre must not appear after the 4S header, and no loading text may remain.
        // indexOf with a start index returns -1 when the text is absent, so the check is false in
        // that case.
        assertFalse(shown, shown.indexOf("京北二手车中心", shown.indexOf("2家经销商")) > 0 || shown.contains("加载中"));
    }
}
