/*
 * Shows one string in an XPopup bubble: the constructor keeps the text, and onCreate puts it into
 * the layout, which exists only once the popup has built its view from getImplLayoutId.
 */
package com.selvovel.details.helper;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.selvovel.details.R;

/**
 * The bubble the car archive shows next to a tapped area of the car: the text of that area.
 */
public class BasicInfoAttachPopup extends BasePopupView {

    public String mContent;

    public BasicInfoAttachPopup(Context context, String content) {
        super(context);
        this.mContent = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.detail_basic_info_attach_popup;
    }

    @Override
    protected void onCreate() {
        TextView tvContent = getPopupImplView().findViewById(R.id.tv_basic_info_content);
        tvContent.setText(mContent);
    }
}
