/*
 * Base PagerAdapter over a list of strings in which every page is a view that the subclass adds to
 * the container. isViewFromObject compares identity, so instantiateItem must return that view
 * itself, and destroyItem removes it again. setPrimaryItem can be called many times for the same
 * page, so it is filtered through mCurrentPosition and the listener hears each page change once.
 */
package com.selvovel.commonmodules.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 按 URL 列表翻页的大图适配器的基类：一页一个地址，页面切换时通知 OnPageSelectedListener。
 * 子类在 instantiateItem 里建页面。
 */
public class BasePagerAdapter extends PagerAdapter {

    protected final List<String> mResources;
    protected final Context mContext;
    /**
     * Starting at -1 lets the first setPrimaryItem, for position 0, still count as a change.
     */
    protected int mCurrentPosition = -1;
    protected OnPageSelectedListener mOnPageSelectedListener;
    /** 页面加载图片时是否显示加载中 */
    protected boolean mShowloading;

    public BasePagerAdapter(Context context, List<String> resources) {
        this(context, resources, true);
    }

    public BasePagerAdapter(Context context, List<String> resources, boolean showloading) {
        this.mContext = context;
        this.mResources = resources;
        this.mShowloading = showloading;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Skips repeat calls for the same page; for the sequence 0, 0, 1 the listener is notified
        // for 0 and 1 only.
        if (mCurrentPosition == position) {
            return;
        }
        mCurrentPosition = position;
        if (mOnPageSelectedListener != null) {
            mOnPageSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.mOnPageSelectedListener = listener;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
