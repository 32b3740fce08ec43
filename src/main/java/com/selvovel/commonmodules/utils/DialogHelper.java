/*
 * Builds and immediately shows a dialog from the common_my_dialog layout, which the caller then
 * fills through chained setters. The constructor hides the title, both buttons and the divider.
 * setContent fills the message area with one or more lines, and each button setter reveals its
 * button and decides whether the divider shows. Because the dialog is usually already on screen,
 * each setter changes the visible views directly.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.view.MyDialog;

/**
 * A confirm dialog shown as soon as it is made: content lines, then a cancel and a confirm button
 * (the app's MyDialog look). The buttons only run their listeners; a listener closes the dialog
 * through getDialog() when it should.
 */
public class DialogHelper {

    /**
     * The window that hosts mContentView; getDialog returns it so a listener can dismiss it.
     */
    private final Dialog mDialog;
    /**
     * The inflated layout in which every setter finds its views by id.
     */
    private final View mContentView;

    public DialogHelper(Context context) {
        mDialog = new MyDialog(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.common_my_dialog, null);
        mContentView.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        mContentView.findViewById(R.id.dialog_negtive).setVisibility(View.GONE);
        mContentView.findViewById(R.id.dialog_positive).setVisibility(View.GONE);
        mContentView.findViewById(R.id.dialog_button_divider).setVisibility(View.GONE);
        mDialog.setContentView(mContentView);
        // A finishing Activity gets no show call, so the dialog is built but stays hidden; any
        // other context, including a non-Activity one, shows it at once.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * One line a content; the listener at the same index, where there is one, is the line's click
     * listener.
     */
    public DialogHelper setContent(String[] contents, View.OnClickListener[] listeners) {
        // The layout's message view holds the first line, and each later line is a new view
        // inserted right after the previous one in the same parent, keeping the lines in array
        // order.
        TextView message = (TextView) mContentView.findViewById(R.id.dialog_message);
        LinearLayout root = (LinearLayout) message.getParent();
        int index = root.indexOfChild(message);
        for (int i = 0; i < contents.length; i++) {
            TextView line = message;
            if (i > 0) {
                line = new TextView(message.getContext());
                // Copies gravity, side and bottom padding, colour and size from the message view;
                // top padding is 0, so extra lines sit close under the one above.
                line.setGravity(message.getGravity());
                line.setPadding(message.getPaddingLeft(), 0, message.getPaddingRight(), message.getPaddingBottom());
                line.setTextColor(message.getTextColors());
                // getTextSize is in pixels, so the unit must be COMPLEX_UNIT_PX or the size would
                // be scaled a second time.
                line.setTextSize(TypedValue.COMPLEX_UNIT_PX, message.getTextSize());
                root.addView(line, index + i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            line.setText(contents[i]);
            // There may be fewer listeners than lines: with three lines and one listener, only the
            // first line is clickable; the listeners array itself must not be null.
            if (i < listeners.length) {
                line.setOnClickListener(listeners[i]);
            }
        }
        return this;
    }

    public DialogHelper setCancelButton(String text, View.OnClickListener listener) {
        return setButton((TextView) mContentView.findViewById(R.id.dialog_negtive), text, listener);
    }

    public DialogHelper setConfirmButton(String text, View.OnClickListener listener) {
        return setButton((TextView) mContentView.findViewById(R.id.dialog_positive), text, listener);
    }

    private DialogHelper setButton(TextView button, String text, View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
        // The divider shows only when both buttons are visible; with only setConfirmButton called
        // it stays hidden, and the two setters may be called in either order.
        boolean both = mContentView.findViewById(R.id.dialog_negtive).getVisibility() == View.VISIBLE
                && mContentView.findViewById(R.id.dialog_positive).getVisibility() == View.VISIBLE;
        mContentView.findViewById(R.id.dialog_button_divider).setVisibility(both ? View.VISIBLE : View.GONE);
        return this;
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
