/*
 * Drives a selection header that shows how many cars matched and how many groupings they fall
 * into, and routes taps to one of three selector callbacks. mType is fixed at construction and
 * indexes both text arrays and the click switch, so it must be 0, 1 or 2. setSelectResult builds
 * the coloured result text and the bold title. It then posts a ShowTipsRectEvent when the online
 * config offers no image to show.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvovel.commonmodules.bean.VehicleEnjoyOnlineconfig;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FakeBoldSpan;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.u2market.R;
import com.selvovel.u2market.market.ShowTipsRectEvent;

public class SelectViewHolder {

    public int mType = 0;
    /**
     * Indexed by mType; entry i goes with title i and with the i-th listener method.
     */
    public String[] mSuffix = {"个车系","个年代款","个车型"};
    public String[] mTitle = {"选择车系","选择大年代款","选择车型"};
    public ConstraintLayout vg_select;
    public TextView tv_select;
    public TextView tv_select_result;
    public OnTowardSelectListener onTowardSelectListener;

    public SelectViewHolder(Context context, View root, final int type){
        mType = type;
        vg_select = (ConstraintLayout) root.findViewById(R.id.vg_select);
        tv_select = (TextView) root.findViewById(R.id.tv_select);
        tv_select_result = (TextView) root.findViewById(R.id.tv_select_result);
        vg_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener is set, and an mType outside 0–2 triggers
                // nothing.
                if(onTowardSelectListener != null){
                    switch (mType){
                        case 0:
                            onTowardSelectListener.selectSerie();
                            break;
                        case 1:
                            onTowardSelectListener.selectBigTime();
                            break;
                        case 2:
                            onTowardSelectListener.selectModel();
                            break;
                    }

                }
            }
        });
    }

    public void setOnTowardSelectListener(OnTowardSelectListener listener){
        onTowardSelectListener = listener;
    }

    public void setSelectResult(String totalNum,String seriesModel){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // totalNum and seriesModel must be non-null, since their lengths feed the span offsets
        // below.
        builder.append("为您找到").append(totalNum).append("辆车 可归为").append(seriesModel).append(mSuffix[mType]);
        ForegroundColorSpan foregroundColorSpan01 = new ForegroundColorSpan(Color.parseColor("#FF4800"));
        ForegroundColorSpan foregroundColorSpan02 = new ForegroundColorSpan(Color.parseColor("#FF4800"));
        // The fixed prefix before totalNum is four characters, so with totalNum "12" this span
        // covers indices 4 to 6.
        builder.setSpan(foregroundColorSpan01, 4, 4 + totalNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Measured back from the end: with seriesModel "3" and mType 0 (a three-character suffix),
        // the span runs from length−4 to length−3, colouring just the count.
        builder.setSpan(foregroundColorSpan02, builder.length() - mSuffix[mType].length() - seriesModel.length(), builder.length() - mSuffix[mType].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_select_result.setText(builder);

        //加粗处理
        FakeBoldSpan fakeBoldSpan = new FakeBoldSpan();
        SpannableStringBuilder tilte = new SpannableStringBuilder(mTitle[mType]);
        tilte.setSpan(fakeBoldSpan, 0, tilte.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_select.setText(tilte);

        final VehicleEnjoyOnlineconfig config = FingerPrintConfig.getListEnjoyOnlineconfig();
        // The tips event is posted when the config is missing, has an empty image URL, or has a
        // show flag other than 1.
        if(config == null || TextUtils.isEmpty(config.getImgUrl())
                || config.getIsShow() != 1){
            EventBusUtils.post(new ShowTipsRectEvent());
        }
    }

    public interface OnTowardSelectListener{
        void selectSerie();
        void selectBigTime();
        void selectModel();
    }

}
