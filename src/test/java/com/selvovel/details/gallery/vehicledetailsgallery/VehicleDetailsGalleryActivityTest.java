/*
 * Opens VehicleDetailsGalleryActivity through the vehicledetailsgallery route and checks the pager
 * built from the extras. The extras carry four pictures, one with an empty big URL, plus the
 * tapped index and the car's name and price. Only the pager's page count, its position and the
 * name label are checked.
 */
package com.selvovel.details.gallery.vehicledetailsgallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The vehicledetailsgallery route pages through the big pictures it is given, starting at the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailsGalleryActivityTest {

    /**
     * Sets only the big-picture URL, the one field the gallery filters pictures on.
     */
    private static Pic_list pic(String big) {
        Pic_list pic = new Pic_list();
        pic.setPic_src_big(big);
        return pic;
    }

    @Test
    public void pagesThroughTheGivenPicturesFromTheTappedOne() {
        ArrayList<Pic_list> pics = new ArrayList<>();
        pics.add(pic("http://127.0.0.1:9/a.png"));
        // An empty big URL, which the gallery leaves out of its pages.
        pics.add(pic(""));
        pics.add(pic("http://127.0.0.1:9/c.png"));
        pics.add(pic("http://127.0.0.1:9/d.png"));
        // click_item is the tapped picture's index in the list as given.
        Intent extras = new Intent().putExtra("pic_list", pics).putExtra("click_item", 1)
                .putExtra("car_name", "奔驰C级 2019款 C 260 L").putExtra("car_price", "15.58万");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(caller, XRouterConstant.getUri("vehicledetailsgallery", "/vehicledetailsgallery"), extras).start();
        Intent started = shadowOf(caller).getNextStartedActivity();
        VehicleDetailsGalleryActivity gallery = Robolectric.buildActivity(VehicleDetailsGalleryActivity.class, started).setup().get();

        // the picture without a big URL is left out
        assertEquals(3, gallery.mGvp_vehicledetails.getAdapter().getCount());
        // Index 1 is applied as is to the three remaining pages, so it lands on the third picture
        // given.
        assertEquals(1, gallery.mGvp_vehicledetails.getCurrentItem());
        assertEquals("奔驰C级 2019款 C 260 L", gallery.mTv_carname.getText().toString());
        // Paging to the last of the three pages works.
        gallery.mGvp_vehicledetails.setCurrentItem(2);
        assertEquals(2, gallery.mGvp_vehicledetails.getCurrentItem());
    }
}
