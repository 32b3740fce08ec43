/*
 * Registers twenty usedcarnative routes on the given handler, each mapping a host and path to an
 * activity named by its class-name string, with no interceptor on any of them. The targets cover
 * series catalog, image picking and preview, camera and crop, city and brand choice, login,
 * period, web view and reservation activities.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * URI路由表，全路径注册
 * 注意: 请不要手动修改
 */
public class UriAnnotationInit_2702ea2583405040251ca5a21e3568e1 implements IUriAnnotationInit {
    /**
     * Three image routes use a path that differs from their host, for example host
     * preview_all_images_host with path /preview_all_images_path. Every other path is its host
     * with a leading slash. chooseCity and chooseCityActivity are separate hosts that lead to two
     * different activities. Each call passes the same false flag. Because targets are class-name
     * strings, moving an activity means editing its string here by hand, and the compiler will not
     * flag a stale one.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // usedcarnative//SeriesCatalog(/SeriesCatalog)
        // com.solrino.commonbusiness.series.SeriesCatalogActivity
        handler.register("usedcarnative", "SeriesCatalog", "/SeriesCatalog", "com.solrino.commonbusiness.series.SeriesCatalogActivity", false);
        // usedcarnative//preview_all_images_host(/preview_all_images_path)
        // com.solrino.commonbusiness.picselector.ui.activity.AllImagePreviewActivity
        handler.register("usedcarnative", "preview_all_images_host", "/preview_all_images_path", "com.solrino.commonbusiness.picselector.ui.activity.AllImagePreviewActivity", false);
        // usedcarnative//select_images_host(/select_images_path)
        // com.solrino.commonbusiness.picselector.ui.activity.SelectImageActivity
        handler.register("usedcarnative", "select_images_host", "/select_images_path", "com.solrino.commonbusiness.picselector.ui.activity.SelectImageActivity", false);
        // usedcarnative//preview_selected_images_host(/preview_selected_images_path)
        // com.solrino.commonbusiness.picselector.ui.activity.SelectedImagePreviewActivity
        handler.register("usedcarnative", "preview_selected_images_host", "/preview_selected_images_path", "com.solrino.commonbusiness.picselector.ui.activity.SelectedImagePreviewActivity", false);
        // usedcarnative//buyCarCitySearch(/buyCarCitySearch)
        // com.solrino.commonbusiness.city.buycarcity.buycarcitysearch.CommonBuyCarCitySearchActivity
        handler.register("usedcarnative", "buyCarCitySearch", "/buyCarCitySearch", "com.solrino.commonbusiness.city.buycarcity.buycarcitysearch.CommonBuyCarCitySearchActivity", false);
        // usedcarnative//chooseCity(/chooseCity)
        // com.solrino.commonbusiness.city.buycarcity.CommonBuyCarCityChooseActivity
        handler.register("usedcarnative", "chooseCity", "/chooseCity", "com.solrino.commonbusiness.city.buycarcity.CommonBuyCarCityChooseActivity", false);
        // usedcarnative//chooseCityActivity(/chooseCityActivity)
        // com.solrino.commonbusiness.city.ChooseCityActivity
        handler.register("usedcarnative", "chooseCityActivity", "/chooseCityActivity", "com.solrino.commonbusiness.city.ChooseCityActivity", false);
        // usedcarnative//vechileModel(/vechileModel)
        // com.solrino.commonbusiness.brand.VechileModelActivity
        handler.register("usedcarnative", "vechileModel", "/vechileModel", "com.solrino.commonbusiness.brand.VechileModelActivity", false);
        // usedcarnative//selectBrand(/selectBrand)
        // com.solrino.commonbusiness.brand.BrandFilterActivity
        handler.register("usedcarnative", "selectBrand", "/selectBrand", "com.solrino.commonbusiness.brand.BrandFilterActivity", false);
        // usedcarnative//camera(/camera)
        // com.solrino.commonbusiness.image.CameraActivity
        handler.register("usedcarnative", "camera", "/camera", "com.solrino.commonbusiness.image.CameraActivity", false);
        // usedcarnative//crop(/crop)
        // com.solrino.commonbusiness.image.CropImageActivity
        handler.register("usedcarnative", "crop", "/crop", "com.solrino.commonbusiness.image.CropImageActivity", false);
        // usedcarnative//userLogin(/userLogin)
        // com.solrino.commonbusiness.login.UserLoginActivity
        handler.register("usedcarnative", "userLogin", "/userLogin", "com.solrino.commonbusiness.login.UserLoginActivity", false);
        // usedcarnative//verifyCode(/verifyCode)
        // com.solrino.commonbusiness.login.VerifyCodeActivity
        handler.register("usedcarnative", "verifyCode", "/verifyCode", "com.solrino.commonbusiness.login.VerifyCodeActivity", false);
        // usedcarnative//SetPassword(/SetPassword)
        // com.solrino.commonbusiness.login.SetPasswordActivity
        handler.register("usedcarnative", "SetPassword", "/SetPassword", "com.solrino.commonbusiness.login.SetPasswordActivity", false);
        // usedcarnative//MajorPeriodStyle(/MajorPeriodStyle)
        // com.solrino.commonbusiness.period.MajorPeriodActivity
        handler.register("usedcarnative", "MajorPeriodStyle", "/MajorPeriodStyle", "com.solrino.commonbusiness.period.MajorPeriodActivity", false);
        // usedcarnative//webView(/webView)
        // com.solrino.commonbusiness.webview.WebViewActivity
        handler.register("usedcarnative", "webView", "/webView", "com.solrino.commonbusiness.webview.WebViewActivity", false);
        // usedcarnative//appointmentSelect(/appointmentSelect)
        // com.solrino.commonbusiness.reservation.ReservationSelectActivity
        handler.register("usedcarnative", "appointmentSelect", "/appointmentSelect", "com.solrino.commonbusiness.reservation.ReservationSelectActivity", false);
        // usedcarnative//appointmentSearch(/appointmentSearch)
        // com.solrino.commonbusiness.reservation.ReservationSearchActivity
        handler.register("usedcarnative", "appointmentSearch", "/appointmentSearch", "com.solrino.commonbusiness.reservation.ReservationSearchActivity", false);
        // usedcarnative//appointmentInfo(/appointmentInfo)
        // com.solrino.commonbusiness.reservation.ReservationInfoActivity
        handler.register("usedcarnative", "appointmentInfo", "/appointmentInfo", "com.solrino.commonbusiness.reservation.ReservationInfoActivity", false);
        // usedcarnative//ReservationDetail(/ReservationDetail)
        // com.solrino.commonbusiness.reservation.ReservationDetailActivity
        handler.register("usedcarnative", "ReservationDetail", "/ReservationDetail", "com.solrino.commonbusiness.reservation.ReservationDetailActivity", false);
    }
}
