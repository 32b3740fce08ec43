/*
 * Forwards gallery taps to UsedCarGalleryActivity. When its doubleClickChecker.isDoubleClick(600)
 * returns true, the pending message 0 on the activity's clickHandler is removed; otherwise the tap
 * does nothing here.
 */
package com.solrino.usedcar.ui.fragment.market.vehicledetail;

import android.view.View;

import com.solrino.usedcar.ui.view.GalleryWidget.GalleryViewPager;

class UsedCarGalleryItemClickListener implements GalleryViewPager.OnItemClickListener {
    final UsedCarGalleryActivity activity;
    UsedCarGalleryItemClickListener(UsedCarGalleryActivity inst) {
        activity = inst;
    }
    @Override
    public void onItemClick(View view, int i) {
        if (activity.doubleClickChecker.isDoubleClick(600))
            activity.clickHandler.removeMessages(0);
    }
}
