/*
 * Bottom-anchored dialog fragment offering save, open with another app, and cancel. Save and open
 * only forward to the FileDialogClickCallback supplied through newInstance and leave closing to
 * the caller, while cancel and any closing of the underlying dialog remove the fragment. A copy
 * rebuilt by the system through the no-arg constructor has no callback and dismisses itself in
 * onCreate. Showing and dismissing both use the state-loss tolerant variants, so neither throws
 * after the host has saved its state.
 */
package com.hyphenate.easeui.ui;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.easeui.R;

import java.lang.reflect.Field;

public class FileMenuDialog extends DialogFragment {
    public interface FileDialogClickCallback {
        void clickSave();

        void clickOpenBySystem();
    }

    //初始化控件“保存”，“用其他方式打开”，“取消”
    public TextView tv_file_save;
    public TextView tv_file_system;
    public TextView tv_file_cancel;
    public View dialogView;

    @NonNull
    public final FileDialogClickCallback fileDialogClickCallback;

    public static FileMenuDialog newInstance(@NonNull final FileDialogClickCallback fileDialogClickCallback) {
        return new FileMenuDialog(fileDialogClickCallback);
    }

    /**
     * No-arg constructor used by the system when it recreates this fragment; the callback is not
     * available then, so the recreated dialog dismisses itself.
     */
    public FileMenuDialog() {
        this.fileDialogClickCallback = null;
    }

    /**
     * Public constructor with an argument.
     */
    public FileMenuDialog(@NonNull final FileDialogClickCallback fileDialogClickCallback) {
        this.fileDialogClickCallback = fileDialogClickCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fileDialogClickCallback == null) {
            dismissAllowingStateLoss();
        }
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
        // From M on, the Context overload above already runs the hook, so this deprecated path
        // forwards only on older versions.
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
        // With a null manager or a fragment that is already added this returns at once, so a
        // second show call does not add the fragment twice.
        if (manager == null || isAdded()) {
            return;
        }
        // Any exception from this reflective step is only printed; the add below still runs.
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
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // at the cost of the add being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Ignored when the fragment has no manager, i.e. it is not added or already removed;
        // otherwise it dismisses without the saved-state check.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        // However the dialog closes, whether by the back key or by a touch outside now that it is
        // cancelable, dismiss runs, so the fragment is removed too.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置显示位置
        params.gravity = Gravity.BOTTOM; // 显示在底部
        //设置显示大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置透明度
        params.dimAmount = 0.4f;  //参数0到1，完全透明到完全不透明
        // Anchors the dialog to the bottom at full width with a 0.4 dim behind it, then applies
        // the CustomDialog animations and a transparent background so only the inflated layout is
        // drawn.
        window.setAttributes(params);
        window.setWindowAnimations(R.style.CustomDialog);
        window.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(android.R.color.transparent)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must happen before the dialog gets its content, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = inflater.inflate(R.layout.dialog_file_selected, container, false);
        initUI(dialogView);
        return dialogView;
    }

    private void initUI(View view) {
        tv_file_save = view.findViewById(R.id.tv_file_save);
        tv_file_system = view.findViewById(R.id.tv_file_system);
        tv_file_cancel = view.findViewById(R.id.tv_file_cancel);

        tv_file_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is not dismissed here; the callback decides what happens next.
                fileDialogClickCallback.clickSave();
            }
        });

        tv_file_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileDialogClickCallback.clickOpenBySystem();
            }
        });

        tv_file_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
