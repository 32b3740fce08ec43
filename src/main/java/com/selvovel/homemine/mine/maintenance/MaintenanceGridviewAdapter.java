/*
 * Grid adapter over a list of image URLs: each cell loads its image through ImageLoader, and
 * tapping a cell opens the gallery route with every picture and the tapped position. mPicList is a
 * copy of the URL list wrapped as Pic_list objects, rebuilt whenever the list changes, so it stays
 * in step with mList for the gallery.
 */
package com.selvovel.homemine.mine.maintenance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.homemine.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceGridviewAdapter extends BaseAdapter {

    public  Context mContext;
    public  List<String> mList;
    public LayoutInflater mInflater;//所有组件定义（相当于panel)，装载的过程：layout——inflater——view——（getView）——listview/girdview
    public List<Pic_list> mPicList;

    /**
     * mList is assigned before toPicList runs because toPicList reads mList rather than its
     * argument.
     */
    public MaintenanceGridviewAdapter(Context context,List<String> list) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
        mList=list;
        mPicList = toPicList(list);
    }

    /**
     * Replaces the URLs, rebuilds the picture list and refreshes the grid.
     */
    public void setList(List<String> list) {
        mList=list;
        mPicList = toPicList(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid. toPicList also yields an empty picture list for a null
        // list.
        return mList ==null?0:mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycles cells through the ViewHolder stored in the view tag, so each cell is inflated
        // only once.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_griddview_top, parent, false); //新建一个view为了显示
            holder = new ViewHolder();
            holder.ivChabaoyangGrid = (ImageView) convertView.findViewById(R.id.iv_chabaoyang_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.display(holder.ivChabaoyangGrid,mList.get(position));
        // The listener is set again on every bind, so a recycled cell always opens the gallery at
        // its current position.
        holder.ivChabaoyangGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isTopPicRunGallery", "mdist");
                intent.putExtra("click_item", position);
                intent.putExtra("origin", "MaintenanceSuccessActivity");
                Bundle bundle = new Bundle();
                // The cast holds because toPicList always builds an ArrayList.
                bundle.putParcelableArrayList("pic_list", (ArrayList<? extends Parcelable>) mPicList);
                intent.putExtras(bundle);
                XRouterUtil factory = XRouterUtil.factory(mContext, XRouterConstant.getUri("vehicledetailsgallery", "/vehicledetailsgallery"), intent);
                factory.overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_secondary_exit_anim);
                factory.start();
            }
        });
        return convertView;
    }
    /**
     * Copies each URL of mList into the big-picture source of a new Pic_list; a null mList yields
     * an empty list.
     */
    public final List<Pic_list> toPicList(List<String> picList){
        ArrayList<Pic_list> listPic=new ArrayList<Pic_list>();
        for(int i=0;mList!=null&&i<mList.size();i++)
        {   Pic_list picls=new Pic_list();
            picls.setPic_src_big(mList.get(i));
            listPic.add(picls);
        }
        return listPic;
    }

    public void setOrignal(String moreTrackInfo) {

    }

    public final class ViewHolder {
        public ImageView ivChabaoyangGrid;

        private ViewHolder() {}
    }
}
