/*
 * Starts a payment on the platform a FusedPayRequest names and reports failures back to the app.
 * pay resets the shared FusedPayConfig, stores the platform, and hands off to one launcher. That
 * launcher parses mpayInfo and starts the Alipay URL flow, the WeChat SDK, a WeChat mini program
 * or the FeiFanPayApiFactory API. Launch errors go through sendResult, which starts the
 * callbackSchemeId activity with a status and message. handleIntent on the receiving side turns
 * such an intent back into a FusedPayResult. WeChat outcomes arrive later through
 * FusedPayEntryActivity, which reads the app id and callback class the WeChat launchers stored.
 */
package com.belnelor.fusedpay.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.belnelor.feifanpay.entity.FeiFanPayRequest;
import com.belnelor.feifanpay.sdk.FeiFanPayApiFactory;
import com.belnelor.feifanpay.webview.jsBridge.BridgeWebView;
import com.belnelor.feifanpay.webview.jsBridge.UrlHandler;
import com.belnelor.fusedpay.entity.FusedPayRequest;
import com.belnelor.fusedpay.entity.FusedPayResult;
import com.belnelor.fusedpay.utils.FusedPayConfig;
import com.belnelor.fusedpay.utils.LogUtil;
import com.belnelor.fusedpay.utils.QueryStringUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

class FusedPayApiImpl implements IFusedPayApi {

    /**
     * Supplies the package name for sendResult, the package manager for the Alipay check, and the
     * context for the WeChat API and the web view.
     */
    private Context context;

    public FusedPayApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleIntent(Intent data, IFusedPayEventHandler eventHandler) {
        if (eventHandler == null) {
            return false;
        }
        FusedPayResult responseInternal = new FusedPayResult();
        responseInternal.fromBundle(data.getExtras());

        if (!responseInternal.checkArgs()) {
            return false;
        }

        //返回支付结果
        eventHandler.onResponse(responseInternal);
        return true;
    }

    @Override
    public void pay(FusedPayRequest request) {
        if (request == null) {
            return;
        }
        if (!request.checkArgs()) {
            LogUtil.e("request parameter is not correct");
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_LOST_PARAMS);
            return;
        }

        // Called first so that whatever reset does cannot undo the platform stored next or the
        // WeChat values the launchers store afterwards.
        FusedPayConfig.getInstance().reset();
        //设置支付平台标识
        FusedPayConfig.getInstance().setPlatform(request.getPlatform());

