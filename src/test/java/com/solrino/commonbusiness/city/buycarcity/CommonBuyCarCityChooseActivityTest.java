/*
 * A Robolectric test of the chooseCity route with the API server running. The picker is built from
 * the intent the caller started, and the test scrolls its RecyclerView until a row reading 成都 is
 * laid out. It taps that row's clickable ancestor, then checks the result and the city stored
 * through CityInfoProvider. find searches the view tree for the text.
 */
package com.solrino.commonbusiness.city.buycarcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The chooseCity route: the list comes from the API server, a tapped city is stored and returned. */
@RunWith(RobolectricTestRunner.class)
public class CommonBuyCarCityChooseActivityTest {

    @Test
    public void tappedCityIsStoredAndReturnedToTheCaller() throws Exception {
        ApiServer.startForApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start(9) must start the picker for a result with request code 9.
        XRouterUtil.factory(caller, XRouterConstant.getUri("chooseCity", "/chooseCity")).start(9);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);

        CommonBuyCarCityChooseActivity picker =
                Robolectric.buildActivity(CommonBuyCarCityChooseActivity.class, started.intent).setup().get();
        View chengdu = null;
        // Up to 200 rounds. Each sleeps 25 ms of real time, idles the main looper for 50 ms,
        // searches and then scrolls 200 px, because only rows on screen have views.
        for (int i = 0; i < 200 && chengdu == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            chengdu = find(picker.mRecyclerView, "成都");
            picker.mRecyclerView.scrollBy(0, 200); // the list is longer than the screen
        }
        assertNotNull("city list not shown", chengdu);

        // The text view is not clickable itself, so the walk goes up to the nearest clickable
        // parent, which carries the tap.
        while (!chengdu.isClickable()) {
            chengdu = (View) chengdu.getParent();
        }
        chengdu.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // isCityChanged is true in the result, and the stored city now has id 2601.
        assertTrue(shadowOf(picker).getResultIntent().getBooleanExtra("isCityChanged", false));
        assertEquals("2601", CityInfoProvider.getCityView(picker).getCityid());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string exactly, or
     * null. contentEquals also compares styled CharSequence text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
