/*
 * Starts the whole app through AppLauncher, stores three seen-car records in the MSeen table, then
 * clicks through the mine tab to the browsing history. The car ids are read from the history
 * list's adapter. The history page is built from the intent the mine tab actually starts, so the
 * test covers the navigation as well as the order. The list is polled because the cars' data
 * arrives asynchronously.
 */
package com.selvovel.u2market.record;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;

import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.dependence.bean.MSeenBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.solrino.mainmodule.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The browsing history, opened from the mine tab: the browsed cars as the server describes them. */
@RunWith(RobolectricTestRunner.class)
public class ReserveGlanceOverActivityTest {

    @Test
    public void browsingHistoryListsTheBrowsedCarsLastSeenFirst() throws Exception {
        // Clearing the user info leaves the app without a logged-in user when it starts.
        CommonGlobal.userinfo = null;
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppLauncher.start(app, 2);
        MSeenDAOImpl seen = MSeenDAOImpl.getInstance();
        // The DAO is used on a separate thread, and the test waits for it to finish.
        Thread browse = new Thread(() -> { // the cars seen earlier, stored off the main thread as the app does
            seen.mSeenBeanDao.deleteAll();
            seen.mSeenBeanDao.insertItem(new MSeenBean("10001", "2026-12-01 10:00:00"));
            seen.mSeenBeanDao.insertItem(new MSeenBean("10008", "2026-12-03 10:00:00"));
            seen.mSeenBeanDao.insertItem(new MSeenBean("10004", "2026-12-02 10:00:00"));
        });
        browse.start();
        // Joining before any click guarantees the records are stored before the history page
        // queries them.
        browse.join();
        // The tab and row ids are looked up by name at run time through the app's resources, not
        // through this module's R class.
        main.findViewById(app.getResources().getIdentifier("rb_home_tab_wo", "id", app.getPackageName())).performClick();
        AppLauncher.idle();
        main.findViewById(app.getResources().getIdentifier("ll_browsing_history", "id", app.getPackageName())).performClick();
        // Waits up to 2000 ms for the mine tab to start the next activity.
        Intent opened = AppLauncher.nextStarted(main, 2000);
        // The class is taken from the started intent, and the assertion below checks it is the
        // expected one.
        Activity history = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        ListAdapter rows = ((SBListView) history.findViewById(R.id.sbListUserCar)).getRefreshableView().getAdapter();
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds of idling and a 100 ms sleep, stopping once three cars are listed; the
        // list is rebuilt each round so a partial load is not kept.
        for (int i = 0; i < 100 && shown.size() < 3; i++) {
            AppLauncher.idle();
            Thread.sleep(100);
            shown.clear();
            for (int r = 0; r < rows.getCount(); r++) {
                Object row = rows.getItem(r);
                // Only SearchViewListData rows are counted, so any other row types in the adapter
                // are skipped.
                if (row instanceof SearchViewListData) {
                    shown.add(((SearchViewListData) row).getCarid());
                }
            }
        }
        assertEquals(ReserveGlanceOverActivity.class, history.getClass());
        List<String> expected = new ArrayList<>();
        expected.add("10008");
        expected.add("10004");
        expected.add("10001");
        // Newest seen first: the records with the third, second and first seen times in that
        // order, not the order they were inserted.
        assertEquals(expected, shown);
    }
}
