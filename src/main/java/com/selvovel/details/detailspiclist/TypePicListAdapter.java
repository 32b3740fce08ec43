/*
 * Drives a ListView whose rows come from a list of PicPackage entries, each either a title row or
 * a content row. Both kinds inflate the same layout and differ only in which child is visible: a
 * title row shows the title text, and a content row shows a nested MyGridView backed by a new
 * PicGridViewAdapter over that entry's pictures. Tapping a picture in a grid starts
 * CarRealPictureActivity with that category's list and the tapped index. The context must be an
 * Activity, because the click handler casts it to one.
 */
package com.selvovel.details.detailspiclist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.details.R;
import com.selvovel.details.bean.PicPackage;
import com.selvovel.details.realpictures.CarRealPictureActivity;

import java.util.ArrayList;

public class TypePicListAdapter extends BaseAdapter {

    public Context mContext;

    public ArrayList<PicPackage> mPackingList;

    public TypePicListAdapter(
            Context context, ArrayList<PicPackage> packingList) {
        this.mContext = context;
        mPackingList = packingList;
    }

    /**
     * A null list gives zero rows, so the ListView draws nothing rather than failing.
     */
    @Override
    public int getCount() {
        return mPackingList == null ? 0 : mPackingList.size();
    }

    /**
     * Never throws: a null or empty list yields a fresh PicPackage, and a failed lookup yields a
     * SearchViewListPackingData instead.
     */
    @Override
    public Object getItem(int position) {
        if (mPackingList == null || mPackingList.size() == 0) {
            return new PicPackage();
        }

        Object item = null;
        try {
            item = mPackingList.get(position);
        } catch (Exception e) {
            e.printStackTrace();

            item = new SearchViewListPackingData();
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView requires every value from getItemViewType to lie between 0 and this count minus
     * one, so the PicPackage row-type values must fit within 0..1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * A failed lookup, for example on a null list, falls back to view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            return mPackingList.get(position).itemType;
        } catch (Exception e) {
            e.printStackTrace();

            return 0;
        }
    }

    /**
     * A failed lookup substitutes an empty PicPackage, so a title row then shows that package's
     * default title.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicPackage item = null;
        try {
            item = mPackingList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            item = new PicPackage();
        }

        ViewHolder holder;
        int itemType = getItemViewType(position);

        // The holder is cached in the view's tag, so findViewById runs only when a row is first
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                            .item_pic_48_title_gridview,
                    parent, false);

            holder = new ViewHolder();
            // 这里注意判断类型，写item布局的时候view的id是一样的，但如果是不一样的，需要判断一下再findViewById
            holder.tv_pic_type_name = (TextView) convertView.findViewById(R.id.tv_pic_type_name);
            holder.gv_pic_list = (MyGridView) convertView.findViewById(R.id.gv_pic_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets both visibilities, so the shared layout shows only the part that
        // matches the row type whatever state it had before.
        switch (itemType) {
            case PicPackage.TITLE:
                holder.tv_pic_type_name.setVisibility(View.VISIBLE);
                holder.gv_pic_list.setVisibility(View.GONE);
                holder.tv_pic_type_name.setText(item.getTitle());
                break;
            case PicPackage.CONTENT:
                holder.tv_pic_type_name.setVisibility(View.GONE);
                holder.gv_pic_list.setVisibility(View.VISIBLE);
                setGridViewData(holder, position);
                break;
        }

        return convertView;
    }

    /**
     * Unlike getView, this indexes mPackingList directly, so a position outside the list throws. A
     * new grid adapter is built on every bind, and the listener captures this row's picture list.
     */
    public final void setGridViewData(ViewHolder holder, final int position) {
        final ArrayList<Pic_list> typePic_lists = mPackingList.get(position).getTypePic_lists();
        PicGridViewAdapter adapter = new PicGridViewAdapter(typePic_lists, mContext, R.layout
                .pic_detail_item);
        holder.gv_pic_list.setAdapter(adapter);
        holder.gv_pic_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The list goes in through the Serializable overload, because ArrayList implements
                // Serializable, so every Pic_list must be serializable when the intent is sent.
                Intent intent = new Intent(mContext, CarRealPictureActivity.class);
                intent.putExtra("pic_list", typePic_lists);
                // Passes the picture's index in this grid, matching the category list sent above,
                // so the viewer opens on the same picture within that list.
                intent.putExtra("click_item", i);
                ((Activity) mContext).startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_to_left_in, R
                        .anim.push_right_to_left_out);

            }
        });

    }


    /**
     * Caches the two child views of the shared row layout.
     */
    public static class ViewHolder {
        public TextView tv_pic_type_name;
        public MyGridView gv_pic_list;
    }

}
