/*
 * Footer row holder that sets one fixed notice text in its constructor and styles the two dashed
 * ends of that text with LineSpan.
 */
package com.hyphenate.easeui.message.jiangjia;

import com.hyphenate.easeui.R;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.view.LineSpan;

public class BottomTipsHolder extends RecyclerView.ViewHolder {

    public BottomTipsHolder(final Context context, View itemView) {
        super(itemView);
        TextView tv_content = itemView.findViewById(R.id.tv_content);
        // Offsets 0–5 and 19–24 below cover the five dashes at each end of this 24-character text,
        // so LineSpan applies to the dashes only and not to the words between them.
        SpannableStringBuilder ssb = new SpannableStringBuilder("----- 已为您保留最近30天记录 -----");
        ssb.setSpan(new LineSpan(context.getResources().getDimension(R.dimen.spDimes16), -8092540), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new LineSpan(context.getResources().getDimension(R.dimen.spDimes16), -8092540), 19, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_content.setText(ssb);
    }

}
