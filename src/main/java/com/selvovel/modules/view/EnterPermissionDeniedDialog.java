/*
 * Shows a centered dialog that cannot be cancelled, telling the user that a named permission is
 * missing. It has a refuse button and a button that opens this app's page in the system settings.
 * Callers set the permission name with setPermissionText before calling show, because onCreate
 * builds the title and message from that field. Each button dismisses the dialog and then reports
 * the choice to the listener, if there is one.
 */
package com.selvovel.modules.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvovel.modules.R;

/**
 * Description：请打开 获取 XX 权限 的提示弹窗
 */
public class EnterPermissionDeniedDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    /**
     * Read only in onCreate, so a value set after the dialog is first shown does not change the
     * texts.
     */
    public String permission_text;
    /**
     * May be null, in which case a button click only dismisses the dialog.
     */
    public OnClickListener listener;
    public TextView mTv_title, mTv_content;

    /**
     * Uses the base_dialog style. The context must be an Activity, or show does nothing.
     */
    public EnterPermissionDeniedDialog(Context context, OnClickListener listener) {
        super(context, R.style.base_dialog);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_denied);
        mTv_title = (TextView) findViewById(R.id.tv_permission_title);
        mTv_content = (TextView) findViewById(R.id.tv_permission_content);
        TextView refuse = (TextView) findViewById(R.id.tv_permission_refuse);
        TextView setting = (TextView) findViewById(R.id.tv_permission_setting);

        mTv_title.setText("请允许获取" + permission_text + "权限");
        mTv_content.setText("由于示例应用无法获取" + permission_text + "权限，不能正常运行，请开启权限后再使用");
        refuse.setOnClickListener(this);
        setting.setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog宽度为屏幕宽度减去两侧各35dp
        params.width = displayMetrics.widthPixels - (int) (35 * 2 * displayMetrics.density);
        window.setAttributes(params);
        // The back key and outside touches cannot close the dialog, so only the two buttons can.
        setCancelable(false);
    }

    public EnterPermissionDeniedDialog setPermissionText(String permission_text){
        this.permission_text = permission_text;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The settings activity is started before the listener is called, so onSetting runs after
        // the settings page has been requested.
        if (id == R.id.tv_permission_setting) {
            dismiss();
            startAppSettings();
            if (listener == null) return;
            listener.onSetting();
        } else if (id == R.id.tv_permission_refuse) {
            dismiss();
            if (listener == null) return;
            listener.onRefuse();
        }
    }

    /**
     * 启动应用的设置
     */
    public final void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens the details page for this app rather than the general settings
        // list.
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivity(intent);
    }

    @Override
    public void show() {
        // A dialog window needs the window of a live activity, so a context that is not an
        // Activity, or an activity that is finishing, makes show quietly do nothing.
        if (!(mContext instanceof Activity)) {
            return;
        }
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        super.show();
    }

    public interface OnClickListener {
        void onRefuse();

        void onSetting();
    }

}
