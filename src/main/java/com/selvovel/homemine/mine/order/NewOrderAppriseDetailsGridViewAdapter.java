/*
 * Fills a grid with images from a list of URLs. Each cell is a square ImageView sized to one third
 * of the screen width after 60 px are taken off, and XImageLoader loads it with a placeholder
 * drawable. Cell views are reused through a ViewHolder kept in the view's tag.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.homemine.R;

import java.util.List;

public class NewOrderAppriseDetailsGridViewAdapter extends BaseAdapter {

    public List<String> mListImages;
    public Context mContext;

    public NewOrderAppriseDetailsGridViewAdapter(Context mContext, List<String> imagesdata) {
        this.mListImages = imagesdata;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // The list must not be null. The grid has one cell per URL.
        return mListImages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the URL, so callers must read mListImages themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new view is inflated only when there is none to reuse. A reused view brings its
        // ViewHolder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_order_apprise_details_gridview_item, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.new_order_apprise_details_pic_iv = (ImageView) convertView.findViewById(R.id.new_order_apprise_details_pic_iv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast requires the image's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewHolder.new_order_apprise_details_pic_iv.getLayoutParams();
        // Integer division rounds down. For example, a 1080 px wide screen gives (1080 - 60) / 3 =
        // 340 px per side.
        int w = (ScreenUtils.getScreenWidth(mContext) - 60) / 3;
        layoutParams.width = w;
        layoutParams.height = w;
        mViewHolder.new_order_apprise_details_pic_iv.setLayoutParams(layoutParams);
        String url = mListImages.get(position);
        // Loading starts again on every getView, including for reused views, and the placeholder
        // shows until the new image arrives.
        ImageOptions<Drawable> drawableImageOptions = XImageLoader.getInstance.with(mContext).load(url);
        drawableImageOptions.placeholder(R.drawable.btn_add_photo_normal);
        drawableImageOptions.into(mViewHolder.new_order_apprise_details_pic_iv);
        return convertView;
    }

    public class ViewHolder {
        public ImageView new_order_apprise_details_pic_iv;
    }
}
