/*
 * Registers ten usedcarnative routes on the given handler, mapping each host and path to a
 * details-package activity named by class-name string. Only mineYangChe also gets a
 * LoginInterceptor, created during this call.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * URI路由表，全路径注册
 * 注意: 请不要手动修改
 */
public class UriAnnotationInit_4a90e91c2c709787ec45479ca4e85d22 implements IUriAnnotationInit {
    /**
     * Each path is its host with a leading slash, and every call passes false. The host
     * mineYangChe here is distinct from mineYangCheKX in another table, and the two lead to
     * different activities. Hosts such as carDetail and priceanalysis do not match their
     * activity's name, so read the class string rather than inferring it from the host. A renamed
     * activity needs its string updated by hand.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // usedcarnative//questionnaire(/questionnaire)
        // com.selvovel.details.questionnaire.QuestionnaireActivity
        handler.register("usedcarnative", "questionnaire", "/questionnaire", "com.selvovel.details.questionnaire.QuestionnaireActivity", false);
        // usedcarnative//checkReport(/checkReport)
        // com.selvovel.details.checkreport.CheckReportActivity
        handler.register("usedcarnative", "checkReport", "/checkReport", "com.selvovel.details.checkreport.CheckReportActivity", false);
        // usedcarnative//compare(/compare)
        // com.selvovel.details.compare.CompareActivity
        handler.register("usedcarnative", "compare", "/compare", "com.selvovel.details.compare.CompareActivity", false);
        // usedcarnative//parameterConfiguration(/parameterConfiguration)
        // com.selvovel.details.ParameterConfiguration.ParameterConfigurationActivity
        handler.register("usedcarnative", "parameterConfiguration", "/parameterConfiguration", "com.selvovel.details.ParameterConfiguration.ParameterConfigurationActivity", false);
        // usedcarnative//vehicledetailsgallery(/vehicledetailsgallery)
        // com.selvovel.details.gallery.vehicledetailsgallery.VehicleDetailsGalleryActivity
        handler.register("usedcarnative", "vehicledetailsgallery", "/vehicledetailsgallery", "com.selvovel.details.gallery.vehicledetailsgallery.VehicleDetailsGalleryActivity", false);
        // usedcarnative//priceanalysis(/priceanalysis)
        // com.selvovel.details.priceanalysis.PriceAnalysisWebActivity
        handler.register("usedcarnative", "priceanalysis", "/priceanalysis", "com.selvovel.details.priceanalysis.PriceAnalysisWebActivity", false);
        // usedcarnative//carDetail(/carDetail)
        // com.selvovel.details.cardetails.VehicleDetailsActivity
        handler.register("usedcarnative", "carDetail", "/carDetail", "com.selvovel.details.cardetails.VehicleDetailsActivity", false);
        // usedcarnative//mineYangChe(/mineYangChe)
        // com.selvovel.details.webview.WebViewMaintenanceServiceActivity
        // 拦截器 com.selvovel.commonmodules.global.LoginInterceptor
        handler.register("usedcarnative", "mineYangChe", "/mineYangChe", "com.selvovel.details.webview.WebViewMaintenanceServiceActivity", false, new com.selvovel.commonmodules.global.LoginInterceptor());
        // usedcarnative//webViewVr(/webViewVr)
        // com.selvovel.details.webview.WebViewVrActivity
        handler.register("usedcarnative", "webViewVr", "/webViewVr", "com.selvovel.details.webview.WebViewVrActivity", false);
        // usedcarnative//webViewMaintenanceReport(/webViewMaintenanceReport)
        // com.selvovel.details.webview.WebViewMaintenanceReportActivity
        handler.register("usedcarnative", "webViewMaintenanceReport", "/webViewMaintenanceReport", "com.selvovel.details.webview.WebViewMaintenanceReportActivity", false);
    }
}
