/*
 * Binds one titled group of pictures in a list row: a header with the title and picture count, and
 * a grid of thumbnails below it. setData stores the group and calls init. init wraps each picture
 * URL string in a Pic_list as its small source and installs a PicGridViewAdapter on the grid. A
 * grid tap is passed to the listener set through setOnItem, together with the tap position and the
 * group title. That listener must be set before the user taps a picture.
 */
package com.selvovel.details.realpictures;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.details.R;
import com.selvovel.details.bean.PicListItemBean;
import com.selvovel.details.detailspiclist.PicGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicListRecyclerViewHolder extends RecyclerView.ViewHolder{
    public TextView tv_detail_pics;
    public MyGridView gv_detail_pics;
    /**
     * Reused across binds; init clears it first, so rebinding a recycled holder replaces the
     * pictures rather than appending to them.
     */
    public List<Pic_list> mList = new ArrayList<>();
    public PicListItemBean mPicLists;
    public OnItemPicClickListener mOnItemPicClickListener;

    public PicListRecyclerViewHolder(View itemView) {
        super(itemView);
        tv_detail_pics = itemView.findViewById(R.id.tv_detail_pics);
        gv_detail_pics = itemView.findViewById(R.id.gv_detail_pics);
    }

    public void setData(Context context, PicListItemBean picLists) {
        // A null group returns early and leaves whatever the holder showed before.
        if(picLists==null)
            return;
        mPicLists = picLists;
        LayoutInflater.from(context);
        init(context);
    }

    public final void init(final Context context) {
        // The header is the title followed by the count in parentheses, for example a title with
        // 12 URLs gives "Title(12)".
        tv_detail_pics.setText(mPicLists.getTilte() + "(" + mPicLists.getList().size() + ")");
        mList.clear();
        for (int it = 0; it < mPicLists.getList().size(); it++) {
            Pic_list pic = new Pic_list();
            pic.setPic_src_small(mPicLists.getList().get(it));
            // Because the list was just cleared, inserting at index it is the same as appending in
            // order.
            mList.add(it, pic);
        }
        PicGridViewAdapter picGridViewAdapter = new PicGridViewAdapter(mList, context, R.layout.item_detail_pic);
        gv_detail_pics.setAdapter(picGridViewAdapter);
        // A transparent selector hides the grid's default pressed highlight.
        gv_detail_pics.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_detail_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the index within this group's grid. The title tells the listener
                // which group was tapped.
                mOnItemPicClickListener.setOnItemPicClick(view, position,mPicLists.getTilte());
            }
        });
    }

    public void setOnItem(OnItemPicClickListener onItemPicClickListener) {
        mOnItemPicClickListener = onItemPicClickListener;
    }

    public interface OnItemPicClickListener {
        void setOnItemPicClick(View view, int position, String title);
    }
}
