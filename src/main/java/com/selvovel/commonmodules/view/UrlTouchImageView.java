/*
 * A gallery page that inflates a layout holding a zoomable PhotoView, a progress bar, a video
 * frame and a description text. A cached drawable can be shown at once, and setUrl then loads the
 * full bitmap through XImageLoader. Both requestListener and target hide the progress bar, show
 * the image and show the description. The hasCacheImage flag decides whether a failed or empty
 * load falls back to the lazy_00 drawable or keeps the cached drawable. setVideoUrl only swaps
 * which views are visible.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.photoview.PhotoView;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.RequestListener;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;

public class UrlTouchImageView extends RelativeLayout {

    public PhotoView mImageView;
    public ProgressBar mProgressBar;
    public FrameLayout gallery_video_Id;
    public TextView pic_desc;
    public Context mContext;
    /**
     * The constructors run initFromXml before setViewGroup can be called, so inflation gets a null
     * parent there. addView then supplies MATCH_PARENT for both sides.
     */
    public ViewGroup mViewGroup;
    /**
     * This must be set before initFromXml runs, which is why the third constructor assigns it
     * before that call.
     */
    public boolean mShowloading = true;
    public boolean hasCacheImage = false;
    public boolean isResourceReady = false;


    public UrlTouchImageView(Context context) {
        super(context);

        mContext = context;
        initFromXml();
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initFromXml();
    }

    public UrlTouchImageView(Context context, boolean showloading) {
        super(context);

        mContext = context;
        mShowloading = showloading;
        initFromXml();
    }

    public void setViewGroup(ViewGroup parent) {
        mViewGroup = parent;
    }

    public PhotoView getImageView() {
        return mImageView;
    }

    public void initFromXml() {

        LayoutInflater factory = LayoutInflater.from(mContext);
        final View view = factory.inflate(R.layout.common_urlpagerimgview, mViewGroup, false);

        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mImageView = (PhotoView) view.findViewById(R.id.image_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_view);
        gallery_video_Id = (FrameLayout) view.findViewById(R.id.gallery_video_Id);
        pic_desc = (TextView) view.findViewById(R.id.pic_desc);

        if (!mShowloading) {
            mProgressBar.setVisibility(View.GONE);
        }
        // The band height is two thirds of the screen width, for example 720 for a 1080-wide
        // screen.
        int heigth = ScreenUtils.getScreenWidth(mContext)*2/3;
        RelativeLayout.LayoutParams textViewLP = (RelativeLayout.LayoutParams)pic_desc.getLayoutParams();
        // The left margin is 15dp. The top margin is screen height/2 plus half the band minus
        // 40dp; on a 1920-high screen that is 960 + 360 − 40dp, placing the text near the bottom
        // of a band centred vertically.
        textViewLP.setMargins ( ScreenUtils.dip2px(mContext,15)
                , ScreenUtils.getScreenHeight(mContext)/2  + heigth/2 - ScreenUtils.dip2px(mContext,40)
                , 0
                , 0
        );
        pic_desc.setLayoutParams(textViewLP);
    }

    /**
     * A null drawable is ignored. Otherwise hasCacheImage is set so that later load failures keep
     * this drawable instead of lazy_00.
     */
    public void setCacheImageDrawable(Drawable drawable) {
        if (drawable != null) {
            hasCacheImage = true;
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            mImageView.setImageDrawable(drawable);
            mImageView.setVisibility(View.VISIBLE);
            pic_desc.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the image variant, this leaves the scale type and the description visibility
     * untouched.
     */
    public void setCacheVideoDrawable(Drawable drawable) {
        if (drawable != null) {
            hasCacheImage = true;
            mImageView.setImageDrawable(drawable);
            mImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void setUrl(String url) {

        // The description is hidden here and only reappears when a load callback runs.
        mImageView.setVisibility(View.VISIBLE);
        gallery_video_Id.setVisibility(View.GONE);
        pic_desc.setVisibility(View.GONE);


        ImageOptions<Bitmap> options;
        // The two branches differ only in that, without a cached image, lazy_00 is registered as
        // the loader's error drawable.
        if (hasCacheImage) {
            //有列表图缓存
          options = XImageLoader.getInstance.with(mContext.getApplicationContext()).asBitmap().load(url);
          options.listener(requestListener);
          options.into(target);
        } else {
            //没有列表图缓存
          options = XImageLoader.getInstance.with(mContext.getApplicationContext()).asBitmap().load(url);
          options.listener(requestListener);
          options.error(R.drawable.lazy_00);
          options.into(target);

        }
    }


    public OnResourceReadyListener mOnResourceReadyListener;

    public interface OnResourceReadyListener {

        void onResourceReady();

    }

    public RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {

        @Override
        public boolean onLoadFailed(Exception e, Object model, boolean isFirstResource) {

            // On failure the placeholder is set only when nothing was cached, so a cached drawable
            // stays visible. The description is not shown on this path.
            mProgressBar.setVisibility(View.GONE);
            if (!hasCacheImage) {
                mImageView.setImageResource(R.drawable.lazy_00);
            }

            mImageView.setVisibility(View.VISIBLE);

            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, boolean isFirstResource) {
            mProgressBar.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            // isResourceReady is set only here, and nothing shown ever resets it to false.
            setResourceReady(true);

            if (mOnResourceReadyListener != null) {
                mOnResourceReadyListener.onResourceReady();
            }

            pic_desc.setVisibility(View.VISIBLE);


            return false;
        }
    };
    /**
     * Receives the loaded bitmap. A null result is handled like a failure, showing lazy_00 only
     * when there is no cached image, and both paths reveal the description.
     */
    public SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource) {

            if(resource == null) {
                if (!hasCacheImage) {
                   Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.lazy_00);
                   mImageView.setImageBitmap(bitmap);
                }
            }
            else {
                mImageView.setImageBitmap(resource);
            }

            mImageView.setVisibility(View.VISIBLE);
            pic_desc.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    };


    public void setUrl(String url, String desc) {

        // The text is set after the load has started, and it stays hidden until a callback makes
        // it visible.
        setUrl(url);

        mImageView.setVisibility(View.VISIBLE);
        gallery_video_Id.setVisibility(View.GONE);
        pic_desc.setText(desc);
    }

    /**
     * The url is not used; only the visibility of the views changes.
     */
    public void setVideoUrl(String url) {
        gallery_video_Id.setVisibility(View.VISIBLE);
        mImageView.setVisibility(View.GONE);
        pic_desc.setVisibility(View.GONE);
    }

    public void setOnResourceReadyListener(OnResourceReadyListener listener) {
        this.mOnResourceReadyListener = listener;
    }

    public boolean isResourceReady() {
        return this.isResourceReady;
    }

    public void setResourceReady(boolean isResourceReady) {
        this.isResourceReady = isResourceReady;
    }

}
