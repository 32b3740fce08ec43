/*
 * Lists the car's advantage labels, read on each call from the nested content of one
 * DetailAdvantage bean. Each row shows a label's title and description, and for sort values 1 to
 * 3, a matching badge drawn after the description text. The row count is zero whenever any link in
 * the bean chain is null or the label list is empty.
 */
package com.selvovel.details.cardetails.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.details.R;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.bean.DetailAdvantage;

public class DetailsSourceAdvantageListViewAdapter extends BaseAdapter {

    public DetailAdvantage bean;
    public Context mContext;
    public LayoutInflater mInflater;


    public DetailsSourceAdvantageListViewAdapter(Context context, DetailAdvantage content) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        bean = content;
    }

    @Override
    public int getCount() {
        if (bean == null || bean.getContent() == null || bean.getContent().getCar_Label() == null || bean.getContent().getCar_Label().size() < 1) {
            return 0;
        } else {
            return bean.getContent().getCar_Label().size();
        }
    }

    /**
     * Has no null checks of its own and depends on getCount being zero whenever the chain is
     * incomplete.
     */
    @Override
    public Object getItem(int position) {
        return bean.getContent().getCar_Label().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_details_source_advantage_listview, parent, false);
            holder = new ViewHolder();
            holder.findView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (bean == null || bean.getContent() == null || bean.getContent().getCar_Label() == null || bean.getContent().getCar_Label().size() < 1) {
            return convertView;
        } else {
            // The content view receives the label's title and the title view its description; a
            // null label shows empty strings in both.
            holder.tv_advantage_content.setText((bean.getContent().getCar_Label().get(position) == null ? "" : bean.getContent().getCar_Label().get(position).getTitle()));
            holder.tv_source_advantage_title.setText((bean.getContent().getCar_Label().get(position) == null) ? "" : bean.getContent().getCar_Label().get(position).getDesc());
            // A null label gets sort 0, which matches no case below and so ends with no badge.
            int sort = bean.getContent().getCar_Label().get(position) == null ? 0 : bean.getContent().getCar_Label().get(position).getSort();
            int res = R.drawable.vd_corp_certification;
            // Sorts 1, 2 and 3 each pick a badge; for any other value, the default drawable is
            // still loaded but is not shown.
            switch (sort) {
                case 1:
                    res = R.drawable.vd_corp_certification;
                    break;
                case 2:
                    res = R.drawable.vd_new_car;
                    break;
                case 3:
                    res = R.drawable.vd_no_car_accident;
                    break;
            }

            Drawable start = mContext.getResources().getDrawable(res);
            // setCompoundDrawables needs bounds to draw anything, so the badge is given its
            // intrinsic size.
            start.setBounds(0, 0, start.getIntrinsicWidth(), start.getIntrinsicHeight());
            holder.tv_source_advantage_title.setCompoundDrawablePadding(ScreenUtils.dip2px(mContext, 6f));

            // The badge goes in the right-hand slot, 6 dp from the text.
            holder.tv_source_advantage_title.setCompoundDrawables(null, null, (sort == 1 || sort == 2 || sort == 3) ? start : null, null);
        }
        return convertView;
    }


    public class ViewHolder {
        public TextView tv_source_advantage_title;
        public TextView tv_advantage_content;

        /**
         * Runs once per inflated row and puts the configured title text in place when it is
         * non-empty.
         */
        public void findView(View v) {
            tv_source_advantage_title = (TextView) v.findViewById(R.id.tv_source_advantage_title);
            tv_advantage_content = (TextView) v.findViewById(R.id.tv_advantage_content);
            String detail_advantage_title = Global.getConfigText("detail_advantage_title");
            if (!TextUtils.isEmpty(detail_advantage_title)) {
                tv_source_advantage_title.setText(detail_advantage_title);
            }
        }
    }


}
