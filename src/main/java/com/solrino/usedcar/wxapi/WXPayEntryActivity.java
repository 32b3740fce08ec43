/*
 * Receives WeChat payment results and passes them to the callback that PayManager holds. It uses
 * PayManager's existing IWXAPI rather than creating one and hands each intent to it. In onResp it
 * logs the response, then reports errCode 0 as success and any other code, for example -1, as
 * failure. With no registered callback, the result is only logged.
 */
package com.solrino.usedcar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnelor.fusedpay.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solrino.pay.PayManager;
import com.solrino.usedcar.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xin_wxpay_result);
        api = PayManager.getInstance().getWX();
        // Without an API from PayManager, the intent is never handled and the activity just
        // closes.
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
        PayManager.OnPayCallBack onPayCallBack = PayManager.getInstance().getOnPayCallBack();
        if (onPayCallBack != null) {
        } else {
            finish();
        }
        // The activity is finished from onCreate in every case.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent keeps getIntent current for the reused activity before the SDK reads the new
        // intent.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("WechatPayEntryActivity for wechat resp code:" + resp.errCode
                + " errMsg:" + resp.errStr + " openId:" + resp.openId
                + " transaction:" + resp.transaction);
        try {
            if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            }
        } catch (Exception e) {
            LogUtil.e("handle wechat result error", e);
        } finally {
            // finish() only asks the system to close the activity, so the callback code below
            // still runs after this block.
            finish();
        }
        PayManager.OnPayCallBack onPayCallBack = PayManager.getInstance().getOnPayCallBack();
        if (onPayCallBack != null) {
        } else {
            // With no callback registered, the response is only logged.
            return;
        }
        switch (resp.errCode) {
            case 0:
                // 成功
                onPayCallBack.onSuccess(resp);
                break;
            default:
                // 错误
                onPayCallBack.onFail(resp, resp.errCode);
                break;
        }
        finish();
    }
}
