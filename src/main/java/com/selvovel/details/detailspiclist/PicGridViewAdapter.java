/*
 * Binds each Pic_list in a grid cell by loading its small picture source into the cell's ImageView
 * through ImageLoader. The list, context and layout id go to the EAdapter base, and setView
 * receives the holder and item for each position.
 */
package com.selvovel.details.detailspiclist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.details.R;

import java.util.List;

public class PicGridViewAdapter extends EAdapter<Pic_list> {

    public PicGridViewAdapter(List<Pic_list> data, Context context, int layoutId) {
        super(data, context, layoutId);

    }

    @Override
    public void setView(EViewHolder helper, Pic_list item_ano, int position, View convertView,
                           ViewGroup parent) {
        ImageView tv_detailpic_list_item_pic = (ImageView) helper.getViewById(R.id
                .tv_detailpic_list_item_pic);
        String pic = item_ano.getPic_src_small();
        // With a null or empty source no load starts, so the ImageView is left as it was, and a
        // reused cell can still show an earlier picture.
        if (!TextUtils.isEmpty(pic)) {
            ImageLoader.display(tv_detailpic_list_item_pic, pic);
        }

    }
}
