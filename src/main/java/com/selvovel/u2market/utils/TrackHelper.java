package com.selvovel.u2market.utils;

import com.selvovel.commonmodules.utils.AnalyticsUtils;

/**
 * The market pages' name for {@link AnalyticsUtils} (track, trackEvent, onEvent, sendEvent).
 */
public class TrackHelper extends AnalyticsUtils {
}
