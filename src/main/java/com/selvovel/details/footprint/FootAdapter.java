/*
 * Supplies the pages of a ViewPager from a list of SearchViewListData, each page an inflated view
 * showing the item's image, name line and price line. instantiateItem adds the view to the
 * container and returns the view itself as the page key, which is why isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.selvovel.details.footprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.details.R;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * 足迹列表适配器
 */

public class FootAdapter extends PagerAdapter {
    public Context mContext;
    public List<SearchViewListData> mList;
    public FootAdapter(Context mContext, List<SearchViewListData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Bounds-checked lookup that returns null for a null list or an out-of-range index instead of
     * throwing.
     */
    public SearchViewListData getItemData(int positon){
        if (mList != null && positon > -1 && positon < mList.size()){
            return mList.get(positon);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Indexes directly with no bounds check, unlike getItemData.
        SearchViewListData data = mList.get(position);
        // Inflating with a null parent drops the layout root's own layout parameters, so
        // WRAP_CONTENT from lp is what applies when the view is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gallery_item_viewpager_foot_view, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView mImg = (ImageView) view.findViewById(R.id.gallery_item_viewpager_foot_view_img);
        TextView nameTv = (TextView) view.findViewById(R.id.gallery_item_viewpager_foot_view_name_tv);
        TextView priceTv = (TextView) view.findViewById(R.id.gallery_item_viewpager_foot_view_price);
        // String concatenation turns a null field into the text "null", so a missing series shows
        // as "null" plus the name.
        nameTv.setText(data.getCarserie() + " " + data.getCarname());
        priceTv.setText(data.getPrice_text() + " " + data.getShoufu_price());
        ImageLoader.display(mImg, data.getCarimg_src());
        container.addView(view, lp);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
