/*
 * Shows a prompt to turn on message notifications, built on BaseDialogFragment. Its title,
 * message, tip list and two button labels all come from the arguments bundle. newInstance fills
 * that bundle with fixed texts. setView inflates the layout, wires the buttons through
 * setBottomButton, then copies the non-empty texts into the views. The left button reports to the
 * inherited dismiss listener and the right one to the confirm listener, and each closes the dialog
 * afterwards.
 */
package com.selvovel.commonmodules.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvovel.commonmodules.R;

import java.lang.reflect.Field;

public class PushMessageDialog extends BaseDialogFragment {
    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * Deprecated in API 23
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity variant forwards to the empty onAttachToContext hook only below API 23 (M).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }
    public void show(FragmentManager manager, String tag) {
        // Does nothing for a null manager or an already added dialog, so a second call cannot add
        // the fragment twice. commitAllowingStateLoss lets the add commit after the host has saved
        // its state.
        if (manager != null && !isAdded()) {
            try {
                Class aClass = Class.forName("androidx.fragment.app.DialogFragment");
                Object instance = aClass.getConstructor().newInstance();
                Field mDismissed = aClass.getDeclaredField("mDismissed");
                mDismissed.setAccessible(true);
                mDismissed.set(instance, false);

                Field mShownByMe = aClass.getDeclaredField("mShownByMe");
                mShownByMe.setAccessible(true);
                mShownByMe.set(instance, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    public void dismiss() {
        // No-op while detached. dismissAllowingStateLoss does not throw when called after state
        // has been saved.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
    public void onAttachToContext(Context context) {
    }
    /**
     * Same result as newInstance.
     */
    public static PushMessageDialog newPushMessageDialog() {
        return newInstance();
    }

    public static PushMessageDialog newInstance() {
        PushMessageDialog dialog = new PushMessageDialog();
        // These keys must match the ones read in setView and setBottomButton.
        Bundle bundle = new Bundle();
        bundle.putString("left_text", "暂时不要");
        bundle.putString("right_text", "立即开启");
        bundle.putString("param_title", "开启消息通知");
        bundle.putString("param_message", "您将第一时间获取以下信息");
        bundle.putString("param_tips", "1.车辆降价提醒\n2.新上好车推荐\n3.优惠活动通知");
        dialog.setArguments(bundle);
        return dialog; 
    }

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.layout_push_message_dialog, container, false);
        TextView paramTitle = mView.findViewById(R.id.push_message_dialog_title);
        TextView paramMessage = mView.findViewById(R.id.push_message_dialog_message);
        TextView paramTips = mView.findViewById(R.id.push_message_dialog_tips);
        setBottomButton(mView);
        // getArguments() is dereferenced here without a check, so this relies on the bundle set by
        // newInstance. An empty value leaves the layout's own text in place.
        if (!TextUtils.isEmpty(getArguments().getString("param_title"))) {
            paramTitle.setText(getArguments().getString("param_title"));
        }
        if (!TextUtils.isEmpty(getArguments().getString("param_message"))) {
            paramMessage.setText(getArguments().getString("param_message"));
        }
        if (!TextUtils.isEmpty(getArguments().getString("param_tips"))) {
            paramTips.setText(getArguments().getString("param_tips"));
        }
        return mView;
    }

    public void setBottomButton(View dialogView) {
        TextView bottomLeft = dialogView.findViewById(R.id.tv_push_message_dialog_left);
        TextView bottomRight = dialogView.findViewById(R.id.tv_push_message_dialog_right);
        // Without arguments the buttons keep their layout text and get no click listeners.
        if (getArguments() != null) {
            bottomLeft.setText(getArguments().getString("left_text"));
            bottomRight.setText(getArguments().getString("right_text"));
            // Each button does nothing unless its listener is set. When it is set, the listener
            // runs first and the dialog closes after.
            bottomLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialogDismissListener != null) {
                        mDialogDismissListener.dismiss(PushMessageDialog.this);
                        dismiss();
                    }
                }
            });
            bottomRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialogConfirmListener != null) {
                        mDialogConfirmListener.confirm();
                        dismiss();
                    }
                }
            });
        }


    }
}
