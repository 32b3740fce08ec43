/*
 * Builds a horizontal row of two inflated TextViews, a short leading label followed by a content
 * text, and restyles the label by item index. The constructor calls initViews once to inflate both
 * children, set the content's margins from the shared pixel constants and attach label then
 * content; setDescription then fills them per item. Sizes are converted once at class load from
 * the system display metrics, not from the view's Context.
 */
package com.solrino.commonbusiness.period.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

public class MajorPeriodDescriptionTextViewCopy extends LinearLayout {
    /**
     * Chosen by promoteLabelTextColor: an even index (0, 2, ...) gets beginningTextColorOdd, an
     * odd index gets beginningTextColorEven.
     */
    public static final int beginningTextColorOdd = Color.parseColor("#FF8C00");
    public static final int beginningTextColorEven = Color.parseColor("#599FFD");

    static {
        Color.parseColor("#999999");
    }

    /**
     * 内容部分的左边距
     * */
    public static final float contentTextMarginLeft = dpToPixel(3);
    /**
     * 开头区域
     * */
    public static final float beginningTextAreaWidth = dpToPixel(28);
    public static final float beginningTextAreaHeight = dpToPixel(14);

    public TextView tvDescription;
    public TextView leftDrawable;


    public MajorPeriodDescriptionTextViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public final void initViews(Context context){
        tvDescription = (TextView) LayoutInflater.from(context).inflate(2131493473,this,false);
        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Offsets the content so its line is centred against the label height; at density 2,
        // beginningTextAreaHeight is 28px (half 14) and a 30px line height gives half 15, so the
        // top margin is |14-15| = 1px.
        int topGap =  Math.abs((int)(beginningTextAreaHeight/2) - tvDescription.getLineHeight()/2);
        ((ViewGroup.MarginLayoutParams) params).setMargins((int)contentTextMarginLeft,Math.abs(topGap),0,0);
        tvDescription.setLayoutParams(params);
        ViewGroup.LayoutParams leftDrawableParams = new ViewGroup.MarginLayoutParams((int)beginningTextAreaWidth,(int)beginningTextAreaHeight);
        leftDrawable = (TextView)LayoutInflater.from(context).inflate(2131493476,this,false);
        addView(leftDrawable);
        addView(tvDescription);

    }


    public void setDescription(String beginning,CharSequence content,int index) {
        //避免重复设置background
        if (!(tvDescription.getTag(2131361818) != null && String.valueOf(tvDescription.getTag(2131361818)).equals(beginning))){
            leftDrawable.setBackground(promoteDrawable(index));
            leftDrawable.setTextColor(promoteLabelTextColor(index));
            leftDrawable.setText(beginning);
        }
        tvDescription.setText(content);
    }
    public final int promoteLabelTextColor(int index) {
        return index % 2 ==0 ? beginningTextColorOdd : beginningTextColorEven;
    }

    public final Drawable promoteDrawable(int index) {
        return index%2==0 ? AppCompatResources.getDrawable(getContext(), 2131232075) : AppCompatResources.getDrawable(getContext(), 2131232074);
    }


    /**
     * Converts dp to pixels with system metrics; at density 2.0, dpToPixel(3) returns 6.0.
     */
    public static float dpToPixel(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,Resources.getSystem().getDisplayMetrics());
    }


}
