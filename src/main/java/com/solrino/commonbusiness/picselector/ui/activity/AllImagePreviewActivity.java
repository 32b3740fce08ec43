/*
 * Full-screen pager over every gallery image that lets the user select or deselect the image on
 * screen and returns the updated selection. initIntent copies the image list from the static
 * ImageConstants.mImages and reads the start index, the selection limit and the selected paths.
 * initView then builds the pager on that list, so the call order in onCreate matters. Page changes
 * update currentIndex. Clicks on the title's toggle areas change both the ImageData flag and the
 * path list, then refreshCurrentIndexText redraws the counter and badge. Closing, by button or
 * back key, sends the path list back under "selected_images_result".
 */
package com.solrino.commonbusiness.picselector.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.picselector.adapter.AllImagePagerAdapter;
import com.solrino.commonbusiness.picselector.entity.ImageData;
import com.solrino.commonbusiness.picselector.ui.view.PhotoViewPager;
import com.solrino.commonbusiness.picselector.utils.ImageConstants;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commontopbar.TopBarLayout;

import java.util.ArrayList;

public class AllImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views come from the separately inflated custom title, so they are found on that view
     * rather than on the activity content.
     */
    public ImageView iv_close;
    public ViewGroup unchecked_container;
    public ViewGroup checked_container;
    public TextView tv_checked_count;
    public TextView tv_current_index;
    public TopBarLayout top_bar;
    public PhotoViewPager view_pager;

    // 已选择的图片信息
    public ArrayList<String> mSelectedImages = new ArrayList<>();
    // 所有相片的信息
    public ArrayList<ImageData> allImages = new ArrayList<>();

    /**
     * Upper bound on mSelectedImages size, read from "can_select_count" with 0 as the default, so
     * with no extra every select click is refused.
     */
    public int canSelectCount;
    // 当前展示的相片
    public int currentIndex;

    public AllImagePagerAdapter allImagePagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctivity_detele_image_review);
        // Intent data must be read first, because initView builds the adapter from allImages and
        // jumps to currentIndex.
        initIntent();
        initView();
        initData();
    }

    public final void initView() {
        // The close button, toggle areas and counters live in this title layout, which is then
        // handed to the top bar as its custom title.
        View view = View.inflate(this, R.layout.title_delete_mage_preview, null);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        unchecked_container = (ViewGroup) view.findViewById(R.id.unchecked_container);
        unchecked_container.setOnClickListener(this);
        checked_container = (ViewGroup) view.findViewById(R.id.checked_container);
        checked_container.setOnClickListener(this);
        tv_checked_count = (TextView) view.findViewById(R.id.tv_checked_count);
        tv_current_index = (TextView) view.findViewById(R.id.tv_current_index);

        top_bar = (TopBarLayout) findViewById(R.id.top_bar);
        top_bar.getCommonSimpleTopBar().addCustomTitle(view).setButtomLineWidthAndColor(0.5f, R.color.background_color2);

        view_pager = (PhotoViewPager) findViewById(R.id.view_pager);
        // Keeps currentIndex in step with the visible page, so the toggle clicks act on the image
        // being shown.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                refreshCurrentIndexText();
            }
        });

        allImagePagerAdapter = new AllImagePagerAdapter(allImages, this);
        view_pager.setAdapter(allImagePagerAdapter);
        // Opens on the image chosen in the grid; refresh is also called directly so the counter
        // and badge are drawn before any page change.
        view_pager.setCurrentItem(currentIndex);
        refreshCurrentIndexText();

    }

    public final void initIntent(){
        Intent intent = getIntent();
        canSelectCount = intent.getIntExtra("can_select_count", 0);
        currentIndex = intent.getIntExtra("current_index", 0);
        // Replaces the field's empty list with the caller's list; select and deselect clicks then
        // add to and remove from it.
        mSelectedImages = intent.getStringArrayListExtra("selected_images_intent");
        allImages.clear();
        // allImages is refilled in place from the shared static list, which the grid screen fills
        // just before starting this one.
        allImages.addAll(ImageConstants.mImages);
    }

    public final void initData() {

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
        } else if (id == R.id.unchecked_container) { // 选中
            // Selects only while below the limit; e.g. with canSelectCount 6 and 6 paths already
            // chosen, the click shows a toast and changes nothing.
            if (mSelectedImages.size() < canSelectCount) {
                allImages.get(currentIndex).setSelect(true);
                // Appending keeps the path list in selection order, which the badge number for
                // each image relies on.
                mSelectedImages.add(allImages.get(currentIndex).getPath());
                refreshCurrentIndexText();
            } else {
                Toast.makeText(this, "最多只能选择6张哦", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.checked_container) { // 取消选中
            // Deselect clears the flag and removes the path by value, so images selected later
            // move up one place in the badge numbering.
            allImages.get(currentIndex).setSelect(false);
            mSelectedImages.remove(allImages.get(currentIndex).getPath());
            refreshCurrentIndexText();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the close button so the selection result is set before
        // finishing, instead of the default canceled finish.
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
        // The counter is one-based: index 0 of 20 images reads "1/20".
        tv_current_index.setText((currentIndex + 1) + "/" + ImageConstants.mImages.size());
        ImageData imageData = allImages.get(currentIndex);
        if (imageData.isSelect()) {
            checked_container.setVisibility(View.VISIBLE);
            unchecked_container.setVisibility(View.GONE);
           // The badge shows the image's one-based place in selection order: with selected paths
           // [a, b, c] and b on screen, indexOf gives 1 and the badge reads 2.
           tv_checked_count.setText(mSelectedImages.indexOf(imageData.getPath()) + 1 + "");
        } else {
            unchecked_container.setVisibility(View.VISIBLE);
            checked_container.setVisibility(View.GONE);
            tv_checked_count.setText("");
        }
    }

}
