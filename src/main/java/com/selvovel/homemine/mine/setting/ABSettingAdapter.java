/*
 * Lists A/B experiment beans as rows, each with a description and a radio group whose selection is
 * copied into the bean's ab field as the user taps. getView reuses rows through a ViewHolder kept
 * in the view tag. It binds the text and the A/B/C buttons from the bean, then attaches a listener
 * tied to that bean only.
 */
package com.selvovel.homemine.mine.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.ABean;
import com.solrino.usedcar.R;

import java.util.List;

/**
 * One row per experiment: its description and a choice of A/B, or A/B/C when the bean has hasC.
 * A choice is written straight into the bean (ab 0, 1 or 2), so the list the screen holds is the
 * edited one.
 */
public class ABSettingAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list itself: edits land in its beans, and a null list shows no rows.
     */
    private List<ABean> mList;

    public ABSettingAdapter(Context context, List<ABean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_absetting, parent, false);
            holder = new ViewHolder();
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_ab_desc);
            holder.rgAb = (RadioGroup) convertView.findViewById(R.id.rg_ab);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listener below writes into this position's bean, not into whichever bean
        // the row shows later.
        final ABean bean = mList.get(position);
        holder.tvDesc.setText(bean.desc);
        holder.rgAb.findViewById(R.id.rb_ab_c).setVisibility(bean.hasC ? View.VISIBLE : View.GONE);
        // The listener is cleared first so that checking a recycled row does not write into the
        // bean it showed before.
        holder.rgAb.setOnCheckedChangeListener(null);
        // ab 2 checks C, 1 checks B, and any other value, such as 0 or 7, checks A.
        holder.rgAb.check(bean.ab == 2 ? R.id.rb_ab_c : bean.ab == 1 ? R.id.rb_ab_b : R.id.rb_ab_a);
        holder.rgAb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps back the same way, so an id other than the C or B button stores 0.
                bean.ab = checkedId == R.id.rb_ab_c ? 2 : checkedId == R.id.rb_ab_b ? 1 : 0;
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvDesc;
        RadioGroup rgAb;
    }
}
