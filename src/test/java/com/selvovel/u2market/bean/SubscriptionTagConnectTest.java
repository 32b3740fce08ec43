/*
 * Builds subscription tags from a market filter and compares them as "text#code" strings. The
 * no-argument getSubTagList reads static state (ConfigFlags.useDefaultFilter and
 * FilterHolder.currentFilter), and the other call is given a filter directly. Each test starts
 * from createDefaultFilter, so only the fields it sets can yield tags.
 */
package com.selvovel.u2market.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selvovel.commonmodules.bean.SubKeyValuePair;
import com.selvovel.commonmodules.global.FilterHolder;
import com.selvovel.commonmodules.utils.ArrayUtils;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.RadioBean;
import com.selvovel.modules.dependence.bean.RangeBean;
import com.selvovel.u2market.global.ConfigFlags;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The subscription tags made from a market filter: texts, open ends, codes and order. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTagConnectTest {

    /**
     * Both statics outlive a test, so they are reset to keep one test's filter from leaking into
     * the next.
     */
    @After
    public void tearDown() {
        ConfigFlags.useDefaultFilter = false;
        FilterHolder.currentFilter = null;
    }

    /**
     * Builds the range from JSON with only the two stop indices set; every other field keeps
     * Gson's default.
     */
    private static RangeBean range(int left, int right) {
        return new Gson().fromJson("{\"leftIndex\":" + left + ",\"rightIndex\":" + right + "}", RangeBean.class);
    }

    /**
     * Joining text and code with "#" lets one list equality check both, and their order, in one
     * assertion.
     */
    private static List<String> texts(List<SubKeyValuePair> tags) {
        List<String> texts = new ArrayList<>();
        for (SubKeyValuePair tag : tags) {
            texts.add(tag.key + "#" + tag.value);
        }
        return texts;
    }

    @Test
    public void aFilterWithNothingChosenGivesNoTags() {
        // With the flag on and nothing chosen, the no-argument call must yield an empty list
        // rather than any default tags.
        ConfigFlags.useDefaultFilter = true;
        assertTrue(new SubscriptionTagConnect().getSubTagList().isEmpty());
    }

    @Test
    public void chosenValuesBecomeTagsInTheirOrderWithOpenEndsAndTopStops() {
        FilteUIBean filter = ArrayUtils.createDefaultFilter();
        filter.pin_pai = new ClickBean("5", "大众");
        filter.che_xi = new ClickBean("0", "不限"); // "any series": no tag
        filter.jia_ge = range(5, 51);               // top stop 51 is open: 5万以上
        filter.che_ling = range(0, 6);               // top stop 6 is open both ways: no age tag
        filter.li_cheng = range(0, 5);
        filter.pai_liang = range(0, 4);              // PaiLiang step 4 is 2.0
        filter.bian_su_xiang = new RadioBean("1", 1);
        filter.seat_num = new RadioBean("7", 7);
        filter.fuel_type = new RadioBean("1", 1);
        filter.structure = new RadioBean("1", 1);   // 两厢轿车 once, under code 5
        filter.downpayment = range(0, 3);
        filter.only_local = "1";
        FilterHolder.currentFilter = filter;

        // The expected order (brand, price, down payment, body, gearbox, local, mileage,
        // displacement, fuel, seats) is not the order the fields were set in, so the tag list
        // follows its own order. "Any series" and the fully open age range add nothing.
        assertEquals(java.util.Arrays.asList(
                "大众#1", "5万以上#3", "首付3万以内#32", "两厢轿车#5", "自动#11", "本地#6",
                "5万公里以内#8", "2.0L以下#9", "汽油#16", "7座及以上#15"),
                texts(new SubscriptionTagConnect().getSubTagList()));
    }

    @Test
    public void aClosedRangeShowsBothEnds() {
        FilteUIBean filter = ArrayUtils.createDefaultFilter();
        filter.che_ling = range(2, 5);
        filter.seat_num = new RadioBean("5", 5);
        // The filter is passed straight in, so FilterHolder plays no part; the age range 2 to 5
        // gives both ends in its text, under code 7.
        assertEquals(java.util.Arrays.asList("2-5年#7", "5座#15"), texts(new SubscriptionTagConnect().getSubTagList(filter)));
    }
}
