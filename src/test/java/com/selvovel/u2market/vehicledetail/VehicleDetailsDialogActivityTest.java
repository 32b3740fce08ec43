/*
 * A Robolectric test for VehicleDetailsDialogActivity. It opens the dialog with an emissions text
 * and a lookup URL, checks the shown text, then clicks the icon. It reads the intent that the
 * click started from the activity's shadow and checks the web page class, its URL and title
 * extras, and that the dialog is finishing.
 */
package com.selvovel.u2market.vehicledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvovel.u2market.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emissions-standard dialog of the car page. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailsDialogActivityTest {

    /** The given standard is shown; its icon opens the limit-move lookup page and closes the dialog. */
    @Test
    public void givenStandardShownAndIconOpensTheLookup() {
        // The URL is not fetched; it is only checked to be passed on unchanged as
        // webview_goto_url.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailsDialogActivity.class)
                .putExtra("emissions_standards_text", "国五排放标准")
                .putExtra("limit_move_url", "http://127.0.0.1/limit_move");
        VehicleDetailsDialogActivity dialog = Robolectric.buildActivity(VehicleDetailsDialogActivity.class, intent).setup().get();
        assertEquals("国五排放标准", ((TextView) dialog.findViewById(R.id.tv_details_dialog_content)).getText().toString());

        // This single click must both start the web page and finish the dialog, despite the view's
        // name.
        dialog.findViewById(R.id.dialog_close_iv).performClick();
        // getNextStartedActivity removes the recorded intent from the shadow's queue, so a second
        // call would not return it again.
        Intent web = shadowOf(dialog).getNextStartedActivity();
        assertEquals("com.solrino.commonbusiness.webview.WebViewActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/limit_move", web.getStringExtra("webview_goto_url"));
        assertEquals("限迁标准查询", web.getStringExtra("webview_tv_title"));
        assertTrue(dialog.isFinishing());
    }
}
