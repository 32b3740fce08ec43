/*
 * Reads a list of image addresses from the intent and pages through them in a ViewPager. Each page
 * is an ImageView created on demand and removed when the pager discards it. A counter text shows
 * the one-based index over the total, set at start and updated on every page change. The close
 * button finishes the activity.
 */
package com.selvovel.sellcar.function.carprogress;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.sellcar.R;

import java.util.ArrayList;

/**
 * The sale contract's pages ("compactlist", big images) shown one a page from "position".
 */
public class SellCarProgressContractActivity extends BaseActivity {

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_car_progress_contract);
        final ArrayList<String> pages = getIntent().getStringArrayListExtra("compactlist");
        // A missing list gives zero pages, so the pager is empty and, with the default position 0,
        // the counter reads "1/0".
        final int count = pages == null ? 0 : pages.size();
        final TextView tv_index = findViewById(R.id.tv_contract_index);
        ViewPager vp = findViewById(R.id.vp_contract);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the ImageViews themselves, so the key returned by instantiateItem
                // is matched by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                ImageLoader.display(page, pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view instantiateItem added, so only the pages the pager keeps
                // stay attached.
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_index.setText((position + 1) + "/" + count);
            }
        });
        // The counter is set directly because selecting the page already shown, such as 0,
        // dispatches no page change. For example, position 2 of 5 pages reads "3/5".
        int position = getIntent().getIntExtra("position", 0);
        tv_index.setText((position + 1) + "/" + count);
        vp.setCurrentItem(position);
        findViewById(R.id.tv_contract_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
