/*
 * Starts the comment list through the appraiseList route against the local API server. It waits
 * for the server's eight comments to load, then checks the count in the title and the last comment
 * id, which the adapter holds as the cursor for the next page.
 */
package com.selvovel.u2market.appraise;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.adapter.AppraiseOrderListAdapter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppraiseListActivityTest {

    /** The appraiseList route shows the server's buyer comments, counted in the title; the last comment id is the next page's cursor. */
    @Test
    public void routeShowsTheFirstPageOfComments() throws Exception {
        ApiServer.startForApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(host, XRouterConstant.getUri("appraiseList", "/appraiseList")).start();
        // The page is built from the intent the router started on the host.
        AppraiseListActivity page = Robolectric.buildActivity(AppraiseListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_appraise_list);
        // The wait ends when the adapter holds all eight of the server's comments.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("用户评价（8）", ((TextView) page.findViewById(R.id.tv_appraise_list_title)).getText().toString());
        // getLastId reports "8", the id of the last comment loaded.
        assertEquals("8", ((AppraiseOrderListAdapter) list.getAdapter()).getLastId());
    }
}
