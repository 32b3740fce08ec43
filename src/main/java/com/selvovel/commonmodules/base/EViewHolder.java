/*
 * Each holder inflates its row once and stores itself as the row's tag. getInstanceBy later finds
 * the holder there and only updates mPosition. getViewById looks each child up once and then
 * serves it from mViews.
 */
package com.selvovel.commonmodules.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView 的行复用：一行的视图与其中按 id 找过的子视图缓存在一起，挂在行视图的 tag 上。
 */
public class EViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    public int mPosition;

    private EViewHolder(Context context, int layoutId, int position, ViewGroup parent) {
        mPosition = position;
        // Inflated without attaching so that the list view can add the row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 有可复用的行视图（且是本类建的）时复用它，否则按 layoutId 新建。
     */
    public static EViewHolder getInstanceBy(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        // The instanceof check turns away recycled views whose tag was set by other code; for
        // those, a fresh row is inflated.
        if (convertView != null && convertView.getTag() instanceof EViewHolder) {
            EViewHolder holder = (EViewHolder) convertView.getTag();
            // mPosition is refreshed because the same holder moves between positions as rows are
            // recycled.
            holder.mPosition = position;
            return holder;
        }
        return new EViewHolder(context, layoutId, position, parent);
    }

    /**
     * 不复用，每次新建行视图（行内有状态不便复用时用）。
     */
    public static EViewHolder getInstanceByNoConvert(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        return new EViewHolder(context, layoutId, position, parent);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Caches the result so later calls skip the tree search; an id that is not in the row
            // gives null and is searched again on each call.
            mViews.put(viewId, view);
        }
        return view;
    }
}
