/*
 * Opens the main screen and exercises its see-car tab. The first test clears the user and checks
 * that clicking the tab's radio button shows a visible FocusConsultingFragment with both labels.
 * The second logs in, adds two cars, waits until two compare buttons are on screen and clicks them
 * and the start-compare button. It then follows the compare page into the value-preservation page.
 * views is the recursive search that collects only on-screen buttons for that wait.
 */
package com.selvovel.u2market.seecarlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.details.compare.CompareActivity;
import com.selvovel.details.preservation.ValuePreservationActivity;
import com.selvovel.u2market.R;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.ui.activity.main.MainActivity;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The main screen's see-car tab, made by the market module service the router loads. */
@RunWith(RobolectricTestRunner.class)
public class SeeCarTabTest {

    @Test
    public void tappingTheSeeCarTabShowsTheSavedAndConsultedLists() throws Exception {
        // Clearing the stored user makes the first test run logged out.
        CommonGlobal.userinfo = null;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppLauncher.start(app, 2);
        // The tab's id is found by name through getIdentifier rather than through a generated R
        // field.
        main.findViewById(app.getResources().getIdentifier("rb_home_tab_faxian", "id", app.getPackageName())).performClick();
        AppLauncher.idle();
        assertEquals(FocusConsultingFragment.class, main.currentFragment.getClass());
        assertTrue(main.currentFragment.isVisible());
        // texts gathers the text under the decor view and is also the assertion message, so a
        // failure shows what was on screen.
        String texts = AppLauncher.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("喜欢") && texts.contains("咨询"));
    }

    /** Two cars put in the garage are drawn as rows of the tab; 对比 on each and 开始对比 compare them, and the compare page opens the value one keeps. */
    @Test
    public void twoGarageCarsAreComparedFromTheSeeCarTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUser.login();
        AppUser.post("/car_view_list/add_car", "carid", "10013");
        AppUser.post("/car_view_list/add_car", "carid", "10005");
        MainActivity main = (MainActivity) AppLauncher.start(app, 2);
        main.findViewById(app.getResources().getIdentifier("rb_home_tab_faxian", "id", app.getPackageName())).performClick();
        List<View> compare = new ArrayList<>();
        AppUser.waitUntil(main, () -> {
            // The list is cleared on each pass because views appends to it; without the clear,
            // repeated passes would pile up entries and the count would overshoot 2.
            compare.clear();
            return views(main.currentFragment.getView(), R.id.tv_compare, compare).size() == 2;
        }, "two rows");
        for (View button : compare) {
            button.performClick();
        }
        // The button text carries the count of picked cars, so it reads (2) only after both
        // compare clicks took effect.
        AppUser.tap(main, "开始对比(2)");
        CompareActivity page = AppUser.next(main, CompareActivity.class);
        // Row index 3 of the radar info list is built below, so the wait holds until all four rows
        // are there.
        AppUser.waitFor(() -> page.mRadarInfoList != null && page.mRadarInfoList.size() == 4);
        // The row view is built straight from the adapter at position 3, and its left preservation
        // area is clicked.
        page.rvInfoList.getAdapter().getView(3, null, page.rvInfoList).findViewById(com.selvovel.details.R.id.rl_left_preservation).performClick();
        ValuePreservationActivity value = AppUser.next(page, ValuePreservationActivity.class);
        AppUser.waitFor(value, "未来五年保值价格预估");
    }

    /** The views with the id shown on the screen under the view, added to the list. */
    private static List<View> views(View view, int id, List<View> found) {
        // getGlobalVisibleRect fills place with the part of the view that is visible on screen.
        Rect place = new Rect();
        view.getGlobalVisibleRect(place);
        // 1080 by 1920 is taken as the screen size; a view whose visible rectangle does not
        // overlap it, such as a row scrolled out of sight, is not counted.
        if (view.getId() == id && view.isShown() && place.intersect(0, 0, 1080, 1920)) {
            found.add(view);
        }
        // Children are walked only while the parent is a visible ViewGroup, so hidden subtrees are
        // skipped entirely.
        for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }
}
