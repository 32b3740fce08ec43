/*
 * Grid adapter for comment images. EAdapter supplies the holder built from layoutId, and setView
 * loads each URL string into iv_dimension_pic through ImageLoader.
 */
package com.selvovel.u2market.appraise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.R;

import java.util.List;

/**
 * 评价图片的gridview适配器
 */
public class AppraisePicGridViewAdapter extends EAdapter<String> {
    public AppraisePicGridViewAdapter(List<String> list, Context context, int layoutId) {
        super(list, context, layoutId);
    }


    @Override
    public void setView(EViewHolder holder, String data, int position, View convertView, ViewGroup parent) {
        ImageView iv_dimension_pic = (ImageView) holder.getViewById(R.id.iv_dimension_pic);
        // Null or empty URLs skip loading altogether.
        if (!TextUtils.isEmpty(data)){
            ImageLoader.display(iv_dimension_pic, data);
        }
    }
}
