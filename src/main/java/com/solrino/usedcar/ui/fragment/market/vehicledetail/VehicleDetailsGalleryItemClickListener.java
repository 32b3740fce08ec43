/*
 * Delays single-tap handling in VehicleDetailsGalleryActivity's gallery so a double tap can cancel
 * it. Each tap either clears the pending message 0 or reposts it 600 ms ahead.
 */
package com.solrino.usedcar.ui.fragment.market.vehicledetail;

import android.view.View;

import com.solrino.usedcar.ui.view.GalleryWidget.GalleryViewPager;

class VehicleDetailsGalleryItemClickListener implements GalleryViewPager.OnItemClickListener {
    final VehicleDetailsGalleryActivity activity;

    VehicleDetailsGalleryItemClickListener(VehicleDetailsGalleryActivity inst) {
        activity = inst;
    }

    @Override
    public void onItemClick(View view, int i) {
        // 600ms内第二次点击则取消待处理的单击消息，否则延迟发送单击消息
        if (activity.doubleClickChecker.isDoubleClick(600))
            activity.clickHandler.removeMessages(0);
        else {
            // Removing first keeps at most one message pending, so rapid taps restart the 600 ms
            // wait instead of queueing several.
            activity.clickHandler.removeMessages(0);
            activity.clickHandler.sendEmptyMessageDelayed(0, 600L);
        }
    }
}
