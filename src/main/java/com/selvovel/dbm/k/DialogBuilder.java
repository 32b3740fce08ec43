/*
 * Builds the dialog from the dbm_dialog layout and shows it in the constructor, so every later
 * call changes a dialog already on screen. Messages are inserted at the top of the content area,
 * and an input field is appended at its end. Each button is bound through bindButton. Chain the
 * setters, then read the returned EditText to get what the user typed.
 */
package com.selvovel.dbm.k;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.dbmbase.R;

/**
 * The module's message dialog: it shows at once, then takes its messages, an optional input field
 * and its two buttons. A button given no text is hidden.
 */
public class DialogBuilder {

    public enum DialogViewType {
        EDITTEXT
    }

    private final Dialog dialog;
    private final LinearLayout content;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public DialogBuilder(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // The no-title feature must be requested before setContentView, or the window throws.
        dialog.setContentView(R.layout.dbm_dialog);
        content = (LinearLayout) dialog.findViewById(R.id.ll_dialog_content);
        negativeButton = (TextView) dialog.findViewById(R.id.tv_dialog_negative);
        positiveButton = (TextView) dialog.findViewById(R.id.tv_dialog_positive);
        // Because the dialog is shown here, it appears even if no setter is ever called.
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public DialogBuilder setMessage(String message) {
        return setMessages(new String[]{message});
    }

    /**
     * One line of text per message, above any input field.
     */
    public DialogBuilder setMessages(String[] messages) {
        for (int i = 0; i < messages.length; i++) {
            TextView line = (TextView) View.inflate(dialog.getContext(), R.layout.dbm_dialog_message, null);
            line.setText(messages[i]);
            // Inserting at index i keeps the messages in order above whatever content already
            // holds. A second call puts its messages above the first batch: ["a","b"] then ["c"]
            // gives c, a, b.
            content.addView(line, i);
        }
        return this;
    }

    /**
     * Adds an input field below the messages, holding the given text.
     */
    public EditText createView(DialogViewType type, String text) {
        EditText edit = new EditText(dialog.getContext());
        edit.setText(text);
        // The field is appended last, so messages set later still go above it.
        content.addView(edit);
        return edit;
    }

    public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        bindButton(negativeButton, text, listener);
        return this;
    }

    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        bindButton(positiveButton, text, listener);
        return this;
    }

    private void bindButton(TextView button, String text, View.OnClickListener listener) {
        // An empty or null text hides the button, but the listener is still set. A click does not
        // close the dialog by itself, so the listener has to dismiss it.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
