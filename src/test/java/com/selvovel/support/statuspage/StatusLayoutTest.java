/*
 * Checks a page's status layout obtained through WidgetManager, the same way the base pages obtain
 * it. After the layout wraps a content view, each setStatus value shows its own view and hides the
 * rest. The reload button on the no-network view passes the current status to the reload listener.
 */
package com.selvovel.support.statuspage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvovel.support.statuspage.model.IStatusLayout;
import com.solrino.usedcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page's status layout, got the way the base pages get it: it wraps the content and shows one
 * state at a time; the reload button reports the state it was pressed in.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusLayoutTest {

    @Test
    public void showsOneStateAtATimeAndReloadReportsTheState() {
        // A bare Activity is enough because the status layout only needs a window with content to
        // wrap.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        TextView content = new TextView(activity);
        page.addView(content);
        activity.setContentView(page);

        IStatusLayout statusLayout = WidgetManager.getInstance(activity).get(IStatusLayout.class);
        // The content view has to be added to the status layout before setStatus can hide and
        // restore it.
        statusLayout.addArbitraryViewToStatusView(content);
        final int[] reloaded = {0};
        // The listener writes into an array because a lambda can only change effectively final
        // holders.
        statusLayout.setOnReloadListener((v, status) -> reloaded[0] = status);

        // As asserted below, status 10 shows the loading view and hides the content.
        statusLayout.setStatus(10);
        assertEquals(View.VISIBLE, statusLayout.getLoadingView().getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // Status 14 swaps the loading view for the no-network view, whose message and reload
        // button are read from its own layout.
        statusLayout.setStatus(14);
        View noNetwork = statusLayout.getNoNetworkView();
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        assertEquals(View.GONE, statusLayout.getLoadingView().getVisibility());
        assertEquals("网络出问题了", ((TextView) noNetwork.findViewById(R.id.tv_no_network)).getText().toString());
        noNetwork.findViewById(R.id.tv_no_network_reload).performClick();
        // The reload listener receives 14, the status that was showing when the button was
        // pressed.
        assertEquals(14, reloaded[0]);

        // Status 11 brings the content back, hides the no-network view, and leaves getContentView
        // returning the same wrapped view.
        statusLayout.setStatus(11);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertSame(content, statusLayout.getContentView());
    }
}
