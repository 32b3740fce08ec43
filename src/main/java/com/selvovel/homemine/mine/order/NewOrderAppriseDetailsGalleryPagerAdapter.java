/*
 * Supplies the pages for the image gallery. Each page is a newly inflated view with one
 * XImageView. The image is loaded as a Bitmap through XImageLoader and scaled with
 * ImageUtils.setImgSize to the screen size read at construction. Page views are not reused:
 * destroyItem removes the view, and instantiateItem inflates a new one.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.ximageview.XImageView;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.homemine.R;

import java.util.List;

public class NewOrderAppriseDetailsGalleryPagerAdapter extends PagerAdapter {

    public Context mContext;
    public List<String> mData; // 图片来源
    public View.OnClickListener mListener;
    /**
     * Screen size is read once in the constructor and used as the scaling bound for every image.
     */
    public int mScreemWidth;
    public int mScreemHeight;

    public NewOrderAppriseDetailsGalleryPagerAdapter(Context context, List<String> mContract_Data) {
        this.mContext = context;
        this.mData = mContract_Data;
        mScreemWidth = ScreenUtils.getScreenWidth(context);
        mScreemHeight = ScreenUtils.getScreenHeight(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the page View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page View itself is returned as the page key, and isViewFromObject matches it by
        // reference.
        ImageHolder holder = new ImageHolder(mContext);
        holder.load(mData.get(position));
        // Every page gets the same listener, which may be null.
        holder.getView().setOnClickListener(mListener);
        container.addView(holder.getView());
        return holder.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    public class ImageHolder {
        public XImageView iv_progress_compact_photo_item;
        public Context context;
        public View view;

        public ImageHolder(Context context) {
            this.context = context;
            // Inflated with a null parent, so the root's XML layout params are not used. The
            // container supplies its own when addView is called.
            view = LayoutInflater.from(this.context).inflate(R.layout.new_order_compact_pager_gallery_display_item, null);
            iv_progress_compact_photo_item = (XImageView) view.findViewById(R.id.iv_progress_compact_photo_item);
        }
        public void load(String url) {
            ImageOptions<Bitmap> Options = XImageLoader.getInstance.with(context).asBitmap().load(url);
            Options.dontAnimate();
            // The bitmap arrives after instantiateItem has returned, so a page shows nothing until
            // onResourceReady runs.
            Options.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {

                    iv_progress_compact_photo_item.setImage(ImageUtils.setImgSize(resource,mScreemWidth,mScreemHeight));

                }
            });

        }

        public View getView() {
            return view;
        }
    }
}
