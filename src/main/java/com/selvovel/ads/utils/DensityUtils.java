/*
 * Converts a dimension resource to whole pixels through the app context in DataConfig, which has
 * to be set before the first call.
 */
package com.selvovel.ads.utils;

import com.selvovel.ads.data.DataConfig;

/**
 * 尺寸资源转像素（用 DataConfig 的全局 Context）
 */
public class DensityUtils {

    public static int getPixel(int dimenId) {
        return DataConfig.appContext.getResources().getDimensionPixelSize(dimenId);
    }
}
