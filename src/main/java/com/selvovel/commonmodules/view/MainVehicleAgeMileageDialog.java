/*
 * Bottom-sheet dialog for choosing vehicle age and mileage; its controls and submit logic live in
 * an AgeMileageViewHolder, while the fragment supplies the window, a close button and the context.
 * The holder's submit callback is wrapped so that the dialog dismisses itself before the caller's
 * callback, if any, receives the age bean, the mileage bean and the bubble data. The context
 * captured at attach time is handed to the holder in onCreateView, which relies on attach having
 * run first.
 */
package com.selvovel.commonmodules.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.modules.dependence.bean.BubbleBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 首页车龄里程弹出框
 */

public class MainVehicleAgeMileageDialog extends DialogFragment {
    public View dialogView;
    /**
     * Built in the constructor from the lists and starting values, before any view exists.
     */
    public AgeMileageViewHolder ageMileageViewHolder;
    /**
     * Set in onAttachToContext and passed to the holder in onCreateView.
     */
    public Context context;

    public TextView common_main_age_dialog_close;

    public static MainVehicleAgeMileageDialog newInstance(AgeMileageViewHolder.VehicleAgeMileageDialogSubmitCallback ageMileageDialogSubmitCallback, ArrayList<MainSelectBean.ListBean> ageList, ArrayList<MainSelectBean.ListBean> mileageList, MainSelectBean.ListBean agevalue, MainSelectBean.ListBean mileageValue) {
        return new MainVehicleAgeMileageDialog(ageMileageDialogSubmitCallback, ageList, mileageList, agevalue, mileageValue);
    }

    /**
     * No-argument constructor, as used when the system recreates the fragment; it passes null for
     * the callback, both lists and both starting values.
     */
    public MainVehicleAgeMileageDialog() {
        this(null, null, null, null, null);
    }

    public MainVehicleAgeMileageDialog(AgeMileageViewHolder.VehicleAgeMileageDialogSubmitCallback ageMileageDialogSubmitCallback, ArrayList<MainSelectBean.ListBean> ageList, ArrayList<MainSelectBean.ListBean> mileageList, MainSelectBean.ListBean agevalue, MainSelectBean.ListBean mileageValue) {
        ageMileageViewHolder = new AgeMileageViewHolder(new AgeMileageViewHolder.VehicleAgeMileageDialogSubmitCallback() {
            @Override
            public void vehicleAgeMileageInfo(MainSelectBean.ListBean ageBean, MainSelectBean.ListBean mileageBean, ArrayList<BubbleBean> bubbleData) {
                // Dismissing first closes the dialog before the outer callback runs; a null outer
                // callback is skipped.
                dismiss();
                if (ageMileageDialogSubmitCallback != null) {
                    ageMileageDialogSubmitCallback.vehicleAgeMileageInfo(ageBean, mileageBean, bubbleData);
                }
            }
        }, ageList, mileageList, agevalue, mileageValue);
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and above onAttach(Context) already forwards, so this overload forwards only
        // on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    public void onAttachToContext(Context context) {
        this.context = context;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager or an already added fragment makes show do nothing, so the fragment
        // cannot be added twice.
        if (manager == null) {
            return;
        }
        if (this.isAdded()) {
            return;
        }
        try {
            Class<?> dialogFragment = Class.forName("androidx.fragment.app.DialogFragment");
            // call constructor
            Constructor<?> con = dialogFragment.getConstructor();
            Object dialogIns = con.newInstance();
            // set field mDismissed
            Field mDismissedField = dialogFragment.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(dialogIns, false);
            Field mShownByMeField = dialogFragment.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(dialogIns, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits even after the host has saved its state, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the fragment is not attached, so there is nothing to remove.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        // Routes closing by the back key or a touch outside through dismiss, so the fragment is
        // removed too.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //监听到DiaLog消失进行关闭相关操作,
                dismiss();
            }
        });
        android.view.Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom-anchored, full width, 40% dim, with a transparent background behind the inflated
        // layout.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        window.setWindowAnimations(2131755016);
        window.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(android.R.color.transparent)));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = inflater.inflate(2131493104, container, false);
        // The context and the pid are passed to the holder before initUI, so both are already set
        // when the UI is built.
        ageMileageViewHolder.setmContext(context);
        //给定具体的pid
        ageMileageViewHolder.setPid("u2_1");
        ageMileageViewHolder.initUI(dialogView);
        common_main_age_dialog_close = dialogView.findViewById(R.id.common_main_age_dialog_close);
        common_main_age_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialogView;
    }


}
