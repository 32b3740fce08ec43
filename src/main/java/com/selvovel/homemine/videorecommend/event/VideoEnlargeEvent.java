package com.selvovel.homemine.videorecommend.event;

/**
 * Posted when a recommend video is enlarged to full screen, so the list logs it.
 */
public class VideoEnlargeEvent {
}
