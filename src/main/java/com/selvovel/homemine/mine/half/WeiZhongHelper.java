/*
 * Shows a bottom popup with one entry per user contract, and on a tap opens that contract's URL in
 * WebViewAccordActivity. A null or empty list shows a toast and no popup. The context must be an
 * Activity, because it is cast both to anchor the popup on its decor view and to set the screen
 * transition.
 */
package com.selvovel.homemine.mine.half;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.selvovel.homemine.mine.contract.UserContractBean;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.view.popup.CommBottomPopWindow;
import com.selvovel.homemine.R;
import com.selvovel.homemine.webview.WebViewAccordActivity;

import java.util.ArrayList;

public class WeiZhongHelper {

    public static void showProtcolAndIOUPopWindow(final Context context, final ArrayList<UserContractBean> contractList) {
        final CommBottomPopWindow commBottomPopWindow = new CommBottomPopWindow(context);
        if (contractList == null ||
                contractList.size() == 0) {
            XinToast.makeText(context, "获取合同失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each label is built in list order, so the selected position indexes the same contract
        // below.
        ArrayList<String> listStr = new ArrayList<String>();
        for (int i = 0; i < contractList.size(); i++) {
            listStr.add("查看" + contractList.get(i).getName());
        }
        commBottomPopWindow.initPopItem(listStr);
        commBottomPopWindow.setPopListener(new CommBottomPopWindow.PopWindowListener() {
            @Override
            public void onPopSelected(int position) {
                Intent intentProtcol = new Intent(context, WebViewAccordActivity.class);
                String importantUrl = contractList.get(position).getUrl();
                // The raw contract URL is passed through URLUtils.contactFromApp before being
                // handed to the web view under webview_goto_url.
                String goToUrl = URLUtils.contactFromApp(importantUrl);
                intentProtcol.putExtra("webview_goto_url", goToUrl);
                if (context != null) {
                    context.startActivity(intentProtcol);
                    Activity activity = (Activity) context;
                    activity.overridePendingTransition(R.anim.activity_enter_no_alpha, R.anim.activity_exit_no_alpha);
                }
            }
        });
        // The popup is anchored to the Activity's decor view.
        Activity activity = (Activity) context;
        commBottomPopWindow.show(activity.getWindow().getDecorView());
    }
}
