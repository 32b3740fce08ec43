/*
 * Tests the focus picker's selection rules on seven options inside a bare activity. Clicks go
 * through onItemClick directly. The listener records a copy of each confirmed selection, so
 * confirmed stays empty whenever the confirm button refuses. The checks trace ranks as options are
 * picked and unpicked, the lock once six are picked, and the order of the final confirmed names.
 */
package com.selvovel.u2market.smart.smartselectcar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.selvovel.u2market.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The focus step's rules: picks keep their order, at most six, at least two to go on. */
@RunWith(RobolectricTestRunner.class)
public class SelectFocusContentViewTest {

    /**
     * A copy is stored for each confirmation, so later changes to the list passed in cannot alter
     * what was recorded.
     */
    private final List<List<String>> confirmed = new ArrayList<>();

    private final SelectCarCallbacks.SelectCarListener listener = new SelectCarCallbacks.SelectCarListener() {
        public void onDismiss() {
        }

        public void onCarTypesSelected(List<String> selectcarTypes, List<ConfigModuleBean> modelsBlist) {
        }

        public void onFocusContentSelected(List<String> selectcarFocus, List<ConfigFocusBean> focusList) {
            confirmed.add(new ArrayList<>(selectcarFocus));
        }

        public void onPriceConfirmed(int minPrice, int maxPrice) {
        }

        public void onPriceChanged(int minPrice, int maxPrice) {
        }
    };

    @Test
    public void ranksCloseUpOnUnpickAndSevenIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ConfigFocusBean> options = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ConfigFocusBean bean = new ConfigFocusBean();
            bean.setFocus_id(String.valueOf(i));
            bean.setFocus_name("f" + i);
            options.add(bean);
        }
        SelectFocusContentView view = new SelectFocusContentView(activity, options, false, listener);
        TextView confirm = view.findViewById(R.id.k4);

        // Picking only option 4 gives one pick, below the two required, so the click on confirm
        // records nothing.
        view.onItemClick(4);
        confirm.performClick();
        assertEquals(0, confirmed.size()); // one pick is not enough

        view.onItemClick(1);
        view.onItemClick(6);
        // The picks so far are 4 (rank 1), 1 (rank 2) and 6 (rank 3); unpicking 1 sets its rank to
        // 0 and moves 6 from rank 3 to rank 2.
        view.onItemClick(1); // unpicked: the later pick moves up
        assertEquals(1, options.get(4).getFocusrank());
        assertEquals(2, options.get(6).getFocusrank());
        assertEquals(0, options.get(1).getFocusrank());

        for (int i : new int[]{0, 2, 3, 5}) {
            view.onItemClick(i);
        }
        // After 4, 6, 0, 2, 3 and 5 there are six picks, and the one unpicked option, 1, is marked
        // unclickable.
        assertEquals(1, options.get(1).getUnclick()); // six picked: the last one is locked
        view.onItemClick(1);
        // Clicking the locked option leaves it unselected, so a seventh pick is refused.
        assertEquals(0, options.get(1).getSelect());
        assertEquals("选好了（6/6）", confirm.getText().toString());

        confirm.performClick();
        // Names come back in rank order, which is the order of picking, not the order of the
        // options.
        assertEquals(Arrays.asList("f4", "f6", "f0", "f2", "f3", "f5"), confirmed.get(0));
    }
}
