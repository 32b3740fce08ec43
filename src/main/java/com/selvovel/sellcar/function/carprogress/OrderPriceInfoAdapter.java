/*
 * Feeds a list view from Popup entries. Each row is inflated once, then reused, and shows the
 * entry's title and content text. The position doubles as the item id.
 */
package com.selvovel.sellcar.function.carprogress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.sellcar.R;
import com.selvovel.sellcar.modules.bean.NewSellProgressOrder;

import java.util.List;

/**
 * The order dialog's notes on the deposit and the balance: one title and its text a row.
 */
public class OrderPriceInfoAdapter extends BaseAdapter {

    public Context mContext;
    public List<NewSellProgressOrder.Popup> mList;

    public OrderPriceInfoAdapter(Context context, List<NewSellProgressOrder.Popup> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // No null check here, unlike DealerAdapter, so the list given to the constructor must not
        // be null.
        return mList.size();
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
        // Rows are inflated only when no recycled view is offered; both texts are overwritten on
        // every bind, so reused rows never show stale entries.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sell_progress_order_note, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_sell_progress_order_note_title)).setText(mList.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tv_sell_progress_order_note_content)).setText(mList.get(position).getContent());
        return convertView;
    }
}
