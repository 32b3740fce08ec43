/*
 * Runs a full-screen ViewPager over a list of photo urls with AppraisePhotoPagerAdapter and keeps
 * a position counter in step through a page-change listener. The start page is clamped into range
 * before use. With no urls, the pager is empty and the counter blank.
 */
package com.selvovel.u2market.appraise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.view.UrlTouchImageView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.adapter.AppraisePhotoPagerAdapter;

import java.util.ArrayList;

/**
 * A comment's photos full screen (route appraiseGallery): the urls come as the "pic_list" extra,
 * the first shown is "position"; the counter reads "n/total" and a tap on a photo closes it.
 */
public class AppraiseGalleryActivity extends BaseActivity {

    private TextView counter;

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_gallery);
        ArrayList<String> pics = getIntent().getStringArrayListExtra("pic_list");
        // A missing extra is handled as an empty list, both for the adapter and for the counter
        // total.
        final int total = pics == null ? 0 : pics.size();
        counter = (TextView) findViewById(R.id.tv_appraise_gallery_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_appraise_gallery);
        AppraisePhotoPagerAdapter adapter = new AppraisePhotoPagerAdapter(this, pics == null ? new ArrayList<String>() : pics, true);
        adapter.setOnItemClickListener(new AppraisePhotoPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UrlTouchImageView imageView, int position) {
                finish();
            }
        });
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, and the counter shows them starting from 1.
                counter.setText((position + 1) + "/" + total);
            }
        });
        // Clamps the requested page: with 5 photos a position of 9 becomes 4 and -2 becomes 0, and
        // with none, min gives -1 and max brings it to 0. The counter is set by hand below,
        // because no page-change event comes when the start page is 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), total - 1));
        pager.setCurrentItem(position, false);
        counter.setText(total == 0 ? "" : (position + 1) + "/" + total);
    }

    @Override
    public void onClick(View v) {
    }
}
