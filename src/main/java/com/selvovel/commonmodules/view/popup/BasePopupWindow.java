/*
 * Abstract PopupWindow base whose view-taking constructor makes the window focusable,
 * outside-touchable and touchable over a translucent dark backdrop, then calls initViews,
 * initEvents and init in that order so subclasses can find, wire and fill their views.
 */
package com.selvovel.commonmodules.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();

    public View popRootView;

    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        popRootView = contentView;
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // These hooks run inside the superclass constructor, before subclass field initializers
        // and constructor bodies, so they can rely on popRootView but not on subclass fields.
        initViews();
        initEvents();
        init();
    }

    /**
     * popRootView is set only by the three-argument constructor; with the other constructors it
     * stays null.
     */
    public View findViewById(int id) {
        return popRootView.findViewById(id);
    }
}
