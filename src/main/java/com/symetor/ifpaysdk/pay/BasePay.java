/*
 * Drives one payment attempt: pay() shows a loading dialog, checks that an Activity and merchant
 * string were given, strips any URL prefix from the string, then posts an SDKWL1 request built
 * from fields taken out of it. The JSON reply is parsed to pick app payment first and H5 payment
 * second, and the chosen path goes to jumpAppPay or jumpH5Pay, which subclasses override. Each
 * failure goes through onSendErrMsg, which hides the dialog and reports a failure map through the
 * CcbPayUtil singleton, so that singleton must already hold the Activity and listener.
 */
package com.symetor.ifpaysdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.symetor.ifpaysdk.util.CcbPayUtil;
import com.symetor.ifpaysdk.util.HttpUtil;
import com.symetor.ifpaysdk.util.SdkLogUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class BasePay {
    /**
     * Both fields are set by the subclass before pay() runs, and pay() rewrites params in place.
     */
    protected Activity mActivity;
    protected String params;

    /**
     * 判断指定包名的APP是否已安装
     */
    private boolean checkAppInstalled(String packageName) {
        return mActivity.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * 验证上层业务传入的商户串和Activity是否为空
     */
    private boolean validParams() {
        // Both checks run even when the first fails, so one call can send two error messages.
        boolean ret = true;
        if (null == mActivity) {
            onSendErrMsg("-1", "请传入当前Activity");
            ret = false;
        }
        if (TextUtils.isEmpty(params)) {
            onSendErrMsg("-1", "商户串不能为空");
            ret = false;
        }
        return ret;
    }

    /**
     * 向上层业务返回错误信息
     */
    public void onSendErrMsg(String errCode, String errMsg) {
        dismissLoadingDialog();
        CcbPayUtil.getInstance().onSendResultMsg(
                CcbPayUtil.getInstance().createMsgFail(errCode, errMsg));
    }

    protected void dismissLoadingDialog() {
        CcbPayUtil.getInstance().dismissUILoadingDialog();
    }

    /**
     * SDKWL1 通用请求参数
     *
     * @return 公共请求参数
     */
    protected String getCommonParams() {
        String commonParams = "SERVLET_NAME=B2CMainPlat_00" +
                "&CCB_IBSVersion=V6";
        return commonParams;
    }

    protected void showLoadingDialog() {
        CcbPayUtil.getInstance().showUILoadingDialog();
    }

    public void pay() {
        showLoadingDialog();
        if (!validParams()) {
            return;
        }
        int index = params.indexOf("?");
        // A string that starts with http and holds a "?" keeps only the text after the first "?".
        // For example, "http...?epccGwMsg=a&THIRDAPPINFO=b" becomes "epccGwMsg=a&THIRDAPPINFO=b";
        // other strings pass unchanged.
        if (params.startsWith("http") && -1 != index) {
            params = params.substring(index + 1);
        }
        SdkLogUtil.i("---sdk params---", params);
        onSdkWL1Req();
    }

    /**
     * 请求SDKWL1接口
     */
    private void onSdkWL1Req() {
        String epccGwMsg = CcbPayUtil.getInstance().getKeyWords(params, "epccGwMsg=");
        if (!TextUtils.isEmpty(epccGwMsg)) {
            try {
                // The value is encoded so that any & or = inside it cannot split the form body; if
                // encoding throws, the raw value is sent.
                epccGwMsg = URLEncoder.encode(epccGwMsg, "UTF-8");
            } catch (Exception e) {
                SdkLogUtil.i("---URLEncoder Exception---", e.getMessage());
            }
        }
        // THIRDAPPINFO is copied without encoding, and a field missing from params is sent as an
        // empty value.
        String sdkparams = getCommonParams() + "&TXCODE=SDKWL1" +
                "&payChannel=APP,H5" +
                "&THIRDAPPINFO=" + CcbPayUtil.getInstance().getKeyWords(params, "THIRDAPPINFO=") +
                "&epccGwMsg=" + epccGwMsg;
        String sdkurl = "https://ibsbjstar.symetor.com.cn/CCBIS/B2CMainPlat_13";
        SdkLogUtil.i("---SDKWL1请求参数---", sdkurl + "?" + sdkparams);
        HttpUtil.httpSendPost(sdkurl, sdkparams, new HttpUtil.SendCallBack() {
            @Override
            public void success(String response) {
                SdkLogUtil.i("---SDKWL1请求结果---", response);
                // An empty body is handled like a transport failure, with the same reference
                // message.
                if (TextUtils.isEmpty(response)) {
                    onSendErrMsg("-1", "支付失败，请重试。参考码：SDKWL1");
                    return;
                }
                getPayPath(response);
            }

            @Override
            public void failed(Exception e) {
                SdkLogUtil.i("---SDKWL1请求异常---", e.getMessage());
                onSendErrMsg("-1", "支付失败，请重试。参考码：SDKWL1");
            }
        });
    }

    /**
     * 解析支付SDKWL1接口返回结果，处理H5/APP 支付方式
     */
    private void getPayPath(String response) {
        try {
            // A body that is not JSON, or that lacks APPURL, H5URL or an enable flag, throws into
            // the catch below and gives the generic SDKWL1 failure.
            JSONObject resJSBean = new JSONObject(response);
            if (CcbPayUtil.getInstance().isSuccess(resJSBean)) {
                JSONObject appJSBean = resJSBean.getJSONObject("APPURL");
                boolean isAppSupport = appJSBean.getBoolean("enable");// 是否支持APP
                JSONObject h5JSBean = resJSBean.getJSONObject("H5URL");
                boolean isH5Support = h5JSBean.getBoolean("enable");// 是否支持H5
                //建行APP支付优先
                if (isAppSupport) {
                    String appPayPath = appJSBean.getString("CCBMB");
                    if (!TextUtils.isEmpty(appPayPath)) {
                        jumpAppPay(appPayPath);
                        return;
                    }
                } else if (isH5Support) {
                    String h5PayPath = resJSBean.getString("H5PAY");
                    if (!TextUtils.isEmpty(h5PayPath)) {
                        jumpH5Pay(h5PayPath);
                        return;
                    }
                } else {
                    onSendErrMsg("-1", "暂不支持APP和H5支付方式。");
                    return;
                }
                // 支付地址为空
                onSendErrMsg("-1", "支付失败，请重试。");
            } else {
                // The server's own code and message are passed unchanged to the listener.
                String errMsg = resJSBean.getString("ERRMSG");
                String errCode = resJSBean.getString("ERRCODE");
                onSendErrMsg(errCode, errMsg);
            }
        } catch (Exception e) {
            SdkLogUtil.i("---解析SDKWL1结果异常---", e.getMessage());
            onSendErrMsg("-1", "支付失败，请重试。参考码：SDKWL1");
        }
    }

    protected void jumpAppPay(String appPayPath) {

    }

    protected void jumpH5Pay(String h5PayPath) {

    }
}
