/*
 * Shows the confirmation page after a booking is submitted. `onCreate` reads the clue id, module
 * type and clue type from the intent and then wires up the views. The top-bar button logs an event
 * and opens one of two progress screens based on the module type. Constructing the presenter
 * registers it through `setPresenter`. The check choices set `mType`, which the progress click
 * passes to `presenter.requestPlan`. The presenter's loading, success and failure callbacks map
 * onto `StatusViewManager` states.
 */
package com.selvovel.sellcar.function.ReservationSuccess;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.selvovel.sellcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.sellcar.function.carprogress.NewSellProgressActivity;
import com.selvovel.sellcar.function.carprogress.a_plan.APlanSellProgressActivity;

public class ReservationSuccessActivity extends BaseActivity implements ReservationSuccessContract.View, CompoundButton.OnCheckedChangeListener {

    public TopBarLayout mTop_bar;
    public ReservationSuccessContract.Presenter presenter;
    public ViewGroup mLl_view_root;
    public StatusViewManager mStatusManager;
    public LayoutInflater mInflater;
    public String mOCollectInfoId = "";
    public String mModuleType = "";
    public String mClueType = "";
    public CheckBox mRb_buy_no;
    public RadioGroup mRg_follow;
    public Dialog mDialog;
    /**
     * 0 means no option is chosen, and in that case the progress click sends no plan request.
     */
    public int mType = 0;//1\2关注用户型或者高级配置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_success);
        mInflater = getLayoutInflater();
        // `getStringExtra` returns null when an extra is absent, which replaces the "" defaults.
        mOCollectInfoId = getIntent().getStringExtra("clue_id");
        mModuleType = getIntent().getStringExtra("type");
        mClueType = getIntent().getStringExtra("clue_type");
        findView();
        initUI();
    }

    public final void findView() {
        mTop_bar = findViewById(R.id.top_bar);
        mLl_view_root = findViewById(R.id.ll_view_root);
        TextView mTv_i_know = findViewById(R.id.tv_i_know);
        TextView textView1 = findViewById(2131299049);
        TextView textView2 = findViewById(2131299048);
    }

    @Override
    public void initUI() {
        // Hides the left button, so the right text is the top bar's only way forward.
        mTop_bar.getCommonSimpleTopBar().setTitleText("提交成功").setLeftButtonUnVisible().setRightTextAttri("完成",14, getResources().getColor(R.color.bg_fa664c)).setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
            @Override
            public void onClick(View view) {
                SSEventUtils.sendGetOnEventUxinUrl("c","complete_appoint_success",getPid());
                // `"1".equals(...)` keeps a missing "type" extra from throwing and sends it to the
                // A-plan screen.
                if("1".equals(mModuleType)){
                    //此处为监听完成按钮
                    Intent intent = new Intent(getThis(), NewSellProgressActivity.class);
                    intent.putExtra("clue_id", mOCollectInfoId);
                    intent.putExtra("clue_type", mClueType);
                    intent.putExtra("origin", "3");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getThis(), APlanSellProgressActivity.class);
                    intent.putExtra("clue_id", mOCollectInfoId);
                    startActivity(intent);
                }
                // Finishing removes this page from the back stack once a progress screen opens.
                finish();
            }
        });
        mStatusManager = new StatusViewManager(mLl_view_root, mInflater);
        // The presenter's constructor calls `setPresenter` on this view, so `presenter` is set
        // only after this line runs.
        new ReservationSuccessPresenter(this);
    }

    @Override
    public void setPresenter(ReservationSuccessContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void requestLoadingShow() {
        // Loading is shown through the status manager wrapping `mLl_view_root`.
        mStatusManager.onLoading_light();
    }

    @Override
    public void requestLoadingFinsh() {
        mStatusManager.onSuccess();
    }

    @Override
    public void requestCarListFail() {
        // Failure also returns the status view to its content state, so the loading indicator does
        // not stay up after an error.
        mStatusManager.onSuccess();
    }

    @Override
    public void showToastTv(String msg) {
        XinToast.makeText(getThis(),msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void requestPlanSuccess(String msg) {
        // The `isFinishing` check keeps the dialog from being dismissed while the activity is
        // being torn down.
        if (!isFinishing() && mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public String getPid() {
        // Page id sent with each analytics event from this screen.
        return "u2_69";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_progress:
                //查看车辆流量进程
                SSEventUtils.sendGetOnEventUxinUrl("c","plan_appoint_success_c2b#operation="+mType,getPid());
                if (mType != 0) {
                    // The int is sent as text, so 1 becomes "1".
                    presenter.requestPlan(mType + "");
                } else if (mDialog != null) {
                    mDialog.dismiss();
                }
                Intent intent = new Intent(getThis(), APlanSellProgressActivity.class);
                intent.putExtra("clue_id", mOCollectInfoId);
                startActivity(intent);
                finish();
                break;
            case 2131297419:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                Intent progressIntent = new Intent(getThis(), APlanSellProgressActivity.class);
                progressIntent.putExtra("clue_id", mOCollectInfoId);
                startActivity(progressIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the "no" box exclusive with the group. Picking a group option unchecks "no" and
        // sets `mType` to 1 or 2. Checking "no" clears the group and resets `mType` to 0.
        // Unchecking changes nothing.
        switch (buttonView.getId()) {
            case R.id.rb_has_follow:
                if (isChecked) {
                    mRb_buy_no.setChecked(false);
                    mType = 1;
                }
                break;
            case R.id.rb_buy_yes:
                if (isChecked) {
                    mRb_buy_no.setChecked(false);
                    mType = 2;
                }
                break;
            case R.id.rb_buy_no:
                if (isChecked) {
                    mRg_follow.clearCheck();
                    mType = 0;
                }
                break;
        }
    }
}
