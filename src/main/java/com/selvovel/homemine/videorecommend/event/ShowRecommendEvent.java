package com.selvovel.homemine.videorecommend.event;

/**
 * Posted when the recommended-car count on a playing video is tapped and the car panel opens.
 */
public class ShowRecommendEvent {
}
