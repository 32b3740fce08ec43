/*
 * Shows MainPriceSelectDialog on a plain FragmentActivity, recreates the activity through its
 * ActivityController and checks that the fragment manager brought back a MainPriceSelectDialog
 * under the same tag. The fragment manager rebuilds restored fragments itself, so the dialog must
 * come back without the listener and list given to newInstance.
 */
package com.selvovel.commonmodules.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.selvovel.commonmodules.bean.MainSelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainPriceSelectDialogTest {

    /** The home page's open price dialog comes back when the page is rebuilt, as after a rotation. */
    @Test
    public void anOpenPriceDialogComesBackWhenItsPageIsRebuilt() {
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        // An empty price list and a null third argument are enough for the dialog to show.
        MainPriceSelectDialog.newInstance(bean -> { }, new ArrayList<MainSelectBean.ListBean>(), null)
                .show(home.get().getSupportFragmentManager(), "mainPriceSelectDialog");
        // show commits asynchronously, and idling adds the fragment before the rebuild.
        shadowOf(Looper.getMainLooper()).idle();

        home.recreate();
        // Idling again lets the restored fragment be attached before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag("mainPriceSelectDialog") instanceof MainPriceSelectDialog);
    }
}
