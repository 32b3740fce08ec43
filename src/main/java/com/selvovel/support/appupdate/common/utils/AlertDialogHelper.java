/*
 * Builds and immediately shows a dialog whose content is one inflated custom layout, then lets
 * callers fill it in through chained setters. The constructor looks up the title, body, divider
 * and button views once and keeps them in fields. Each setter changes text, listeners and
 * visibility on the dialog that is already on screen, and returns the helper so calls can be
 * chained. Passing null or empty text to a setter hides the matching parts instead of showing
 * blanks.
 */
package com.selvovel.support.appupdate.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.usedcar.R;

public class AlertDialogHelper {
    /**
     * Created in the constructor and already showing by the time the constructor returns;
     * getDialog exposes it so callers can dismiss it.
     */
    public final AlertDialog dialog;
    public final View view;
    public final View mBody, mBottomLine;

    public View mBottom;
    public final TextView mBodyContent;

    public TextView mTitle;
    public View mTitleLine;
    public TextView mCancel;

    public TextView mConfirm;

    public AlertDialogHelper(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        // Inflated without a parent; it only becomes the dialog's content once setContentView runs
        // below.
        this.view = View.inflate(context, R.layout.alr_view_shadow_dialog, null);
        mBody = view.findViewById(R.id.alert_body);

        mTitle = view.findViewById(R.id.alert_title);
        mTitleLine = view.findViewById(R.id.alert_titleline);
        mBodyContent = view.findViewById(R.id.alert_content);
        mBottom = view.findViewById(R.id.alert_bottom);
        mBottomLine = view.findViewById(R.id.alert_bottomline);
        View vvLine = view.findViewById(R.id.alert_vv_line);
        mCancel = view.findViewById(R.id.alert_cancel);
        mConfirm = view.findViewById(R.id.alert_confirm);
        View mLlTitleLayout = view.findViewById(R.id.alert_tltlelayout);
        EditText mEtInput = view.findViewById(R.id.alert_input);
        TextView mTvTips = view.findViewById(R.id.tv_input_tips);
        TextView mTvTitleTips = view.findViewById(R.id.tv_title_tips);
        // Any failure while styling or showing is printed and swallowed, so the helper is still
        // returned even if no dialog appeared.
        try {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.sdl_ic_shadow_mine));
            // With AlertDialog, the custom view is set after show so that it replaces the default
            // alert layout that show builds.
            dialog.show();
            dialog.setContentView(view);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * 设置标题
     *
     * @param titles 标题
     * @return helper
     */
    public AlertDialogHelper setTitle(CharSequence titles) {
        // A null title hides both the title text and its divider line, so no empty header strip is
        // left.
        if (titles == null) {
            mTitle.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
        } else {
            mTitle.setText(titles);
            mTitle.setVisibility(View.VISIBLE);
            mTitleLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AlertDialogHelper setBody(String body, View.OnClickListener... listeners) {
        // An empty or null body leaves the body view's visibility as the layout defines it, and
        // hides only the bottom divider.
        if (TextUtils.isEmpty(body)) {
            mBottomLine.setVisibility(View.GONE);
        } else {
            mBody.setVisibility(View.VISIBLE);
            mBodyContent.setText(body);
            // The body is capped at 650 pixels and given a scrolling movement method, so long text
            // scrolls inside the dialog instead of stretching it.
            mBodyContent.setMaxHeight(650);
            mBodyContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        return this;
    }

    public AlertDialogHelper setConfirm(CharSequence confirm, View.OnClickListener listener) {
        // Empty text hides the confirm button and the bottom divider; non-empty text makes sure
        // the whole button bar is visible.
        if (TextUtils.isEmpty(confirm)) {
            mConfirm.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
        } else {
            mBottom.setVisibility(View.VISIBLE);
            mConfirm.setText(confirm);
            mConfirm.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Sets body and title alignment separately, using Gravity constants such as Gravity.CENTER.
     */
    public AlertDialogHelper setGravity(int gravity, int titleGravity) {
        mBodyContent.setGravity(gravity);
        mTitle.setGravity(titleGravity);
        return this;
    }

    public AlertDialogHelper setCancel(CharSequence cancel, View.OnClickListener listener) {
        // Mirrors setConfirm: empty text hides the cancel button and divider, otherwise the button
        // bar is shown and the listener is attached.
        if (TextUtils.isEmpty(cancel)) {
            mCancel.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
        } else {
            mBottom.setVisibility(View.VISIBLE);
            mCancel.setText(cancel);
            mCancel.setOnClickListener(listener);
        }
        return this;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

}
