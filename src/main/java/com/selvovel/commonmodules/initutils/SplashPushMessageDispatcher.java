/*
 * Turns the extras of a push notification that opened the app into navigation. jumpToPageByBundle
 * reads a few string keys from the Bundle, then switches on the "type" value to build a router
 * request for the matching screen, adding "isFromPush" for most targets. Several types open their
 * page only for a logged-in user and fall back to the message center otherwise, and the web types
 * open push_url only when X5ProgressWebView.isOwnHost accepts it. Type 151 goes through a login
 * step and then asks the server whether the order was already reviewed, and getOrderComment picks
 * the page from that answer. toMainActivity is the shared fallback, opening the main screen after
 * a 500 ms delay.
 */
package com.selvovel.commonmodules.initutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OrderComment;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.TreeMap;

/**
 * 闪屏页打开app时候的push消息分发类
 *
 */
public class SplashPushMessageDispatcher {

    /**
     * Same as the three-argument form with an empty title; the title is read only by type 148.
     */
    public static void jumpToPageByBundle(final Context context, Bundle bundle) {
        jumpToPageByBundle(context, bundle, "");
    }


    /**
     * Each key scan below runs over every key, so a value is taken only when its key is present
     * and missing keys keep the defaults; a bundle holding only push_url is therefore handled as
     * type "2". Nothing is returned; the chosen branch starts its own navigation or schedules it.
     */
    public static void jumpToPageByBundle(final Context context, Bundle bundle, String title) {
        // A null bundle ends the call with no navigation.
        if (bundle == null || bundle.keySet() == null) {
            return;
        }
        // Default used when the bundle has no "type" key; it routes to the plain web view branch
        // below.
        String type = "2";
        String carId = "";
        for (String key : bundle.keySet()) {
            if ("type".equals(key)) {
                type = bundle.getString(key);
            }
            if ("carid".equals(key)) {
                carId = bundle.getString(key);
            }
        }

        // order_id is used only by type 151.
        String id = "";
        for (String key : bundle.keySet()) {
            if ("order_id".equals(key)) {
                id = bundle.getString(key);
            }
        }

        String push_url = "";
        for (String key : bundle.keySet()) {
            if ("push_url".equals(key)) {
                push_url = bundle.getString(key);
            }
        }
        // Read only by the default branch, which forwards it as webview_tv_title.
        String webviewtitle = "";
        for (String key : bundle.keySet()) {
            if ("webview_tv_title".equals(key)) {
                webviewtitle = bundle.getString(key);
            }
        }
        // questionid is read only by type 94, which also passes it as an integer in
        // webview_bible_id.
        String questionId = "";
        for (String key : bundle.keySet()) {
            if ("questionid".equals(key)) {
                questionId = bundle.getString(key);
            }
        }
        Intent intent = new Intent();
        // Each numbered case builds a router request from XRouterConstant.getUri with a module
        // name and path, puts its extras and starts it; every request built directly in these
        // cases uses the same slide-in and stay animation pair.
        switch (type) {
            //消息中心
            case "4":
            // Types 4, 5 and 6 share one target and need no other key from the bundle.
            case "5":
            case "6":
                DefaultUriRequest messageCenterRequest = new DefaultUriRequest(context, XRouterConstant.getUri("messageCenter", "/messageCenter"));
                messageCenterRequest.putExtra("isFromPush", true);
                messageCenterRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                messageCenterRequest.start();
                break;
            //评价卖家
            case "3":
                // Without carid, type 3 opens nothing.
                if (!TextUtils.isEmpty(carId)) {
                    DefaultUriRequest evaluateSellerRequest = new DefaultUriRequest(context, XRouterConstant.getUri("evalutionSeller", "/evalutionSeller"));
                    evaluateSellerRequest.putExtra("car_id", carId);
                    evaluateSellerRequest.putExtra("isFromPush", true);
                    evaluateSellerRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    evaluateSellerRequest.start();
                }
                break;
            //过户进度
            case "7":
                // carId must be present and push_url one of the app's own pages. Otherwise nothing
                // opens, even for a logged-in user.
                if (!TextUtils.isEmpty(carId) && X5ProgressWebView.isOwnHost(push_url)) {
                    // Logged-in users get the web page, with push_url passed through
                    // URLUtils.contactFromApp; other users land on the message center instead.
                    if (UserUtils.isLogin()) {
                        DefaultUriRequest transferProgressRequest = new DefaultUriRequest(context, XRouterConstant.getUri("webView", "/webView"));
                        transferProgressRequest.putExtra("webview_tv_title", "过户进度");
                        transferProgressRequest.putExtra("webview_goto_url", URLUtils.contactFromApp(push_url));
                        transferProgressRequest.putExtra("SHOW_SHARE_BUTTON", 1);
                        transferProgressRequest.putExtra("url_post", "daibanguohu");
                        transferProgressRequest.putExtra("isFromPush", true);
                        transferProgressRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                        transferProgressRequest.start();
                    } else {
                        DefaultUriRequest messageCenterFallback = new DefaultUriRequest(context, XRouterConstant.getUri("messageCenter", "/messageCenter"));
                        messageCenterFallback.putExtra("isFromPush", true);
                        messageCenterFallback.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                        messageCenterFallback.start();
                    }
                }
                break;
            //半车进度
            case "98":
                // Type 98 opens its page with no identifier from the bundle.
                DefaultUriRequest halfCarOrderRequest = new DefaultUriRequest(context, XRouterConstant.getUri("halfCarOrderDetail", "/halfCarOrderDetail"));
                halfCarOrderRequest.putExtra("isFromPush", true);
                halfCarOrderRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                halfCarOrderRequest.start();
                break;
            //置换结果
            case "97":
                // carid is forwarded under the key cash_carid; without it type 97 opens nothing.
                if (!TextUtils.isEmpty(carId)) {
                    DefaultUriRequest convertCashResultRequest = new DefaultUriRequest(context, XRouterConstant.getUri("convertCashResult", "/convertCashResult"));
                    convertCashResultRequest.putExtra("cash_carid", carId);
                    convertCashResultRequest.putExtra("isFromPush", true);
                    convertCashResultRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    convertCashResultRequest.start();
                }
                break;
            //车辆问答
            case "94":
                // An empty questionid skips type 94 entirely, including the message-center
                // fallback used for logged-out users.
                if (!TextUtils.isEmpty(questionId)) {
                    if (UserUtils.isLogin()) {
                        DefaultUriRequest questionRequest = new DefaultUriRequest(context, XRouterConstant.getUri("MyBibleWebView", "/MyBibleWebView"));
                        // The share URL is built from questionId by the URL config for this
                        // context.
                        questionRequest.putExtra("webview_goto_url", (URLConfig.instance(context).getUrl_question_details_shareurl(questionId)));
                        questionRequest.putExtra("webview_tv_title", "车辆问答");
                        questionRequest.putExtra("webview_pump_show", true);
                        questionRequest.putExtra("tag", "1");
                        questionRequest.putExtra("webview_bible_id", Integer.valueOf(questionId));
                        questionRequest.putExtra("isFromPush", true);
                        questionRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                        questionRequest.start();
                    } else {
                        DefaultUriRequest messageCenterFallback = new DefaultUriRequest(context, XRouterConstant.getUri("messageCenter", "/messageCenter"));
                        messageCenterFallback.putExtra("isFromPush", true);
                        messageCenterFallback.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                        messageCenterFallback.start();
                    }
                }
                break;
            //用户征信报告
            case "101":
                // Types 101 and 103 open the same credit web route and differ only in the URL
                // taken from Global.urlConfig; logged-out users go to the message center.
                if (UserUtils.isLogin()) {
                    DefaultUriRequest creditReportRequest = new DefaultUriRequest(context, XRouterConstant.getUri("webViewUserCredit", "/webViewUserCredit"));
                    creditReportRequest.putExtra("SHOW_SHARE_BUTTON", 1);
                    creditReportRequest.putExtra("url_post", "url_post");
                    creditReportRequest.putExtra("webview_goto_url", Global.urlConfig.url_user_credit_report_wb().getUrl());
                    creditReportRequest.putExtra("isFromPush", true);
                    creditReportRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    creditReportRequest.start();
                } else {
                    DefaultUriRequest messageCenterFallback = new DefaultUriRequest(context, XRouterConstant.getUri("messageCenter", "/messageCenter"));
                    messageCenterFallback.putExtra("isFromPush", true);
                    messageCenterFallback.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    messageCenterFallback.start();
                }
                break;
            //用户负债信息页
            case "103":
                if (UserUtils.isLogin()) {
                    DefaultUriRequest debtRequest = new DefaultUriRequest(context, XRouterConstant.getUri("webViewUserCredit", "/webViewUserCredit"));
                    debtRequest.putExtra("webview_goto_url", Global.urlConfig.url_wap_newdebt().getUrl());
                    debtRequest.putExtra("SHOW_SHARE_BUTTON", 1);
                    debtRequest.putExtra("url_post", "url_post");
                    debtRequest.putExtra("isFromPush", true);
                    debtRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    debtRequest.start();
                } else {
                    DefaultUriRequest messageCenterFallback = new DefaultUriRequest(context, XRouterConstant.getUri("messageCenter", "/messageCenter"));
                    messageCenterFallback.putExtra("isFromPush", true);
                    messageCenterFallback.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    messageCenterFallback.start();
                }
                break;
            // Type 102 has an empty branch, so it opens nothing.
            case "102":

                break;
            case "144":
                // Types 144 to 147 open the same route and differ only in the integer "type"
                // extra, 1 to 4 in order; they add FLAG_ACTIVITY_NEW_TASK, which Android needs
                // when the context is not an Activity.
                DefaultUriRequest dealAchievementAD = new DefaultUriRequest(context, XRouterConstant.getUri("jiangJia", "/jiangJia"));
                dealAchievementAD.putExtra("type", 1);
                dealAchievementAD.putExtra("isFromPush", true);
                dealAchievementAD.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dealAchievementAD.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                dealAchievementAD.start();
                break;
            case "145":
                DefaultUriRequest twiceDeliveryAD = new DefaultUriRequest(context, XRouterConstant.getUri("jiangJia", "/jiangJia"));
                twiceDeliveryAD.putExtra("type", 2);
                twiceDeliveryAD.putExtra("isFromPush", true);
                twiceDeliveryAD.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                twiceDeliveryAD.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                twiceDeliveryAD.start();
                break;
            case "146":
                DefaultUriRequest convertAD = new DefaultUriRequest(context, XRouterConstant.getUri("jiangJia", "/jiangJia"));
                convertAD.putExtra("type", 3);
                convertAD.putExtra("isFromPush", true);
                convertAD.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                convertAD.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                convertAD.start();
                break;
            case "147":
                DefaultUriRequest missionExeAD = new DefaultUriRequest(context, XRouterConstant.getUri("jiangJia", "/jiangJia"));
                missionExeAD.putExtra("type", 4);
                missionExeAD.putExtra("isFromPush", true);
                missionExeAD.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                missionExeAD.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                missionExeAD.start();

                break;
            case "150":
                // push_url is reassigned in the key loop, so the Runnable needs a final copy.
                final String finalPushUrl = push_url;
                // The jump runs 500 ms later on a Handler bound to the calling thread's Looper, so
                // this must be called on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonChannelNotificationHandle.getIns().jump(context, finalPushUrl);
                    }
                }, 500);
                break;

            case "151":
                // Both carid and order_id are needed; if either is empty the user goes to the main
                // screen instead.
                if (StringUtils.isEmpty(carId) || StringUtils.isEmpty(id)) {
                    toMainActivity(context);
                } else {
                    // The login bundle carries an empty login_from_ss value. Of the two Runnables,
                    // the first looks up the order's review state and the second returns to the
                    // main screen.
                    Bundle loginBundle = new Bundle();
                    loginBundle.putString("login_from_ss", "");
                    // carId and id are reassigned in the key loops, so the Runnables need final
                    // copies.
                    final String finalCarId = carId;
                    final String finalOrderId = id;
                    UserUtils.loginAndRun(context, loginBundle, new Runnable() {
                        @Override
                        public void run() {
                            getOrderComment(context, finalCarId, finalOrderId);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            toMainActivity(context);
                        }
                    });
                }
                break;
            case "148":
                // A push_url rejected by isOwnHost ends type 148 with no page and no event.
                if (!X5ProgressWebView.isOwnHost(push_url)) {
                    break;
                }
                DefaultUriRequest webViewRequest = new DefaultUriRequest(context, XRouterConstant.getUri("webView", "/webView"));
                webViewRequest.putExtra("webview_goto_url", URLUtils.contactFromApp(push_url));
                webViewRequest.putExtra("SHOW_SHARE_BUTTON", 1);
                webViewRequest.putExtra("webview_tv_title", title);
                webViewRequest.putExtra("isFromPush", true);
                webViewRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webViewRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                webViewRequest.start();

                // The click event is sent only after the page request has been started.
                SSEventUtils.sendGetOnEventUxinUrl("c", "traffic_push_click", "u2_7");
                break;

            case "149":
                // Type 149 uses the same route as 144 to 147 with type 5 and an origin tag;
                // logged-out users get nothing, unlike the message-center fallback of 7, 94, 101
                // and 103.
                if (UserUtils.isLogin()) {
                    DefaultUriRequest waitEvaluateRequest = new DefaultUriRequest(context, XRouterConstant.getUri("jiangJia", "/jiangJia"));
                    waitEvaluateRequest.putExtra("type", 5);
                    waitEvaluateRequest.putExtra("origin", "wait_evaluate_push");
                    waitEvaluateRequest.putExtra("isFromPush", true);
                    waitEvaluateRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    waitEvaluateRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    waitEvaluateRequest.start();
                }
                break;

            case "2":
            case "1":
                // Types 1 and 2 differ only in SHOW_SHARE_BUTTON: type 2 sets it to 0 and type 1
                // leaves it unset.
                if (X5ProgressWebView.isOwnHost(push_url)) {
                    if (type.equals("2")) {
                        DefaultUriRequest request = new DefaultUriRequest(context, XRouterConstant.getUri("webView", "/webView"));
                        request.putExtra("webview_goto_url", URLUtils.contactFromApp(push_url));
                        request.putExtra("SHOW_SHARE_BUTTON", 0);
                        request.putExtra("isFromPush", true);
                        request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        request.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                        request.start();
                    } else if (type.equals("1")) {
                        DefaultUriRequest request = new DefaultUriRequest(context, XRouterConstant.getUri("webView", "/webView"));
                        request.putExtra("webview_goto_url", URLUtils.contactFromApp(push_url));
                        request.putExtra("isFromPush", true);
                        request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        request.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                        request.start();
                    }
                }
                break;
            default:
                // Trace of the test: a URI with a non-http scheme fails the pattern match and so
                // passes; an http or https URL passes only if isOwnHost accepts it; an empty
                // push_url opens nothing.
                if (!TextUtils.isEmpty(push_url) && (!push_url.matches("http(s)?://.*") || X5ProgressWebView.isOwnHost(push_url))) {
                    // Any type not listed above treats push_url as a router URI. It also passes it
                    // as the web URL so a web target can load it; a web page of another site is
                    // not opened. The zero animations suppress the slide used elsewhere.
                    DefaultUriRequest notificationRequest = new DefaultUriRequest(context, Uri.parse(push_url));
                    notificationRequest.putExtra("webview_goto_url", push_url);
                    notificationRequest.putExtra("from_e_platform_push", true);
                    notificationRequest.putExtra("SHOW_SHARE_BUTTON", 1);
                    notificationRequest.putExtra("webview_tv_title", webviewtitle);
                    notificationRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationRequest.overridePendingTransition(0, 0);
                    // The flag is set both as an extra and as a request field, so a target that
                    // reads either one sees it.
                    notificationRequest.putField("from_e_platform_push", true);
                    notificationRequest.start();
                }
                break;
        }

    }


    /**
     * 获取订单的评价状态，并跳转到对应的评价页面
     */
    public static void getOrderComment(Context context, String carId, String orderId) {
        // Posts order_id with the base parameters. Navigation happens only in the callback, so
        // this returns before any page opens.
        TreeMap<String, String> baseRequestParams = RequestParamsUtils.getBaseRequestParams();
        baseRequestParams.put("order_id", orderId);

        HttpSender.sendPost(Global.urlConfig.getOrders_comment_is_write_comment(), baseRequestParams, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String result) {
                JsonBean<OrderComment> orderCommentJsonBean = null;
                try {
                    // A parse failure is printed and the method returns without opening any page,
                    // not even the main screen.
                    orderCommentJsonBean = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<OrderComment>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                //已评价走评价详情，未评价走评价页，其余情况回到首页
                if (orderCommentJsonBean.getData() != null && orderCommentJsonBean.getData().getIs_write() == 1) {
                    String orderUri = XRouterConstant.getUri("mineOrderAppriseDetailNew", "/mineOrderAppriseDetailNew");
                    DefaultUriRequest orderRequest = new DefaultUriRequest(context, orderUri);
                    orderRequest.putExtra("order_id", orderId);
                    orderRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    orderRequest.start();
                } else if (orderCommentJsonBean.getData() != null && orderCommentJsonBean.getData().getIs_write() == 0) {
                    // Unlike the review detail page, which gets only order_id, the review form
                    // also receives carid.
                    String uirDetail = XRouterConstant.getUri("mineOrderAppriseNew", "/mineOrderAppriseNew");
                    DefaultUriRequest orderDetailRequest = new DefaultUriRequest(context, uirDetail);
                    orderDetailRequest.putExtra("order_id", orderId);
                    orderDetailRequest.putExtra("carid", carId);
                    orderDetailRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                    orderDetailRequest.start();
                } else {
                    toMainActivity(context);
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // On failure the server message is shown when one is given, and the user always
                // falls back to the main screen.
                if (!TextUtils.isEmpty(msg)) {
                    XinToast.showMessage(msg);
                }
                toMainActivity(context);
            }
        });
    }


    /**
     * Shared fallback for the type 151 path. new Handler() binds to the calling thread's Looper,
     * so callers need a thread that has one; the start is postponed 500 ms and no intent flags are
     * added.
     */
    public static void toMainActivity(final Context mContext) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DefaultUriRequest mainRequest = new DefaultUriRequest(mContext, XRouterConstant.getUri("main", "/main"));
                mainRequest.overridePendingTransition(R.anim.u2_slide_in_right, R.anim.stay);
                mainRequest.start();
            }
        }, 500);
    }


}
