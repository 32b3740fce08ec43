/*
 * Shows why account deletion failed. The text passed in the "tips" intent extra replaces the
 * reason label, and the back arrow closes the screen.
 */
package com.selvovel.homemine.mine.setting.logout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.homemine.R;

/**
 * 注销失败
 */
public class LogoffFailureActivity extends BaseActivity {

    public ImageView ivBack;
    public TextView tvReason;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_failure);
        findView();
        initUI();
    }

    public final void findView() {
        ivBack = findViewById(R.id.iv_back);
        tvReason = findViewById(R.id.tv_reason);
    }

    @Override
    public void initUI() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            String tips = intent.getStringExtra("tips");
            // A missing or empty tips extra keeps the layout's default reason text, and a null
            // intent skips this step.
            if (!TextUtils.isEmpty(tips)) {
                tvReason.setText(tips);
            }
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

}
