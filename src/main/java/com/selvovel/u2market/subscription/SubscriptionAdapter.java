/*
 * A ListView adapter over its own list of subscription items. setData replaces the contents and
 * clearData empties them, and both notify the list. getView reuses a recycled row when it is a
 * MySubscriptionItemView and binds the row to its item on every call.
 */
package com.selvovel.u2market.subscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.modules.bean.MySubscriptionBean;

import java.util.ArrayList;

/**
 * One MySubscriptionItemView a subscription (its tags, its newest cars, delete and edit).
 */
public class SubscriptionAdapter extends BaseAdapter {

    private final BaseActivity activity;
    /**
     * Owned by the adapter: setData copies the element references, so later changes to the
     * caller's list do not show until setData is called again.
     */
    private final ArrayList<MySubscriptionBean.MySubscriptionItemBean> list = new ArrayList<>();

    public SubscriptionAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * data must not be null; the old items are cleared before the new ones are added.
     */
    public void setData(ArrayList<MySubscriptionBean.MySubscriptionItemBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MySubscriptionBean.MySubscriptionItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow an item when setData reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of recycled view is dropped and a new row is built.
        MySubscriptionItemView itemView = convertView instanceof MySubscriptionItemView
                ? (MySubscriptionItemView) convertView : new MySubscriptionItemView(activity);
        itemView.setMySubItemBean(getItem(position));
        return itemView;
    }
}
