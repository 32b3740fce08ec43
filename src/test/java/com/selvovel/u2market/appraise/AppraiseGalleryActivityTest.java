/*
 * Starts the gallery through the appraiseGallery route from a host activity and reads the intent
 * the host recorded. It then builds the gallery from that intent. The pager must open on the given
 * position, and the counter must show the current photo, counted from one, out of the list size.
 */
package com.selvovel.u2market.appraise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvovel.u2market.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppraiseGalleryActivityTest {

    /** The appraiseGallery route opens on the given photo and the counter follows the pages. */
    @Test
    public void routeOpensOnTheGivenPhotoAndCountsThePages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The three picture addresses point at the loopback host. The test checks only the pager
        // and the counter, not the images.
        Intent intent = new Intent().putExtra("position", 1)
                .putStringArrayListExtra("pic_list", new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg", "http://127.0.0.1:9/c.jpg")));
        // The router starts the page from the host, so the intent it built is read back from the
        // host's recorded starts.
        XRouterUtil.factory(host, XRouterConstant.getUri("appraiseGallery", "/appraiseGallery"), intent).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AppraiseGalleryActivity.class.getName(), started.getComponent().getClassName());

        AppraiseGalleryActivity page = Robolectric.buildActivity(AppraiseGalleryActivity.class, started).setup().get();
        TextView counter = page.findViewById(R.id.tv_appraise_gallery_index);
        ViewPager pager = page.findViewById(R.id.vp_appraise_gallery);
        assertEquals(1, pager.getCurrentItem());
        // Position 1 of three photos reads as "2/3" because the counter counts from one.
        assertEquals("2/3", counter.getText().toString());
        pager.setCurrentItem(2);
        // The counter follows the pager right after setCurrentItem, with no looper idle in
        // between.
        assertEquals("3/3", counter.getText().toString());
    }
}
