/*
 * Full-width, content-height PopupWindow inflated from activity_board_touxiang. The btn_pop_pic
 * button calls the supplied IpopupListener's openPic and then closes the window. The btn_pop_save
 * button only closes it.
 */
package com.selvovel.commonmodules.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.selvovel.commonmodules.R;

public class UpdateTouXiangBoardView extends PopupWindow implements View.OnClickListener {
    public IpopupListener listener;

    public UpdateTouXiangBoardView(Activity context, IpopupListener listenerForPop) {
        super(context);
        listener = listenerForPop;
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mMenuView = inflater.inflate(R.layout.activity_board_touxiang, null);
        mMenuView.findViewById(R.id.btn_pop_save).setOnClickListener(this);

        Button btnSavePic = (Button) mMenuView.findViewById(R.id.btn_pop_pic);
        mMenuView.findViewById(R.id.btn_pop_pic).setOnClickListener(this);


        setContentView(mMenuView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        // Color 0 gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));

        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pop_pic) {
            // openPic runs before the popup closes; a null listener makes this click throw a
            // NullPointerException.
            listener.openPic();
            this.dismiss();
        } else if (id == R.id.btn_pop_save) {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
