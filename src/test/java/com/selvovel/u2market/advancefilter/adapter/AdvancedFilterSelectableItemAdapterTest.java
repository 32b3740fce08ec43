/*
 * Checks selection in a filter group's tag adapter. Each tap changes the items' selected flags and
 * keeps two bubble lists. The added list holds tags picked here, and the removed list holds tags
 * the page came with that are now off. A listener counts every change that a tap makes.
 */
package com.selvovel.u2market.advancefilter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.OnFilterParamChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Tag selection of a filter group, kept as bubbles added and removed against what the page came with. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFilterSelectableItemAdapterTest {

    /**
     * Counts onFilterParamChanged calls. It stays at four after five taps because the greyed tag
     * changes nothing.
     */
    private int changes;

    private final OnFilterParamChangedListener listener = new OnFilterParamChangedListener() {
        @Override
        public void onFilterParamChanged() {
            changes++;
        }

        @Override
        public void onFilterParamSelectedChanged(BubbleBean bean, boolean selected) {
        }
    };

    /**
     * Builds an item from its text, enable flag and selected flag, with a param map that holds the
     * text under "brandid".
     */
    private static AdvancedFilterData.AdvancedFilterItem item(String text, int enable, int selected) {
        HashMap<String, String> param = new HashMap<>();
        param.put("brandid", text);
        return new AdvancedFilterData.AdvancedFilterItem(text, enable, null, selected, param);
    }

    private AdvancedFilterSelectableItemAdapter adapter(int selectMode, AdvancedFilterData.AdvancedFilterItem... items) {
        // The select mode is 1 for single choice and 2 for multiple choice in the tests below.
        AdvancedFilterSelectableItemAdapter adapter = new AdvancedFilterSelectableItemAdapter(0, selectMode, listener);
        adapter.setData(new ArrayList<>(Arrays.asList(items)));
        return adapter;
    }

    private static List<Integer> selected(AdvancedFilterSelectableItemAdapter adapter) {
        List<Integer> selected = new ArrayList<>();
        for (AdvancedFilterData.AdvancedFilterItem item : adapter.data) {
            selected.add(item.getSelected());
        }
        return selected;
    }

    private static List<String> titles(List<BubbleBean> bubbles) {
        List<String> titles = new ArrayList<>();
        for (BubbleBean bean : bubbles) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    /**
     * Single choice moves the one selection: a tag the page came with goes to the removed bubbles,
     * one picked here is just taken back; a second tap clears it, a greyed tag does nothing.
     * Multiple choice turns each tag over on its own.
     */
    @Test
    public void selectionKeepsTheAddedAndRemovedBubblesStraight() {
        AdvancedFilterSelectableItemAdapter single = adapter(1, item("别克", 1, 1), item("朗逸", 1, 0), item("宝马", 1, 0), item("奔驰", 0, 0));
        // Trace: 别克 starts selected. Tapping 朗逸 selects it, puts 别克 in removed and 朗逸 in added.
        // Tapping 宝马 then moves the selection again and takes 朗逸 back out of added, leaving added
        // [宝马] and removed [别克].
        single.itemClicked(1);
        single.itemClicked(2);
        assertEquals(Arrays.asList(0, 0, 1, 0), selected(single));
        assertEquals(Arrays.asList("宝马"), titles(single.advancedFilterBubbleAdded.bubbleBeanList));
        assertEquals(Arrays.asList("别克"), titles(single.advancedFilterBubbleRemoved.bubbleBeanList));

        single.itemClicked(0); // back to what the page came with
        assertEquals(Arrays.asList(1, 0, 0, 0), selected(single));
        assertTrue(single.advancedFilterBubbleAdded.bubbleBeanList.isEmpty());
        assertTrue(single.advancedFilterBubbleRemoved.bubbleBeanList.isEmpty());

        // A second tap on the selected tag clears it, so nothing is selected and 别克 goes back into
        // removed.
        single.itemClicked(0);
        assertEquals(Arrays.asList(0, 0, 0, 0), selected(single));
        assertEquals(Arrays.asList("别克"), titles(single.advancedFilterBubbleRemoved.bubbleBeanList));
        // 奔驰 was built with enable 0, so tapping it changes neither the flags nor the change
        // count.
        single.itemClicked(3);
        assertEquals(Arrays.asList(0, 0, 0, 0), selected(single));
        assertEquals(4, changes);

        AdvancedFilterSelectableItemAdapter multiple = adapter(2, item("别克", 1, 1), item("朗逸", 1, 0));
        // In multiple choice, each tap flips only its own tag: 朗逸 goes on into added, and 别克 goes
        // off into removed.
        multiple.itemClicked(1);
        multiple.itemClicked(0);
        assertEquals(Arrays.asList(0, 1), selected(multiple));
        assertEquals(Arrays.asList("朗逸"), titles(multiple.advancedFilterBubbleAdded.bubbleBeanList));
        assertEquals(Arrays.asList("别克"), titles(multiple.advancedFilterBubbleRemoved.bubbleBeanList));
    }
}
