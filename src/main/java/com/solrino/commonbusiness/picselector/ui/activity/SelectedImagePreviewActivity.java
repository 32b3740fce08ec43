/*
 * Pager over the currently selected image paths that lets the user delete them one at a time and
 * returns what remains. initIntent copies the incoming paths and start index before initView
 * builds the pager on that list. Page changes keep currentIndex pointing at the visible image.
 * Delete removes the path at currentIndex. Once the list is empty, or when the close button or
 * back key is used, the remaining list is returned under "selected_images_result".
 */
package com.solrino.commonbusiness.picselector.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.picselector.adapter.SelectedImagePagerAdapter;
import com.solrino.commonbusiness.picselector.ui.view.PhotoViewPager;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commontopbar.TopBarLayout;

import java.util.ArrayList;

public class SelectedImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    public int currentIndex;
    public TopBarLayout top_bar;
    public PhotoViewPager view_pager;
    public ImageView iv_close;
    public ImageView iv_delete;
    public TextView tv_current_index;

    public SelectedImagePagerAdapter selectedImagePagerAdapter; // 预览图片适配器

    // 已选择的图片信息
    public ArrayList<String> mSelectedImages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_image_review);
        initIntent();
        initView();
        initData();
    }

    public final void initView() {
        View view = View.inflate(this, R.layout.title_selected_image_preview, null);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        tv_current_index = (TextView) view.findViewById(R.id.tv_current_index);

        top_bar = (TopBarLayout) findViewById(R.id.top_bar);
        top_bar.getCommonSimpleTopBar()
                .addCustomTitle(view)
                .setButtomLineWidthAndColor(0.5f, R.color.background_color2);

        view_pager = (PhotoViewPager) findViewById(R.id.view_pager);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                refreshCurrentIndexText();
            }
        });
        // The adapter is built on mSelectedImages itself, and each delete is followed by
        // notifyDataSetChanged.
        selectedImagePagerAdapter = new SelectedImagePagerAdapter(mSelectedImages, this);
        view_pager.setAdapter(selectedImagePagerAdapter);
        // Also refreshed directly so the counter is right before any page change.
        view_pager.setCurrentItem(currentIndex);
        refreshCurrentIndexText();
    }

    public final void initData() {

    }

    public final void initIntent(){
        Intent intent = getIntent();
        ArrayList<String> selectImages = intent.getStringArrayListExtra("selected_images_intent");
        currentIndex = intent.getIntExtra("current_index", 0);
        // A missing or empty extra leaves the list empty rather than null.
        if(selectImages != null && selectImages.size() > 0){
            mSelectedImages.addAll(selectImages);
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        mStatusBarManager.setStatusBarHeightAndColor(R.color.background_color2);
        mStatusBarManager.statusBarDarkFont(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finishPreview();
        } else if (id == R.id.iv_delete) {
            // 删除已选择图片
            if(mSelectedImages.size() > currentIndex){
                // The size check above keeps a stale currentIndex from removing past the end of
                // the list.
                mSelectedImages.remove(currentIndex);
                selectedImagePagerAdapter.notifyDataSetChanged();
                refreshCurrentIndexText();
            }

            // 全部删除掉，直接返回空数据
            if(mSelectedImages.size() == 0){
                // Deleting the last image closes the screen at once, returning an empty list.
                finishPreview();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the close button so the remaining list is returned with RESULT_OK.
        iv_close.performClick();
    }

    /**
     * 结束预览，返回结果
     */
    public final void finishPreview() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selected_images_result", mSelectedImages);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void refreshCurrentIndexText() {
        // One-based counter: index 0 of 4 selected images reads "1/4".
        tv_current_index.setText((currentIndex + 1) + "/" + mSelectedImages.size());
    }
}
