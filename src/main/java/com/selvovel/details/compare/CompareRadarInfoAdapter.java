/*
 * Binds rows of a two-car comparison list, where each row is a list of three strings: a title at
 * index 0 and the left and right car values at 1 and 2. Row 3 alone gets extra treatment: its
 * values gain a parenthesized baozhi_price_3 suffix from the matching CompareDetailInfoBean, and
 * its title shows a tip icon that reports clicks to OnTipsClickListener. Each side of row 3 can
 * also show a panel that opens ValuePreservationActivity and sends a tracking event. The event
 * rank comes from mCurrentCardPosition, which callers set through setCurrentCardPosition and which
 * is read at click time, and recycled rows are reset so row 3 state does not carry into other
 * rows.
 */
package com.selvovel.details.compare;

import com.selvovel.details.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.details.compare.bean.CompareDetailInfoBean;
import com.selvovel.details.preservation.ValuePreservationActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述：车辆对比内的核心配置延保值/保险 自定义适配器
 */

public class CompareRadarInfoAdapter extends BaseAdapter {

    /**
     * Used only to build the rank in click events and read when the click happens, so updating it
     * takes effect without rebinding; with 0, the left car reports rank 1 and the right car rank
     * 2.
     */
    public int mCurrentCardPosition = 0;

    public LayoutInflater inflater;
    /**
     * Each inner list must hold at least three entries (title, left value, right value); the
     * string "-/-" marks a missing value and turns off the suffix, the panel and the divider
     * extension for that side.
     */
    public ArrayList<ArrayList<String>> datas;
    public Context context;
    public OnTipsClickListener tipsClickListener = null;
    /**
     * Index 0 describes the left car and index 1 the right; both are read when row 3 binds, so the
     * list needs at least two entries, though either entry may be null.
     */
    public ArrayList<CompareDetailInfoBean> compareDetailInfoBeanList;


