/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the "imgs" extra, opening at the
 * zero-based "position" extra. The top bar title shows "current/total" and is rebuilt by topBar
 * each time a page is selected. NewOrderAppriseDetailsGalleryPagerAdapter loads the pages from a
 * copy of the URL list.
 */
package com.selvovel.homemine.mine.order;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.view.viewpager.TouchableViewPager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;

import java.util.ArrayList;
import java.util.List;

public class NewOrderAppriseDetailsGalleryActivity extends BaseActivity {


    public TopBarLayout mTop_bar;
    /**
     * Index of the current page. It starts from the intent and is then kept up to date by the
     * listener set in initUI.
     */
    public int mPosition;
    public TouchableViewPager viewpager_progress_contract;
    public NewOrderAppriseDetailsGalleryPagerAdapter mAdapter;
    public List<String> mData = new ArrayList<>();
    public ArrayList<String> mContractList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_order_apprise_details_gallery_activity);
        // When the extra is missing the default is 1, which is the second image. For example,
        // position 0 with three images gives the title "1/3".
        mPosition = getIntent().getIntExtra("position", 1); //当前是第几张 从0开始的
        // The title reads mContractList.size(), so a missing "imgs" extra becomes an empty list.
        mContractList = getIntent().getStringArrayListExtra("imgs");
        if (mContractList == null) {
            mContractList = new ArrayList<>();
        }
        // The title is set before the pager exists, so it shows the intent's position even before
        // the adapter is attached.
        topBar(mPosition + 1);
        viewpager_progress_contract = (TouchableViewPager) findViewById(R.id.viewpager_progress_contract);

        // Added with addOnPageChangeListener, so it still fires after initUI installs its own
        // listener with setOnPageChangeListener. In ViewPager the two are kept apart and both are
        // notified.
        viewpager_progress_contract.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                topBar(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if(mContractList != null){
            // The URLs are copied into mData, which is the list the pager adapter reads.
            for (int i = 0; i < mContractList.size(); i++){
                mData.add(mContractList.get(i));
            }
        }
        initUI();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The status bar gets the same color resource as the top bar background set in topBar.
        mStatusBarManager.setStatusBarHeightAndColor(R.color.color_2e2c2c);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
        mAdapter = new NewOrderAppriseDetailsGalleryPagerAdapter(this, mData);
        viewpager_progress_contract.setAdapter(mAdapter);
        // ViewPager clamps the index to the page range, so an out-of-range position opens the
        // nearest page.
        viewpager_progress_contract.setCurrentItem(mPosition);
        viewpager_progress_contract.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up the top bar again and resets its background, title, text style and back button on
     * every call. The title is location over the number of images.
     */
    public final void topBar(int location) {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        mTop_bar.getCommonSimpleTopBar().setTopbarBackground(R.color.color_2e2c2c)
                .setTitleText(location + "/" + mContractList.size())
                .setTitleTextColor(getResources().getColor(R.color.color_ffffff))
                .setTitleTextSize(17)
                .setButtomLineVisible(false)
                .setLeftButtonAndListener(R.drawable.topbar_btn_back_selector, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back only finishes this activity; no result is returned.
                        finish();
                    }
                });

    }

    @Override
    public void onClick(View v) {

    }

}
