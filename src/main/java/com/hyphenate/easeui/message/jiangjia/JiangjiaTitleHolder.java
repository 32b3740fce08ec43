/*
 * Binds a title row of the price-drop list: a marker view shown only when status is "0", the
 * title, the description, and a date shown either as today's time or as a short date. The static
 * getFormatedTimeString turns a seconds timestamp string into that date text and needs no holder
 * instance.
 */
package com.hyphenate.easeui.message.jiangjia;

import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JiangjiaTitleHolder extends RecyclerView.ViewHolder {

    public int mMessageType;
    public JiangjiaTitleHolder(@NonNull View itemView, int messageType) {
        super(itemView);
        mMessageType=messageType;
    }

    public void setData(CarObjBean titleObj) {
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        View v_status = itemView.findViewById(R.id.v_status);
        TextView tv_tip = itemView.findViewById(R.id.tv_tip);
        TextView tv_date = itemView.findViewById(R.id.tv_date);
        if ("0".equals(titleObj.status)) {
            v_status.setVisibility(View.VISIBLE);
        } else {
            v_status.setVisibility(View.GONE);
        }
        tv_title.setText(titleObj.title);
        tv_tip.setText(titleObj.desc);
        String dateStr = getFormatedTimeString(titleObj.date);
        tv_date.setText(dateStr);


        // Type 5 hides the description; other types leave its visibility as the layout sets it.
        if (5 == mMessageType) {
            tv_tip.setVisibility(View.GONE);
        }
    }

    public static String getFormatedTimeString(String dateTimeStr) {
        String formatedDate= "";
        try {
            // 秒级时间戳转毫秒
            long dateTimeMills = Long.valueOf(dateTimeStr + "000");
            long curTimeMills = System.currentTimeMillis();
            // Despite its name, this gap is in milliseconds and is compared below against one day
            // in milliseconds.
            long gapMinutes = Math.abs(curTimeMills - dateTimeMills);
            Time now = new Time();
            Time dateTime = new Time();
            now.set(curTimeMills);
            dateTime.set(dateTimeMills);

            // A time counts as today only when it is within 24 hours and falls on the same
            // weekday. For example, 23:00 and 01:00 the next day are 2 hours apart but on
            // different weekdays, so yy/MM/dd is printed.
            if (gapMinutes < 24 * 60 * 60 * 1000 && now.weekDay == dateTime.weekDay) {
                SimpleDateFormat formatter = new SimpleDateFormat("今天HH:mm");
                formatedDate = formatter.format(new Date(dateTimeMills));
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd");
                formatedDate = formatter.format(new Date(dateTimeMills));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatedDate;
    }
}
