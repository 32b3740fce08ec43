/*
 * Drives the quick sell form into the camera page and checks how that page picks a picture size
 * when the camera cannot meet its request. It starts the app's API server, opens the form by
 * route, taps a photo slot and then the third popup entry, and takes the camera page that was
 * started. It then fires the surface callbacks by hand, because Robolectric's fake holder never
 * creates a surface on its own.
 */
package com.solrino.commonbusiness.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;

import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.fastsellcar.FastSellCarActivity;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera page (route camera) that the quick sell form opens for a photo slot. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /** A camera whose picture sizes are all below the 1600x1066 the page asks for (Robolectric's offers up to 800x600): its largest is taken and the preview starts. */
    @Test
    public void aCameraWithOnlySmallPictureSizesTakesItsLargestAndStartsThePreview() throws Exception {
        ApiServer.startForApp();
        FastSellCarActivity page = Robolectric.buildActivity(FastSellCarActivity.class, AppUser.route("FastSellCar", null)).setup().get();
        page.findViewById(R.id.rl_45).performClick();
        page.mPopWindow.mLayout.getChildAt(2).performClick(); // 拍照
        CameraActivity camera = AppUser.next(page, CameraActivity.class);
        SurfaceHolder holder = camera.mSurfaceView.getHolder();
        // Every registered callback gets surfaceCreated with the view's holder, and the preview
        // flag and picture size are checked only after this, so the assertions depend on it.
        for (SurfaceHolder.Callback callback : shadowOf(camera.mSurfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(camera.preview);
        assertEquals(800, camera.picSize.width);
        assertEquals(600, camera.picSize.height);
    }
}
