/*
 * Overlay for network prompts with a title and optional VIP icon, one of three button layouts, an
 * optional bottom text line and a back button. The button layouts are a confirm/cancel pair, a
 * single retry button, or no buttons. Every constructor inflates the layout and binds the views
 * once. Clicks on the four controls are forwarded by view id to NetWorkCallBack, which must be set
 * before any of them can be clicked.
 */
package com.solrino.usedcar.videoplaylib;

import com.solrino.usedcar.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XinNetworkToast extends FrameLayout implements View.OnClickListener {
    public View view;
    /**
     * Holds the confirm and cancel buttons, which are shown or hidden together.
     */
    public LinearLayout rl_confirm_cancel;
    public TextView toast_title, bottom_time_txt, cancel, confirm, retry;
    public NetWorkCallBack mCallBack;
    public ImageView iv_fullscreen_back;

    public XinNetworkToast(Context context) {
        super(context);
        initView(context);

    }

    public XinNetworkToast(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public XinNetworkToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.xin_layout_toast_layout, this, true);
        rl_confirm_cancel = ((LinearLayout) view.findViewById(R.id
                .rl_confirm_cancel));
        toast_title = ((TextView) view.findViewById(R.id
                .toast_title));
        retry = ((TextView) view.findViewById(R.id
                .retry));
        cancel = ((TextView) view.findViewById(R.id
                .cancel));
        confirm = ((TextView) view.findViewById(R.id
                .confirm));
        bottom_time_txt = ((TextView) view.findViewById(R.id
                .bottom_time_txt));

        iv_fullscreen_back = ((ImageView) view.findViewById(R.id.iv_fullscreen_back));
        iv_fullscreen_back.setOnClickListener(this);

        retry.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Maps each view id to one callback method, and clicks on any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            mCallBack.cancelPlay();
        } else if (id == R.id.confirm) {
            mCallBack.continuePlay();
        } else if (id == R.id.retry) {
            mCallBack.reload();
        } else if (id == R.id.iv_fullscreen_back) {
            mCallBack.onToastBackButtonPressed();
        }
    }

    public void setNetWorkCallBack(NetWorkCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setToastTitle(String title) {

        toast_title.setText(title);
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum size
     * first. Passing false clears all four compound drawables.
     */
    public void setToastLeftImage(boolean isVip) {
        if (isVip) {
            Drawable dr = getResources().getDrawable(R.drawable.video_vip_ico);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            toast_title.setCompoundDrawables(dr, null, null, null);
        } else {
            toast_title.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * True shows only retry and false shows only confirm/cancel, so the two never appear together.
     * setNoButton hides both.
     */
    public void setRetryEnable(boolean isEnable) {

        if (isEnable) {
            rl_confirm_cancel.setVisibility(View.GONE);
            retry.setVisibility(View.VISIBLE);
        } else {
            retry.setVisibility(View.GONE);
            rl_confirm_cancel.setVisibility(View.VISIBLE);
        }

    }

    public void setNoButton(){
        rl_confirm_cancel.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
    }

    /**
     * The text is replaced only when isNeed is true. Otherwise the old text is kept but hidden.
     */
    public void setBottomTimeText(boolean isNeed,String title) {
        if (isNeed) {
            bottom_time_txt.setVisibility(View.VISIBLE);
            bottom_time_txt.setText(title);
        }else {
            bottom_time_txt.setVisibility(View.GONE);
        }

    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setBackButtonVisible(int visible) {
        iv_fullscreen_back.setVisibility(visible);
    }

    /**
     * Actions the toast hands to its owner, one for each clickable control.
     */
    public interface NetWorkCallBack {
        void cancelPlay();

        void continuePlay();

        void reload();

        void onToastBackButtonPressed();
    }
}
