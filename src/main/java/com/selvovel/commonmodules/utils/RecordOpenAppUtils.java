/*
 * Counts the distinct calendar days on which the app was opened, and uses that count to decide
 * whether to show a product declaration. The record is kept in MMKV under "open_app_record" as a
 * map from date to open time. addRecord must run on each launch for getOpenedDays to grow.
 * shouldShoweclaration combines the day count, the "user_level" value in MMKV, and the declaration
 * that getUxinProductDeclarationFromConfig parses from an online config file.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.bean.OpenAppRecord;
import com.selvovel.commonmodules.bean.UxinProductDeclaration;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.onlineconfig.OnlineConfigInfo;

import java.io.File;
import java.util.HashMap;

/**
 * 记录app启动天数
 */
public class RecordOpenAppUtils {

    /**
     * 每天打开app，记录到MMKV里
     */
    public static void addRecord() {

        String date = TimeUtils.getCurrentTime();
        String dateNoTime = TimeUtils.getStringDateNoTime();
        MMKV mmkv = MMKV.defaultMMKV();
        OpenAppRecord openAppRecord = mmkv.decodeParcelable("open_app_record", OpenAppRecord.class, new OpenAppRecord());
        HashMap<String, String> map = openAppRecord.getOpenAppMap();
        // The size is checked before the put, so the map can hold four days. Day 4 sees size 3 and
        // is added; day 5 sees size 4 and is skipped. Once full, reopening on a recorded day no
        // longer updates its stored time. Below the cap, a same-day reopen overwrites the time
        // with the latest one.
        if (map.keySet().size() <= 3) {
            //App当天首次启动记录将当天数据以Key-Value结构存入
            //如果记录超过3天则不再记录当天的数据
            map.put(dateNoTime, date);
        }
        // The record is written back on every call, even when the cap left the map unchanged.
        mmkv.encode("open_app_record", openAppRecord);
    }

    /**
     * 获取已打开app的天数
     */
    public static int getOpenedDays() {
        MMKV mmkv = MMKV.defaultMMKV();
        OpenAppRecord openAppRecord = mmkv.decodeParcelable("open_app_record", OpenAppRecord.class, new OpenAppRecord());
        // Given addRecord's cap, this count is at most 4 when only addRecord writes the record.
        return openAppRecord.getOpenAppMap().keySet().size();
    }

    /**
     * 是否应该展示购车申明
     *
     * @return
     */
    public static boolean shouldShoweclaration() {
        int openedDays = getOpenedDays();
        MMKV mmkv = MMKV.defaultMMKV();
        String user_level = mmkv.decodeString("user_level", "");
        //打开app的天数不超过三天，且用户等级为空或为0
        boolean isInOpenApp3Days = openedDays <= 3 && (TextUtils.isEmpty(user_level) || user_level.equals("0"));
        if (isInOpenApp3Days) {
            UxinProductDeclaration uxinProductDeclaration = getUxinProductDeclarationFromConfig();
            if (uxinProductDeclaration != null && !TextUtils.isEmpty(uxinProductDeclaration.getImgUrl())) {
                return true;
            }
        }
        return false;
    }

    public static UxinProductDeclaration getUxinProductDeclarationFromConfig() {
        // Fallback with blank fields, returned when no stored config exists, so it fails the
        // image-url check in shouldShoweclaration.
        UxinProductDeclaration demo = U2Gson.getInstance().fromJson("{\"imgUrl\":\"\",\"imgWidth\":\"\",\"imgHeight\":\"\",\"bannerUrl\":\"\"}", UxinProductDeclaration.class);

        OnlineConfigInfo configInfo = OnlineConfigInfo.getStoredConfigInfo(Global.PUBLICITY_IMAGE_INFO, true);
        if (configInfo != null) {
            // Parses the file at the stored config path. A parse exception falls through to the
            // fallback, while a parse that yields null is returned as null, which
            // shouldShoweclaration checks for.
            String status = com.selvovel.utils.basic.FileUtils.readFileContentAsString(new File(configInfo.mFilePath));
            try {
                UxinProductDeclaration uxinProductDeclaration = U2Gson.getInstance().fromJson(status, UxinProductDeclaration.class);
                return uxinProductDeclaration;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return demo;
    }

}
