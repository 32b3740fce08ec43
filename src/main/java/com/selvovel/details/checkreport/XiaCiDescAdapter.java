/*
 * Feeds a list of XiaCiDescBean entries to a ListView. Each row is one TextView: the entry's name
 * drawn as a rounded coloured tag, followed by its detail text. Row views are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.selvovel.details.checkreport;

import com.selvovel.details.R;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.view.RoundedBackgroundSpan;
import com.selvovel.u2market.bean.XiaCiDescBean;

import java.util.List;

public class XiaCiDescAdapter extends BaseAdapter {
    public List<XiaCiDescBean> list;
    public Context context;
    public XiaCiDescAdapter(List<XiaCiDescBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView, which index the list directly,
        // are then never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids shift whenever the list contents change.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row already carries the holder stored at inflation, so only new rows pay for
        // inflate and findViewById.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_detail_checkreport_second_item_xiacidesc, viewGroup, false);
            holder.detail_check_report_xiaci_desc = (TextView) convertView.findViewById(R.id.detail_check_report_xiaci_desc);
            convertView.setTag(holder);
        }
        XiaCiDescBean bean = list.get(position);
        String name = "";
        String desc = "";
        int color = 0;
        // A null entry renders as a blank row: empty name, empty detail and colour 0.
        if(bean!=null){
            name = list.get(position).getDesc_name();
            desc = list.get(position).getDesc_detail();
            color = list.get(position).getDesc_color();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The tag is only built for a non-empty name. The span covers exactly the name's
        // characters, and the space appended after it stays outside the rounded background.
        if (!TextUtils.isEmpty(name)) {
            builder.append(name);
            // A desc_color of 2 selects the first colour pair; any other value, including 0 for a
            // null entry, selects the second pair.
            builder.setSpan(new RoundedBackgroundSpan(
                    color==2? Color.parseColor("#fffdf1df"):Color.parseColor("#1a3dc18c"), 
                    color==2? Color.parseColor("#f19d27"):Color.parseColor("#3DC18C")), 
                    0,
                    name.length(), 
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(desc);
        holder.detail_check_report_xiaci_desc.setText(builder);
        return convertView;
    }

    public class ViewHolder {
        public TextView detail_check_report_xiaci_desc;
    }
}
