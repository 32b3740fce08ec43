package com.selvovel.commonmodules.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

/**
 * The app's confirm dialog: an optional title, a message and one or two buttons. A button's
 * listener gets the button itself (ids dialog_negtive and dialog_positive); a button without a
 * listener just closes the dialog.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private View.OnClickListener negativeListener;
        private View.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The dialog that create() fills; a subclass's Builder returns its own dialog type.
         */
        protected MyDialog newDialog(Context context) {
            return new MyDialog(context);
        }

        public MyDialog create() {
            final MyDialog dialog = newDialog(context);
            View content = LayoutInflater.from(context).inflate(R.layout.common_my_dialog, null);
            TextView titleView = content.findViewById(R.id.dialog_title);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            ((TextView) content.findViewById(R.id.dialog_message)).setText(message);
            bindButton(dialog, (TextView) content.findViewById(R.id.dialog_negtive), negativeText, negativeListener);
            bindButton(dialog, (TextView) content.findViewById(R.id.dialog_positive), positiveText, positiveListener);
            if (negativeText == null || positiveText == null) {
                content.findViewById(R.id.dialog_button_divider).setVisibility(View.GONE);
            }
            dialog.setContentView(content);
            return dialog;
        }

        private void bindButton(final Dialog dialog, TextView button, String text, final View.OnClickListener listener) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
