/*
 * Loads the filter option lists from Android string-array resources into public static arrays that
 * the whole app reads. init must run with a Context before any array is used, because every field
 * stays null until then.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.res.Resources;

import com.selvovel.commonmodules.R;

/**
 * 用于列表筛选选择
 */

public class Filters {

    /**
     * 首付
     **/
    public static String[] valArr_Downpayment;

    /**
     * 月供
     **/
    public static String[] valArr_Installment;

    /**
     * 车龄
     **/
    public static String[] valArr_CheLing;

    /**
     * 里程
     **/
    public static String[] valArr_LiCheng;

    /**
     * 排量
     **/
    public static String[] valArr_PaiLiang;


    /**
     * 类别
     **/
    public static String[] valArr_LeiBie;


    /**
     * 里程b
     */
    public static String[] valArr_mileage;


    public static void init(Context context) {

        // Resources come from the given context, so the arrays follow that context's current
        // locale and configuration.
        Resources res = context.getResources();

        String[] val_ZhengCheShangQiangXian = res.getStringArray(R.array.ZhengCheShangQiangXian);
        valArr_Downpayment = res.getStringArray(R.array.Downpayment);
        valArr_Installment = res.getStringArray(R.array.Installment);
        valArr_CheLing = res.getStringArray(R.array.CheLing);
        valArr_LiCheng = res.getStringArray(R.array.LiCheng);
        valArr_PaiLiang = res.getStringArray(R.array.PaiLiang);
        valArr_LeiBie = res.getStringArray(R.array.LeiBie);
        // valArr_mileage is filled from the mileages array, a different resource from the one
        // behind valArr_LiCheng.
        valArr_mileage = res.getStringArray(R.array.mileages);

    }


}
