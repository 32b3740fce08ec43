/*
 * Shows a delete view next to an EditText only while the field has focus and contains text;
 * otherwise the view is set to GONE.
 */
package com.solrino.commonbusiness.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框 工具类
 */

public class EditTextUtils {

    public static void editTextFocusDelete(final EditText editText, final View delview) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Visibility is updated only when focus changes, not as the text changes.
                if (hasFocus
                        && !TextUtils.isEmpty(editText.getText())) {
                    delview.setVisibility(View.VISIBLE);
                } else {
                    delview.setVisibility(View.GONE);
                }
            }
        });
    }

}
