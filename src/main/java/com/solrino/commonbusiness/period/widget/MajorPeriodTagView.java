/*
 * A small text tag whose background is a MajorPeriodTagDrawable. setBackgroundColor is overridden
 * to pass the colour to that drawable with alpha 26, bypassing the base view; the drawable becomes
 * the background only in onSizeChanged, sized to the view, so colours set earlier appear once the
 * view is laid out.
 */
package com.solrino.commonbusiness.period.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class MajorPeriodTagView extends AppCompatTextView {
    public MajorPeriodTagDrawable majorPeriodTagDrawable =new MajorPeriodTagDrawable();
    public MajorPeriodTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#8A99B5"));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
        setBackgroundColor(Color.parseColor("#9BA7BE"));
    }

    @Override
    public void setBackgroundColor(int color) {
        majorPeriodTagDrawable.setBackgroundColor(color);
        majorPeriodTagDrawable.setAlpha(26);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        majorPeriodTagDrawable.setBounds(0,0,w,h);
        majorPeriodTagDrawable.setRoundRectRadios(2);
        setBackgroundDrawable(majorPeriodTagDrawable);
    }

    public void setDescription(CharSequence des,String txtColor,String bgColor) {
        setText(des);
        try {
            if (txtColor != null) {
                // Adds a missing '#', so "8A99B5" becomes "#8A99B5"; a value Color.parseColor
                // rejects throws and is caught below, which also skips the background colour
                // because both share one try block.
                setTextColor(Color.parseColor(txtColor.contains("#")? txtColor : "#".concat(txtColor)));
            }
            if (bgColor!=null){
                setBackgroundColor(Color.parseColor(bgColor.contains("#")? bgColor : "#".concat(bgColor)));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }
}
