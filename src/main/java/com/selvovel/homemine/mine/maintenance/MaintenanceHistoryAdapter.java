/*
 * Binds one query record to a list row, showing brand and series, update time, model name and
 * brand icon. It also derives two labels from the record's query status and payment status. The
 * pay label comes from order_status, can be replaced for failed queries and for free checks, and
 * is colored by its own rule. The result label comes from status and is cleared for unpaid or
 * awaiting-refund orders.
 */
package com.selvovel.homemine.mine.maintenance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.maintenance.bean.MaintenanceHistoryItemBean;

import java.util.ArrayList;

public class MaintenanceHistoryAdapter extends EAdapter<MaintenanceHistoryItemBean> {
    /**
     * Kept so setView can resolve colors.
     */
    public Context mContext;
    public MaintenanceHistoryAdapter(ArrayList<MaintenanceHistoryItemBean> arrayList, Context mContext, int itemLayoutId) {
        super(arrayList, mContext, itemLayoutId);
        this.mContext = mContext;
    }

    @Override
    public void setView(EViewHolder eViewHolder, MaintenanceHistoryItemBean recordItem, int position, View convertView, ViewGroup parent) {
        TextView tvBrandSeries = (TextView) eViewHolder.getViewById(R.id.tvBrandSeries);
        TextView tvQueryStatus = (TextView) eViewHolder.getViewById(R.id.tvQueryStatus);
        TextView tvModeName = (TextView) eViewHolder.getViewById(R.id.tvModeName);
        TextView tvUpdateTime = (TextView) eViewHolder.getViewById(R.id.tvUpdateTime);
        TextView tvReultNote = (TextView) eViewHolder.getViewById(R.id.tvReultNote);
        ImageView itemImage = (ImageView) eViewHolder.getViewById(R.id.itemImage);

        // Brand and series are concatenated with no separator.
        tvBrandSeries.setText(recordItem.getBrandname()+recordItem.getSeriename());
        tvUpdateTime.setText(recordItem.getUpdatetime());
        int order_status = recordItem.getOrder_status();//支付状态
        int status = recordItem.getStatus();//查询状态

        String payStatus = "";
        String resultStatus = "";
        // order_status codes 0 to 6 map to a pay label. Any other value leaves the label empty.
        switch (order_status){
            case 0: //无状态
                payStatus = "";
                break;
            case 1: //未支付
                payStatus = "待支付";
                break;
            case 2: //已支付
                payStatus = "已支付";
                break;
            case 3: //待退款
                payStatus = "待退款";
                break;
            case 4: //退款中
                payStatus = "退款中";
                break;
            case 5: //退款成功
                payStatus = "退款成功";
                break;
            case 6: //退款失败
                payStatus = "退款失败";
                break;
        }

        // Status codes other than 1, 2 and 3 leave the result label empty. A failed query (3)
        // whose order is paid (2) or refund-failed (6) shows the apply-for-refund label instead of
        // the payment label.
        switch (status){
            case 0: //无结果
                resultStatus = "";
                break;
            case 1: //查询中
                resultStatus = "查询中";
                break;
            case 2: //查询成功
                resultStatus = "查询成功";
                break;
            case 3: //查询失败
                resultStatus = "查询失败";
                if (order_status == 2 || order_status == 6){
                    //已支付 / 退款失败
                    payStatus = "申请退款";
                }
                break;
            default:
                break;
        }
        //未支付或待退款的逻辑
        if (order_status == 1 || order_status == 3){
            // Unpaid (1) or awaiting-refund (3) orders show no result label, whatever the query
            // status.
            resultStatus = "";
        }

        //判断是否0元检测
        if (recordItem.getIs_free() == 1) {
            // A free check replaces whatever pay label was chosen above, including the refund one,
            // with the server's free text.
            payStatus = recordItem.getFree_text();
        }

        //格式化显示支付状态
        if (order_status == 1 || order_status == 3 ||(status == 3 && order_status == 2) || order_status == 6){
            //未支付/待退款
            tvReultNote.setTextColor(mContext.getResources().getColor(R.color.color_ff4157));
        } else {
            // The label is grey unless the order is unpaid, awaiting refund, refund-failed, or
            // paid on a failed query. For example, status 3 with order_status 2 gives the red
            // apply-for-refund label.
            tvReultNote.setTextColor(mContext.getResources().getColor(R.color.down_text_color));
        }
        tvReultNote.setText(payStatus);

        //格式化显示查询结果
        tvQueryStatus.setText(resultStatus);
        tvModeName.setText(recordItem.getModename());
        //品牌图标
        if (!TextUtils.isEmpty(recordItem.getBrand_image())){
            // Both branches set visibility, so a reused row never keeps the previous record's icon
            // state.
            ImageLoader.loadImageBrandIcon(itemImage, recordItem.getBrand_image());
            itemImage.setVisibility(View.VISIBLE);
        }else {
            itemImage.setVisibility(View.GONE);
        }

    }
}
