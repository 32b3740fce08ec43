/*
 * Checks how the A/B settings page merges saved experiment choices with its own key list. A saved
 * entry for a known key sets that row's checked option, and a saved key the page does not list is
 * dropped. A listed key with no saved entry falls back to option a. Edits made by clicking radio
 * buttons are written back as JSON through PrefUtils, in the list's key order, and the test reads
 * them only after destroy. The group helper asks the adapter for a row without a view to reuse and
 * returns its RadioGroup.
 */
package com.selvovel.homemine.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.ABean;
import com.selvovel.commonmodules.utils.AbTestKeys;
import com.selvovel.commonmodules.utils.PrefUtils;
import com.solrino.usedcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ABSettingActivityTest {

    @Test
    public void savedValuesOverrideDefaultsUnknownKeysDropAndEditsAreSavedOnDestroy() {
        // Seeds the saved config before the activity starts: two known keys with their values, and
        // one key the page does not list.
        List<ABean> saved = new ArrayList<>();
        saved.add(new ABean(AbTestKeys.CAR_MARKET_LIST, 1, "old"));
        saved.add(new ABean(AbTestKeys.DETAIL_SIMILAR_RECOMMEND, 2, "old", true));
        saved.add(new ABean("retired_experiment", 1, "gone"));
        PrefUtils.saveAbTestConfig(RuntimeEnvironment.getApplication(), new Gson().toJson(saved));

        ActivityController<ABSettingActivity> controller = Robolectric.buildActivity(ABSettingActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.abset_list);
        ListAdapter adapter = list.getAdapter();
        // Only the four built-in keys become rows; retired_experiment is saved but is not shown.
        assertEquals(4, adapter.getCount());
        // A saved 1 checks option b, and a key with no saved entry checks option a with c hidden.
        // A saved 2 with hasC checks option c. Together with the written values below, options a,
        // b and c correspond to ab 0, 1 and 2.
        assertEquals(R.id.rb_ab_b, group(adapter, 0, list).getCheckedRadioButtonId());
        assertEquals(R.id.rb_ab_a, group(adapter, 1, list).getCheckedRadioButtonId());
        assertEquals(View.GONE, group(adapter, 1, list).findViewById(R.id.rb_ab_c).getVisibility());
        assertEquals(R.id.rb_ab_c, group(adapter, 2, list).getCheckedRadioButtonId());

        ((RadioButton) group(adapter, 1, list).findViewById(R.id.rb_ab_b)).performClick();
        ((RadioButton) group(adapter, 3, list).findViewById(R.id.rb_ab_c)).performClick();
        // The saved config is read back only after destroy, the step that writes the edits.
        controller.pause().stop().destroy();

        List<ABean> written = new Gson().fromJson(PrefUtils.getAbTestConfig(RuntimeEnvironment.getApplication()),
                new TypeToken<List<ABean>>() {
                }.getType());
        // The retired key is gone from the written list too, which holds one entry per row.
        assertEquals(4, written.size());
        // Row 0 keeps its saved 1, row 1 moves from a to b and becomes 1, row 2 keeps 2, and row 3
        // is clicked to c and becomes 2 with hasC set.
        int[] expected = {1, 1, 2, 2};
        String[] keys = {AbTestKeys.CAR_MARKET_LIST, AbTestKeys.HOME_GUESS_YOU_LIKE,
                AbTestKeys.DETAIL_SIMILAR_RECOMMEND, AbTestKeys.LIST_SMART_RECOMMEND};
        for (int i = 0; i < 4; i++) {
            assertEquals(keys[i], written.get(i).key);
            assertEquals(expected[i], written.get(i).ab);
        }
        assertTrue(written.get(3).hasC);
    }

    /**
     * The row view comes from the adapter rather than from the ListView's visible children, and
     * the clicks above act through the RadioGroup it contains.
     */
    private static RadioGroup group(ListAdapter adapter, int position, ListView list) {
        return (RadioGroup) adapter.getView(position, null, list).findViewById(R.id.rg_ab);
    }
}
