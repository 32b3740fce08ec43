/*
 * Concrete payment entry point created through a Builder. Its constructor stores the Activity and
 * listener on the instance and also in the CcbPayUtil singleton cache, where later dialog and
 * result calls read them. It opens the returned app path with a VIEW intent, and its H5 hook only
 * hides the loading dialog.
 */
package com.symetor.ifpaysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.symetor.ifpaysdk.message.PayResultListener;
import com.symetor.ifpaysdk.util.CcbPayUtil;
import com.symetor.ifpaysdk.util.SdkLogUtil;

import java.util.List;

public class CCBIfPaySDK extends BasePay {

    /**
     * Any setter may be skipped: a missing Activity or params is reported when pay() runs, and a
     * missing listener makes CcbPayUtil drop every result.
     */
    public static class Builder {
        private Activity activity;
        private PayResultListener listener = null;
        private String params;

        public Builder setActivity(Activity val) {
            this.activity = val;
            return this;
        }

        public Builder setListener(PayResultListener val) {
            this.listener = val;
            return this;
        }

        public Builder setParams(String val) {
            this.params = val;
            return this;
        }

        public BasePay build() {
            return new CCBIfPaySDK(this);
        }
    }

    public CCBIfPaySDK(Builder builder) {
        this.params = builder.params;
        mActivity = builder.activity;
        // Each new instance overwrites these cache entries, so the most recent build decides where
        // dialogs and results go.
        CcbPayUtil.getInstance().setSdkCache("activity", builder.activity);
        CcbPayUtil.getInstance().setSdkCache("listener", builder.listener);
    }

    @Override
    protected void jumpAppPay(String appPayPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPayPath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            PackageManager packageManager = mActivity.getPackageManager();
            // Querying first keeps startActivity from throwing when no installed app handles the
            // path; an empty list is reported as the app not being installed.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                    0);
            SdkLogUtil.i("---jumpAppPay 是否安装了建行APP---",
                    "" + !activities.isEmpty());
            if (!activities.isEmpty()) {
                dismissLoadingDialog();
                mActivity.startActivity(intent);
            } else {
                onSendErrMsg("-1","请确认是否安装了建行手机银行APP。");
            }
        } catch (Exception e){
            SdkLogUtil.i("---跳转手机银行APP有误---",e.getMessage());
            onSendErrMsg("-1","支付失败，请重试。");
        }
    }

    @Override
    protected void jumpH5Pay(String h5PayPath) {
        try {
            dismissLoadingDialog();
        } catch (Exception e){
            SdkLogUtil.i("---请按文档注册RailwayH5PayActivity---",e.getMessage());
        }
    }
}
