/*
 * Feeds an expandable list from one entry of an order's log, chosen by the index passed to the
 * constructor. That entry's sub_class list supplies the groups, and each group's detail_list
 * supplies its children. Group rows show the class title in dark or light grey depending on the
 * is_bright flag, and groups that have children end with an expanded or collapsed icon. Child rows
 * show the detail text, followed by the creation time on a new line when there is one. Both row
 * types reuse recycled views through holder objects stored in each view's tag.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.view.VerticalImageSpan;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.UserOrderDetailBean;

public class OrderExpandListAdapter extends BaseExpandableListAdapter {

    public UserOrderDetailBean orderLogBean;
    /**
     * Index into order_log that selects the log entry shown; it is fixed at construction.
     */
    public int currentPosition;
    public Drawable drawableExpand;
    public Drawable drawable;

    public OrderExpandListAdapter(Context context, int position, UserOrderDetailBean orderLogBean) {
        currentPosition = position;
        this.orderLogBean = orderLogBean;
        // Each icon's bounds are set once to its intrinsic size, so every span built from it later
        // draws at that size.
        drawableExpand = context.getResources().getDrawable(R.drawable.icon_collapse_open);
        drawableExpand.setBounds(0, 0, drawableExpand.getIntrinsicWidth(), drawableExpand.getIntrinsicHeight());
        drawable = context.getResources().getDrawable(R.drawable.icon_collapse_close);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

    }

    @Override
    public int getGroupCount() {
        // Returns 0 when the log list, the selected entry or its sub_class list is null, so a
        // missing level shows an empty list instead of throwing.
        return orderLogBean.getOrder_log() != null && orderLogBean.getOrder_log().get(currentPosition) != null && orderLogBean.getOrder_log().get(currentPosition).getSub_class() != null ? orderLogBean.getOrder_log().get(currentPosition).getSub_class().size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same null-safe chain, extended to the group and its detail_list; a group with
        // no list reports 0 children.
        return orderLogBean.getOrder_log() != null && orderLogBean.getOrder_log().get(currentPosition) != null && orderLogBean.getOrder_log().get(currentPosition).getSub_class() != null && orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition) != null && orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list() != null ? orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Unlike the counts, there are no null checks here; the positions used come from within
        // the counts above.
        return orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child's position, so they are unique only within their own group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_headline, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Comparing the constant to the value is null-safe: a null or any value other than "1"
        // gives the light grey colour.
        if ("1".equals(orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getIs_bright())) {
            holder.tvTitle.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#cccccc"));
        }
        // A null title becomes an empty string, so the concatenation below never produces the text
        // "null".
        String class_title = orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getClass_title() == null ? "" : orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getClass_title();
        Spannable spannable;
        if (orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list() != null && orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list().size()  > 0) {
            // The trailing "/" is a placeholder that the image span covers. For the title "Paid",
            // the text becomes "Paid/" and the icon spans index 4 to 5.
            String tv = class_title + "/";
            spannable = new SpannableString(tv);
            // The icon follows the isExpanded value passed in for this call, so it updates each
            // time the list rebinds the row.
            if (isExpanded) {
                spannable.setSpan(new VerticalImageSpan(drawableExpand), tv.length() - 1, tv.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new VerticalImageSpan(drawable), tv.length() - 1, tv.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Groups without children get plain text and no icon, because there is nothing to
            // expand.
            spannable = new SpannableString(class_title);
        }
        holder.tvTitle.setText(spannable);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_layout, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A null detail becomes empty, and the time is added only when it is neither null nor
        // empty. For example, the detail "Shipped" with a time t gives "Shipped\nt", and a null
        // detail with an empty time gives "".
        String mDetail = ((orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list().get(childPosition).getDetail() == null) ? "" : orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list().get(childPosition).getDetail())
                + (orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list().get(childPosition).getCreate_time() != null && !"".equals(orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list().get(childPosition).getCreate_time()) ? "\n" + orderLogBean.getOrder_log().get(currentPosition).getSub_class().get(groupPosition).getDetail_list().get(childPosition).getCreate_time() : "");
        holder.tvTitle.setText(mDetail);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only and cannot be selected.
        return false;
    }

    /**
     * The holder keeps the title view so that findViewById runs only once for each inflated row.
     */
    public static class GroupViewHolder {
        public TextView tvTitle;
    }

    public static class ChildViewHolder {
        public TextView tvTitle;
    }
}
