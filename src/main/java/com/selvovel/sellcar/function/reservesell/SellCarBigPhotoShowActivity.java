/*
 * Full-screen pager that shows photo paths one per page, with a 1-based page counter in the top
 * bar and an optional delete action. The list comes from the intent extra PicList. When
 * IS_ALL_PHOTO_PATH is set, it is the PhotoUtils.sUserPhotosPath list object itself, so deleting
 * here also shrinks that shared list. onCreate reads the intent, builds the UI and then fills the
 * counter. A delete reports the index to C2BSellCarPictureManager before removing the entry
 * locally.
 */
package com.selvovel.sellcar.function.reservesell;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvovel.sellcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.PhotoUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;

import java.util.ArrayList;

public class SellCarBigPhotoShowActivity extends BaseActivity {

    public ViewPager vp_sellcar_container;
    public SellCarBigPhotoShowAdapter mSellCarBigPhotoShowAdapter;
    public ArrayList<String> mPicList;
    /**
     * Start page from the intent; it defaults to 1 when the extra is absent.
     */
    public int mPosition;
    public TextView mTv_del;
    public TextView mTv_title;
    public boolean mCanDelete = false;
    /**
     * Index of the page on screen. It stays -1 until initData copies mPosition and is then kept
     * current by onPageSelected.
     */
    public int mCurrentPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bigphoto_show_sellcar);
        getIntentData();
        initUI();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        mStatusBarManager.setStatusBarHeightAndColor(R.color.transparent);
        mStatusBarManager.statusBarDarkFont(false);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    public final void getIntentData() {
        if (getIntent().getBooleanExtra("IS_ALL_PHOTO_PATH", false)) {
            mPicList = PhotoUtils.sUserPhotosPath;
        } else {
            mPicList = (ArrayList<String>) getIntent().getSerializableExtra("PicList");
        }
        mPosition = getIntent().getIntExtra("position", 1);
        mCanDelete = getIntent().getBooleanExtra("candelete", false);
    }


    @Override
    public void initUI() {
        CommonSimpleTopBar commonSimpleTopBar = ((TopBarLayout) findViewById(R.id.topbarlayout)).getCommonSimpleTopBar()
                .setTopbarBackground(R.color.transparent)
                .setButtomLineVisible(false)
                .setLeftButtonAndListener(R.drawable.stander_close_icon, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setRightTextAttri("删除", 13, getResources().getColor(R.color.white)).setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no known page or no photos left, delete just closes the screen.
                        if (mCurrentPosition == -1 || mPicList == null || mPicList.size() <= 0) {
                            finish();
                            return;
                        }
                        // The manager's listener gets the index first, then the same index is
                        // removed here and the adapter is told. Because the adapter reports every
                        // page as changed, all pages are rebuilt from the shortened list.
                        C2BSellCarPictureManager.getInstance().delPicture(mCurrentPosition);
                        mPicList.remove(mCurrentPosition);
                        mSellCarBigPhotoShowAdapter.notifyDataSetChanged();
                        // The counter is 1-based: index 1 in a list now holding 3 items reads
                        // "2/3". Deleting the last remaining photo closes the screen.
                        vp_sellcar_container.setCurrentItem(mCurrentPosition);
                        if (mPicList.size() > 0) {
                            mTv_title.setText(mCurrentPosition + 1 + "/" + mPicList.size());
                        } else {
                            finish();
                        }
                    }
                });
        mTv_title = commonSimpleTopBar.getTitleTextView();
        mTv_del = commonSimpleTopBar.getRightTextView();
        mTv_title.setTextSize(13);
        mTv_title.setTextColor(getResources().getColor(R.color.black3));
        vp_sellcar_container = findViewById(R.id.vp_sellcar_container);
        if (mPicList != null) {
            mSellCarBigPhotoShowAdapter = new SellCarBigPhotoShowAdapter(this, mPicList);
            vp_sellcar_container.setAdapter(mSellCarBigPhotoShowAdapter);
            // The adapter and start page are set only for a non-null list; otherwise the pager
            // stays empty.
            vp_sellcar_container.setCurrentItem(mPosition);
        }
        vp_sellcar_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTv_title.setText(position + 1 + "/" + mPicList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }


    public final void initData() {
        mCurrentPosition = mPosition;
        mTv_title.setText((mPosition + 1) + "/" + mPicList.size());
        // The top bar's right text serves as the delete button and is visible only when the intent
        // passed candelete as true.
        mTv_del.setVisibility(mCanDelete ? View.VISIBLE : View.GONE);
    }

}
