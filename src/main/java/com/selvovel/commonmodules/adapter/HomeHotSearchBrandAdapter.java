/*
 * Backs the list of hot-search car brands. Each row shows a brand name and its image, loaded with
 * a placeholder icon, and a tap on the row reports its position to the SectionItemClickListener.
 * The adapter keeps its own ArrayList: it copies the constructor argument into it, and setList
 * copies a new list into it the same way. Changes made later to the caller's list therefore do not
 * appear until setList is called again.
 */
package com.selvovel.commonmodules.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.HotSearchListBean;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;

import java.util.ArrayList;

/**
 * 描述：热搜品牌
 */
public class HomeHotSearchBrandAdapter extends BaseAdapter {


    /**
     * The class itself never reassigns this field, so the null check in getCount matters only if
     * outside code sets the public field to null.
     */
    public ArrayList<HotSearchListBean.CommonBean.BrandListBean> list = new ArrayList<>();
    public Context context;
    public SectionItemClickListener sectionItemClickListener;


    public HomeHotSearchBrandAdapter(ArrayList<HotSearchListBean.CommonBean.BrandListBean> list,
                                     Context context, SectionItemClickListener sectionItemClickListener) {
        this.context = context;
        this.list.clear();
        // Copies the elements into the adapter's own list. A null argument makes addAll throw.
        this.list.addAll(list);
        this.sectionItemClickListener = sectionItemClickListener;
    }


    @Override
    public int getCount() {
        if(list == null){
            return 0;
        }
        return this.list.size();
    }


    @Override
    public HotSearchListBean.CommonBean.BrandListBean getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when setList reorders
        // the data.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A new row is inflated only when there is no recycled view. Otherwise the views found
        // earlier are read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.home_hot_search_brand_layout, null);
            holder.home_hot_search_item_text = (TextView) convertView.findViewById(R.id.home_hot_search_item_text);
            holder.home_hot_search_item_img = (ImageView) convertView.findViewById(R.id.home_hot_search_item_img);
            holder.home_hot_search_item_rl = (RelativeLayout) convertView.findViewById(R.id.home_hot_search_item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.home_hot_search_item_text.setText(list.get(position).getBrandname());
        // The image comes from getBrandimg, and the car-brand icon shows until it has loaded.
        ImageOptions<Drawable> options = XImageLoader.getInstance.with(context).load(list.get(position).getBrandimg());
        options.placeholder(R.drawable.icon_car_brand);
        options.into(holder.home_hot_search_item_img);
        // A fresh listener is set on every bind, so a recycled row reports its current position
        // and not the one it was created for.
        holder.home_hot_search_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionItemClickListener != null) {
                    sectionItemClickListener.sectionItemClick(position);
                }
            }
        });

        return convertView;
    }


    public static class ViewHolder {
        public TextView home_hot_search_item_text;
        public ImageView home_hot_search_item_img;
        public RelativeLayout home_hot_search_item_rl;
    }


    public void setList(ArrayList<HotSearchListBean.CommonBean.BrandListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // Redraws the visible rows from the new copy.
        notifyDataSetChanged();
    }


    public interface SectionItemClickListener {
        public void sectionItemClick(int position);
    }
}
