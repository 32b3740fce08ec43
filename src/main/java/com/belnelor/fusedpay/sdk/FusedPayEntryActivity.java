/*
 * Receives WeChat SDK callbacks for both the app payment and the mini program launch and forwards
 * the outcome to the app's callback activity. Incoming intents go to an IWXAPI built from the app
 * id the launchers stored in FusedPayConfig, which calls onResp. onResp starts the stored callback
 * class with a status and message, then finishes. Nothing is handled unless FusedPayConfig reports
 * it is initialized.
 */
package com.belnelor.fusedpay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belnelor.fusedpay.entity.FusedPayResult;
import com.belnelor.fusedpay.entity.WeChatMiniProgramResultStatus;
import com.belnelor.fusedpay.utils.FusedPayConfig;
import com.belnelor.fusedpay.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 回调页面activity（微信回调入口）
 * 如果需要重写，需要在该activity的onCreate方法中添加handleIntent(getIntent(), this).
 */
public class FusedPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so it is set only when the config was
     * initialized at creation.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.i("FusedPayEntryActivity onCreate");

        boolean initialized = FusedPayConfig.getInstance().isInitialized();
        if (initialized) {
            try {
                String wxAppId = FusedPayConfig.getInstance().getWeChatAppId();
                wxApi = WXAPIFactory.createWXAPI(FusedPayEntryActivity.this, wxAppId);
                wxApi.handleIntent(getIntent(), this);
            } catch (Exception ex) {
                LogUtil.e("handle wechat intent error", ex);
                // Finishing here stops this activity, which sets no content view, from staying
                // open when the intent cannot be handled.
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.i("FusedPayEntryActivity onNewIntent");

        boolean initialized = FusedPayConfig.getInstance().isInitialized();
        if (initialized) {
            try {
                // setIntent keeps getIntent in step with the intent being handled, because
                // onNewIntent alone does not replace it.
                setIntent(intent);
                wxApi.handleIntent(intent, this);
            } catch (Exception ex) {
                LogUtil.e("handle wechat intent error", ex);
                finish();
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.i("FusedPay for wechat resp code:" + baseResp.errCode + " errMsg:" + baseResp.errStr);
        try {
            Intent intent = new Intent();
            // With no stored callback class nothing is started, but the finally block still
            // finishes the activity.
            if (!TextUtils.isEmpty(FusedPayConfig.getInstance().getCallbackSchemeId())) {
                LogUtil.i("start wechat callback:" + FusedPayConfig.getInstance().getCallbackSchemeId());
                intent.setClassName(FusedPayEntryActivity.this, FusedPayConfig.getInstance().getCallbackSchemeId());

                Bundle bundle = new Bundle();
                // For an app payment the status is the numeric errCode as text, so 0 becomes "0",
                // and the message is errStr as given.
                bundle.putString(FusedPayResult.RESULT_STATUS, String.valueOf(baseResp.errCode));
                bundle.putString(FusedPayResult.RESULT_MESSAGE, baseResp.errStr);
                // For a mini program launch both values are overwritten from extMsg; for example,
                // "cancel" yields status "2" and the cancel message.
                if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                    //对应小程序返回结果类型
                    LogUtil.i("mini program extMsg = " + launchMiniProgramResp.extMsg);
                    bundle.putString(FusedPayResult.RESULT_STATUS, WeChatMiniProgramResultStatus.getCodeByResultStatus(launchMiniProgramResp.extMsg));
                    bundle.putString(FusedPayResult.RESULT_MESSAGE, WeChatMiniProgramResultStatus.getMsgByResultStatus(launchMiniProgramResp.extMsg));
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Exception ex) {
            LogUtil.e("handle wechat result error", ex);
        } finally {
            // Runs on every onResp path, including a failed callback start, so the activity never
            // stays open after a response.
            finish();
        }

    }
}
