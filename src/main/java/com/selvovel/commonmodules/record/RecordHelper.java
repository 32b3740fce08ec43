/*
 * Thin entry point that passes a car id and source code to RecordConsultationUtil.
 */
package com.selvovel.commonmodules.record;

import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;

/**
 * 在车源的某个页面发起咨询时记一笔咨询记录（交给 RecordConsultationUtil）。
 */
public class RecordHelper {

    /** 参数配置页上的在线咨询 */
    public static final String SOURCE_CONFIG = RecordConsultationUtil.ZAIXIANZIXUN;

    /**
     * An empty carId sends nothing, following requestAddRecord.
     */
    public static void record(String carId, String source) {
        RecordConsultationUtil.requestAddRecord(carId, source);
    }
}
