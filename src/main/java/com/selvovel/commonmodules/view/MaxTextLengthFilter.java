package com.selvovel.commonmodules.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Keeps a text field to at most maxLength characters; input that would go over is cut, and the
 * user is told the limit.
 */
public class MaxTextLengthFilter extends InputFilter.LengthFilter {

    private final Context mContext;
    private final int mMaxLength;

    public MaxTextLengthFilter(int maxLength, Context context) {
        super(maxLength);
        mMaxLength = maxLength;
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null && mContext != null) {
            Toast.makeText(mContext, "最多输入" + mMaxLength + "个字", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
