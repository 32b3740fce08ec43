/*
 * Binds the inspection-report rows of a two-car comparison, taking the left car's key_detail_items
 * from datas index 0 and the right car's from index 1. getCount sizes the list from the left car's
 * items and falls back to the right car's. getView fills each row's title and a status text per
 * side, and when a side has flaws it adds a list of flaw-name views built by generateFlawsView.
 * Tapping a side's text or flaw list forwards that item's numeric cat_type to
 * OnCarTestingListener. The flaw counts parsed for the row being bound are kept in leftFlawNumber
 * and rightFlawNumber, which then decide which column the vertical divider stretches along.
 */
package com.selvovel.details.compare;

import com.selvovel.details.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.compare.bean.CompareReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：车辆对比内的车辆检测报告 自定义适配器
 */

public class CompareTestingAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList<CompareReportBean> datas;
    public Context context;
    /**
     * Called from click handlers without a null check, so it must be non-null whenever a row with
     * a flaw count can be clicked.
     */
    public OnCarTestingListener onCarTestingListener;

    public CompareTestingAdapter(Context context, ArrayList<CompareReportBean> datas, OnCarTestingListener onCarTestingListener) {
        this.datas = datas;
        this.context = context;
        this.onCarTestingListener = onCarTestingListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        int result = 0;

        // Zero when datas is null or empty; otherwise the left car's item count, or the right
        // car's when the left list is null, which then requires datas to hold a second entry.
        if (datas == null || datas.size() < 1) {
            result = 0;
        } else {
            if (datas.get(0).getKey_detail_items() == null) {
                if (datas.get(1).getKey_detail_items() == null) {
                    result = 0;
                } else {
                    result = datas.get(1).getKey_detail_items().size();
                }
            } else {
                result = datas.get(0).getKey_detail_items().size();
            }
        }

        return result;
    }

    @Override
    public Object getItem(int position) {
        // Always reads the left car's list, so it expects that list to be non-null even though
        // getCount may have sized the list from the right car.
        return datas.get(0).getKey_detail_items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reset at the start of each getView and set from the flaw count of the row being bound;
     * outside getView they hold the values of the last bound row.
     */
    public int leftFlawNumber = 0;
    public int rightFlawNumber = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xin_details_compare_car_testing, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_testing_title);
            holder.tv_div = (TextView)convertView.findViewById(R.id.tv_div);
            holder.tv_testing_content_left = (TextView) convertView.findViewById(R.id.tv_testing_content_left);
            holder.tv_testing_content_right = (TextView) convertView.findViewById(R.id.tv_testing_content_right);
            holder.ll_testing_content_left = (LinearLayout) convertView.findViewById(R.id.ll_testing_content_left);
            holder.ll_testing_content_right = (LinearLayout) convertView.findViewById(R.id.ll_testing_content_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both lists are read on every bind, so datas must hold two entries; the row index may be
        // past either list's end, which that side treats as missing.
        List<CompareReportBean.KeyDetailItemsBean> left_car_data = datas.get(0).getKey_detail_items();
        List<CompareReportBean.KeyDetailItemsBean> right_car_data = datas.get(1).getKey_detail_items();

        // The title comes from the left item when it exists, otherwise from the right one; a null
        // name shows as empty text.
        if(left_car_data != null && left_car_data.size() > position){
            holder.tv_title.setText(left_car_data.get(position).getName() == null ? "" : left_car_data.get(position).getName());
        } else if(right_car_data != null && right_car_data.size() > position){
            holder.tv_title.setText(right_car_data.get(position).getName() == null ? "" : right_car_data.get(position).getName());
        } else {
            holder.tv_title.setText("");
        }

        // Recycled rows still hold flaw views from their earlier binding, so both containers are
        // emptied and both counts reset before this row is filled.
        holder.ll_testing_content_left.removeAllViews();
        holder.ll_testing_content_right.removeAllViews();
        leftFlawNumber = 0;
        rightFlawNumber = 0;

        if (left_car_data != null && left_car_data.size() > position) {
            // A null or empty flaw count shows "-/-" with no icon; "0" shows the flaw_0 icon and
            // the percent only; any other value must parse as an integer.
            if(left_car_data.get(position).getFlaw_item_num() != null && !"".equals( left_car_data.get(position).getFlaw_item_num())){
                if ("0".equals(left_car_data.get(position).getFlaw_item_num())) {

                    Drawable drawable = context.getResources().getDrawable(R.drawable.xin_car_info_item_flaw_0);
                    // The icon is fixed at 16dp square, converted to pixels for this screen.
                    drawable.setBounds(0, 0, ScreenUtils.dip2px(context, 16), ScreenUtils.dip2px(context, 16));

                    if (!TextUtils.isEmpty(left_car_data.get(position).getPercent())) {
                        holder.tv_testing_content_left.setText(left_car_data.get(position).getPercent());
                    } else {
                        holder.tv_testing_content_left.setText("");
                    }
                    holder.tv_testing_content_left.setCompoundDrawables(drawable, null, null, null);

                } else {

                    // Only the non-zero branch sets leftFlawNumber, so a "0" row leaves it at zero
                    // for the divider check.
                    leftFlawNumber = Integer.parseInt(left_car_data.get(position).getFlaw_item_num());
                    Drawable drawable = context.getResources().getDrawable(R.drawable.xin_car_info_item_flaw_1);
                    drawable.setBounds(0, 0, ScreenUtils.dip2px(context, 16), ScreenUtils.dip2px(context, 16));

                    if (!TextUtils.isEmpty(left_car_data.get(position).getPercent())) {
                        // With percent P and count 3 the text reads "P 3项异常"; without a percent,
                        // only the count and suffix show.
                        holder.tv_testing_content_left.setText(left_car_data.get(position).getPercent() + " " + left_car_data.get(position).getFlaw_item_num() + "项异常");
                    } else {
                        holder.tv_testing_content_left.setText(left_car_data.get(position).getFlaw_item_num() + "项异常");
                    }

                    holder.tv_testing_content_left.setCompoundDrawables(drawable, null, null, null);

                    // Adds one name view per flaw up to the parsed count, also capped by the array
                    // length: a count of 3 with two array entries adds two views while
                    // leftFlawNumber stays 3.
                    for(int leftIndex = 0; leftIndex < leftFlawNumber; leftIndex++){
                        if(left_car_data.get(position).getFlaw_items_arr() != null && left_car_data.get(position).getFlaw_items_arr().size() > leftIndex){
                            View textView = generateFlawsView(left_car_data.get(position).getFlaw_items_arr().get(leftIndex).getName(), 0);
                            holder.ll_testing_content_left.addView(textView);
                        }
                    }
                }

                // Captured once so both listeners below use this row's cat_type, not whatever the
                // recycled holder binds next.
                final String cat_type = left_car_data.get(position).getCat_type();
                holder.tv_testing_content_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a non-empty, all-digit cat_type is forwarded, parsed to an int; the
                        // listener gets that value, not the row position.
                        if(!TextUtils.isEmpty(cat_type) && TextUtils.isDigitsOnly(cat_type)){
                            onCarTestingListener.onLeftItemClick(Integer.parseInt(cat_type));
                        }
                    }
                });

                holder.ll_testing_content_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(cat_type) && TextUtils.isDigitsOnly(cat_type)){
                            onCarTestingListener.onLeftItemClick(Integer.parseInt(cat_type));
                        }
                    }
                });
            } else {
                // A missing flaw count clears the icon and the text listener left over from a
                // recycled row.
                holder.tv_testing_content_left.setText("-/-");
                holder.tv_testing_content_left.setCompoundDrawables(null, null, null, null);
                holder.tv_testing_content_left.setOnClickListener(null);
            }

        } else {
            // Rows past the end of the left list show the same placeholder.
            holder.tv_testing_content_left.setText("-/-");
            holder.tv_testing_content_left.setCompoundDrawables(null, null, null, null);
            holder.tv_testing_content_left.setOnClickListener(null);
        }

        // Mirrors the left side, but the icon goes on the right edge of the text and the flaw
        // views are built right-aligned.
        if (right_car_data != null && right_car_data.size() > position) {
            if(right_car_data.get(position).getFlaw_item_num() != null && !"".equals(right_car_data.get(position).getFlaw_item_num())){
                if ("0".equals(right_car_data.get(position).getFlaw_item_num())) {

                    Drawable drawable = context.getResources().getDrawable(R.drawable.xin_car_info_item_flaw_0);
                    drawable.setBounds(0, 0, ScreenUtils.dip2px(context, 16),
                            ScreenUtils.dip2px(context, 16));

                    if (!TextUtils.isEmpty(right_car_data.get(position).getPercent())) {
                        holder.tv_testing_content_right.setText(right_car_data.get(position).getPercent());
                    } else {
                        holder.tv_testing_content_right.setText("");
                    }

                    holder.tv_testing_content_right.setCompoundDrawables(null, null,
                            drawable, null);
                } else {

                    rightFlawNumber = Integer.parseInt(right_car_data.get(position).getFlaw_item_num());

                    Drawable drawable = context.getResources().getDrawable(R.drawable.xin_car_info_item_flaw_1);
                    drawable.setBounds(0, 0, ScreenUtils.dip2px(context, 16),
                            ScreenUtils.dip2px(context, 16));

                    if (!TextUtils.isEmpty(right_car_data.get(position).getPercent())) {
                        holder.tv_testing_content_right.setText(right_car_data.get(position).getPercent() + " " + right_car_data.get(position).getFlaw_item_num() + "项异常");
                    } else {
                        holder.tv_testing_content_right.setText(right_car_data.get(position).getFlaw_item_num() + "项异常");
                    }

                    holder.tv_testing_content_right.setCompoundDrawables(null, null,
                            drawable, null);

                    // Same capped loop as the left side, passing 1 so the names align right.
                    for(int rightIndex = 0; rightIndex < rightFlawNumber; rightIndex++){
                        if(right_car_data.get(position).getFlaw_items_arr() != null && right_car_data.get(position).getFlaw_items_arr().size() > rightIndex){
                            View textView = generateFlawsView(right_car_data.get(position).getFlaw_items_arr().get(rightIndex).getName(), 1);
                            holder.ll_testing_content_right.addView(textView);
                        }

                    }
                }

                final String cat_type = right_car_data.get(position).getCat_type();
                holder.tv_testing_content_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(cat_type) && TextUtils.isDigitsOnly(cat_type)){
                            onCarTestingListener.onRightItemClick(Integer.parseInt(cat_type));
                        }
                    }
                });

                holder.ll_testing_content_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(cat_type) && TextUtils.isDigitsOnly(cat_type)){
                            onCarTestingListener.onRightItemClick(Integer.parseInt(cat_type));
                        }
                    }
                });
            } else {
                holder.tv_testing_content_right.setText("-/-");
                holder.tv_testing_content_right.setCompoundDrawables(null, null, null, null);
                holder.tv_testing_content_right.setOnClickListener(null);
            }

        } else {
            holder.tv_testing_content_right.setText("-/-");
            holder.tv_testing_content_right.setCompoundDrawables(null, null, null, null);
            holder.tv_testing_content_right.setOnClickListener(null);
        }

        //竖线是否要延长
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tv_div.getLayoutParams();
        // With no flaws on either side the divider covers only the left text; otherwise it runs
        // from the text to the bottom of the flaw list on the side with more flaws, and ties go
        // left. For example, left 1 and right 3 stretch along the right column, while 2 and 2
        // stretch along the left. Every branch sets both rules because addRule replaces the
        // earlier anchor for the same verb on these recycled params.
        if(leftFlawNumber == 0 && rightFlawNumber == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.tv_testing_content_left);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.tv_testing_content_left);
        } else if(leftFlawNumber >= rightFlawNumber){
            layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.tv_testing_content_left);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.ll_testing_content_left);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.tv_testing_content_right);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.ll_testing_content_right);
        }
        holder.tv_div.setLayoutParams(layoutParams);

        return convertView;
    }

    /**
     * Builds one flaw-name TextView with 13sp text in a fixed color and 10dp bottom padding;
     * leftOrRight 0 aligns it left with 21dp left padding, and any other value aligns it right
     * with 21dp right padding.
     */
    public final View generateFlawsView(String content, int leftOrRight){

        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if(leftOrRight == 0){
            textView.setGravity(Gravity.LEFT);
            textView.setPadding(ScreenUtils.dip2px(context, 21), 0, 0, ScreenUtils.dip2px(context, 10));
        } else{
            textView.setGravity(Gravity.RIGHT);
            textView.setPadding(0, 0, ScreenUtils.dip2px(context, 21), ScreenUtils.dip2px(context, 10));
        }
        // generateViewId returns an id that does not clash with resource-defined ids.
        int id = View.generateViewId();
        textView.setId(id);

        return textView;
    }

    /**
     * Both methods receive the tapped item's cat_type parsed as an int, not a row position.
     */
    public interface OnCarTestingListener{
        void onLeftItemClick(int position);
        void onRightItemClick(int position);
    }

    /**
     * Caches the row's child views, found once when the row is inflated.
     */
    public class ViewHolder {

        public TextView tv_title;
        public TextView tv_div;
        public TextView tv_testing_content_left;
        public TextView tv_testing_content_right;
        public LinearLayout ll_testing_content_left;
        public LinearLayout ll_testing_content_right;
    }

}
