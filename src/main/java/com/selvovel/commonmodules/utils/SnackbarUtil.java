/*
 * Shows a custom tip bar attached to the given view with duration 3000. Tapping the bar opens the
 * purchasing consultant conversation through the router.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.easysnackbar.EasySnackBar;
import com.selvovel.commonmodules.view.statusbar.StatusBarManager;
import com.selvovel.xinrouter.XRouterConstant;

public class SnackbarUtil {

    /**
     * 显示消息提示条，点击后跳转到购车顾问会话
     */
    public static void imMessageNotify(final Activity context, int step, String title, final String conversationId, View view) {
        // The tip is built from layout_custom_tip: its tv_title shows the title and its rl_root is
        // the tap target.
        View contentView = EasySnackBar.convertToContentView(view, R.layout.layout_custom_tip);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_title);
        textView.setText(title);
        EasySnackBar easySnackBar = EasySnackBar.make(view, contentView, 3000, true);
        easySnackBar.show();
        //处理刘海屏安全区域
        LinearLayout.LayoutParams params;
        // rl_root must sit in a LinearLayout because its params are cast to
        // LinearLayout.LayoutParams. Its top margin is set to the screen's top safe inset so the
        // bar clears a display cutout.
        RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_root);
        params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.topMargin = new StatusBarManager(context).getSafeInsetTop();
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // conversationId is passed as the "userId" extra, and the opened screen slides in
                // from the top.
                String uri = XRouterConstant.getUri("carPurchasingConsultant", "/carPurchasingConsultant");
                DefaultUriRequest request = new DefaultUriRequest(context, uri);
                request.putExtra("userId", conversationId);
                request.overridePendingTransition(R.anim.anim_slide_top_in, R.anim.anim_slide_top_out);
                request.start();
            }
        });
    }
}
