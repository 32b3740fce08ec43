/*
 * Updates VehicleDetailsGalleryActivity on each page change. The label shows the 1-based index
 * plus pageCountSuffix, so page 0 reads as 1, and currentPosition follows the page.
 */
package com.solrino.usedcar.ui.fragment.market.vehicledetail;

import com.solrino.usedcar.ui.view.GalleryWidget.GalleryPagerAdapter;

class VehicleDetailsGalleryPageListener implements GalleryPagerAdapter.OnItemChangeListener {
    final VehicleDetailsGalleryActivity activity;

    VehicleDetailsGalleryPageListener(VehicleDetailsGalleryActivity inst) {
        activity = inst;
    }

    @Override
    public void onItemChange(int i) {
        activity.tvPageIndex.setText((i + 1) + VehicleDetailsGalleryActivity.pageCountSuffix);
        activity.currentPosition = i;
        if (activity.initialPageShown && !activity.hasFlipped) {
            activity.hasFlipped = true;
        }
        // Set after the check, so the first callback leaves hasFlipped false and only a later
        // change sets it.
        activity.initialPageShown = true;
    }
}
