/*
 * Builds a message dialog on an appcompat AlertDialog, using either the xin_messgae layout or a
 * view supplied by the caller. Each constructor looks up the title, body, list and button views.
 * It then shows the dialog and installs the content view, but only when the context is an Activity
 * that is not finishing. The setters fill and toggle those views and return this for chaining, so
 * they change a dialog that may already be on screen. setBody and setVersionUpdateBody build
 * either one text block or a list of inflated rows, and setDismissListener forwards dismissal to
 * an ICancelListener.
 */
package com.selvovel.commonmodules.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selvovel.commonmodules.R;

/**
 * AlertDialog  工具获新加布局
 */

public class AlertDialogHelper {

    /**
     * Created once in the constructor; getDialog exposes it so callers can dismiss or further
     * configure it.
     */
    public final AlertDialog dialog;
    public final Context context;
    /**
     * 内容 body
     */
    public final View mBody;
    /**
     * 标题
     */
    public final TextView mTitle;
    /**
     * Divider that setTitle shows and hides together with the title; setTitleNoLine leaves it
     * alone.
     */
    public final View mTitleLine;
    /**
     * 内容
     */
    public final TextView mBodyContent;
    /**
     * 底部双按钮
     */
    public final View mBottom;
    /**
     * "取消" and "确定" 上面的分割线
     */
    public final View mBottomLine;
    /**
     * Hidden when the body shows several rows instead of one text block.
     */
    public final View mBodyLine;
    /**
     * Receives one inflated row per message when a body has two or more messages.
     */
    public final LinearLayout mBodyList;
    /**
     * “取消按钮”
     */
    public final TextView mCancel;
    /**
     * “确定按钮”
     */
    public final TextView mConfirm;

    @SuppressLint("InflateParams")
    public AlertDialogHelper(Context context) {
        this.context = context;
        this.dialog = new AlertDialog.Builder(context, R.style.alert).create();
        View dialogContent = View.inflate(this.context, R.layout.xin_messgae, null);
        mBody = dialogContent.findViewById(R.id.body);
        mTitle = (TextView) dialogContent.findViewById(R.id.tv_title);
        mTitleLine = dialogContent.findViewById(R.id.line_title);
        mBodyContent = (TextView) dialogContent.findViewById(R.id.body_content);
        mBottom = dialogContent.findViewById(R.id.bottom);
        mBottomLine = dialogContent.findViewById(R.id.bottom_line);
        mBodyLine = dialogContent.findViewById(R.id.body_line);
        mBodyList = (LinearLayout) dialogContent.findViewById(R.id.body_list);
        mCancel = (TextView) dialogContent.findViewById(R.id.cancel);
        mConfirm = (TextView) dialogContent.findViewById(R.id.confirm);
        dialogContent.findViewById(R.id.body_rate);
        EditText mBodyExtra = (EditText) dialogContent.findViewById(R.id.body_extra);
        TextView mBodyRateValueBig = (TextView) dialogContent.findViewById(R.id.body_rate_value_big);
        TextView mBodyRateValue = (TextView) dialogContent.findViewById(R.id.body_rate_value);
        // A dialog cannot be shown for a non-Activity context or a finishing Activity. In that
        // case the dialog stays unshown and has no content view, but the view fields are set and
        // the setters still work on them.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // show() comes first so the AlertDialog builds its own content; setContentView then
        // replaces it with dialogContent. In the reverse order, the alert's own layout would
        // overwrite the custom view when the dialog is created.
        dialog.show();
        dialog.setContentView(dialogContent);
    }

