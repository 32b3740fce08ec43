/*
 * Dialog-fragment form of the kicked-offline prompt: it logs the user out whenever its view is
 * created and cannot be closed by back or an outside touch, so one of its two buttons has to be
 * chosen. Cancel opens the main screen with an origin extra; OK starts the login flow through
 * UserUtils.loginAndRun and passes a Runnable that opens the main screen. Each button repeats the
 * logout and then dismisses the fragment. show and dismiss use the state-loss tolerant calls, so
 * the prompt can be raised or removed after the host has saved its state.
 */
package com.hyphenate.easeui.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.help.RongIMHelper;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

import java.lang.reflect.Field;

/**
 * Class descripttion 被踢下线后，弹窗
 */
public class KickedOfflineFragment extends DialogFragment implements View.OnClickListener {
    public Button bt_confirm_cancel;
    public Button bt_confirm_ok;
    public View dialogView;

    public static KickedOfflineFragment newInstance() {
        return new KickedOfflineFragment();
    }

    @Override
    @TargetApi(23)
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    //deprecated in API 23
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Only below M; from M on, the Context overload above already calls the hook.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * Called to attach the 'context' to our Fragment.
     **/
    public void onAttachToContext(final Context context) {

    }

    public void show(FragmentManager manager, String tag) {
        // Returns early when there is no manager or the fragment is already added, so a repeated
        // show does not add it twice.
        if (manager == null || isAdded()) {
            return;
        }
        // Any exception from this reflective step is printed, and the fragment is still added
        // below.
        try {
            Class<?> cls = Class.forName("androidx.fragment.app.DialogFragment");
            Object object = cls.getConstructor().newInstance();
            Field fieldDismissed = cls.getDeclaredField("mDismissed");
            fieldDismissed.setAccessible(true);
            fieldDismissed.set(object, false);
            Field fieldShownByMe = cls.getDeclaredField("mShownByMe");
            fieldShownByMe.setAccessible(true);
            fieldShownByMe.set(object, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Accepts a host that has already saved its state; the add can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Ignored once the fragment has no manager, e.g. after removal; otherwise it dismisses
        // without the saved-state check.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be called before the dialog gets its content, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = inflater.inflate(R.layout.dialog_kicked_offline, container, false);
        bt_confirm_cancel = dialogView.findViewById(R.id.bt_confirm_cancel);
        bt_confirm_ok = dialogView.findViewById(R.id.bt_confirm_ok);

        bt_confirm_cancel.setOnClickListener(this);
        bt_confirm_ok.setOnClickListener(this);
        // The logout happens as soon as the view is built, before the user picks anything.
        logOutAndClear();
        // Back and outside touches no longer close the dialog, which leaves the two buttons as the
        // only way out.
        setCancelable(false);
        return dialogView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm_cancel: {
                logOutAndClear();
                DefaultUriRequest defaultUriRequest = new DefaultUriRequest(getActivity(), XRouterConstant.getUri("main", "/main"));
                defaultUriRequest.putExtra("origin", "kicked_offline");
                defaultUriRequest.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
                defaultUriRequest.start();
                this.dismiss();
            }
            break;
            case R.id.bt_confirm_ok: {
                logOutAndClear();
                Bundle loginBundle = new Bundle();
                loginBundle.putString("login_from_activity", "kicked_offline");
                loginBundle.putString("login_from_ss", "");
                UserUtils.loginAndRun(getContext(), loginBundle, new Runnable() {
                    @Override
                    public void run() {
                        // Built from the application context rather than the fragment's, so the
                        // request does not depend on this dialog, which is dismissed right after
                        // loginAndRun is called.
                        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                        // Opens main for a result with request code 10011 and marks the
                        // kicked-offline login origin.
                        defaultUriRequest.activityRequestCode(10011);
                        defaultUriRequest.putExtra("login_from_activity", "kicked_offline");
                        defaultUriRequest.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
                        defaultUriRequest.start();
                    }
                });
                this.dismiss();
            }
            break;
        }
    }

    /**
     * 退出登陆
     */
    private void logOutAndClear() {
        //发送退出请求
        RongIMHelper.getInstance().sendServiceUserLogOutActive();
        // getContext() comes from the fragment, so the fragment has to be attached; both callers,
        // onCreateView and the button clicks, run while it is shown.
        UserUtils.changeStatusLogout(getContext());
    }
}
