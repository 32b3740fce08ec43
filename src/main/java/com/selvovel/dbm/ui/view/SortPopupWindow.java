/*
 * Base class for the sort bar's popups that turns the popup's dismissal into an OnCloseListener
 * call carrying anchorView, which the caller sets before showing it.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.view.View;

/**
 * A choice list under a sort bar item; when it closes the sort bar hears which item it hung from.
 */
public abstract class SortPopupWindow extends BasePopup {

    public interface OnCloseListener {
        void onClose(View anchor);
    }

    /**
     * The sort bar item the popup was opened from.
     */
    public View anchorView;
    private OnCloseListener onCloseListener;

    public SortPopupWindow(Context context) {
        super(context);
        // The listener is read when the popup is dismissed, so setOnCloseListener may be called
        // after construction, and an anchorView that was never set is passed as null.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onCloseListener != null) {
                    onCloseListener.onClose(anchorView);
                }
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }
}