        // Example: "3" selects launchWeChatPay, while "0", null or " 3" reach the final branch and
        // report ERROR_PAY_TYPE_NOT_SUPPORT.
        if (FusedPayRequest.PLATFORM_FFAN.equals(request.getPlatform())) {
            LogUtil.i("start launch feifan pay");
            // 飞凡支付
            launchFeiFanPay(request);

        } else if (FusedPayRequest.PLATFORM_WECHAT.equals(request.getPlatform())) {
            LogUtil.i("start launch wechat pay");
            // 微信支付
            launchWeChatPay(request);

        } else if (FusedPayRequest.PLATFORM_ALIPAY.equals(request.getPlatform())) {
            LogUtil.i("start launch alipay pay");
            // 阿里支付
            launchAliPay(request);
        } else if (FusedPayRequest.PLATFORM_WECHAT_MINI_PROGRAM.equals(request.getPlatform())) {
            LogUtil.i("start launch wechat mini program pay");
            // 微信小程序支付
            launchWeChatMiniProgram(request);
        } else {
            LogUtil.e("pay platform does not exist: " + request.getPlatform());
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_PAY_TYPE_NOT_SUPPORT);
        }
    }

    /**
     * Only actionType "2" is launched, and only when payUrl is non-empty and some app resolves
     * alipays URIs. Every other outcome ends in one RESULT_ERROR_CODE_PAY result. Malformed JSON
     * reports ERROR_PARSE_PARAMETER.
     */
    private void launchAliPay(FusedPayRequest request) {
        try {
            String mpayInfo = request.getMpayInfo();
            JSONObject mpayInfoJson = new JSONObject(mpayInfo);

            String actionType = mpayInfoJson.optString("actionType");
            String callbackSchemeId;
            String msg;
            // optString returns an empty string for a missing key, so an absent actionType lands
            // in the unsupported-type branch instead of throwing.
            if ("2".equals(actionType)) {
                String alipayUrl = mpayInfoJson.optString("payUrl");
                if (TextUtils.isEmpty(alipayUrl)) {
                    LogUtil.e("alipay parameter is empty, can not launch alipay client");
                    //参数不全
                    callbackSchemeId = request.getCallbackSchemeId();
                    msg = FusedPayResult.ERROR_LOST_PARAMS;
                    sendResult(callbackSchemeId,
                            FusedPayResult.RESULT_ERROR_CODE_PAY, msg);
                    return;
                }

                if (isAlipayInstalled(context)) {
                    LogUtil.i("alipay url: " + alipayUrl);
                    //如果已安装支付宝客户端,启动支付宝客户端并用H5页面处理结果
                    launchAliPayUrl(request, alipayUrl);
                    // Returning here skips the shared sendResult below, so a successful launch
                    // sends no result from this method.
                    return;
                } else {
                    LogUtil.e("alipay client is not installed");
                    callbackSchemeId = request.getCallbackSchemeId();
                    msg = FusedPayResult.ERROR_ALIPAY_NOT_INSTALL;
                }

            } else {
                LogUtil.e("this pay type not support: " + actionType);
                //支付类型不支持
                callbackSchemeId = request.getCallbackSchemeId();
                msg = FusedPayResult.ERROR_PAY_TYPE_NOT_SUPPORT;
            }
            sendResult(callbackSchemeId,
                    FusedPayResult.RESULT_ERROR_CODE_PAY, msg);

        } catch (JSONException ex) {
            LogUtil.e("launch aliPay parse parameter error", ex);
            //解析参数异常
            sendResult(request.getCallbackSchemeId(),
                    FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_PARSE_PARAMETER);
        } catch (Exception ex) {
            LogUtil.e("launch aliPay error", ex);
            sendResult(request.getCallbackSchemeId(),
                    FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_UNKNOWN);
        }
    }

    private void launchAliPayUrl(FusedPayRequest request, String alipayUrl) {
        BridgeWebView webView = new BridgeWebView(context, null);
        webView.addSheme("intent://platformapi");
        webView.addHybridUrlHandler(new UrlHandler() {

            @Override
            public String getUrlPath() {
                return "/startapp";
            }

            @Override
            public void handleUrl(Uri uri, Context context) {
                if (uri != null && uri.toString().contains("platformapi/startapp")) {
                    try {
                        LogUtil.i("launch alipay client");
                        Intent intent = Intent.parseUri(
                                uri.toString(), Intent.URI_INTENT_SCHEME);
                        // Because the intent is parsed from page content, clearing its component
                        // and selector and adding CATEGORY_BROWSABLE make it resolve only to
                        // activities that accept browsable links, not to a component named in the
                        // URI.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        FusedPayApiImpl.this.context.startActivity(intent);
                    } catch (Exception e) {
                        // This runs after launchAliPay has returned, so the failure has to be
                        // reported here rather than through launchAliPay's catch blocks.
                        sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_UNKNOWN);
                        LogUtil.e("start aliQRPay  exception", e);
                    }
                }
            }
        });
        webView.loadUrl(alipayUrl);
    }

    /**
     * Builds a WeChat SDK PayReq from the payInfo object inside mpayInfo and sends it. The WeChat
     * response is handled by FusedPayEntryActivity.onResp, which depends on the app id and
     * callback class stored here.
     */
    private void launchWeChatPay(FusedPayRequest request) {

        String mpayInfo = request.getMpayInfo();

        try {
            //校验class是否存在
            Class.forName("com.tencent.mm.opensdk.modelpay.PayReq");
        } catch (ClassNotFoundException e) {
            LogUtil.e("wechat sdk is lack", e);
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_WECHAT_SDK_LACK);
            return;
        }

        PayReq payReq = new PayReq();

        try {
            JSONObject mpayInfoJson = new JSONObject(mpayInfo);

            if (mpayInfoJson.getJSONObject("payInfo") != null) {
                JSONObject payInfo = mpayInfoJson.getJSONObject("payInfo");
                // getString throws JSONException for any missing key, so all seven payInfo fields
                // are required. Note that paySign fills sign and package fills packageValue.
                payReq.appId = payInfo.getString("appId");
                payReq.partnerId = payInfo.getString("partnerId");
                payReq.prepayId = payInfo.getString("prepayId");
                payReq.nonceStr = payInfo.getString("nonceStr");
                payReq.timeStamp = payInfo.getString("timeStamp");
                payReq.sign = payInfo.getString("paySign");
                payReq.packageValue = payInfo.getString("package");

                IWXAPI wxApi = WXAPIFactory.createWXAPI(this.context,
                        payInfo.getString("appId"));
                LogUtil.i("register appId:" + payInfo.getString("appId"));
                wxApi.registerApp(payInfo.getString("appId"));

                // Stored before the send because FusedPayEntryActivity uses this app id to create
                // its API and this class name to route the response.
                FusedPayConfig.getInstance().setWeChatAppId(payReq.appId);
                LogUtil.i("pay callback id:" + request.getCallbackSchemeId());
                FusedPayConfig.getInstance().setCallbackSchemeId(request.getCallbackSchemeId());
                if (wxApi.isWXAppInstalled()) {
                    //如果已安装微信客户端,启动微信客户端
                    wxApi.sendReq(payReq);
                } else {
                    // 未安装微信或当前微信版本不支持支付功能
                    LogUtil.e("wechat client is not installed or not support payment");
                    // Uses RESULT_ERROR_CODE_PAY, the same code as parse and unknown errors, so
                    // callers can tell these cases apart only by the message.
                    String callbackSchemeId = request.getCallbackSchemeId();
                    String msg = FusedPayResult.ERROR_WECHAT_NOT_INSTALL;
                    sendResult(callbackSchemeId,
                            FusedPayResult.RESULT_ERROR_CODE_PAY, msg);
                    return;
                }
            }
        } catch (JSONException ex) {
            LogUtil.e("launch wechatpay parse parameter error", ex);
            //解析参数异常
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_PARSE_PARAMETER);
        } catch (Exception ex) {
            LogUtil.e("launch wechatpay error", ex);
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_UNKNOWN);
        }
    }

    /**
     * Opens a WeChat mini program page that carries the order parameters, using two strings from
     * mpayInfo. appletInfo is Base64-encoded JSON describing the mini program, and
     * orderRequestInfo is a JSON object of order fields. Empty inputs report
     * RESULT_ERROR_CODE_PARAM with ERROR_PARSE_PARAMETER_NULL, and malformed JSON reports
     * RESULT_ERROR_CODE_PAY.
     */
    private void launchWeChatMiniProgram(FusedPayRequest request) {

        String mpayInfo = request.getMpayInfo();

        try {
            //校验class是否存在
            Class.forName("com.tencent.mm.opensdk.modelpay.PayReq");
        } catch (ClassNotFoundException e) {
            LogUtil.e("wechat sdk is lack", e);
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_WECHAT_SDK_LACK);
            return;
        }

        try {
            JSONObject mpayInfoJson = new JSONObject(mpayInfo);

            String appletInfo = "";
            // The has() guards turn absent keys into empty strings, so those cases reach the
            // missing-parameter branch instead of throwing.
            if (mpayInfoJson.has("appletInfo")) {
                appletInfo = mpayInfoJson.getString("appletInfo");
            }
            String requestInfo = "";
            if (mpayInfoJson.has("orderRequestInfo")) {
                requestInfo = mpayInfoJson.getString("orderRequestInfo");
            }
            if (!TextUtils.isEmpty(appletInfo) && !TextUtils.isEmpty(requestInfo)) {

                //转义APP前端收到的appletinfo信息，获取对应小程序信息以及参数信息
                String appletInfoDeBase64 = new String(Base64.decode(appletInfo, Base64.DEFAULT));
                JSONObject appletInfoDeObj = new JSONObject(appletInfoDeBase64);

                // All five keys must be present or getString throws. Only the app id, user name
                // and path are then checked for emptiness; an empty orderRequestEnv or applet type
                // is passed along as is.
                String merchantAppId = appletInfoDeObj.getString("merchantAppId");
                String orderRequestEnv = appletInfoDeObj.getString("orderRequestEnv");
                String wechatAppletPath = appletInfoDeObj.getString("wechatAppletPath");
                String wechatAppletUserName = appletInfoDeObj.getString("wechatAppletUserName");
                String wechatAppletType = appletInfoDeObj.getString("wechatAppletType");

                if (!TextUtils.isEmpty(merchantAppId) && !TextUtils.isEmpty(wechatAppletUserName) && !TextUtils.isEmpty(wechatAppletPath)) {

                    //商户呼起小程序的参数信息
                    JSONObject requestInfoJsonObj = new JSONObject(requestInfo);
                    // orderRequestEnv from the decoded applet info is merged into the order JSON,
                    // so it reaches the mini program as one more query parameter.
                    requestInfoJsonObj.put("orderRequestEnv", orderRequestEnv);

                    // orderRequestKey is required, since getString throws when it is absent, but
                    // its value is only logged.
                    String orderRequestKey = requestInfoJsonObj.getString("orderRequestKey");
                    LogUtil.i("orderRequestKey=" + orderRequestKey);

                    //拼接小程序对应path路径
                    String reqPath = wechatAppletPath + "?" + QueryStringUtil.toQueryString(requestInfoJsonObj);
                    LogUtil.i("reqPath is:" + reqPath);

                    IWXAPI wxApi = WXAPIFactory.createWXAPI(this.context, merchantAppId);

                    // As in launchWeChatPay, these values are stored before sending so
                    // FusedPayEntryActivity can route the mini program response.
                    FusedPayConfig.getInstance().setWeChatAppId(merchantAppId);
                    LogUtil.i("pay callback id:" + request.getCallbackSchemeId());
                    FusedPayConfig.getInstance().setCallbackSchemeId(request.getCallbackSchemeId());

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = wechatAppletUserName; // 小程序原始id
                    req.path = reqPath;    // 拉起小程序页面的可带参路径
                    req.miniprogramType = parseMiniProgramType(wechatAppletType); // 小程序版本类型

                    if (wxApi.isWXAppInstalled()) {
                        //如果已安装微信客户端,启动微信客户端
                        wxApi.sendReq(req);
                    } else {
                        // 未安装微信或当前微信版本不支持支付功能
                        LogUtil.e("wechat client is not installed or not support payment");
                        String callbackSchemeId = request.getCallbackSchemeId();
                        String msg = FusedPayResult.ERROR_WECHAT_NOT_INSTALL;
                        sendResult(callbackSchemeId,
                                FusedPayResult.RESULT_ERROR_CODE_PAY, msg);
                        return;
                    }
                } else {
                    //参数不全
                    LogUtil.i("call wechat applet params exception");
                    String callbackSchemeId = request.getCallbackSchemeId();
                    String msg = FusedPayResult.ERROR_PARSE_PARAMETER_NULL;
                    sendResult(callbackSchemeId,
                            FusedPayResult.RESULT_ERROR_CODE_PARAM, msg);
                    return;
                }
            } else {
                //参数不全
                LogUtil.i("call wechat applet params exception appletInfo=" + appletInfo + "=" + requestInfo);
                String callbackSchemeId = request.getCallbackSchemeId();
                String msg = FusedPayResult.ERROR_PARSE_PARAMETER_NULL;
                sendResult(callbackSchemeId,
                        FusedPayResult.RESULT_ERROR_CODE_PARAM, msg);
                return;
            }
        } catch (JSONException ex) {
            LogUtil.e("launch wechatpay parse parameter error", ex);
            //解析参数异常
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_PARSE_PARAMETER);
        } catch (Exception ex) {
            LogUtil.e("launch wechatpay error", ex);
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_UNKNOWN);
        }
    }


    /**
     * Example: "2" gives 2 and "5" gives 0 via the default case. "abc", an empty string or null
     * make parseInt throw, which also gives 0.
     */
    private int parseMiniProgramType(String wechatAppletType) {
        // 微信小程序类型，只接受1和2，其余按0处理

        int wxMpType = 0;

        try {
            wxMpType = Integer.parseInt(wechatAppletType);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        switch (wxMpType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Copies authRef into the bill order number, plus merchantCode and appId (all required,
     * otherwise ERROR_PARSE_PARAMETER) and an optional outTradeNo, from mpayInfo. It also takes
     * merchantId and callbackSchemeId from the request, then hands the request to the
     * FeiFanPayApiFactory API. No success result is produced here.
     */
    private void launchFeiFanPay(FusedPayRequest request) {
        FeiFanPayRequest feiFanRequest = new FeiFanPayRequest();

        try {
            JSONObject mpayInfoJson = new JSONObject(request.getMpayInfo());

            feiFanRequest.setBillOrderNo(mpayInfoJson.getString("authRef"));

            feiFanRequest.setMerchantCode(mpayInfoJson.getString("merchantCode"));

            feiFanRequest.setAppID(mpayInfoJson.getString("appId"));

            // optString gives an empty string, not null, when outTradeNo is absent.
            String outTradeNo = mpayInfoJson.optString("outTradeNo");
            feiFanRequest.setOutTradeNo(outTradeNo);

            feiFanRequest.setMerchantId(request.getMerchantId());
            feiFanRequest.setCallbackSchemeId(request.getCallbackSchemeId());

            FeiFanPayApiFactory.createFeiFanPayApi(context).pay(feiFanRequest);
        } catch (JSONException ex) {
            LogUtil.e("launch ffanPay parse parameter error", ex);
            //解析参数异常
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_PARSE_PARAMETER);
        } catch (Exception ex) {
            LogUtil.e("launch ffanPay error", ex);
            sendResult(request.getCallbackSchemeId(), FusedPayResult.RESULT_ERROR_CODE_PAY, FusedPayResult.ERROR_UNKNOWN);
        }
    }

    /**
     * Starts the activity whose class name is callbackSchemeId in this app's package, putting
     * status and message under the keys that fromBundle reads.
     */
    private void sendResult(final String callbackSchemeId, String resultStatus, String message) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), callbackSchemeId));
        intent.putExtra(FusedPayResult.RESULT_STATUS, resultStatus);
        intent.putExtra(FusedPayResult.RESULT_MESSAGE, message);
        context.startActivity(intent);
    }

    /**
     * Any activity that resolves an ACTION_VIEW for the alipays URI counts as installed, not only
     * one specific app.
     */
    private boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
