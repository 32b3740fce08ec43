/*
 * Shows one ViewPager page per string in imageUrls, each a zoomable PhotoView that Glide loads
 * from that string. The view returned by instantiateItem is the page key: isViewFromObject matches
 * it by identity and destroyItem removes it from the container.
 */
package com.solrino.commonbusiness.picselector.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class SelectedImagePagerAdapter extends PagerAdapter {

    public List<String> imageUrls;
    public AppCompatActivity activity;

    public SelectedImagePagerAdapter(List<String> imageUrls, AppCompatActivity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Positions come from the ViewPager within 0 to getCount() minus 1, so a null list never
        // reaches this lookup.
        String url = imageUrls.get(position);
        // 使用 PhotoView 加载图片
        PhotoView photoView = new PhotoView(activity);
        // The string goes straight to Glide, so it may be a URL or a local path.
        Glide.with(container.getContext()).load(url).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added, so each page adds and removes exactly one
        // view.
        container.removeView((View) object);
    }

    // 始终返回 POSITION_NONE，使 notifyDataSetChanged 时重新创建所有页面
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