    /**
     * The caller's view must contain the ids looked up here; a missing id leaves that field null,
     * and the setter that uses it throws.
     */
    @SuppressLint("InflateParams")
    public AlertDialogHelper(Context context, View dialogContent) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.alert).create();
        mBody = dialogContent.findViewById(R.id.body);
        mTitle = (TextView) dialogContent.findViewById(R.id.tv_title);
        mTitleLine = dialogContent.findViewById(R.id.line_title);
        mBodyContent = (TextView) dialogContent.findViewById(R.id.body_content);
        mBottom = dialogContent.findViewById(R.id.bottom);
        mBottomLine = dialogContent.findViewById(R.id.bottom_line);
        mBodyLine = dialogContent.findViewById(R.id.body_line);
        mBodyList = (LinearLayout) dialogContent.findViewById(R.id.body_list);
        mCancel = (TextView) dialogContent.findViewById(R.id.cancel);
        mConfirm = (TextView) dialogContent.findViewById(R.id.confirm);
        dialogContent.findViewById(R.id.body_rate);
        EditText mBodyExtra = (EditText) dialogContent.findViewById(R.id.body_extra);
        TextView mBodyRateValueBig = (TextView) dialogContent.findViewById(R.id.body_rate_value_big);
        TextView mBodyRateValue = (TextView) dialogContent.findViewById(R.id.body_rate_value);
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
        dialog.setContentView(dialogContent);
    }

    /**
     * 设置标题，并展示
     * @param title
     * @return
     */
    public AlertDialogHelper setTitle(CharSequence title) {
        // Only null hides the title and its line; an empty string still shows an empty title.
        if (null == title) {
            mTitle.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
        } else {
            mTitleLine.setVisibility(View.VISIBLE);
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);

        }
        return this;
    }


    /**
     * Same as setTitle, except that mTitleLine's visibility is never changed.
     */
    public AlertDialogHelper setTitleNoLine(CharSequence title) {
        if (null == title) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * gravity applies to the single-text body and titleGravity to the title.
     */
    public AlertDialogHelper setGravity(int gravity,int titleGravity) {
        mBodyContent.setGravity(gravity);
        mTitle.setGravity(titleGravity);
        return this;
    }

    public AlertDialogHelper setCanceledOnTouchOutside(boolean boo) {
        dialog.setCanceledOnTouchOutside(boo);
        return this;
    }

    public AlertDialogHelper setCancelable(boolean boo) {
        dialog.setCancelable(boo);
        return this;
    }

    /**
     * 设置内容，并展示字符串
     * @param messages
     * @param listeners
     * @return
     */
    public AlertDialogHelper setBody(final CharSequence[] messages,
                                     View.OnClickListener... listeners) {
        // With no messages, the body keeps its layout visibility and only the divider above the
        // buttons is hidden.
        if (messages == null || messages.length == 0) {
            mBottomLine.setVisibility(View.GONE);
            return this;
        }
        //将内容体展示出来
        mBody.setVisibility(View.VISIBLE);
        // One message fills mBodyContent and hides the list. Two or more hide the text block and
        // its divider and add one row per message, so a second call appends rows after the earlier
        // ones.
        if (messages.length == 1) {
            mBodyList.setVisibility(View.GONE);
            mBodyContent.setText(messages[0]);
        } else {
            mBodyLine.setVisibility(View.GONE);
            mBodyContent.setVisibility(View.GONE);
            for (int i = 0; i < messages.length; i++) {
                @SuppressLint("InflateParams")
                View dialogItemView = View.inflate(context,
                        R.layout.xin_alert_dialog_item, null);
                TextView textView = (TextView) dialogItemView
                        .findViewById(R.id.item_message);
                // Row i gets listeners[i] only if it exists and is non-null; with three messages
                // and one listener, only the first row is clickable.
                if (listeners != null && listeners.length > i && listeners[i] != null) {
                    dialogItemView.setOnClickListener(listeners[i]);
                }
                textView.setText(messages[i]);
                mBodyList.addView(dialogItemView);
            }
        }
        return this;
    }

    /**
     * 设置确定按钮，并展示
     * @param text
     * @param listener
     * @return
     */
    public AlertDialogHelper setConfirm(CharSequence text,
                                        View.OnClickListener listener) {
        // Empty or null text hides the confirm button and the divider; otherwise the button row is
        // made visible. A null listener leaves the button without a click action.
        if (TextUtils.isEmpty(text)) {
            mConfirm.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
        } else {
            mBottom.setVisibility(View.VISIBLE);
            mConfirm.setText(text);
            mConfirm.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置取消按钮，并展示
     * @param text
     * @param listener
     * @return
     */
    public AlertDialogHelper setCancel(CharSequence text,
                                       View.OnClickListener listener) {
        // Same rule as setConfirm; hiding either button hides the shared divider.
        if (TextUtils.isEmpty(text)) {
            mCancel.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
        } else {
            mBottom.setVisibility(View.VISIBLE);
            mCancel.setText(text);
            mCancel.setOnClickListener(listener);
        }
        return this;
    }

    public AlertDialog getDialog() {
        return this.dialog;
    }


    /**
     * 系统更新提示框方法
     *
     * @param messages
     * @param listeners
     * @return
     */
    public AlertDialogHelper setVersionUpdateBody(final CharSequence[] messages,
                                                  View.OnClickListener... listeners) {
        if (messages == null || messages.length == 0) {
            mBottomLine.setVisibility(View.GONE);
            return this;
        }
        mBody.setVisibility(View.VISIBLE);
        if (messages.length == 1) {
            mBodyList.setVisibility(View.GONE);
            mBodyContent.setText(messages[0]);
            // The single message is capped at 650 pixels high and made scrollable, so long update
            // notes stay inside the dialog.
            mBodyContent.setMaxHeight(650);
            mBodyContent
                    .setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            mBodyLine.setVisibility(View.GONE);
            mBodyContent.setVisibility(View.GONE);
            for (int i = 0; i < messages.length; i++) {
                @SuppressLint("InflateParams")
                View dialogItemView = View.inflate(context,
                        R.layout.xin_alert_dialog_item, null);
                TextView tvContent = (TextView) dialogItemView
                        .findViewById(R.id.item_message);
                TextView tvTitle = (TextView) dialogItemView
                        .findViewById(R.id.item_message_title);
                if (listeners != null && listeners.length > i && listeners[i] != null) {
                    dialogItemView.setOnClickListener(listeners[i]);
                }
                String[] s = messages[i].toString().split("\u2701");
                tvContent.setText(s[0]);
                if (s.length > 1) {
                    tvTitle.setText(s[1]);
                    // The title's background is cleared only when a title is present.
                    tvTitle.setBackgroundColor(Color.TRANSPARENT);
                }

                mBodyList.addView(dialogItemView);
            }
        }
        return this;
    }

    /**
     * 监听器
     * @param listener
     */
    public void setDismissListener(final ICancelListener listener) {
        // Replaces any earlier dismiss listener; the ICancelListener runs on every dismissal,
        // including one caused by cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.setDismiss();
            }
        });
    }

    public interface ICancelListener {
        void setDismiss();
    }
}
