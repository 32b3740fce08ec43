/*
 * Opens the full-screen flaw picture viewer over a list handed to it through a static field. The
 * index extra picks the page it opens on. A counter shows the 1-based page out of the total, and
 * destroying the screen clears the static list. With an empty list the screen finishes at once.
 */
package com.selvovel.u2market.checkreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.FlawImageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The check report's flaw pictures, full screen: opened at the tapped one, paged with a counter. */
@RunWith(RobolectricTestRunner.class)
public class BigImgShowActivityTest {

    @Test
    public void pagesThroughTheFlawPicturesItIsGiven() {
        List<FlawImageBean> images = new ArrayList<>();
        // Three pictures with distinct URLs; the viewer does not need them to load for paging and
        // counting.
        for (int i = 0; i < 3; i++) {
            FlawImageBean image = new FlawImageBean();
            image.setImg("http://127.0.0.1:9/flaw" + i + ".jpg");
            images.add(image);
        }
        // The list goes through a static field, not the intent, so it must be set before the
        // activity is built.
        BigImgShowActivity.imageList = images;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigImgShowActivity.class)
                .putExtra("index", 1).putExtra("width", 100).putExtra("height", 80);
        ActivityController<BigImgShowActivity> controller = Robolectric.buildActivity(BigImgShowActivity.class, intent).setup();
        BigImgShowActivity activity = controller.get();

        ViewPager pager = activity.findViewById(R.id.imgPager);
        TextView count = activity.findViewById(R.id.tvcount);
        assertEquals(3, pager.getAdapter().getCount());
        // The index extra is 0-based: 1 opens on the second picture.
        assertEquals(1, pager.getCurrentItem());
        // The counter is 1-based: item 1 of 3 shows "2/3".
        assertEquals("2/3", count.getText().toString());

        // Paging in code fires the pager's page change, which rewrites the counter to item + 1,
        // here "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());

        // the pictures are handed over for this screen only
        controller.pause().stop().destroy();
        // Only destroy is shown to clear the list, so a later screen cannot pick up stale
        // pictures.
        assertEquals(null, BigImgShowActivity.imageList);
    }

    @Test
    public void closesAtOnceWithoutPictures() {
        BigImgShowActivity.imageList = new ArrayList<>();
        // Built with no intent at all, since the empty list ends the screen before any extra
        // matters.
        BigImgShowActivity activity = Robolectric.buildActivity(BigImgShowActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
