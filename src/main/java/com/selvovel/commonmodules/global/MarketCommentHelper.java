/*
 * Shows a delayed prompt asking the user to rate the app in the vivo store, at most once while the
 * MMKV flag persists. vivoMarket gates on a config check, on the store package being installed and
 * on a stored flag. It then posts a 300 ms task that builds the dialog in mDialog and shows it.
 * Both action buttons log a click event, dismiss the dialog and open the store's details page. The
 * close button only logs and dismisses.
 */
package com.selvovel.commonmodules.global;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.SSEventUtils;

public class MarketCommentHelper {
    /**
     * Built on first show and reused by later shows from the same instance.
     */
    public BaseDialog mDialog;

    /**
     * Returns a new helper on every call rather than a shared one, so each instance starts with
     * its own null mDialog.
     */
    public static MarketCommentHelper get() {
        return new MarketCommentHelper();
    }

    //vivo商店评论
    public void vivoMarket(final Activity activity) {
        if (!FingerPrintConfig.showMarketCommentDialog()) {
            return;
        }
        //判断是否安装vivo商店
        if (!isAppExist(activity, "com.bbk.appstore")) {
            return;
        }
        //判断是否评论过
        boolean vivo_market = MMKV.defaultMMKV().decodeBool("vivo_market_has_comment", false);
        if (vivo_market) {
            return;
        }else {
            // The flag is written before the delayed show. If the activity is finishing when the
            // task runs, the prompt is skipped but still counts as shown.
            MMKV.defaultMMKV().encode("vivo_market_has_comment", true);
        }
        //延迟
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Avoids showing a dialog on an activity that began closing during the delay.
                if (activity.isFinishing()) {
                    return;
                }
                if (mDialog == null) {
                    mDialog = new BaseDialog(activity, R.style.my_dialog);
                    //装载部件
                    View view = LayoutInflater.from(activity).inflate(R.layout.layout_evaluate, null);
                    //初始化控件
                    TextView tv_comment = view.findViewById(R.id.tv_comment);
                    TextView tv_score = view.findViewById(R.id.tv_score);
                    ImageView iv_close = view.findViewById(R.id.iv_close);
                    // The comment and score buttons behave the same; they differ only in the
                    // logged result value, 1 versus 2.
                    tv_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SSEventUtils.sendGetOnEventUxinUrl("c", "evaluation_progress#result=1");
                            mDialog.dismiss();
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.solrino.usedcar&th_name=need_comment"));
                            intent.setPackage("com.bbk.appstore");
                            activity.startActivity(intent);
                        }
                    });
                    tv_score.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SSEventUtils.sendGetOnEventUxinUrl("c", "evaluation_progress#result=2");
                            mDialog.dismiss();
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.solrino.usedcar&th_name=need_comment"));
                            intent.setPackage("com.bbk.appstore");
                            activity.startActivity(intent);
                        }
                    });
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SSEventUtils.sendGetOnEventUxinUrl("c", "close_evaluation");
                            mDialog.dismiss();
                        }
                    });
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mDialog.addContentView(view, layoutParams);
                    // With outside touches and the back key disabled, the three buttons are the
                    // only ways to dismiss the dialog.
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setCancelable(false);
                }
                mDialog.show();
                //埋点
                SSEventUtils.sendGetOnEventUxinUrl("e", "evaluation_progress_expo", "", true);
            }
        }, 300L);
    }

    //是否安装商店
    public final boolean isAppExist(Activity activity, String packageName) {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed,
        // which leaves info null and gives false; any successful lookup gives true.
        ApplicationInfo info = null;
        try {
            info = activity.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        } else return true;
    }

}
