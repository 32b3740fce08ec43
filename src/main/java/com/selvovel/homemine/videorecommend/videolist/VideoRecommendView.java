/*
 * Implemented by the list and called from adapter rows. The rows pass the car, its 0-based row
 * position, a rank of position plus 1, and the video title as the last argument.
 */
package com.selvovel.homemine.videorecommend.videolist;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * What a car shown with a video hands to the list: its booking and IM buttons, and when it comes
 * into or leaves view.
 */
public interface VideoRecommendView {

    void onAppointmentClick(SearchViewListData car, int position, int rank, String icon);

    void onImClick(SearchViewListData car, int position, int rank, String icon);

    void onCarShown(SearchViewListData car, int position);

    void onCarHidden(SearchViewListData car, int position);
}
