/*
 * Receives callbacks that WeChat delivers to the app and turns a mini-program "show message"
 * request into navigation inside the app. onCreate and onNewIntent pass each intent to the IWXAPI,
 * which calls back onReq or onResp on this handler. openAcitivty first reads the message's
 * messageExt as a JSON object with "carid" and "cityid". If that throws, it reads the text as
 * "method/params" instead. Each route starts a page through the router, and then the activity
 * finishes itself.
 */
package com.solrino.usedcar.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.json.JSONObject;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is kept in a field because onNewIntent reuses it, which relies on onCreate having
        // set it first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // A malformed or foreign intent is logged instead of crashing the activity.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        int type = baseReq.getType();
        switch (type) {
            // Only the show-message request leads anywhere; a get-message request is acknowledged
            // by doing nothing.
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // The cast holds because this case matched the show-message type constant.
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                openAcitivty(showReq);
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int errCode = baseResp.errCode;
        }
        // Every response closes the activity, whatever its type or error code.
        finish();
    }


    public final void openAcitivty(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMediaMessage = showReq.message;

        String messageExt = wxMediaMessage.messageExt;
        try {
            //messageExt为小程序页面参数，JSON格式
            //如：{"carid":"1","cityid":""}
            JSONObject jsonObject = new JSONObject(messageExt);
            // getString throws when a key is missing, so both "carid" and "cityid" must be
            // present. Any throw here, including text that is not JSON, sends control to the
            // fallback parser in the catch block.
            String carId = jsonObject.getString("carid");
            String cityId = jsonObject.getString("cityid");

            // An empty carid is still valid JSON and goes straight to the plain splash screen, not
            // to the fallback parser.
            if (!TextUtils.isEmpty(carId)) {
                //处理carId,跳APP车详页面
                if (ActivityManagerHelper.getInstance().getActivityList() != null &&
                        ActivityManagerHelper.getInstance().getActivityList().size() > 0) {
                    //app首页的Activity没有销毁，直接打开详情

                    DefaultUriRequest request2 = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                            XRouterConstant.getUri("splash", "/splash"));
                    request2.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                    request2.putExtra("car_id", carId);
                    request2.putExtra("origin", "mini_program");
                    // isFromPush is false while the helper lists live activities. The else branch
                    // is identical except that it sends true when the list is empty or null.
                    request2.putExtra("isFromPush", false);
                    request2.putExtra("jump_to", "VehicleDetailsActivity");
                    request2.start();
                } else {
                    //app的Activity被销毁，先进入至首页，再进入车详
                    DefaultUriRequest request2 = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                            XRouterConstant.getUri("splash", "/splash"));
                    request2.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                    request2.putExtra("car_id", carId);
                    request2.putExtra("origin", "mini_program");
                    request2.putExtra("isFromPush", true);
                    request2.putExtra("jump_to", "VehicleDetailsActivity");
                    request2.start();
                }
            } else {
                //无CARID,进app闪屏
                DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                        XRouterConstant.getUri("splash", "/splash"));
                request.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                request.start();
            }
            // Reached only when JSON parsing and routing succeeded; the catch block finishes on
            // its own.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // path becomes the text before the first "/", or the whole text when there is no "/".
            // Null or empty text leaves it "", which falls to the default case.
            String path = "";
            if (!TextUtils.isEmpty(messageExt)) {
                if (messageExt.contains("/")) {
                    String[] arr = messageExt.split("/");
                    if (arr.length > 0) {
                        //path为"/"前的方法名，其后为参数
                        path = arr[0];
                    }
                } else {
                    path = messageExt;
                }
            }

            String arrPath = "";
            String[] arr = {};
            switch (path) {
                case "openVehicleDetailsActivity":
                    //跳转车详页面

                    if (messageExt.length() > 0 && messageExt.contains("/")) {
                        arr = messageExt.split("/");
                        // split drops trailing empty strings.
                        // "openVehicleDetailsActivity/carid=123" gives two parts, a trailing "/"
                        // gives one, and an extra "/" gives three. Only exactly two parts are
                        // used.
                        if (arr.length == 2) {
                            if (!TextUtils.isEmpty(arr[1])) {
                                arrPath = arr[1];
                                if (arrPath.contains("carid=")) {
                                    // replace strips every "carid=", so "carid=123" yields car id
                                    // "123". A bare "carid=" yields "", which drops through to the
                                    // splash screen below.
                                    arrPath = arrPath.replace("carid=", "");

                                    if (!TextUtils.isEmpty(arrPath)) {
                                        //处理carId,跳APP车详页面
                                        DefaultUriRequest request2 = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                                                XRouterConstant.getUri("splash", "/splash"));
                                        request2.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                                        request2.putExtra("car_id", arrPath);
                                        request2.putExtra("origin", "web_h5");
                                        request2.putExtra("jump_to", "VehicleDetailsActivity");
                                        request2.start();
                                        // This break leaves the switch and skips the splash
                                        // fallback below. Every other failed check in this case
                                        // reaches that fallback.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    //无CARID,进app闪屏
                    DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                            XRouterConstant.getUri("splash", "/splash"));
                    request.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                    request.start();
                    break;
                case "WebViewActivityActivity":
                    //跳WEBVIEW页面
                    if (messageExt.length() > 0 && messageExt.contains("/")) {
                        arr = messageExt.split("/");
                        if (arr.length == 2) {
                            if (!TextUtils.isEmpty(arr[1])) {
                                arrPath = arr[1];
                                // The whole second part, "carid=" included, is passed as the URL
                                // to load. When any check fails, this case opens no page.
                                if (arrPath.contains("carid=")) {
                                    DefaultUriRequest request2 = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                                            XRouterConstant.getUri("webView", "/webView"));
                                    request2.putExtra("webview_goto_url", arr[1]);
                                    request2.putExtra("origin", "web_h5");
                                    request2.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                                    request2.start();
                                }
                            }
                        }
                    }
                    break;
                case "openDirectHalfCarActivity":
                    //跳独立市场页面
                    XRouterUtil routerUtil = XRouterUtil.factory(WXEntryActivity.this,
                            XRouterConstant.getUri("independentMarket", "/independentMarket"));
                    routerUtil.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                    routerUtil.start();
                    break;
                case "openWith":
                    //进app闪屏
                    DefaultUriRequest request3 = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                            XRouterConstant.getUri("splash", "/splash"));
                    request3.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                    request3.start();
                    break;
                default:
                    //进app闪屏
                    DefaultUriRequest request4 = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                            XRouterConstant.getUri("splash", "/splash"));
                    request4.overridePendingTransition(R.anim.activity_vertical_in, R.anim.activity_vertical_out);
                    request4.start();
                    break;
            }
            StringBuilder builder = new StringBuilder("/location");
            AMapLocation location = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
            if (location != null) {
                builder.append("/")
                        .append(location.getLongitude())
                        .append(",")
                        .append(location.getLatitude())
                        .append(",2");
            }
            //渠道的小程序唤起
            SSEventUtils.sendGetOnEventUxinUrl("c", "m_openapp#from=5", "");
            finish();
        }
    }

}
