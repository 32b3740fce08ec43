/*
 * A BaseAdapter over a list of CustomerServiceEnquiryBean. It inflates one appraisal row per entry
 * and fills three TextViews from the bean's nick name, time and content. The list is held by
 * reference as passed, so after the caller changes it, notifyDataSetChanged is needed before the
 * rows update.
 */
package com.selvovel.u2market.hx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.hx.CustomerServiceEnquiryBean;

import java.util.List;

/**
 * Rows of the appraisals on the customer-service page: the writer, the time and the text.
 */
public class FocusSelectPopup extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<CustomerServiceEnquiryBean> list;

    public FocusSelectPopup(Context context, List<CustomerServiceEnquiryBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is used here without a check.
        return list.size();
    }

    @Override
    public CustomerServiceEnquiryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view the ListView offers for reuse is kept. The three TextViews are looked up again on
        // every bind, because no holder is cached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_customer_service_appraise, parent, false);
        }
        CustomerServiceEnquiryBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.customer_service_appraise_name_tv)).setText(bean.getNick_name());
        ((TextView) convertView.findViewById(R.id.customer_service_appraise_time_tv)).setText(bean.getTime());
        ((TextView) convertView.findViewById(R.id.customer_service_appraise_content_tv)).setText(bean.getContent());
        return convertView;
    }
}
