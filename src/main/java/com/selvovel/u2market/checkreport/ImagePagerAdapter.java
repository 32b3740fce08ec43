/*
 * Builds one full-size ImageView page per flaw picture and keeps the live pages in a SparseArray
 * keyed by position, so onEnterFinished and prepareExit can reach pages the pager has already
 * created. Until onEnterFinished runs, a new page is created without loading its picture, and only
 * the page at the starting index gets the passed drawable. After that hook, every new page loads
 * as soon as it is created. attachListener must be called before the pager creates pages, because
 * each page copies the listener only when it is instantiated.
 */
package com.selvovel.u2market.checkreport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.bean.FlawImageBean;

import java.util.List;

/**
 * The pages of BigImgShowActivity: one picture of a flaw each. While the enter animation grows the
 * pager from the thumbnail, the tapped page shows the thumbnail's drawable; the full pictures load
 * once the animation has finished. A tap on a page hands on to the listener (the screen closes).
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final Drawable mPlaceholder;
    /**
     * Position of the page that receives the placeholder; every other page starts empty.
     */
    private final int mIndex;
    private final List<FlawImageBean> mImages;
    /**
     * Holds only the pages the pager currently keeps alive: instantiateItem adds each one and
     * destroyItem removes it. The two animation hooks therefore touch no page that has been
     * destroyed.
     */
    private final SparseArray<ImageView> mPages = new SparseArray<>();
    private View.OnClickListener mListener;
    /**
     * Stays false until onEnterFinished. It decides whether instantiateItem loads the picture at
     * once or leaves the loading to that hook.
     */
    private boolean mEntered;

    public ImagePagerAdapter(Context context, Drawable placeholder, int index, List<FlawImageBean> images) {
        mContext = context;
        mPlaceholder = placeholder;
        mIndex = index;
        mImages = images;
    }

    public ImagePagerAdapter attachListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the right
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(mContext);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setOnClickListener(mListener);
        // With a null placeholder, even the starting page stays empty until its picture loads.
        if (position == mIndex && mPlaceholder != null) {
            page.setImageDrawable(mPlaceholder);
        }
        if (mEntered) {
            load(page, position);
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mPages.remove(position);
    }

    /** The pager has its full size: the pictures shown so far load now. */
    public void onEnterFinished() {
        mEntered = true;
        // Pages created before the flag was set are loaded here, and pages created later load in
        // instantiateItem, so no page is loaded twice by these two paths.
        for (int i = 0; i < mPages.size(); i++) {
            load(mPages.valueAt(i), mPages.keyAt(i));
        }
    }

    /** The pager shrinks back to the thumbnail: the pictures fill it as the thumbnails do. */
    public void prepareExit() {
        for (int i = 0; i < mPages.size(); i++) {
            // Only pages that are alive now are switched; a page created after this call keeps
            // FIT_CENTER.
            mPages.valueAt(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    private void load(ImageView page, int position) {
        FlawImageBean image = mImages.get(position);
        // A null bean or a null picture address leaves the page as it was: showing the placeholder
        // or empty.
        if (image != null && image.getImg() != null) {
            ImageLoader.display(page, image.getImg());
        }
    }
}
