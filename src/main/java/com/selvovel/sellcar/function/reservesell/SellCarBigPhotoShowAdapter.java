/*
 * PagerAdapter that makes one zoomable photo page per path. Each instantiateItem inflates a fresh
 * ImageHolder, and destroyItem removes its view. The page view itself is the key object, which
 * isViewFromObject checks by identity. getItemPosition returns POSITION_NONE, so after
 * notifyDataSetChanged the pager drops and recreates every page, and a removal from the list shows
 * at once.
 */
package com.selvovel.sellcar.function.reservesell;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.selvovel.sellcar.R;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.sellcar.view.PhotoView.XPhotoView;

import java.util.List;

public class SellCarBigPhotoShowAdapter extends PagerAdapter {

    /**
     * Holds the caller's list by reference, so entries the caller removes are reflected in the
     * next getCount and instantiateItem.
     */
    public List<String> mPhotoListData;
    public Context mContext;

    public SellCarBigPhotoShowAdapter(Context context, List<String> adapterDatas) {
        mContext = context;
        mPhotoListData = adapterDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mPhotoListData == null ? 0 : mPhotoListData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageHolder holder = new ImageHolder(mContext);
        holder.load(mPhotoListData.get(position));
        container.addView(holder.getView());
        return holder.getView();
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public class ImageHolder {
        public Context iContext;
        public View iView;
        public XPhotoView xpv_sellcar_photo;

        public ImageHolder(Context context) {
            iContext = context;
            iView = LayoutInflater.from(iContext).inflate(R.layout.item_viewpager_photo_sellcar, null);
            xpv_sellcar_photo = iView.findViewById(R.id.xpv_sellcar_photo);
            xpv_sellcar_photo.enable();
            xpv_sellcar_photo.setControlByOneOrTwoFinger(2);
            xpv_sellcar_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping a photo finishes the host screen, so the context given to the adapter must
            // be an Activity or the cast throws.
            xpv_sellcar_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) (iContext)).finish();
                }
            });
        }

        public void load(String url) {
            ImageOptions<Drawable> imageOptions = XImageLoader.getInstance
                    .with(iContext)
                    .load(url);
            // Images load with no disk cache, and a placeholder shows until the image arrives.
            imageOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            imageOptions.placeholder(R.drawable.loading_default_pic);
            imageOptions.into(xpv_sellcar_photo);
        }

        public View getView() {
            return iView;
        }

    }

}
