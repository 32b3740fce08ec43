/*
 * Stores one list popup and per-popup show times in the default MMKV store. It also decides, from
 * a popup's time window and gap, whether the popup may be shown now. addPopShowRecord writes the
 * value that shouldShowPop later reads under the same pop_ key.
 */
package com.selvovel.commonmodules.global;

import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.bean.BargainBoothesBean;

public class PromotionPopupManager {


    /**
     * 保存存在列表中的弹窗(就是列表弹窗)
     * @param oneData 要保存的弹窗数据,为null时不保存
     */
    public static void saveListPopData(BargainBoothesBean.PopupBean oneData) {
        if (oneData != null) {
            MMKV.defaultMMKV().encode("LIST_POP_KEY", oneData);

        }
    }

    /**
     * Returns null when nothing has been saved under the key.
     */
    public static BargainBoothesBean.PopupBean getListPopData() {
        BargainBoothesBean.PopupBean popupBean = MMKV.defaultMMKV().decodeParcelable("LIST_POP_KEY", BargainBoothesBean.PopupBean.class);
        return popupBean;
    }



    /**
     * 记录弹窗展示时间
     */
    public static void addPopShowRecord(String id) {
        // The key is pop_ plus the id, the same key shouldShowPop reads.
        String key = "pop_" + id;
        MMKV.defaultMMKV().encode(key, TimeUtils.getCurrentDayTime());
    }

    /**
     * 判断弹窗是否属于可以展示的周期之内
     */
    public static boolean shouldShowPop(BargainBoothesBean.PopupBean popupBean) {
        if (popupBean == null || popupBean.start_time == null) {
            return false;
        }
        try {
            // decodeLong gives 0 for a popup that was never recorded, which counts as never shown.
            long lastShowTime = MMKV.defaultMMKV().decodeLong("pop_" + popupBean.id);
            long startTime = Long.parseLong(popupBean.start_time);
            long endTime = Long.parseLong(popupBean.end_time);
            long gap = Long.parseLong(popupBean.gap_time);
            // Times are compared in seconds. For example, with start 100, end 1000, gap 50 and
            // last show 600, now 650 is the first second the popup may show again, since 600 + 50
            // <= 650.
            long now = System.currentTimeMillis() / 1000;
            if (startTime <= now && now <= endTime) {
                if (lastShowTime <= 0) {
                    return true;
                } else if (lastShowTime > 0 && gap > 0 && lastShowTime + gap <= now) {
                    return true;
                }
            }

        } catch (Exception e) {
            // A missing or non-numeric start_time, end_time or gap_time makes parseLong throw, so
            // the popup is not shown.
            e.printStackTrace();
        }
        return false;
    }
}
