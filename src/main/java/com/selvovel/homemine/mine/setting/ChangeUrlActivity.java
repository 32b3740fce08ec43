/*
 * Shows the environment choice as a radio group, first restoring the saved choice from SPUtils and
 * then listening for changes. A change updates the saved fat flag when needed, asks
 * Global.urlConfig to rebuild its roots, and reprints the api root so the screen shows the root
 * now in use.
 */
package com.selvovel.homemine.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;

/**
 * 切换环境 (route changeUrlActivity): picks the production, "ceshi" or "fat" root set that
 * URLConfig.setUrlTestEnvironment builds from the saved test flags, and shows the api root in use.
 */
public class ChangeUrlActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public RadioGroup rgEnvironment;
    public TextView tvCurrentUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_url);
        initUI();
    }

    @Override
    public void initUI() {
        ((TopBarLayout) findViewById(R.id.top_bar)).getCommonSimpleTopBar().setTitleText("切换环境").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgEnvironment = findViewById(R.id.rg_environment);
        tvCurrentUrl = findViewById(R.id.tv_current_url);
        // Not test means production; within test, the fat flag decides between the fat and ceshi
        // buttons.
        if (!SPUtils.isTestEnvironmentUrl(this)) {
            rgEnvironment.check(R.id.rb_online);
        } else {
            rgEnvironment.check(SPUtils.isTestEnvironmentFatUrl(this) ? R.id.rb_fat : R.id.rb_ceshi);
        }
        tvCurrentUrl.setText(Global.urlConfig.getApiRoot());
        // Attached only after the initial check, so restoring the saved choice does not rebuild
        // the config again.
        rgEnvironment.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_online) {
            // Production leaves the saved fat flag as it was.
            Global.urlConfig.setUrlTestEnvironment(false);
        } else {
            // Saved before setUrlTestEnvironment(true), which builds the test roots from this
            // flag; choosing ceshi stores false and fat stores true.
            SPUtils.setTestEnvironmentFatUrl(this, checkedId == R.id.rb_fat);
            Global.urlConfig.setUrlTestEnvironment(true);
        }
        tvCurrentUrl.setText(Global.urlConfig.getApiRoot());
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }
}
