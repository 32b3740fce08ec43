/*
 * Shows an emissions-standard explanation, passed in through the intent, in a dialog-style layout.
 * A click on the view with id dialog_close_iv opens the web view route with the "limit_move_url"
 * extra as its target page and a fixed query title. It then closes this screen. initUI does
 * nothing, because all setup happens in onCreate.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.usedcar.ui.fragment.market.view.CenterTextView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.u2market.R;
import com.selvovel.xinrouter.XRouterConstant;

public class VehicleDetailsDialogActivity extends BaseActivity {

    public CenterTextView tv_emissions_standards;
    public String emissions_standards_text;
    public String limit_move_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_details_dialog);
        tv_emissions_standards = (CenterTextView) findViewById(R.id.tv_details_dialog_content);
        Intent intent = getIntent();
        emissions_standards_text = intent.getStringExtra("emissions_standards_text");
        limit_move_url = intent.getStringExtra("limit_move_url");
        // A missing or empty extra leaves the text that the layout defines.
        if (!TextUtils.isEmpty(emissions_standards_text)) {
            tv_emissions_standards.setText(emissions_standards_text);
        }
    }

    @Override
    public void initUI() {
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Clicks from any other view are ignored.
        if (i == R.id.dialog_close_iv) {
            DefaultUriRequest uriRequest = new DefaultUriRequest(this.getThis(),
                    XRouterConstant.getUri("webView", "/webView"));
            uriRequest.activityRequestCode(-1);
            // Passes the URL exactly as read in onCreate, which is null if the extra was absent.
            uriRequest.putExtra("webview_goto_url", limit_move_url);
            uriRequest.putExtra("webview_tv_title", "限迁标准查询");
            uriRequest.putExtra("SHOW_SHARE_BUTTON", 1);
            uriRequest.putExtra("webview_tv_constant_title", true);
            uriRequest.putExtra("prev_class_name", VehicleDetailsDialogActivity.class.getSimpleName());
            uriRequest.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            uriRequest.start();
            // Finishing after start removes this dialog, so going back from the web page skips it.
            this.finish();
        }
    }

}
