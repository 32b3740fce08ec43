/*
 * Opens the model page for model 1004 of series 201 and checks the header prices, the dealers
 * listed for the module's city, and the order after sorting. It also follows the events card and
 * the price-cuts card to their lists. A last case checks that an unknown model id ends in the
 * retry view with an error toast. Each test opens its own page, so none depends on another's taps.
 */
package com.selvovel.dbm.ui.activity;

import static com.solrino.usedcar.apiserver.AppUser.next;
import static com.solrino.usedcar.apiserver.AppUser.open;
import static com.solrino.usedcar.apiserver.AppUser.tap;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.selvovel.dbmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The model page: the model's prices and dealers in the module's city (Beijing), and the events and price cuts its cards open. */
@RunWith(RobolectricTestRunner.class)
public class ModelPageActivityTest {

    @Test
    public void showsTheModelAndItsDealersInTheCity() throws Exception {
        ModelPageActivity page = open(ModelPageActivity.class, "brandid", "2", "seriesid", "201", "modelid", "1004");
        // the lowest price in the city and the guide price head the page; 4S shops come first
        String shown = waitFor(page, "28.20万", "34.90万", "3家经销商", "北京星辰宝马4S店", "北京华德宝马4S店", "京北二手车中心");
        assertEquals("宝马3系 2019款 325Li M运动套装", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // A Shanghai dealer of the same model is left out while the city is Beijing.
        assertFalse(shown, shown.contains("上海宝诚宝马4S店"));
        tap(page, "价格从低到高");
        // After sorting by price ascending, the non-4S centre, the cheapest at 28.20万, comes
        // first.
        waitFor(page, "京北二手车中心", "北京星辰宝马4S店", "北京华德宝马4S店");
    }

    @Test
    public void cardsOpenTheModelsEventsAndPriceCuts() throws Exception {
        ModelPageActivity page = open(ModelPageActivity.class, "brandid", "2", "seriesid", "201", "modelid", "1004");
        waitFor(page, "降价优惠", "优惠活动");
        tap(page, "优惠活动");
        EventListActivity events = next(page, EventListActivity.class);
        String shown = waitFor(events, "星辰宝马周末试驾会", "宝马3系京城钜惠，325Li直降6万");
        // Events of other brands or models are not listed.
        assertFalse(shown, shown.contains("奥迪A4L夏季促销") || shown.contains("新款320Li到店"));

        // The second card is tapped on the model page itself, not on the event list opened before.
        tap(page, "降价优惠");
        ReducePriceActivity cuts = next(page, ReducePriceActivity.class);
        // the latest cut first
        waitFor(cuts, "↓6.70万", "京北二手车中心", "↓6.40万", "北京星辰宝马4S店", "北京华德宝马4S店");
    }

    @Test
    public void anUnknownModelShowsTheErrorView() throws Exception {
        // Model id 1 does not exist in series 201.
        ModelPageActivity page = open(ModelPageActivity.class, "brandid", "2", "seriesid", "201", "modelid", "1");
        waitFor(page, "加载失败，点击重试");
        // Besides the retry text, the error message also shows as a toast.
        assertEquals("车型不存在", ShadowToast.getTextOfLatestToast());
    }
}
