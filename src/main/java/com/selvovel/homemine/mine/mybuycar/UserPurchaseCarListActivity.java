/*
 * Shows either a user's car-purchase orders or their new-car direct-rental records in one frame,
 * picked by the "source" intent extra. onCreate binds the top bar and wires its back and phone
 * buttons, then adds only the fragment that matches the source. A tab RadioGroup switches between
 * the fragments by hiding one and showing the other. The same extra also picks the page id that
 * getPidByClassName returns.
 */
package com.selvovel.homemine.mine.mybuycar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.mybuycar.UserPurchaseCar.UserPurchaseCarFragment;
import com.selvovel.homemine.mine.mybuycar.newcar.NewCarDirectRentalFragment;

public class UserPurchaseCarListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public UserPurchaseCarFragment userPurchaseCarFragment;
    public NewCarDirectRentalFragment directRentalFragment;
    public TopBarLayout mTop_bar;
    public RadioGroup radiogroup_tab;
    public TextView mTv_title;
    public ImageView mIv_phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_purchase_car_list_activity);
        // findView must run before initUI, which reads mTop_bar. initUI must run before the source
        // branch below, which sets the title text and phone-icon visibility on views that initUI
        // looks up.
        findView();
        initUI();
        Intent intent = getIntent();
        if (null != intent) {
            String source = intent.getStringExtra("source");
            //切换界面的listener
            radiogroup_tab.setOnCheckedChangeListener(this);
            // For "order" the phone icon stays visible because its click handler forwards to this
            // fragment. A source other than "order" or "newcar" leaves the frame empty and the
            // title unset.
            if ("order".equals(source)) {//我的订单
                mTv_title.setText("我的订单");
                mIv_phone.setVisibility(View.VISIBLE);
                userPurchaseCarFragment = UserPurchaseCarFragment.newInstance();
                if (getSupportFragmentManager() != null && !userPurchaseCarFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, userPurchaseCarFragment).show(userPurchaseCarFragment).commit();
                }
            } else if ("newcar".equals(source)) {//新车直租
                mTv_title.setText("我的新车");
                mIv_phone.setVisibility(View.GONE);
                directRentalFragment = NewCarDirectRentalFragment.newInstance();
                if (!directRentalFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, directRentalFragment).show(directRentalFragment).commit();
                }
            }

        } else {
            // A null intent only shows an error toast; no fragment is added and the activity stays
            // open.
            XinToast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }



    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        radiogroup_tab = (RadioGroup) findViewById(R.id.radiogroup_tab);

    }

    @Override
    public void initUI() {
        CommonSimpleTopBar commonSimpleTopBar = mTop_bar.getCommonSimpleTopBar().setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                getThis().finish();
            }
        }).setRightImageResource(R.drawable.phone_icon).setRightImageListener(new CommonSimpleTopBar.RightImageClickListener() {
            @Override
            public void onClick(View v) {
                // The phone button does nothing unless the order fragment exists, which in
                // onCreate happens only for source "order".
                if (userPurchaseCarFragment != null) {
                    userPurchaseCarFragment.sellCenterCall();
                }
            }
        });
        mTv_title = commonSimpleTopBar.getTitleTextView();
        mIv_phone = commonSimpleTopBar.getRightImageView();
    }

    @Override
    public String getPidByClassName() {
        String pid="";
        Intent intent = getIntent();
        if(null!=intent){
            String source = intent.getStringExtra("source");
            // An empty or unrecognised source leaves pid as the empty string.
            if(!TextUtils.isEmpty(source)){
                if ("order".equals(source)) {//我的订单
                    pid = "u2_165";
                } else if ("newcar".equals(source)) {
                    pid = "u2_162";
                }
            }
        }
        return pid;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // radio0 hides the rental fragment if it exists and shows the order fragment. radio1
        // returns early, with nothing committed, if the rental fragment was never created.
        if (checkedId == R.id.radio0) {
            if (directRentalFragment != null) {
                transaction.hide(directRentalFragment);
            }
            transaction.show(userPurchaseCarFragment).commit();
        } else if (checkedId == R.id.radio1) {
            if (directRentalFragment == null) {
                return;
            }
            transaction.hide(userPurchaseCarFragment).show(directRentalFragment).commit();
        }
    }
}
