/*
 * Gives two TabLayouts, the one in the list row and the fixed bar passed in, the same four tabs
 * and one shared listener. relay forwards a selection in either bar to onTabSelected, which
 * subclasses override, unless syncing is set. selectTab sets syncing while it selects one position
 * in both bars, so those selections made in code are not reported as taps. bind only writes the
 * dealer count into the row.
 */
package com.selvovel.dbm.ui.holder;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvovel.dbm.model.FranchiserInfo;
import com.selvovel.dbm.ui.wrapper.HeaderWrapperAdapter;
import com.selvovel.dbmbase.R;

/**
 * The dealer sort tabs of a model page (best for you, price, distance, instalments), both as a
 * list row with the dealer count and as the fixed bar at the page top; the two always show the
 * same tab, and a tap on either reaches onTabSelected once.
 */
public class SortTabHelper implements HeaderWrapperAdapter.Header {
    /**
     * The order of TITLES fixes the tab positions 0 to 3 that selectTab takes.
     */
    private static final int[] TITLES = {R.string.dbm_sort_best, R.string.dbm_sort_price, R.string.dbm_sort_distance, R.string.dbm_sort_financial};

    protected final Activity context;
    protected final String brandId;
    protected final String seriesId;
    protected final String modelId;
    private final View itemView;
    private final TabLayout listTabs;
    private final TabLayout fixedTabs;
    private final TextView countText;
    /**
     * True only while selectTab runs; relay drops every selection made during that time.
     */
    private boolean syncing;
    private final TabLayout.OnTabSelectedListener relay = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (!syncing) {
                SortTabHelper.this.onTabSelected(tab);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public SortTabHelper(Activity context, TabLayout fixedTabs, int layoutId, String brandId, String seriesId, String modelId) {
        this.context = context;
        this.fixedTabs = fixedTabs;
        this.brandId = brandId;
        this.seriesId = seriesId;
        this.modelId = modelId;
        itemView = LayoutInflater.from(context).inflate(layoutId, null);
        listTabs = (TabLayout) itemView.findViewById(R.id.tab_sort);
        countText = (TextView) itemView.findViewById(R.id.tv_dealer_count);
        // Both bars get the tabs in the same order, so one position means the same sort in each.
        for (TabLayout tabs : new TabLayout[]{listTabs, fixedTabs}) {
            for (int title : TITLES) {
                tabs.addTab(tabs.newTab().setText(title));
            }
            // One listener instance serves both bars.
            tabs.addOnTabSelectedListener(relay);
        }
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    /**
     * Shows the dealer count of the answer.
     */
    public void bind(FranchiserInfo info, int page) {
        // info must not be null; f_num is the format argument of the count string.
        countText.setText(context.getString(R.string.dbm_dealer_count, info.f_num));
    }

    /**
     * Shows the tab in both bars without reporting it again.
     */
    public void selectTab(int position) {
        // Tab.select calls the listeners before it returns, so the flag covers those callbacks.
        // For example, selectTab(2) while the row shows 0 and the bar shows 2 changes only the
        // row, and onTabSelected is not called.
        syncing = true;
        for (TabLayout tabs : new TabLayout[]{listTabs, fixedTabs}) {
            TabLayout.Tab tab = tabs.getTabAt(position);
            // A tab already selected is left alone, and a position outside 0 to 3 gives null and
            // is skipped.
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
        syncing = false;
    }

    /**
     * A tab was tapped in either bar.
     */
    public void onTabSelected(TabLayout.Tab tab) {
    }
}
