/*
 * Drives CompareCardAdapter by hand, outside any RecyclerView. A list parsed from JSON with the
 * app's Gson instance feeds it, holders are created and bound directly in a FrameLayout parent,
 * and a listener records each click as text. The checks cover the title rule, the down-payment and
 * chat flags, the card width taken from the screen, the position each click reports, and binding
 * after a removal.
 */
package com.selvovel.details.compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.compare.bean.CompareListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The compare page's cards: the chosen cars side by side, each with its title, price and actions. */
@RunWith(RobolectricTestRunner.class)
public class CompareCardAdapterTest {

    @Test
    public void putsTheChosenCarsSideBySide() {
        // The first car has every field and chat turned on. The second has no car name, no down
        // payment and chat off, so each field's missing case is exercised.
        CompareListBean list = U2Gson.getInstance().fromJson("{\"list\":["
                + "{\"is_show_online_chat\":\"1\",\"detail_info\":{\"carserie\":\"Civic\",\"carname\":\"1.5T 2019\",\"price\":\"9.8万\",\"shoufu_price\":\"首付2.9万\"}},"
                + "{\"is_show_online_chat\":\"0\",\"detail_info\":{\"carserie\":\"Golf\",\"price\":\"7.5万\"}}]}", CompareListBean.class);
        final List<String> clicks = new ArrayList<>();
        // Each callback logs its kind and the position it received, so order and positions can be
        // compared as one string.
        CompareCardAdapter adapter = new CompareCardAdapter(list, new CompareCardAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                clicks.add("card " + position);
            }

            @Override
            public void onItemConsultingClick(int position) {
                clicks.add("consult " + position);
            }

            @Override
            public void onItemAppointmentClick(int position) {
                clicks.add("appointment " + position);
            }

            // Heights are not checked here, so this callback does nothing.
            @Override
            public void setItemHeight(int height, int sheight) {
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        assertEquals(2, adapter.getItemCount());

        // Both holders use view type 0 and are bound to positions 0 and 1 by hand, as a
        // RecyclerView would bind the first two cards.
        CompareCardAdapter.ViewHolder left = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(left, 0);
        CompareCardAdapter.ViewHolder right = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(right, 1);

        assertEquals("Civic 1.5T 2019", left.tv_title.getText().toString());
        assertEquals("9.8万", left.tv_price.getText().toString());
        assertEquals("首付2.9万", left.tv_down_payment.getText().toString());
        // no car name: the series and the space the rule always adds
        assertEquals("Golf ", right.tv_title.getText().toString());
        assertEquals("", right.tv_down_payment.getText().toString());
        // consulting only where the car offers online chat
        assertTrue(left.tv_consultation.isEnabled());
        assertFalse(right.tv_consultation.isEnabled());

        // two cards and three 6dp gaps share the screen width
        int gap = ScreenUtils.dip2px(context, 6);
        // For example, a width of 1000 pixels with a 10-pixel gap gives (1000 - 30) / 2 = 485
        // pixels per card. Integer division drops any odd pixel.
        int width = (context.getResources().getDisplayMetrics().widthPixels - gap * 3) / 2;
        assertEquals(width, left.rl_card.getLayoutParams().width);
        assertEquals(width, right.rl_card.getLayoutParams().width);

        // The clicks go to different cards in mixed order, so a wrong position or a wrong callback
        // would show in the recorded list.
        right.tv_appointment.performClick();
        left.tv_consultation.performClick();
        right.rl_card.performClick();
        assertEquals("[appointment 1, consult 0, card 1]", clicks.toString());

        // removing a car rebinds the rest with fresh positions
        adapter.removeData(0);
        assertEquals(1, adapter.getItemCount());
        // A new holder bound at position 0 now shows the former second car, so positions shifted
        // after removeData.
        CompareCardAdapter.ViewHolder only = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(only, 0);
        assertEquals("Golf ", only.tv_title.getText().toString());
    }
}
