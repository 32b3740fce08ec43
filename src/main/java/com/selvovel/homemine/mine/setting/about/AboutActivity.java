/*
 * Shows a title bar whose back button closes the page, and a text with the version name read from
 * the installed package through ApkUtils; initUI runs after setContentView so the views it looks
 * up exist.
 */
package com.selvovel.homemine.mine.setting.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;

/**
 * 关于我们 (route mineAbout, opened from the settings page): the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    public TextView tvVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initUI();
    }

    @Override
    public void initUI() {
        ((TopBarLayout) findViewById(R.id.top_bar)).getCommonSimpleTopBar().setTitleText("关于我们").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvVersion = findViewById(R.id.tv_version);
        // Filled once in initUI, so the text is the version name the package reports at launch,
        // placed after the fixed prefix.
        tvVersion.setText("版本 " + ApkUtils.getVersionName(this));
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }
}
