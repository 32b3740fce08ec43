/*
 * Feeds a ViewPager one full-image page per drawable resource id in the list, and makes only the
 * last page clickable, so a tap there is passed to the listener set through
 * setOnEnterClickListener. Each page's view is also the key object the pager tracks.
 */
package com.solrino.mainmodule.ui.activity.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.solrino.mainmodule.R;

import java.util.ArrayList;

/**
 * 启动页adaper
 *
 */
public class SplashAdapter extends PagerAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    //点击进入主页的监听
    public View.OnClickListener mOnEnterClickListener;

    //图片资源list
    public ArrayList<Integer> mResIdList;

    public SplashAdapter(Context context, ArrayList<Integer> resIdList) {
        this.mContext = context;
        this.mResIdList = resIdList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        if (null != mResIdList) {
            return mResIdList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem returns the inflated page view
        // itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = mLayoutInflater.inflate(R.layout.item_splash, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_splash);
        //加载图片
        imageView.setImageResource(mResIdList.get(position));

        //最后一页添加点击事件
        if (position == getCount() - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set or replaced after the
                    // last page was built.
                    if (null != mOnEnterClickListener) {
                        mOnEnterClickListener.onClick(v);
                    }
                }
            });

        } else {
            // Pages before the last get no listener, so taps on them do nothing.
            imageView.setOnClickListener(null);
        }

        viewGroup.addView(view);
        return view;
    }

    public void setOnEnterClickListener(View.OnClickListener listener) {
        this.mOnEnterClickListener = listener;
    }
}
