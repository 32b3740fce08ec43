/*
 * Drives the saved-and-consulted screen through a rotation and checks that no duplicate tab
 * fragment appears afterwards. The test logs in, adds one car through the server path, builds the
 * activity from the routed intent and waits for its lists with loaded. It then recreates the
 * activity, waits again on the new instance, counts the FocusConsultingFragment instances and taps
 * the edit label. loaded is the shared wait: it polls until the network pool and the main looper
 * are idle and every tab list has data.
 */
package com.selvovel.u2market.seecarlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.selvovel.commonmodules.database.AppExecutors;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ThreadPoolExecutor;

/** The saved and consulted cars screen (route mineConsult) on its own. */
@RunWith(RobolectricTestRunner.class)
public class SeeCarListActivityTest {

    /** Turned, the screen keeps its one set of tabs, and 编辑 still works on the liked car. */
    @Test
    public void turningTheScreenKeepsOneSetOfTabs() throws Exception {
        AppUser.login();
        AppUser.post("/car_view_list/add_car", "carid", "10013");
        Intent intent = AppUser.route("mineConsult", new Intent().putExtra("seecartype", 1));
        ActivityController<SeeCarListActivity> controller = Robolectric.buildActivity(SeeCarListActivity.class, intent).setup();
        loaded(controller.get());
        // Recreation is the step under test; the first loaded call makes sure the original lists
        // finished, so no answer from before the rotation lands during or after it.
        controller.recreate();
        // controller.get() now returns the new activity instance, so the page and its tabs are
        // read again rather than reused.
        SeeCarListActivity page = controller.get();
        FocusConsultingFragment tabs = loaded(page);
        // Counts every FocusConsultingFragment the fragment manager holds; a count of 2 would mean
        // a restored fragment and a newly created one both exist.
        int shown = 0;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            shown += fragment instanceof FocusConsultingFragment ? 1 : 0;
        }
        assertEquals(1, shown);
        AppUser.tap(page, "编辑");
        // The label changing from 编辑 to 取消 shows the tap reached the fragment of the recreated
        // page, not a leftover one.
        assertEquals("取消", tabs.mTv_right.getText().toString());
    }

    /** The tabs once their lists have loaded, no answer is on its way and the edit button shows. */
    private static FocusConsultingFragment loaded(SeeCarListActivity page) throws InterruptedException {
        FocusConsultingFragment tabs = (FocusConsultingFragment) page.curFragment;
        ThreadPoolExecutor network = (ThreadPoolExecutor) AppExecutors.getInstance().networkIO();
        // The condition is checked repeatedly until it holds, and every clause must be true in the
        // same pass.
        AppUser.waitUntil(page, () -> {
            // Any task running or queued on the network pool, or any pending main-looper message,
            // means a result may still arrive and change the lists.
            if (network.getActiveCount() > 0 || !network.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                return false;
            }
            SparseArray<SeeCarListFragment> lists = tabs.adapter.getFragments();
            for (int i = 0; i < lists.size(); i++) {
                // A null data set marks a tab whose list has not received its first answer yet.
                if (lists.valueAt(i).getSeeCarListDataSet() == null) {
                    return false;
                }
            }
            // The current tab's list must exist and the edit button must be visible before taps on
            // it mean anything.
            return lists.get(tabs.getCurrentTabIndex()) != null && tabs.mTv_right.isShown();
        }, "编辑");
        return tabs;
    }
}
