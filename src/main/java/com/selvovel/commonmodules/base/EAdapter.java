/*
 * ListView adapter base that holds a list and a row layout id, gets each row from EViewHolder and
 * passes it to the subclass's setView for binding. The constructor uses the given list directly
 * and substitutes an empty list for null. set replaces the list's contents under mLock and then
 * notifies.
 */
package com.selvovel.commonmodules.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EAdapter<T> extends BaseAdapter {

    public Context mContext;
    public int itemLayoutID;

    public EViewHolder holder;

    public final Object mLock = new Object();

    /**
     * Checked by set; because notifyDataSetChanged resets it to true, clearing it skips
     * notification only until the next notify.
     */
    public boolean mNotifyOnChange = true;
    public boolean mIsNoConvert = false;

    public List<T> mList;

    public EAdapter(List<T> cs, Context context, int itemLayoutID) {
        this.mList = cs;
        if (this.mList == null)
            this.mList = new ArrayList<T>();
        this.mContext = context;
        this.itemLayoutID = itemLayoutID;
    }

    /**
     * Replaces the current contents with the given list.
     *
     * @param object The new contents.
     */
    public void set(ArrayList<T> object) {
        synchronized (mLock) {
            // When the adapter's own list is passed, it is left alone; clearing it first would
            // empty the source before addAll.
            if (mList != object) {
                mList.clear();
                this.mList.addAll(object);
            }
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mNotifyOnChange = true;
    }

    /**
     * {@inheritDoc}
     */
    public int getCount() {
        if (mList == null)
            return 0;
        return mList.size();
    }

    /**
     * {@inheritDoc}
     */
    public T getItem(int position) {
        return mList.get(position);
    }

    public abstract void setView(EViewHolder holder, T item, int position, View convertView, ViewGroup parent);

    public View getView(int position, View convertView, ViewGroup parent) {

        // mIsNoConvert chooses EViewHolder.getInstanceByNoConvert instead of getInstanceBy.
        if (mIsNoConvert)
            holder = EViewHolder.getInstanceByNoConvert(mContext, itemLayoutID, position, convertView, parent);
        else
            holder = EViewHolder.getInstanceBy(mContext, itemLayoutID, position, convertView, parent);
        // The holder's view may differ from the passed convertView, so setView receives the
        // holder's view.
        convertView = holder.getConvertView();
        setView(holder, getItem(position), position, convertView, parent);
        return holder.getConvertView();
    }

    public long getItemId(int position) {
        return position;
    }
}
