/*
 * Shows a used car's large pictures in a pager that cannot be swiped, with optional group tabs, a
 * caption, flaw notes and highlight tags for the current picture, and a bottom bar with like,
 * check-report and online-consult actions. onCreate builds the presenter, and initData needs
 * mPresenter, which only setPresenter assigns. initData decodes the intent extras and calls
 * setPicGroup, which flattens the pictures into mPicItems and records each tab's first pager
 * position in group_index. initUI then builds the tabs and the pager and picks the start page. A
 * tab listener and a page listener keep the highlighted tab and the pager in step through
 * mLastSelectPicId and mViewPageChangedTab. Presenter callbacks set isCarAdded, and onClick reads
 * it to choose between liking and unliking.
 */
package com.selvovel.details.gallery.usedcargallery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.Router;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.MarketCommentHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.HackyViewPager;
import com.selvovel.commonmodules.view.UrlTouchImageView;
import com.selvovel.commonmodules.view.FlowLayout;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.PictureConvertUtil;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.details.gallery.UrlPhotoPagerAdapter;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.details.realpictures.CarRealPictureActivity;
import com.selvovel.details.realpictures.CarRealPictureContract;
import com.selvovel.details.realpictures.CarRealPicturePresenter;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPositionBean;
import com.selvovel.u2market.bean.FlawTabBean;
import com.selvovel.u2market.bean.FlawTabDataBean;
import com.selvovel.u2market.helper.SoldCarController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UsedCarGalleryTmpActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, CarRealPictureContract.View {
    /**
     * Folder path under the external storage root, ending with a separator.
     */
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory() + "/UxinUsedCar/";

    public TextView mTitleView;
    public ImageButton mIb_back;
    public TextView mTv_all;
    public CarRealPictureContract.Presenter mPresenter;
    public HackyViewPager mHvp_car_realpicture;
    public UrlPhotoPagerAdapter mPicPagerAdapter;
    public TextView mTv_img_desc;//图片描述
    public TextView mTv_flaw_desc;//瑕疵描述
    public FlowLayout fl_configure_highlights;//配置亮点流失布局
    public TextView mTv_pic_index;//图片张数下标
    public TabLayout mTl_tabs;//页签容器

    public View mFl_action_board;//预约，咨询等实现容器
    public TextView tv_include_bottom_right;//咨询及时按钮
    public TextView tv_include_bottom_left;

    //缓存详情页数据
    public DetailCarViewBean mCarDetailViewBean;
    public FlawBean mFlawBean;
    public ArrayList<FlawImageBean> mFlawImageBeanList;
    /**
     * Big-picture URLs in pager order; a pager position is an index into this list, and its size
     * is the total shown after the slash.
     */
    public List<String> mPicItems;
    /**
     * Picture entries handed to the adapter; in grouped mode they follow the same order as
     * mPicItems, in ungrouped mode this is mPicList itself.
     */
    public List<Pic_list> mList_order;
    public String mCarID;
    public String mVideoThumb;
    public String mMobile;

    //记录选中的tab 页
    public int mLastSelectPicId = 0;
    //记录选中的图片位置
    public int mCurrentPosition = 0;

    /**
     * Set by the page listener just before it selects a tab itself, so that onTabSelected clears
     * it and does not move the pager back to the tab's first picture.
     */
    public boolean mViewPageChangedTab;
    public ImageView iv_like;
    public TextView tv_like;
    public String mCarPrice = "";
    public ArrayList<String> mTitles;
    /**
     * Per-group picture counts kept as strings; they are parsed with Integer.valueOf when
     * positions are summed in onClick and onActivityResult.
     */
    public ArrayList<String> mTitlesNum;
    /**
     * Flat list of all picture entries from PictureConvertUtil. onPageSelected and initUI index it
     * by pager position.
     */
    public List<Pic_list> mPicList;
    public ArrayList<DetailModulePicBean> modulePicBeansList;
    /**
     * Pager position of the first picture of each tab, for example [0, 3] for groups of 3 and 2
     * pictures; each tab's tag holds its entry.
     */
    public int[] group_index;
    public CommonSimpleTopBar commonSimpleTopBar;

    public int mPic_type_index; //子页签进入的序列编号
    public int mCurrentPosition_type; //子页签进入位置
    /**
     * "1" when the title map has more than one group, which turns on grouping and tabs, otherwise
     * "0".
     */
    public String is_pic48;
    public String flawbean;
    public XinToast mShoppingCartToast;
    public Map<String, String> mPic48_title_map;
    /**
     * Suffix "/N" appended to the 1-based page number in the index label.
     */
    public String mTotal;
    /**
     * 1-based number of the page last selected; it stays 0 until the pager reports a page change.
     */
    public int postion;
    /**
     * Whether the car is liked; the presenter callbacks set it and onClick reads it.
     */
    public boolean isCarAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_gallery_tmp);
        new CarRealPicturePresenter(this);
        initData();
        initUI();
        // Replaces the car_id extra read in initData with the id from the decoded detail bean.
        mCarID = mCarDetailViewBean.getCarid();
        if (!TextUtils.isEmpty(mCarID)) {
            // The page-view event is sent only when a car id is known.
            SSEventUtils.sendGetOnEventUxinUrl("w", "car_picture_page#carid="+mCarID,this.getPid());
        }
    }

    public void initData() {
        Intent intent = getIntent();
        this.modulePicBeansList = (ArrayList<DetailModulePicBean>) intent.getSerializableExtra("DetailModulePicBean");
        // click_item feeds both the offset inside a tab (mPic_type_index) and the plain start
        // position (mCurrentPosition); which one is used depends on the extras checked at the end
        // of initUI.
        this.mPic_type_index = getIntent().getIntExtra("click_item", 0);    //tab子页签中进入大图页的序列编号
        this.mCurrentPosition_type = getIntent().getIntExtra("click_item_type", 0); //tab子页签标签位置
        this.mCurrentPosition = getIntent().getIntExtra("click_item", 0);

        String carDetailViewString = intent.getStringExtra("detail_car_view");
        // Without the detail JSON the method stops here, and none of the fields set below are
        // filled.
        if (TextUtils.isEmpty(carDetailViewString))
            return;
        mCarDetailViewBean = U2Gson.getInstance().fromJson(carDetailViewString, DetailCarViewBean.class);
        flawbean = intent.getStringExtra("flaw_bean");
        if (!TextUtils.isEmpty(flawbean))
            mFlawBean = U2Gson.getInstance().fromJson(flawbean, FlawBean.class);
        mCarID = intent.getStringExtra("car_id");

        mVideoThumb = intent.getStringExtra("video_thumb");
        // The title map, the count list and the flat picture list all come from the same module
        // list, so their groups line up by order.
        mPic48_title_map = PictureConvertUtil.getTitleMap(modulePicBeansList);
        mTitlesNum = PictureConvertUtil.getTitleNumList(modulePicBeansList);
        mPicList = PictureConvertUtil.getTotalPicList(modulePicBeansList);
        // Grouping only pays off with at least two titles; a single group is shown without tabs.
        is_pic48 = mPic48_title_map.size() > 1 ? "1" : "0";
        mMobile = this.mCarDetailViewBean.getMobile();
        mTitles = new ArrayList<>();
        // setPicGroup reads is_pic48, mTitles, mPic48_title_map and mPicList, so it has to run
        // after all of them are set.
        setPicGroup();
        // Asks the presenter for the like state; the answer arrives in onIsCarAdded.
        mPresenter.isCarAdded(mCarID);
    }

    @Override
    public void initUI() {
        commonSimpleTopBar = ((TopBarLayout) findViewById(R.id.toolbar)).getCommonSimpleTopBar()
                .setTopbarBackground(R.color.K0_E6)
                .setLeftButtonAndListener(R.drawable.common_header_back_new, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the incoming intent back as the result before closing.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                })
                .setRightTextAttri(Global.getConfigText("image_all"), 14, getResources().getColor(R.color.K0_01))
                .setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full picture list with request code 1; the title and index
                        // chosen there come back through onActivityResult to move the pager.
                        Intent intent = new Intent(UsedCarGalleryTmpActivity.this, CarRealPictureActivity.class);
                        intent.putExtra("DetailModulePicBean", modulePicBeansList);
                        intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(mCarDetailViewBean));
                        intent.putExtra("flaw_bean", flawbean);
                        intent.putExtra("click_item", mPic_type_index);
                        intent.putExtra("video_pic", "2");
                        intent.putExtra("car_real_im_text",mCarDetailViewBean.getIm_text());
                        startActivityForResult(intent, 1);
                    }
                })
                .setButtomLineVisible(false);

        mTitleView = commonSimpleTopBar.getTitleTextView();
        mIb_back = (ImageButton) commonSimpleTopBar.getLeftButtonView();
        mTv_all = commonSimpleTopBar.getRightTextView();

        // The title is fixed at 190dp wide with WRAP_CONTENT height (-2), centred, and up to two
        // lines, so long car names end with an ellipsis.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(this, 190), -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleView.setLayoutParams(params);
        mTitleView.setSingleLine(false);
        mTitleView.setMaxLines(2);
        mTitleView.setTextSize(12);
        mTitleView.setTextColor(getResources().getColor(R.color.white));
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout checkReport = (RelativeLayout)findViewById(R.id.rl_check_report);//验车报告
        TextView tv_test_details = (TextView)findViewById(R.id.tv_test_details);//测试详情
        RelativeLayout rl_like = (RelativeLayout)findViewById(R.id.rl_like);//爱心
        ImageView iv_more = (ImageView)findViewById(R.id.iv_more);//更多
        mFl_action_board = findViewById(R.id.fl_action_board);

        tv_include_bottom_right = (TextView)findViewById(R.id.tv_include_bottom_right);
        tv_include_bottom_left = (TextView)findViewById(R.id.tv_include_bottom_left);

        iv_like = (ImageView)findViewById(R.id.iv_like);//爱心
        tv_like = (TextView)findViewById(R.id.tv_like);//爱心

        mTv_flaw_desc = (TextView) findViewById(R.id.tv_flaw_desc);
        mTv_flaw_desc.setMovementMethod(ScrollingMovementMethod.getInstance());//可滑动
        fl_configure_highlights = (FlowLayout)findViewById(R.id.fl_configure_highlights);
        mTv_img_desc = (TextView) findViewById(R.id.tv_img_desc);
        mTv_pic_index = (TextView) findViewById(R.id.tv_car_realpicture_pic_index);
        mTl_tabs = (TabLayout) findViewById(R.id.tl_tabs);
        mHvp_car_realpicture = (HackyViewPager) findViewById(R.id.hvp_car_realpicture);

        //true为可以滑动，false为关闭滑动
        mHvp_car_realpicture.setSlide(false);

        // The activity itself is the click listener; onClick tells the report, like and consult
        // views apart by id.
        checkReport.setOnClickListener(this);
        rl_like.setOnClickListener(this);
        tv_include_bottom_right.setOnClickListener(this);
        tv_include_bottom_left.setVisibility(View.GONE);

        tv_include_bottom_right.setText(Global.getConfigText("image_consult_onLine"));
        tv_test_details.setText(Global.getConfigText("detail_consult_testDetails"));

        // With a single group there is nothing to switch between, so the tab strip is hidden.
        if (!"1".equals(is_pic48)){
            mTl_tabs.setVisibility(View.GONE);
        }
        String tvLikeTips = Global.getConfigText("detail_consult_like");
        if (!TextUtils.isEmpty(tvLikeTips)){
            tv_like.setText(tvLikeTips);
        }
        iv_more.setVisibility(View.GONE);
        // The check-report entry shows only when the detail bean's is_show_report is "1".
        if("1".equals(mCarDetailViewBean.getIs_show_report())){
            checkReport.setVisibility(View.VISIBLE);
        }else{
            checkReport.setVisibility(View.GONE);
        }

        initPageTitle();

        // The adapter is given the URL list and, next, the entry list that is parallel to it,
        // which supplies each picture's description and flaw points.
        mPicPagerAdapter = new UrlPhotoPagerAdapter(this, mPicItems, true);
        mPicPagerAdapter.setOnItemClickListener(new UrlPhotoPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UrlTouchImageView v, int position) {
                onImageClick(v, position);
            }
        });

        mPicPagerAdapter.setPic_List(mList_order);
        mHvp_car_realpicture.setAdapter(mPicPagerAdapter);
        mPicPagerAdapter.setPicDesc(true);

        // The picture area is taken as two thirds of the screen width, so on a 1080px screen
        // picScreenHeight is 720 and the caption's top margin is 360px plus 16dp.
        int picScreenHeight = 2 * ScreenUtils.getScreenWidth(this) / 3;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTv_img_desc.getLayoutParams();
        lp.topMargin = picScreenHeight / 2 + ScreenUtils.dip2px(this, 16);
        mTv_img_desc.setLayoutParams(lp);

        // One tab per title; each tab's tag is its group's first pager position, or 0 when
        // group_index is shorter than the title list.
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = mTl_tabs.newTab();
            View tabView = getTabView(i, mTitles.size());
            tab.setCustomView(tabView);
            tab.setTag((group_index.length > i) ? group_index[i] : 0);
            mTl_tabs.addTab(tab);
        }

        mTl_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // A selection made by the page listener only clears the flag, because the pager is
                // already on the right page.
                if (mViewPageChangedTab) {
                    mViewPageChangedTab = false;
                } else {
                    // Recolouring happens only when a different tab is picked; the pager then
                    // always jumps to the tab's first picture, even on the same tab.
                    if (tab.getPosition() != mLastSelectPicId) {
                        ((TextView) tab.getCustomView().findViewById(R.id.tv_car_realpicture_title)).setTextColor(Color.parseColor("#ff4800"));
                        tab.getCustomView().findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                        ((TextView) mTl_tabs.getTabAt(mLastSelectPicId).getCustomView().findViewById(R.id.tv_car_realpicture_title)).setTextColor(Color.parseColor("#ffffff"));
                        mTl_tabs.getTabAt(mLastSelectPicId).getCustomView().findViewById(R.id.view_bottom).setVisibility(View.GONE);
                        mLastSelectPicId = tab.getPosition();

                        String tab_desc = ((TextView) tab.getCustomView().findViewById(R.id.tv_car_realpicture_title)).getText().toString();
                        SSEventUtils.sendGetOnEventUxinUrl("c", "tab_car_picture#carid="+mCarID+"/tab="+tab_desc+"/rank="+(tab.getPosition()+1),getPid());
                    }
                    mHvp_car_realpicture.setCurrentItem((int) tab.getTag(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mHvp_car_realpicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                // Each new picture starts its flaw notes scrolled back to the top.
                mTv_flaw_desc.scrollTo(0, 0);
                postion = position + 1;
                // Position 4 of 12 pictures shows "5/12".
                mTv_pic_index.setText(postion + mTotal);

                int catg_size = (mTitles != null) ? mTitles.size() : 0;

                // Resets zoom on the view the adapter reports as current, so a picture zoomed
                // earlier is drawn at normal scale.
                if (mPicPagerAdapter.getCurrentView() != null) {
                    mPicPagerAdapter.getCurrentView().getImageView().setScale(1);
                }

                // Looks for the first tab whose start position is past the page; the tab before it
                // owns the page. With group_index [0, 5, 9] and position 6, tabs 0 and 1 pass and
                // tab 2 stops the loop, so tab 1 gets the highlight.
                int i = 0;
                for (; i < catg_size; i++) {
                    if (position >= (int) mTl_tabs.getTabAt(i).getTag()) {
                        continue;
                    } else {
                        // The highlight moves only if the owning tab isn't already showing its
                        // bottom bar and isn't the recorded tab.
                        if ((mTl_tabs.getTabAt(i - 1).getCustomView().findViewById(R.id.view_bottom).getVisibility() != View.VISIBLE) && (mLastSelectPicId != i - 1)) {
                            ((TextView) mTl_tabs.getTabAt(i - 1).getCustomView().findViewById(R.id.tv_car_realpicture_title)).setTextColor(Color.parseColor("#ff4800"));
                            mTl_tabs.getTabAt(i - 1).getCustomView().findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                            ((TextView) mTl_tabs.getTabAt(mLastSelectPicId).getCustomView().findViewById(R.id.tv_car_realpicture_title)).setTextColor(Color.parseColor("#ffffff"));
                            mTl_tabs.getTabAt(mLastSelectPicId).getCustomView().findViewById(R.id.view_bottom).setVisibility(View.GONE);
                            mLastSelectPicId = i - 1;
                            mViewPageChangedTab = true;
                            mTl_tabs.getTabAt(mLastSelectPicId).select();
                        }
                        break;
                    }

                }

                // If no tab starts after the page, the loop ran to the end and the last tab owns
                // the page; the highlight moves the same way as above.
                if (i == catg_size) {

                    if ((mTl_tabs.getTabAt(i - 1).getCustomView().findViewById(R.id.view_bottom).getVisibility() != View.VISIBLE) && (mLastSelectPicId != i - 1)) {
                        ((TextView) mTl_tabs.getTabAt(i - 1).getCustomView().findViewById(R.id.tv_car_realpicture_title)).setTextColor(Color.parseColor("#f85d00"));
                        mTl_tabs.getTabAt(i - 1).getCustomView().findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                        ((TextView) mTl_tabs.getTabAt(mLastSelectPicId).getCustomView().findViewById(R.id.tv_car_realpicture_title)).setTextColor(Color.parseColor("#ffffff"));
                        mTl_tabs.getTabAt(mLastSelectPicId).getCustomView().findViewById(R.id.view_bottom).setVisibility(View.GONE);
                        mLastSelectPicId = i - 1;
                        mViewPageChangedTab = true;
                        mTl_tabs.getTabAt(mLastSelectPicId).select();
                    }

                }
                // The caption prefers the picture's mode title and falls back to its plain
                // description when the title is null or empty.
                if (mPicList.get(position) != null
                        && mPicList.get(position).getPic_mode() != null
                        && mPicList.get(position).getPic_mode().getTitle() != null
                        && !"".equals(mPicList.get(position).getPic_mode().getTitle())) {
                    mTv_img_desc.setText(mPicList.get(position).getPic_mode().getTitle());
                } else {
                    mTv_img_desc.setText(mPicList.get(position).getPic_desc());
                }
                // Each flaw note is followed by a blank line; a picture with no note list clears
                // the text.
                StringBuilder sb = new StringBuilder();
                if(mPicList.get(position)!=null
                        &&mPicList.get(position).getPic_note_new()!=null){
                    for (int noteIndex = 0; noteIndex < mPicList.get(position).getPic_note_new().size(); noteIndex++) {
                        String note = mPicList.get(position).getPic_note_new().get(noteIndex);
                        sb.append(note +"\n"+"\n");
                    }
                    mTv_flaw_desc.setText(sb);
                }else{
                    mTv_flaw_desc.setText("");
                }



                //设置标签数据
                fl_configure_highlights.removeAllViews();
                // Tags are rebuilt for every page after the old ones are removed; from the fourth
                // tag on, the text is drawn in partly transparent white.
                if(mPicList.get(position)!=null
                        &&mPicList.get(position).getPic_mode()!=null
                        &&mPicList.get(position).getPic_mode().getList()!=null){
                    for(int tagIndex=0;tagIndex<mPicList.get(position).getPic_mode().getList().size();tagIndex++){
                        TextView tagView = (TextView) LayoutInflater.from(UsedCarGalleryTmpActivity.this).inflate(R.layout.tag_conflige_item, fl_configure_highlights,false);
                        if(tagIndex>2){
                            tagView.setTextColor(Color.parseColor("#CCFFFFFF"));
                        }
                        tagView.setText(mPicList.get(position).getPic_mode().getList().get(tagIndex));
                        fl_configure_highlights.addView(tagView);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        ((TextView) mTl_tabs.getTabAt(mLastSelectPicId).getCustomView().findViewById(R.id.tv_car_realpicture_title)).setTextColor(Color.parseColor("#ff4800"));
        // Draws the starting highlight on tab 0, which is what mLastSelectPicId holds at this
        // point.
        mTl_tabs.getTabAt(mLastSelectPicId).getCustomView().findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);

        // The total counts mPicItems, so pictures without a big URL are left out of the "1/N"
        // label.
        mTotal = "/" + mPicItems.size();
        mTv_pic_index.setText("1" + mTotal);
        // Initial caption for the first picture; unlike onPageSelected, this uses the mode title
        // only, with no fallback to the description.
        if(mPicList.get(0)!=null
                &&mPicList.get(0).getPic_mode()!=null
                &&mPicList.get(0).getPic_mode().getTitle()!=null){
            mTv_img_desc.setText(mPicList.get(0).getPic_mode().getTitle());
        }
        //初始化标签数据

            if(mPicList.get(0)!=null
                    &&mPicList.get(0).getPic_mode()!=null
                    &&mPicList.get(0).getPic_mode().getList()!=null){
                // Initial highlight tags for the first picture, built the same way as in
                // onPageSelected.
                for(int tagIndex=0;tagIndex<mPicList.get(0).getPic_mode().getList().size();tagIndex++){
                    TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_conflige_item, fl_configure_highlights,false);
                    if (tagIndex>2){
                        tagView.setTextColor(Color.parseColor("#CCFFFFFF"));
                    }
                    tagView.setText(mPicList.get(0).getPic_mode().getList().get(tagIndex));
                    fl_configure_highlights.addView(tagView);
                }
            }

        // Sets up the bottom board and consult button only after the views are bound, since it
        // changes their visibility.
        bottomViewShowOrHide();

        // A position of -1 is treated as the first picture.
        if (mCurrentPosition == -1)
            mCurrentPosition = 0;

        String clickTag = getIntent().getStringExtra("click_item_tag");
        if (!TextUtils.isEmpty(clickTag)) {
            // click_item_tag selects the picture whose pic_index matches, found by its big URL in
            // mPicItems. Every match moves the pager, so the last match wins.
            for (int i = 0; i < this.mPicList.size(); i++) {
                if (mPicList.get(i).getPic_index() != null && mPicList.get(i).getPic_index().equals(clickTag)) {
                    String picUrl = mPicList.get(i).getPic_src_big();
                    int picIndex = mPicItems.indexOf(picUrl);
                    if (picIndex != -1) {
                        mCurrentPosition = picIndex;
                        mHvp_car_realpicture.setCurrentItem(picIndex, false);
                    } else {
                        mHvp_car_realpicture.setCurrentItem(0, false);
                    }

                }
            }
        }
        // When a tab position was passed in, reComputerPosition runs last and overrides any
        // position chosen from click_item_tag.
        if (getIntent().hasExtra("click_item_type")) {
            reComputerPosition();
        }


        // The plain click_item position is used only when neither the tag nor the tab-position
        // extra is present.
        if (!getIntent().hasExtra("click_item_type") && !getIntent().hasExtra("click_item_tag")) {
            mHvp_car_realpicture.setCurrentItem(mCurrentPosition, false);
        }
    }





    @Override
    public void onStart() {
        // The status bar is restyled on every start, with light text on the dark top-bar colour.
        super.onStart();
        //设置状态栏高度，颜色
        mStatusBarManager.setStatusBarHeightAndColor(R.color.K0_E6);
        mStatusBarManager.statusBarDarkFont(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The like state is fetched again on every resume, so a change made on another screen
        // shows here.
        mPresenter.isCarAdded(mCarID);
    }

    @Override
    public void setPresenter(CarRealPictureContract.Presenter presenter) {
        // The only place mPresenter is assigned; initData and onResume depend on it.
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        String clickPos = "";
        // Liking sends the group the current page falls in. With counts ["5", "4", "3"] and page
        // 7, the running sum is 5 and then 9, so the second title is used; page 0 (no swipe yet)
        // maps to the first title, and a page past every sum leaves it empty.
        if (i == R.id.rl_like) {
            if (!isCarAdded) {
                // The request only starts the like; the icon, colour and flag change in
                // onReserveSuccess.
                mPresenter.requestReserve(mCarID);
                int p = 0;
                for (int j = 0; j < mTitlesNum.size(); j++) {
                    p += Integer.valueOf(mTitlesNum.get(j));
                    if (p >= postion) {
                        clickPos = mTitles.get(j);
                        break;
                    }
                }

                SSEventUtils.sendGetOnEventUxinUrl("c", "bottom_like_pic#carid=" + mCarID + "/icon=" + clickPos, this.getPid());

            } else {
                // Unliking likewise waits for onRemoveShoppingCartSuccess to update the view.
                mPresenter.requestRemoveShoppingCart(mCarID);
            }

        } else if (i == R.id.rl_check_report) {
            // The report screen gets the same detail JSON, picture modules and video thumb this
            // page received, plus the phone-call parameters and the finance flag passed on from
            // the incoming intent.
            Intent intent = new Intent(getThis(), CheckReportActivity.class);
            intent.putExtra("car_id", mCarID);
            intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(mCarDetailViewBean));
            intent.putExtra("DetailModulePicBean", modulePicBeansList);
            intent.putExtra("video_thumb", mVideoThumb);
            intent.putExtra("phone_param", getPhoneCallNeedParam());
            intent.putExtra("has_set_record_time", true);
            intent.putExtra("is_jinrong_tehui", getIntent().getBooleanExtra("is_jinrong_tehui", false));

            PhoneCallUtils.constructToAskPriceIntent(intent, mCarDetailViewBean);
            startActivityForResult(intent, 8001);
            SSEventUtils.sendGetOnEventUxinUrl("c", "examine_report_detail#carid=" + mCarID, this.getPid());

        } else if (i == R.id.tv_include_bottom_right) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "im_pic#carid=" + mCarID + "/type=" + mCarDetailViewBean.getIs_zg_car(), this.getPid(), true);
            // With no detail bean, the user sees a retry toast and no chat is started.
            if (mCarDetailViewBean == null) {
                XinToast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // Pre-filled chat message built from the brand, series, model, mileage and price, plus
            // a share link made from the share root, city name and car id.
            String imText = "您好，我在优信二手车看到您发的【" + mCarDetailViewBean.getBrandname() + mCarDetailViewBean.getSerialname() + mCarDetailViewBean.getModename() + "】，行驶【" + mCarDetailViewBean.getMileage() + "】，售价【" + mCarDetailViewBean.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" +
                    Global.urlConfig.shareRoot() + "/" + mCarDetailViewBean.getCityname() + "/che" + mCarDetailViewBean.getCarid() + ".html";

            ArrayMap<String, String> customerInfo = new ArrayMap<>();
            customerInfo.put("textmessage", imText);
            customerInfo.put("userid", mCarDetailViewBean.getIm_username());
            // to_skill is "1" only when the bean names a queue, and that name goes with it as
            // skill_name.
            customerInfo.put("to_skill", TextUtils.isEmpty(mCarDetailViewBean.getIm_is_ext_queuename()) ? "0" : "1");
            customerInfo.put("skill_name", mCarDetailViewBean.getIm_is_ext_queuename());
            customerInfo.put("car_city", mCarDetailViewBean.getCityname());
            customerInfo.put("carid", mCarID);
            customerInfo.put("is_zg_car", "" + mCarDetailViewBean.getIs_zg_car());
            customerInfo.put("purchase", "" + mCarDetailViewBean.getIs_zg_car());//扩展字段，是否直购车
            customerInfo.put("origin", "UsedCarGalleryTmpActivity");//扩展字段：来源页面
            customerInfo.put("carname", mCarDetailViewBean.getCarname());
            customerInfo.put("yeaermilege", TimeUtils.changeDateToYear(mCarDetailViewBean.getRegist_date()) + " | " + mCarDetailViewBean.getMileage());
            // When a mortgage price exists, the price line also shows the down payment.
            if (TextUtils.isEmpty(mCarDetailViewBean.getMortgage_price())) {
                customerInfo.put("pricer", mCarDetailViewBean.getPrice());
            } else {
                customerInfo.put("pricer", mCarDetailViewBean.getPrice() + " 首付" + mCarDetailViewBean.getMortgage_price());
            }
            // The chat card picture is the first closed VR image when there is one, otherwise the
            // first picture's src; isshowcarpic is "1" whenever either is set.
            String isShowCarPic = "0";
            if (mCarDetailViewBean.getDetailCarVRBean() != null && mCarDetailViewBean.getDetailCarVRBean().getClosed() != null && mCarDetailViewBean.getDetailCarVRBean().getClosed().size() > 0) {
                customerInfo.put("carpic", mCarDetailViewBean.getDetailCarVRBean().getClosed().get(0));
                isShowCarPic = "1";
                customerInfo.put("is_vr", "1");
            } else {
                if (mPicList != null && mPicList.size() > 0) {
                    customerInfo.put("carpic", mPicList.get(0).getPic_src());
                    isShowCarPic = "1";
                }
            }
            customerInfo.put("isshowcarpic", isShowCarPic);
            String carIdHash = "";
            // Cars with mortgage "1" get an "h" after the car id in the item URL.
            if ("1".equals(mCarDetailViewBean.getMortgage())) {
                carIdHash = "h";
            }
            String item_url = URLUtils.contactNoFromApp(Global.urlConfig.imItemUrl() + "/" + CityUtils.hashidCityId(mCarDetailViewBean.getCityid()) + "/che" + mCarDetailViewBean.getCarid() + carIdHash + ".html");
            customerInfo.put("trail_title", "您好，我对这辆车很感兴趣，想了解一下车的情况：");
            customerInfo.put("milege", mCarDetailViewBean.getMileage());
            customerInfo.put("item_url", item_url);
            // 201 is the request code onActivityResult checks once the chat returns.
            customerInfo.put("key_request_code", String.valueOf(201));
            // The notify service is looked up by its key each time; when it exists, its own extra
            // message key is added with the value "1".
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                customerInfo.put(Router.getService(IEaseNotify.class, "ease_notify").getExtraCustomTextMessage(), "1");
            }

            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                // Chat starts only when the service is registered; after the chat login succeeds,
                // an event records the car, the direct-purchase type and the user's mobile when
                // logged in.
                Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(getThis(), customerInfo, new LoginListener() {
                    @Override
                    public void onLoginIMSuccess() {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "im_infor_pic#carid=" + mCarID + "/type=" + mCarDetailViewBean.getIs_zg_car() + "/tel_num=" + (UserUtils.isLogin() ? UserUtils.getUserInfo().getMobile() : ""), getPid(), true);
                    }
                });
            }
        }
    }


    /**
     * Builds the phone-call parameters from the detail bean; the dealer phone is set only when
     * dealer data exists.
     */
    public final PhoneCallNeedParamBean getPhoneCallNeedParam() {
        PhoneCallNeedParamBean phoneCallNeedParamBean = new PhoneCallNeedParamBean();
        phoneCallNeedParamBean.setCarid(mCarDetailViewBean.getCarid());
        phoneCallNeedParamBean.setMobile(mCarDetailViewBean.getMobile());
        if (mCarDetailViewBean.getDealer_data() != null) {
            phoneCallNeedParamBean.setDealerTel(mCarDetailViewBean.getDealer_data().getTel());
        }
        phoneCallNeedParamBean.setIs_zg_car("" + mCarDetailViewBean.getIs_zg_car());
        return phoneCallNeedParamBean;
    }


    /**
     * 根据页面跳转过来的条件，控制底部占位View的去留
     */
    public final void bottomViewShowOrHide() {

        //从发车页面跳转过来时，隐藏底部操作面板
        String origin = getIntent().getStringExtra("origin");
        // Coming from the car-publishing screen hides the action board.
        if ("pulish_car_ui".equals(origin)) {
            mFl_action_board.setVisibility(View.GONE);
        }


        //修改底部预定按钮的状态
        SoldCarController.hideOrShow(mFl_action_board, mCarDetailViewBean);


        // The online-consult button follows VehicleDetailsController's decision for this car.
        if (VehicleDetailsController.isShowOnlineService(mCarDetailViewBean)) {
            tv_include_bottom_right.setVisibility(View.VISIBLE);
        } else {
            tv_include_bottom_right.setVisibility(View.GONE);
        }
    }

    //init PageTitle
    public final void initPageTitle() {
        // The price is drawn in orange after the name. With a name of length 10 and price "12.80",
        // the span covers 10 to 16, the space plus the price; with no price, mCarPrice stays ""
        // and only the space is covered.
        String carName = mCarDetailViewBean.getCarname();
        if (mCarDetailViewBean.getPrice() != null && !TextUtils.isEmpty(mCarDetailViewBean.getPrice())) {
            mCarPrice = mCarDetailViewBean.getPrice();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(carName);
        ssb.append(" ");
        ssb.append(mCarPrice);

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF4800"));
        ssb.setSpan(fcs, carName.length(), (carName.length() + mCarPrice.length() + 1), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mTitleView.setText(ssb);
    }

    /**
     * Tapping a picture toggles the full-screen view, using the action board's visibility as the
     * state. Hiding sets the caption to INVISIBLE so it keeps its layout space and takes the flaw
     * points off the view. Showing brings tabs back only in grouped mode, puts the flaw points
     * back, and runs SoldCarController again for the board.
     */
    public final void onImageClick(UrlTouchImageView v, int position) {
        if (mFl_action_board.getVisibility() == View.VISIBLE) {
            mFl_action_board.setVisibility(View.GONE);
            mTl_tabs.setVisibility(View.GONE);
            mTv_pic_index.setVisibility(View.GONE);
            mTv_all.setVisibility(View.GONE);
            mIb_back.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTv_img_desc.setVisibility(View.INVISIBLE);
            mTv_flaw_desc.setVisibility(View.GONE);
            fl_configure_highlights.setVisibility(View.GONE);

            mPicPagerAdapter.setHideFlawPoint(true);
            mPicPagerAdapter.removeFlawPoint(v);
        } else if (mFl_action_board.getVisibility() == View.GONE) {
            mFl_action_board.setVisibility(View.VISIBLE);
            if ("1".equals(is_pic48)){
                mTl_tabs.setVisibility(View.VISIBLE);
            }

            mTv_pic_index.setVisibility(View.VISIBLE);
            mTv_all.setVisibility(View.VISIBLE);

            mTitleView.setVisibility(View.VISIBLE);
            mTv_img_desc.setVisibility(View.VISIBLE);
            mTv_flaw_desc.setVisibility(View.VISIBLE);
            fl_configure_highlights.setVisibility(View.VISIBLE);
            mPicPagerAdapter.setHideFlawPoint(false);
            mPicPagerAdapter.addFlawPoint(v, position);
            mIb_back.setVisibility(View.VISIBLE);
            SoldCarController.hideOrShow(mFl_action_board, mCarDetailViewBean);
        }
    }


    //链接页签和图片
    public final void reComputerPosition() {
        int i;
        // click_item_type is a 1-based tab number. With group_index [0, 5, 9], tab 2 and
        // click_item 3 give 5 + 3 = 8; a tab number of 0 or out of range uses base 0.
        if (group_index.length > mCurrentPosition_type - 1 && mCurrentPosition_type > 0) {
            i = group_index[mCurrentPosition_type - 1];
        } else {
            i = 0;
        }

        mCurrentPosition = i + mPic_type_index;
        mHvp_car_realpicture.setCurrentItem(mCurrentPosition, false);

    }


    /**
     * In grouped mode tabs follow the title map's key order, and every key scans the whole picture
     * list, so a picture lands in the group whose key equals its pic_type. Ungrouped mode uses one
     * empty title, group_index [0], and every picture with a big URL.
     */
    public final void setPicGroup() {
        mPicItems = new ArrayList<>();
        if ("1".equals(is_pic48)) {
            int[] temp_index = new int[mPic48_title_map.size()];
            mList_order = new ArrayList<>();
            int index = 0, count = 0;

            for (String key : mPic48_title_map.keySet()) {
                String title = mPic48_title_map.get(key);
                mTitles.add(title);

                // A group's start is the count before its pictures are added; keys with 3 and 2
                // usable pictures give [0, 3] and five URLs.
                temp_index[index++] = count;
                for (int pos = 0; pos < mPicList.size(); pos++) {
                    Pic_list pic_list = mPicList.get(pos);
                    String type = pic_list.getPic_type();

                    if (key.equals(type)) {
                        // count grows only for pictures with a big URL, which are the ones added
                        // to mPicItems, so group_index matches the pager positions.
                        String picUrl = pic_list.getPic_src_big();
                        if (!TextUtils.isEmpty(picUrl)) {
                            count += 1;
                            this.mList_order.add(pic_list);
                            this.mPicItems.add(picUrl);
                        }
                    }
                }
            }
            group_index = temp_index;

        } else {
            group_index = new int[1];
            group_index[0] = 0;
            mTitles.add("");
            // Here mList_order is the same list object as mPicList, entries without a big URL
            // included, while mPicItems skips those entries.
            mList_order = mPicList;
            for (int i = 0; i < mPicList.size(); i++) {
                String picUrl = mPicList.get(i).getPic_src_big();
                if (!TextUtils.isEmpty(picUrl)) {
                    this.mPicItems.add(picUrl);
                }
            }
        }

        // Flaw images are gathered from tab, tab data, position and image list in order, skipping
        // any level that is null.
        if (mFlawBean != null) {
            mFlawImageBeanList = new ArrayList<>();
            if (mFlawBean != null && mFlawBean.getTab() != null) {
                for (FlawTabBean flawTabBean : mFlawBean.getTab()) {
                    if (flawTabBean != null && flawTabBean.getTab_data() != null) {
                        for (FlawTabDataBean flawTabDataBean : flawTabBean.getTab_data()) {
                            if (flawTabDataBean != null && flawTabDataBean.getPositions() != null) {
                                for (FlawPositionBean flawPositionBean : flawTabDataBean.getPositions()) {
                                    if (flawPositionBean != null && flawPositionBean.getImg_lists() != null) {
                                        mFlawImageBeanList.addAll(flawPositionBean.getImg_lists());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //tab，tab_count用于判断下标最大值
    public View getTabView(int tab, int tab_count) {
        // Inflated without a parent, so the title's layout params come from the tab layout file.
        View tabView = LayoutInflater.from(this).inflate(R.layout.car_realpicture_tabs, null);
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_car_realpicture_title);
        //对于小于4的tab值进行宽度调配
        if (tab_count < 4) {
            //获取布局参数
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_tab_title.getLayoutParams();
            // With fewer than four tabs the titles share the screen: 1080px and 3 tabs give (1080
            // - 3 * 72) / 3 = 288px each.
            int width = ScreenUtils.getScreenWidth(this);
            int custom_width = 72;
            int each_width = (width - tab_count * custom_width) / tab_count;
            layoutParams.width = each_width;
            tv_tab_title.setLayoutParams(layoutParams);

        }
        tv_tab_title.setTextColor(Color.parseColor("#FFFFFFFF"));
        // A tab reads as title(count), for example "Interior(4)", and is empty when the index is
        // past the title list.
        String tab_text = (mTitles.size() > tab) ? mTitles.get(tab) + "(" + mTitlesNum.get(tab) +")" : "";
        tv_tab_title.setText(tab_text);
        return tabView;
    }

    /**
     * Shows a centred toast with duration 0; any exception while showing it is printed and
     * dropped.
     */
    public final void showMidToast(String msg) {
        try {
            mShoppingCartToast = new XinToast(this);
            mShoppingCartToast.setGravity(Gravity.CENTER, 0, 0);
            mShoppingCartToast.setText(msg);
            mShoppingCartToast.setDuration(0);
            mShoppingCartToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String getPid() {
        // Page id used by every event this screen sends.
        return "u2_9";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // For request code 1, a permission that is permanently denied brings up a dialog
        // explaining the denial.
        if (requestCode == 1) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                //永久拒绝权限
                EnterPermissionDeniedDialog dialog = new EnterPermissionDeniedDialog(this, null);
                dialog.setPermissionText(getString(R.string.car_picture_permission_deny));
                dialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public String getEventBrowsePage(String pageuid) {
        return pageuid + "#carid=" + mCarID;
    }

    @Override
    public String getEventBrowseQuit(String pageuid) {
        return pageuid + "/carid=" + mCarID;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the picture list (request 1), the page is the sum of the counts of the groups
        // before the matching title plus the returned index. Titles [A, B, C] with counts [5, 4,
        // 3] and "C" with index 2 give 5 + 4 + 2 = 11; with no matching title only the returned
        // index is used, and a title listed twice adds its prefix twice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String real_picture_title = data.getStringExtra("real_picture_title");
                int real_picture_index = data.getIntExtra("real_picture_index",0);
                int index = 0;
                for (int i=0;i<this.mTitles.size();i++){
                    if(this.mTitles.get(i).equals(real_picture_title)){
                        for (int p=0;p<i;p++){
                            index += Integer.valueOf(mTitlesNum.get(p));
                        }
                    }
                }
                index += real_picture_index;
                mHvp_car_realpicture.setCurrentItem(index,false);
            } else if (requestCode == 201) {
                // After the chat returns (request 201), the market comment helper is run.
                MarketCommentHelper.get().vivoMarket(this);
            }
        }
    }

    @Override
    public void onRemoveShoppingCartSuccess() {
        // The like was removed on the server side: this shows the cancel toast, switches to the
        // plain icon and white text, and clears the flag.
        showMidToast(Global.getConfigText("image_like_cancel"));
        iv_like.setImageDrawable(ContextCompat.getDrawable(getThis(), R.mipmap.detail_icon_like));
        tv_like.setTextColor(Color.parseColor("#FFFFFF"));
        isCarAdded = false;
    }

    @Override
    public void onReserveSuccess() {
        // The like succeeded: this shows the confirm toast, switches to the selected icon and
        // orange text, and sets the flag.
        showMidToast(Global.getConfigText("image_like_ok"));
        iv_like.setImageDrawable(ContextCompat.getDrawable(getThis(), R.mipmap.detail_icon_like_select));
        tv_like.setTextColor(Color.parseColor("#ff4800"));
        isCarAdded = true;
    }

    @Override
    public void onIsCarAdded(String is_carAdded_one) {
        // Only the value "0" counts as not liked; any other value, null included, is treated as
        // liked.
        if ("0".equals(is_carAdded_one)) {
            isCarAdded = false;
            // The drawable is cleared before the new one is set, so the image view is redrawn even
            // if the same icon comes back.
            iv_like.setImageDrawable(null);
            iv_like.setImageDrawable(ContextCompat.getDrawable(getThis(), R.mipmap.detail_icon_like));
            tv_like.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            isCarAdded = true;
            iv_like.setImageDrawable(null);
            iv_like.setImageDrawable(ContextCompat.getDrawable(getThis(), R.mipmap.detail_icon_like_select));
            tv_like.setTextColor(Color.parseColor("#ff4800"));
        }
    }
}
