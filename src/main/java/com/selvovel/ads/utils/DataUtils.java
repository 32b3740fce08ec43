/*
 * Lets an ad be shown only when its material list is non-empty and the first item has a non-empty
 * image address.
 */
package com.selvovel.ads.utils;

import android.text.TextUtils;

import com.selvovel.ads.bean.response.AdBean;

/**
 * 广告数据校验：有素材且第一张素材有图片的广告才展示
 */
public class DataUtils {

    public static boolean checkAdValid(AdBean adBean) {
        return adBean != null && adBean.getAdm() != null && !adBean.getAdm().isEmpty()
                && !TextUtils.isEmpty(adBean.getAdm().get(0).getImg());
    }
}
