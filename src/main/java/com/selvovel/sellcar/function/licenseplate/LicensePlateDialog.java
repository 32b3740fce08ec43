/*
 * Shows the plate keyboard as a full-width dialog anchored to the bottom, with a transparent
 * background and a slide animation. It holds a ten-column RecyclerView fed by a
 * LicensePlateAdapter built from the constructor's data, type and highlighted word. The
 * constructor runs init at once, so the adapter exists before setKeyboardOnClickListener hands it
 * a listener. The cancel image dismisses the dialog, while key taps only reach that listener.
 */
package com.selvovel.sellcar.function.licenseplate;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.sellcar.R;

public class LicensePlateDialog extends BaseDialog {

    public Context mContext;
    public LicensePlateAdapter mAdapter;
    public String[] mDatas;
    public int mType;
    public String mWord;

    public LicensePlateDialog(Context context, String[] datas, int type, String word) {
        super(context);
        mContext = context;
        mDatas = datas;
        mType = type;
        mWord = word;

        init();
    }

    public final void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.full_screen_licenseplate, null);
        Window window = getWindow();
        // Clearing the window padding and forcing MATCH_PARENT width lets the grid span the whole
        // screen width that the adapter divides among ten keys.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.width_all_anim_licenseplate_dialog_translate);
        setContentView(view);

        RecyclerView rvview = view.findViewById(R.id.rv_licenseplate_list);
        // Ten spans here match the divisor the adapter uses for key widths.
        rvview.setLayoutManager(new GridLayoutManager(mContext, 10));
        mAdapter = new LicensePlateAdapter(mContext, mDatas, mType, mWord);
        rvview.setAdapter(mAdapter);

        View cancel = view.findViewById(R.id.img_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setKeyboardOnClickListener(LicensePlateAdapter.KeyboardOnClickListener listener) {
        mAdapter.setKeyboardOnClickListener(listener);
    }
}