    /**
     * Stores the lists as passed, so later changes to them show after notifyDataSetChanged; the
     * inflater is created once from the context.
     */
    public CompareRadarInfoAdapter(Context context, ArrayList<ArrayList<String>> datas, ArrayList<CompareDetailInfoBean> compareDetailInfoBeanList, OnTipsClickListener tipsClickListener) {
        this.datas = datas;
        this.context = context;
        this.tipsClickListener = tipsClickListener;
        this.compareDetailInfoBeanList = compareDetailInfoBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A newly inflated row caches its child views in a ViewHolder stored as the view's tag, so
        // recycled views skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xin_details_compare_radar_content_item, null);
            holder = new ViewHolder();
            holder.tv_div = (TextView)convertView.findViewById(R.id.tv_div);
            holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.tv_left_content = (TextView)convertView.findViewById(R.id.tv_left_content);
            holder.tv_right_content = (TextView)convertView.findViewById(R.id.tv_right_content);
            TextView tv_left_content_plus = (TextView)convertView.findViewById(R.id.tv_left_content_plus);
            TextView tv_right_content_plus = (TextView)convertView.findViewById(R.id.tv_right_content_plus);
            holder.rl_left_preservation = (RelativeLayout)convertView.findViewById(R.id.rl_left_preservation);
            holder.rl_right_preservation = (RelativeLayout)convertView.findViewById(R.id.rl_right_preservation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.tv_title.setText(datas.get(position).get(0));

        String leftValue = datas.get(position).get(1);
        String rightValue = datas.get(position).get(2);

        // Only row 3 appends the bean's baozhi_price_3 in parentheses; the suffix is skipped when
        // the bean is null, the price is null or empty, or that side shows "-/-".
        if(position == 3){
            if(compareDetailInfoBeanList.get(0) != null && compareDetailInfoBeanList.get(0).getBaozhi_price_3() != null && !"".equals(compareDetailInfoBeanList.get(0).getBaozhi_price_3()) && !"-/-".equals(leftValue)) {
                String val = datas.get(position).get(1)+"("+compareDetailInfoBeanList.get(0).getBaozhi_price_3()+")";
                SpannableString spannableString = new SpannableString(val);
                // The span runs from the first "(" to the end, so for a value A and price B the
                // text A(B) shows "(B)" in the separate color while A keeps the default color.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), val.indexOf("("),spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_left_content.setText(spannableString);
            } else {
                holder.tv_left_content.setText(leftValue);
            }

            if(compareDetailInfoBeanList.get(1) != null && compareDetailInfoBeanList.get(1).getBaozhi_price_3() != null && !"".equals(compareDetailInfoBeanList.get(1).getBaozhi_price_3()) && !"-/-".equals(rightValue)) {
                String val = datas.get(position).get(2)+"("+compareDetailInfoBeanList.get(1).getBaozhi_price_3()+")";
                SpannableString spannableString1 = new SpannableString(val);
                spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), val.indexOf("("),spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_right_content.setText(spannableString1);
            } else{
                holder.tv_right_content.setText(rightValue);
            }

        } else {
            // Plain values for every other row; setText replaces any span left on a recycled row 3
            // view.
            holder.tv_left_content.setText(leftValue);
            holder.tv_right_content.setText(rightValue);
        }

        if(position == 3){
            // Bounds must be set before setCompoundDrawables, which, unlike the
            // WithIntrinsicBounds variant, draws with whatever bounds the drawable already has.
            Drawable f_add_valid = context.getResources().getDrawable(
                    R.drawable.buycar_icon_wenhao);
            f_add_valid.setBounds(0, 0, f_add_valid.getIntrinsicWidth(), f_add_valid.getIntrinsicHeight());
            holder.tv_title.setCompoundDrawables(null, null, f_add_valid, null);
            holder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(tipsClickListener != null){
                        // Passes the row index, which is always 3 inside this branch.
                        tipsClickListener.onTipsClick(position);
                    }
                }
            });
            // The left panel shows only when the left value is non-null and not "-/-", and the
            // left bean exists with a non-null baozhi.
            if(datas.get(position).get(1) != null && !"-/-".equals(datas.get(position).get(1)) && compareDetailInfoBeanList.get(0) != null && compareDetailInfoBeanList.get(0).getBaozhi() != null){
                holder.rl_left_preservation.setVisibility(View.VISIBLE);
                holder.rl_left_preservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ValuePreservationActivity.class);
                        // The bean is cast to Serializable for the extra, so CompareDetailInfoBean
                        // must implement it or the click throws ClassCastException.
                        intent.putExtra("detail_info", (Serializable) compareDetailInfoBeanList.get(0));
                        // The context must be an Activity, because the next line casts it to apply
                        // the push_in and alpha_out transition.
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.push_in, R.anim.alpha_out);
                        // The left car's rank is mCurrentCardPosition + 1, and the type field
                        // comes from getIs_zg_car.
                        String action =  "preservation_compare_result#carid="+compareDetailInfoBeanList.get(0).getCarid()+"/rank="+(mCurrentCardPosition+1)+"/type="+compareDetailInfoBeanList.get(0).getIs_zg_car();
                        SSEventUtils.sendGetOnEventUxinUrl("c", action, null, null, getPid(), true);
                    }
                });
            } else {
                holder.rl_left_preservation.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from keeping a click target for a car
                // it no longer shows.
                holder.rl_left_preservation.setOnClickListener(null);
            }

            if(datas.get(position).get(2) != null && !"-/-".equals(datas.get(position).get(2)) && compareDetailInfoBeanList.get(1) != null && compareDetailInfoBeanList.get(1).getBaozhi() != null) {
                holder.rl_right_preservation.setVisibility(View.VISIBLE);
                holder.rl_right_preservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ValuePreservationActivity.class);
                        intent.putExtra("detail_info", (Serializable) compareDetailInfoBeanList.get(1));
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.push_in, R.anim.alpha_out);
                        // The right car's rank is mCurrentCardPosition + 2, one past the left
                        // car's rank.
                        String action =  "preservation_compare_result#carid="+compareDetailInfoBeanList.get(1).getCarid()+"/rank="+(mCurrentCardPosition+2)+"/type="+compareDetailInfoBeanList.get(1).getIs_zg_car();
                        SSEventUtils.sendGetOnEventUxinUrl("c", action, null, null, getPid(), true);
                    }
                });
            } else {
                holder.rl_right_preservation.setVisibility(View.GONE);
                holder.rl_right_preservation.setOnClickListener(null);
            }

            //竖线是否要延长
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_div.getLayoutParams();
            // The divider runs from the value text to the bottom of the preservation panel of the
            // first side that has a real value, checking left first; with both sides "-/-" it
            // covers only the left text. Every branch sets both rules, because addRule replaces
            // the earlier anchor for the same verb on params taken from a possibly recycled view.
            if(datas.get(position).get(1) != null && !"-/-".equals(datas.get(position).get(1))){
                layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.tv_left_content);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.rl_left_preservation);
            } else if(datas.get(position).get(2) != null && !"-/-".equals(datas.get(position).get(2))){
                layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.tv_right_content);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.rl_right_preservation);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.tv_left_content);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.tv_left_content);
            }
            holder.tv_div.setLayoutParams(layoutParams);

        } else {
            // Other rows undo everything row 3 may have set on a recycled view: the tip icon, the
            // title click, both panels and their listeners.
            holder.tv_title.setCompoundDrawables(null, null, null, null);
            holder.tv_title.setOnClickListener(null);
            holder.rl_left_preservation.setVisibility(View.GONE);
            holder.rl_right_preservation.setVisibility(View.GONE);
            holder.rl_left_preservation.setOnClickListener(null);
            holder.rl_right_preservation.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Changes the rank reported by later preservation clicks; no rebind is needed.
     */
    public void setCurrentCardPosition(int position){
        mCurrentCardPosition = position;
    }

    /**
     * Receives the row index of the title whose tip icon was clicked.
     */
    public interface OnTipsClickListener{
        void onTipsClick(int position);
    }

    /**
     * Fixed page id passed to each preservation click event.
     */
    public final String getPid(){
        return  "u2_139";
    }

    public class ViewHolder {

        public TextView tv_div;
        public TextView tv_title;
        public TextView tv_left_content;
        public TextView tv_right_content;
        public RelativeLayout rl_left_preservation;
        public RelativeLayout rl_right_preservation;
    }

}
