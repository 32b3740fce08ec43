/*
 * Feeds a ViewPager one zoomable PhotoView page per ImageData entry, with Glide loading each
 * entry's path into it. Pages are built on demand in instantiateItem, added to the container and
 * returned as the page key, so isViewFromObject matches by identity and destroyItem removes that
 * same view.
 */
package com.solrino.commonbusiness.picselector.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.solrino.commonbusiness.picselector.entity.ImageData;

import java.util.ArrayList;

public class AllImagePagerAdapter extends PagerAdapter {

    public ArrayList<ImageData> images;
    public AppCompatActivity activity;

    public AllImagePagerAdapter(ArrayList<ImageData> images, AppCompatActivity activity) {
        this.images = images;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The ViewPager asks only for positions from 0 to getCount() minus 1, and a null list
        // reports 0 pages, so this lookup is never reached when images is null.
        ImageData pathData = images.get(position);
        // 使用 PhotoView 加载图片
        PhotoView photoView = new PhotoView(activity);
        // The Glide request is tied to the container's context, while the view itself is created
        // from the activity.
        Glide.with(container.getContext()).load(pathData.getPath()).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return images != null ? images.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
