/*
 * Opens the picture page of model 1004 and checks its part tabs and how many pictures the first
 * two pager pages hold. It also checks that the model tab opens a picker listing the series'
 * models with their guide prices.
 */
package com.selvovel.dbm.ui.activity;

import static com.solrino.usedcar.apiserver.AppUser.next;
import static com.solrino.usedcar.apiserver.AppUser.open;
import static com.solrino.usedcar.apiserver.AppUser.tap;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static com.solrino.usedcar.apiserver.AppUser.waitUntil;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.selvovel.dbmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pictures of a model, a tab per part, and the series' models that have pictures. */
@RunWith(RobolectricTestRunner.class)
public class VehiclePartDetailActivityTest {

    @Test
    public void showsTheModelsPicturesByPartAndTheModelsWithPictures() throws Exception {
        VehiclePartDetailActivity pictures = open(VehiclePartDetailActivity.class, "brandid", "2", "seriesid", "201", "modelid", "1004");
        waitFor(pictures, "外观", "内饰", "发动机");
        // The pages and their adapters fill in after loading, so the check polls until the page
        // count and both per-page counts match together: two exterior pictures on page 0 and one
        // interior picture on page 1.
        ViewPager pager = pictures.findViewById(R.id.bviewpage);
        // the exterior in two colours, the interior once
        waitUntil(pictures, () -> pager.getChildCount() == 2 && count(pager, 0) == 2 && count(pager, 1) == 1, "2 + 1 pictures");

        // Tapping the model tab opens SelectVehicleModelActivity.
        tap(pictures, "车型");
        SelectVehicleModelActivity models = next(pictures, SelectVehicleModelActivity.class);
        waitFor(models, "全部", "2019款 325Li M运动套装  34.90万", "2022款 320Li 豪华套装  32.90万");
    }

    /**
     * Returns the item count of the RecyclerView shown as a pager page, or -1 while its adapter is
     * unset. -1 never equals an expected count, so waitUntil keeps waiting. The caller checks the
     * child count first, so getChildAt is not reached for a missing page.
     */
    private static int count(ViewPager pager, int page) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) pager.getChildAt(page)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }
}
