/*
 * Registers thirty-three usedcarnative routes on the given handler, each mapping a host and path
 * to an activity named by its class-name string. Three of them, mineContract, mineOrderBought and
 * mineYangCheKX, also receive a LoginInterceptor, each a new instance created during this call.
 * The rest register without an interceptor. The targets span maintenance, question-and-answer,
 * half-car order, cash conversion, contract, settings, logoff, tools, order-appraisal and web-view
 * activities.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * URI路由表，全路径注册
 * 注意: 请不要手动修改
 */
public class UriAnnotationInit_399684e003cee08552907897d2b6f4c2 implements IUriAnnotationInit {
    /**
     * Every path equals its host with a leading slash, and every call passes false as its fifth
     * argument; a new route repeats that pattern and appends an interceptor only where one is
     * wanted. Some hosts differ only slightly or in letter case, such as ConvertCash,
     * convertCashResult and WebViewConvertCash, or mineOrderApprise, mineOrderAppriseNew and
     * mineOrderAppriseDetailNew, and each of these maps to a different activity. The class names
     * are strings, so a renamed or moved activity is not caught at compile time.
     */
    @Override
    public void init(UriAnnotationHandler handler) {
        // usedcarnative//maintenanceHistory(/maintenanceHistory)
        // com.selvovel.homemine.mine.maintenance.MaintenanceHistoryActivity
        handler.register("usedcarnative", "maintenanceHistory", "/maintenanceHistory", "com.selvovel.homemine.mine.maintenance.MaintenanceHistoryActivity", false);
        // usedcarnative//AskQuestion(/AskQuestion)
        // com.selvovel.homemine.mine.questionanswer.askquestion.AskQuestionActivity
        handler.register("usedcarnative", "AskQuestion", "/AskQuestion", "com.selvovel.homemine.mine.questionanswer.askquestion.AskQuestionActivity", false);
        // usedcarnative//MyBibleWebView(/MyBibleWebView)
        // com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity
        handler.register("usedcarnative", "MyBibleWebView", "/MyBibleWebView", "com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity", false);
        // usedcarnative//halfCarOrderDetail(/halfCarOrderDetail)
        // com.selvovel.homemine.mine.half.HalfCarOrderDetailActivity
        handler.register("usedcarnative", "halfCarOrderDetail", "/halfCarOrderDetail", "com.selvovel.homemine.mine.half.HalfCarOrderDetailActivity", false);
        // usedcarnative//ConvertCash(/ConvertCash)
        // com.selvovel.homemine.mine.convertcash.ConvertCashActivity
        handler.register("usedcarnative", "ConvertCash", "/ConvertCash", "com.selvovel.homemine.mine.convertcash.ConvertCashActivity", false);
        // usedcarnative//convertCashResult(/convertCashResult)
        // com.selvovel.homemine.mine.convertcash.ConvertCashResultActivity
        handler.register("usedcarnative", "convertCashResult", "/convertCashResult", "com.selvovel.homemine.mine.convertcash.ConvertCashResultActivity", false);
        // usedcarnative//mineContract(/mineContract)
        // com.selvovel.homemine.mine.contract.ContractListActivity
        // 拦截器 com.selvovel.commonmodules.global.LoginInterceptor
        handler.register("usedcarnative", "mineContract", "/mineContract", "com.selvovel.homemine.mine.contract.ContractListActivity", false, new com.selvovel.commonmodules.global.LoginInterceptor());
        // usedcarnative//mineOrderBought(/mineOrderBought)
        // com.selvovel.homemine.mine.mybuycar.UserPurchaseCarListActivity
        // 拦截器 com.selvovel.commonmodules.global.LoginInterceptor
        handler.register("usedcarnative", "mineOrderBought", "/mineOrderBought", "com.selvovel.homemine.mine.mybuycar.UserPurchaseCarListActivity", false, new com.selvovel.commonmodules.global.LoginInterceptor());
        // usedcarnative//mineSetting(/mineSetting)
        // com.selvovel.homemine.mine.setting.SettingActivity
        handler.register("usedcarnative", "mineSetting", "/mineSetting", "com.selvovel.homemine.mine.setting.SettingActivity", false);
        // usedcarnative//mineAbout(/mineAbout)
        // com.selvovel.homemine.mine.setting.about.AboutActivity
        handler.register("usedcarnative", "mineAbout", "/mineAbout", "com.selvovel.homemine.mine.setting.about.AboutActivity", false);
        // usedcarnative//noticemanager(/noticemanager)
        // com.selvovel.homemine.mine.setting.notice.NoticeManagerActivity
        handler.register("usedcarnative", "noticemanager", "/noticemanager", "com.selvovel.homemine.mine.setting.notice.NoticeManagerActivity", false);
        // usedcarnative//changeUrlActivity(/changeUrlActivity)
        // com.selvovel.homemine.mine.setting.ChangeUrlActivity
        handler.register("usedcarnative", "changeUrlActivity", "/changeUrlActivity", "com.selvovel.homemine.mine.setting.ChangeUrlActivity", false);
        // usedcarnative//mineFeedback(/mineFeedback)
        // com.selvovel.homemine.mine.setting.feedback.FeedBackActivity
        handler.register("usedcarnative", "mineFeedback", "/mineFeedback", "com.selvovel.homemine.mine.setting.feedback.FeedBackActivity", false);
        // usedcarnative//mineLogoffFailure(/mineLogoffFailure)
        // com.selvovel.homemine.mine.setting.logout.LogoffFailureActivity
        handler.register("usedcarnative", "mineLogoffFailure", "/mineLogoffFailure", "com.selvovel.homemine.mine.setting.logout.LogoffFailureActivity", false);
        // usedcarnative//mineAccount(/mineAccount)
        // com.selvovel.homemine.mine.setting.logout.AccountActivity
        handler.register("usedcarnative", "mineAccount", "/mineAccount", "com.selvovel.homemine.mine.setting.logout.AccountActivity", false);
        // usedcarnative//mineLogoffReason(/mineLogoffReason)
        // com.selvovel.homemine.mine.setting.logout.LogoffReasonActivity
        handler.register("usedcarnative", "mineLogoffReason", "/mineLogoffReason", "com.selvovel.homemine.mine.setting.logout.LogoffReasonActivity", false);
        // usedcarnative//mineLogoffQuestion(/mineLogoffQuestion)
        // com.selvovel.homemine.mine.setting.logout.LogoffQuestionActivity
        handler.register("usedcarnative", "mineLogoffQuestion", "/mineLogoffQuestion", "com.selvovel.homemine.mine.setting.logout.LogoffQuestionActivity", false);
        // usedcarnative//mineLogoffCode(/mineLogoffCode)
        // com.selvovel.homemine.mine.setting.logout.LogoffCodeActivity
        handler.register("usedcarnative", "mineLogoffCode", "/mineLogoffCode", "com.selvovel.homemine.mine.setting.logout.LogoffCodeActivity", false);
        // usedcarnative//mineCommonTool(/mineCommonTool)
        // com.selvovel.homemine.mine.vehicletools.CommonFunctionActivity
        handler.register("usedcarnative", "mineCommonTool", "/mineCommonTool", "com.selvovel.homemine.mine.vehicletools.CommonFunctionActivity", false);
        // usedcarnative//mineOrderAppriseDetailNew(/mineOrderAppriseDetailNew)
        // com.selvovel.homemine.mine.order.NewOrderAppriseDetailsActivity
        handler.register("usedcarnative", "mineOrderAppriseDetailNew", "/mineOrderAppriseDetailNew", "com.selvovel.homemine.mine.order.NewOrderAppriseDetailsActivity", false);
        // usedcarnative//mineOrderAppriseNew(/mineOrderAppriseNew)
        // com.selvovel.homemine.mine.order.NewOrderAppriseActivity
        handler.register("usedcarnative", "mineOrderAppriseNew", "/mineOrderAppriseNew", "com.selvovel.homemine.mine.order.NewOrderAppriseActivity", false);
        // usedcarnative//orderWeb(/orderWeb)
        // com.selvovel.homemine.mine.order.OrderWebActivity
        handler.register("usedcarnative", "orderWeb", "/orderWeb", "com.selvovel.homemine.mine.order.OrderWebActivity", false);
        // usedcarnative//mineOrderDetail(/mineOrderDetail)
        // com.selvovel.homemine.mine.order.OrderActivity
        handler.register("usedcarnative", "mineOrderDetail", "/mineOrderDetail", "com.selvovel.homemine.mine.order.OrderActivity", false);
        // usedcarnative//mineOrderApprise(/mineOrderApprise)
        // com.selvovel.homemine.mine.order.OrderAppriseActivity
        handler.register("usedcarnative", "mineOrderApprise", "/mineOrderApprise", "com.selvovel.homemine.mine.order.OrderAppriseActivity", false);
        // usedcarnative//newOrderAppriseDetailsPageGallery(/newOrderAppriseDetailsPageGallery)
        // com.selvovel.homemine.mine.order.NewOrderAppriseDetailsGalleryActivity
        handler.register("usedcarnative", "newOrderAppriseDetailsPageGallery", "/newOrderAppriseDetailsPageGallery", "com.selvovel.homemine.mine.order.NewOrderAppriseDetailsGalleryActivity", false);
        // usedcarnative//mineNewOrderAppriseSuccess(/mineNewOrderAppriseSuccess)
        // com.selvovel.homemine.mine.order.NewOrderAppriseSuccessActivity
        handler.register("usedcarnative", "mineNewOrderAppriseSuccess", "/mineNewOrderAppriseSuccess", "com.selvovel.homemine.mine.order.NewOrderAppriseSuccessActivity", false);
        // usedcarnative//WebViewShopLocation(/WebViewShopLocation)
        // com.selvovel.homemine.webview.WebViewShopLocationActivity
        handler.register("usedcarnative", "WebViewShopLocation", "/WebViewShopLocation", "com.selvovel.homemine.webview.WebViewShopLocationActivity", false);
        // usedcarnative//webviewhalfcar(/webviewhalfcar)
        // com.selvovel.homemine.webview.WebViewHalfCarActivity
        handler.register("usedcarnative", "webviewhalfcar", "/webviewhalfcar", "com.selvovel.homemine.webview.WebViewHalfCarActivity", false);
        // usedcarnative//mineCZB(/mineCZB)
        // com.selvovel.homemine.webview.CzbWebviewActivity
        handler.register("usedcarnative", "mineCZB", "/mineCZB", "com.selvovel.homemine.webview.CzbWebviewActivity", false);
        // usedcarnative//webViewUserCredit(/webViewUserCredit)
        // com.selvovel.homemine.webview.WebViewUserCreditActivity
        handler.register("usedcarnative", "webViewUserCredit", "/webViewUserCredit", "com.selvovel.homemine.webview.WebViewUserCreditActivity", false);
        // usedcarnative//mineYangCheKX(/mineYangCheKX)
        // com.selvovel.homemine.webview.WebViewCashInActivity
        // 拦截器 com.selvovel.commonmodules.global.LoginInterceptor
        handler.register("usedcarnative", "mineYangCheKX", "/mineYangCheKX", "com.selvovel.homemine.webview.WebViewCashInActivity", false, new com.selvovel.commonmodules.global.LoginInterceptor());
        // usedcarnative//WebViewConvertCash(/WebViewConvertCash)
        // com.selvovel.homemine.webview.WebViewConvertCashActivity
        handler.register("usedcarnative", "WebViewConvertCash", "/WebViewConvertCash", "com.selvovel.homemine.webview.WebViewConvertCashActivity", false);
        // usedcarnative//searchResult(/searchResult)
        // com.selvovel.homemine.mine.questionanswer.searchresult.SearchResultActivity
        handler.register("usedcarnative", "searchResult", "/searchResult", "com.selvovel.homemine.mine.questionanswer.searchresult.SearchResultActivity", false);
    }
}
