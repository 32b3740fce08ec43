/*
 * Activity that hosts a single FocusConsultingFragment in R.id.content. It reads the car string,
 * the origin and the starting tab from its intent, and reuses a restored fragment instead of
 * adding another one. It passes only result code 17 with RESULT_OK on to the current fragment.
 */
package com.selvovel.u2market.seecarlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.u2market.R;

public class SeeCarListActivity extends BaseActivity {

    public String mCarString;
    public Fragment curFragment;

    public String origin = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_see_car_list_parent);
        findView();
        initUI();
    }

    public final void findView() {
        Intent intent = getIntent();
        mCarString = intent.getStringExtra("car_detail");
        origin = intent.getStringExtra("seecarlistorigin");
    }

    @Override
    public void initUI() {
        //根据选择的tab进行切换fragment
        int seeCarType = 1;
        // If the intent has no extras, the call throws; the exception is caught and the default
        // tab 1 is kept.
        try {
            seeCarType = getIntent().getExtras().getInt("seecartype", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After recreation the manager has already restored the fragment under its class-name tag.
        // Adding a new one would stack a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(FocusConsultingFragment.class.getName());
        if (restored != null) {
            curFragment = restored;
            return;
        }
        switchFragment(FocusConsultingFragment.newInstance(seeCarType, mCarString)).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 转变Fragment
     */
    public final FragmentTransaction switchFragment(Fragment fragment) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) { // 先判断是否被add过
            if (curFragment != null) {
                ft.hide(curFragment); // 隐藏当前的fragment
            }

            ft.add(R.id.content, fragment, fragment.getClass().getName()); // 添加新的fragment
        } else {
            ft.hide(curFragment).show(fragment); // 隐藏当前的fragment，显示下一个
        }

        curFragment = fragment;
        return ft;
    }


    @Override
    public boolean openStatusBar() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 with RESULT_OK reaches the fragment; other results stop here.
        if (17 == requestCode && Activity.RESULT_OK == resultCode) {
            if (curFragment != null) {
                curFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public String getPid() {
        return "u2_38";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
