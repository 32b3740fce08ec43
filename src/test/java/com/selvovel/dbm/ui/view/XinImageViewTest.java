/*
 * Draws XinImageView with 10px corners twice, each time into a new 100px bitmap, using native
 * graphics. The first drawing uses an opaque red drawable and the second a transparent one. The
 * centre pixel of the second drawing must be transparent.
 */
package com.selvovel.dbm.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE mode makes Canvas really rasterize, so pixels can be read back from the bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XinImageViewTest {

    /** A rounded image drawn again with a see-through picture shows nothing of the picture before. */
    @Test
    public void aRoundedImageRedrawnSeeThroughKeepsNoEarlierPicture() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        XinImageView image = new XinImageView(activity);
        image.setCorner(new Rect(10, 10, 10, 10));
        image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 100, 100);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        // This first bitmap is discarded. Any red in the later drawing could only come from state
        // the view kept between draws.
        image.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        image.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        // The centre is far from every rounded corner, so only the image content decides this
        // pixel.
        assertEquals(Color.TRANSPARENT, shown.getPixel(50, 50));
    }
}
