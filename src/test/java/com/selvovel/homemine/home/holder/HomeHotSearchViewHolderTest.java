/*
 * Robolectric test of the home screen's hot-brand grid, run logged out on a tall screen so the
 * grid is laid out. The test finds the grid by its resource name and waits for its adapter to
 * fill. It clicks the first brand cell and checks that the market screen is started. It then
 * checks that the last cell is the "更多品牌" entry and that clicking it starts a screen tagged with
 * origin "home".
 */
package com.selvovel.homemine.home.holder;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.solrino.mainmodule.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class HomeHotSearchViewHolderTest {

    /** On the home tab a hot brand opens the market with its brand, "更多品牌" the brand list. */
    @Test
    public void aHotBrandOpensTheMarketAndMoreBrandsTheBrandList() throws Exception {
        // Clearing the user first makes the screen start logged out, however an earlier test in
        // the same process left it.
        CommonGlobal.userinfo = null;
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppLauncher.start(app, 2);
        int id = app.getResources().getIdentifier("home_hot_search_grid_brand", "id", app.getPackageName());
        // A one-element array lets the lambda below store the grid it finds, since a lambda can
        // only capture effectively final locals.
        GridView[] grid = new GridView[1];
        // A count above 1 is needed because the last cell is the more-brands entry, so at least
        // one real brand must come before it.
        waitFor(() -> (grid[0] = main.findViewById(id)) != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 1);
        ListAdapter brands = grid[0].getAdapter();
        brands.getView(0, null, grid[0]).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("com.selvovel.u2market.market.IndependentMarketActivity", market.getComponent().getClassName());

        // The more-brands cell is always read from the last adapter position, so a count of 8 puts
        // it at index 7.
        int more = brands.getCount() - 1;
        assertEquals("更多品牌", AppLauncher.texts(brands.getView(more, null, grid[0])).trim());
        brands.getView(more, null, grid[0]).performClick();
        // This start is read from the application's shadow rather than the activity's, because
        // that is where this click's intent is recorded.
        assertEquals("home", shadowOf(app).getNextStartedActivity().getStringExtra("origin"));
    }
}
