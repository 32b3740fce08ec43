/*
 * Starts the similar-cars list through the appraise_similar route, with a brand id and series id
 * as extras, against the local API server. It waits for the list to fill, lays it out so its rows
 * are bound, and checks that one car's title appears among the page's texts.
 */
package com.selvovel.u2market.appraisesimilar;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppraiseSimilarActivityTest {

    /** The appraise_similar route lists the server's cars of the given brand and series. */
    @Test
    public void routeListsCarsOfTheGivenSeries() throws Exception {
        ApiServer.startForApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("appraise_similar", "/appraise_similar"),
                new Intent().putExtra("brandid", "5").putExtra("serieid", "501")).start();
        AppraiseSimilarActivity page = Robolectric.buildActivity(AppraiseSimilarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_appraise_similar);
        waitFor(() -> list.getAdapter().getItemCount() == 4); // the four 帕萨特 on sale
        // The RecyclerView binds no rows until it is measured and laid out, so without this the
        // car title would not be among the page's texts.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // AppUser.texts collects the page's texts, so the title only has to appear somewhere in
        // the page.
        assertTrue(AppUser.texts(page).contains("帕萨特 2020款 330TSI 豪华版"));
    }
}
