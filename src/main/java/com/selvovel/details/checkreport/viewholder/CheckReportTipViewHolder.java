/*
 * Binds the report tip row, which shows the bean's tester and date text and forwards taps on the
 * support view to the adapter's listener. Views are looked up once in the constructor through
 * initView, so setData can run again whenever RecyclerView recycles this holder.
 */
package com.selvovel.details.checkreport.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.details.R;
import com.selvovel.details.checkreport.CheckReportAdapter;
import com.selvovel.u2market.bean.CheckReportBean;

/**
 * viewholder于显示CheckReportAdapter中的全车检测报告的提示
 * 检测人和检测日期
 */
public class CheckReportTipViewHolder extends RecyclerView.ViewHolder {
    //检测人和检测日期
    //无数据时将其隐藏
    public TextView tv_detail_report_tip;
    //支持 点击
    public TextView tv_detail_report_suppot;

    public CheckReportTipViewHolder(Context mContext, View view) {
        super(view);
        //实例化UI 方法
        initView(view);
    }

    public final void initView(View rootView) {
        tv_detail_report_tip = (TextView) rootView.findViewById(R.id.tv_detail_report_tip);
        tv_detail_report_suppot = (TextView) rootView.findViewById(R.id.tv_detail_report_suppot);
    }

    /**
     * The tip text comes from getTester_date, and a null bean hides the row's tip entirely. The
     * support click listener is replaced on every call. The listener is checked for null only at
     * click time, so passing null just makes taps do nothing.
     */
    public void setData(Context context, CheckReportBean checkReportBean, CheckReportAdapter.OnSupportClickListener onSupportClickListener) {
        if (checkReportBean != null) {
            tv_detail_report_tip.setText(checkReportBean.getTester_date());
            tv_detail_report_tip.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text as well as hiding it means no earlier report's text stays in a
            // recycled view.
            tv_detail_report_tip.setText("");
            tv_detail_report_tip.setVisibility(View.GONE);
        }

        tv_detail_report_suppot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSupportClickListener != null) {
                    onSupportClickListener.supportClickListener();
                }
            }
        });
    }
}
