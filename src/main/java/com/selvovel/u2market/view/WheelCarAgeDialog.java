/*
 * Shows a single wheel of strings in a dialog and reports the chosen entry when the OK button is
 * pressed. setData stores the strings and the callback, and onCreate then inflates the layout and
 * builds the wheel adapter from those strings, so setData needs to run before the dialog is first
 * shown. Each wheel change rebuilds the adapter with the new index. The OK click reads the wheel's
 * current index to pick both the string and its position, then dismisses.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.u2market.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 选择车龄的弹出框
 *
 */
public class WheelCarAgeDialog extends BaseDialog implements View.OnClickListener, OnWheelChangedListener {
    public Context mContext;
    public WheelView mCarAgeWheel;
    public String[] mDatas;
    public OnSelectedLisenter mOnSelectedLisenter;
    public Button btn_ok;

    public WheelCarAgeDialog(Context context) {
        super(context, R.style.wheel_popupclick_dialog);
        mContext = context;
    }

    public void setData(String[] datas, OnSelectedLisenter lisenter) {
        mDatas = datas;
        mOnSelectedLisenter = lisenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_car_age_dialog);
        initialUI();
    }

    public final void initialUI() {
        mCarAgeWheel = findViewById(R.id.wheel_car_age);
        mCarAgeWheel.addChangingListener(this);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        mCarAgeWheel.setVisibleItems(3);
        // Starts the adapter at index 0, matching a wheel that has not been turned yet.
        refreshData(0);
    }

    /**
     * 刷新wheelview数据
     *
     * @param age
     */
    public final void refreshData(int age) {
        mCarAgeWheel.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mDatas, age));
    }

    public interface OnSelectedLisenter {
        void onSelected(String value, int pos);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Replaces the adapter on every change so that it is created with the newly selected
        // index.
        refreshData(newValue);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            if (mOnSelectedLisenter != null) {
                // The same current index picks the string from mDatas and is reported as the
                // position, so data {"a","b"} with the wheel on index 1 gives ("b", 1).
                mOnSelectedLisenter.onSelected(mDatas[mCarAgeWheel.getCurrentItem()], mCarAgeWheel.getCurrentItem());
            }
            // Dismisses even when no callback was set.
            dismiss();
        }
    }
}
