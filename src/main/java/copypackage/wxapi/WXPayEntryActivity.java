/*
 * Relays WeChat Pay results: the activity passes each incoming intent to the IWXAPI held by
 * PayManager, and that API then calls onResp, which reports success or failure to the callback
 * stored in PayManager.
 */
package copypackage.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solrino.pay.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_layout);
        // If PayManager has no API, incoming intents are not handled and onResp is never reached.
        api = PayManager.getInstance().getWX();
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Updates getIntent so that later reads see the newest intent rather than the one that
        // first created the activity.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {

    }

    // 发送到微信请求的响应结果将回调到onResp方法
    @Override
    public void onResp(BaseResp resp) {
        PayManager.OnPayCallBack onPayCallBack = PayManager.getInstance().getOnPayCallBack();
        if (onPayCallBack == null) {
            return;
        }
        // Only errCode 0 counts as success; any other code, such as -2, goes to onFail with that
        // value.
        if (resp.errCode == 0) {
            onPayCallBack.onSuccess(resp);
        } else {
            onPayCallBack.onFail(resp, resp.errCode);
        }
    }
}
