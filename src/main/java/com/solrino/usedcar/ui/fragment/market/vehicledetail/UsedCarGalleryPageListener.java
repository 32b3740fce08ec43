/*
 * Keeps UsedCarGalleryActivity in step with the gallery's current page. On each change it writes
 * the 1-based page label, stores the position and marks hasFlipped once a change follows the first
 * one. When group tabs are on, it also selects the tab whose group contains the page.
 */
package com.solrino.usedcar.ui.fragment.market.vehicledetail;

import com.solrino.usedcar.ui.view.GalleryWidget.GalleryPagerAdapter;

class UsedCarGalleryPageListener implements GalleryPagerAdapter.OnItemChangeListener {
    final UsedCarGalleryActivity activity;

    UsedCarGalleryPageListener(UsedCarGalleryActivity inst) {
        activity = inst;
    }

    @Override
    public void onItemChange(int i) {
        activity.tvPageIndex.setText((i + 1) + UsedCarGalleryActivity.pageCountSuffix);
        activity.currentPosition = i;
        if (activity.initialPageShown && !activity.hasFlipped) {
            activity.hasFlipped = true;
        }
        if ("1".equals(activity.showGroupTabs) && activity.picGroups != null) {
            int j = 0;
            for (; j < activity.picGroups.size(); j += 1) {
                // Each tab's tag is the Integer index where its group starts, so the first tab
                // whose start exceeds i is one past the owning group. With starts 0, 5 and 12 and
                // i = 7, j stops at 2 and tab 1 is selected.
                if (i < ((Integer) activity.tabLayout.getTabAt(j).getTag()).intValue()) {
                    if (!activity.tabLayout.getTabAt(j - 1).isSelected()) {
                        activity.tabSelectedByPager = true;
                        activity.tabLayout.getTabAt(j - 1).select();
                    }
                    break;
                }
            }
            // FIXME 这里到时候看一下会不会有bug
            if (j == activity.picGroups.size() && !activity.tabLayout.getTabAt(j - 1).isSelected()) {
                activity.tabSelectedByPager = true;
                activity.tabLayout.getTabAt(j - 1).select();
            }
        }
        // Set last, so the first callback (the initial page) never sets hasFlipped and only later
        // changes do.
        activity.initialPageShown = true;
    }
}
