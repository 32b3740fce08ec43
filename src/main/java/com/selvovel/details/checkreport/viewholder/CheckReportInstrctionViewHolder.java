/*
 * Holds one plain text row of the check-report list and shows the string passed to setData.
 */
package com.selvovel.details.checkreport.viewholder;

import com.selvovel.details.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 验车服务 说明
 */
public class CheckReportInstrctionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Looked up in initView from the constructor, so it is ready before setData can be called.
     */
    public TextView tv_checkreport_instruction_name;

    public CheckReportInstrctionViewHolder(Context context, View itemView) {
        super(itemView);
        initView(itemView);
    }

    public final void initView(View itemView) {
        tv_checkreport_instruction_name = (TextView) itemView.findViewById(R.id.tv_checkreport_instruction_name);
    }

    public void setData(Context context, String str) {
        tv_checkreport_instruction_name.setText(str);
    }
}
