/*
 * Binds the source-advantage card: a row of tag labels, a grid backed by
 * DetailsSourceAdvantageListViewAdapter, and an optional "view all" row. setData stores the
 * context first, then rebuilds the tag row with generateServiceView, replaces the grid adapter and
 * decides whether the "view all" row is shown. Clicks on that row go to the listener passed into
 * the constructor.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.adapter.DetailsSourceAdvantageListViewAdapter;
import com.selvovel.u2market.bean.DetailAdvantage;

import java.util.List;

public class VehicleDetailSourceAdvantageViewHolder extends RecyclerView.ViewHolder {

    public MyGridView gv_SourceAdvantage;
    public DetailsSourceAdvantageListViewAdapter mDetailsSourceAdvantageListViewAdapter;
    public LinearLayout ll_source_advantage_container;
    /**
     * Set by setData and used by generateServiceView to build tag views, so tags can only be
     * generated after setData has stored it.
     */
    public Context mContext;
    public RelativeLayout ll_all_source_detail;
    public TextView tv_all_source;

    public VehicleDetailSourceAdvantageViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);

        gv_SourceAdvantage = itemView.findViewById(R.id.gv_SourceAdvantage);
        ll_source_advantage_container = itemView.findViewById(R.id.ll_source_advantage_container);
        ll_all_source_detail = itemView.findViewById(R.id.ll_all_source_detail);
        ll_all_source_detail.setOnClickListener(onClickListener);
        tv_all_source = itemView.findViewById(R.id.tv_all_source);
    }

    public void setData(Context context, DetailAdvantage bean, DetailCarViewBean detailCarViewBean) {
        // Must come before the tag loop below, which builds views from this context.
        this.mContext = context;
        //货源优势中的tag标签
        ll_source_advantage_container.removeAllViews();
        // The row is cleared before refilling, so rebinding does not duplicate tags. With a null
        // bean, content or tag list, the row stays empty.
        if (bean != null && bean.getContent() != null && bean.getContent().getTag() != null) {
            List<String> tag = bean.getContent().getTag();
            for (int i = 0; i < tag.size(); i++) {
                ll_source_advantage_container.addView(generateServiceView(tag.get(i)));
            }
        }
        // The adapter is created even for a null bean and is replaced on every bind.
        mDetailsSourceAdvantageListViewAdapter = new DetailsSourceAdvantageListViewAdapter(context, bean);
        gv_SourceAdvantage.setAdapter(mDetailsSourceAdvantageListViewAdapter);
        // The row is shown only when both the price-analysis text and its url are non-empty; the
        // text is shown and the url is only checked.
        if (detailCarViewBean != null && !TextUtils.isEmpty(detailCarViewBean.getPrice_analysis_text()) && !TextUtils.isEmpty(detailCarViewBean.getPrice_analysis_url())) {
            ll_all_source_detail.setVisibility(View.VISIBLE);
            tv_all_source.setText(detailCarViewBean.getPrice_analysis_text());
        } else {
            ll_all_source_detail.setVisibility(View.GONE);
        }
    }

    /**
     * 货源优势的tag
     */
    public final View generateServiceView(String title) {
        // Builds one single-line tag label in light grey at 11dp, ellipsized at the end.
        TextView view = new TextView(mContext);
        view.setText(title);
        view.setTextColor(Color.parseColor("#9ba7be"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        view.setLines(1);
        view.setBackgroundResource(R.drawable.bg_source_advantage_tag);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // 3dp of horizontal padding inside each tag and a 5dp left margin between tags, converted
        // to pixels with the stored context.
        view.setPadding(ScreenUtils.dip2px(mContext, 3), 0, ScreenUtils.dip2px(mContext, 3), 0);
        layoutParams.setMargins(ScreenUtils.dip2px(mContext, 5), 0, 0, 0);
        view.setLayoutParams(layoutParams);
        return view;
    }
}
