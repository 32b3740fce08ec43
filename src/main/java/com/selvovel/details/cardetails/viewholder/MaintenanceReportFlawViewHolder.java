/*
 * Binds one inspection-flaw section for either the vehicle detail page or the check-report page:
 * three category tabs (big_type 1, 2, 3), a pager of car schematics with numbered flaw dots, and a
 * pager of flaw photos below it. setData must run first, because it stores the context, sorts the
 * tab data into per-category fields, builds both pagers and wires their listeners. Radio taps and
 * schematic swipes both end in checkFlawTab, dot taps flow through initClickFlaw, and photo swipes
 * update the dot, counter and video label. Per-category dot positions and the photo/position maps
 * are shared by these callbacks.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.details.cardetails.adapter.DetailsFlawAdapter;
import com.selvovel.details.cardetails.adapter.ImageViewPageAdapter;
import com.selvovel.details.cardetails.view.CarDetectionBodyVessel;
import com.selvovel.details.cardetails.view.WrapContentHeightViewPager;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.details.vehicle_check.VehicleCheckFlawVideoActivity;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPositionBean;
import com.selvovel.u2market.bean.FlawTabBean;
import com.selvovel.u2market.bean.FlawTabDataBean;
import com.selvovel.u2market.bean.TabVideoSize;
import com.selvovel.u2market.bean.VideoTimeItemBean;
import com.selvovel.u2market.view.BreatheView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 维保报告  缺陷页面item viewholder
 */

public class MaintenanceReportFlawViewHolder extends RecyclerView.ViewHolder {


    /**
     * Parallel lists filled from the tapped image's flaw descriptions; for every index the
     * description loop reads, flaw_type holds the name whose code sits at the same index of
     * flaw_type_code.
     */
    public ArrayList<String> flaw_type = new ArrayList<>();
    public ArrayList<String> flaw_type_code = new ArrayList<>();
    //标题
    public RelativeLayout rl_detail_maintenance_detail;
    /*缺陷父容器*/
    public LinearLayout ll_detail_flaw_report_container;
    public TextView tv_detail_maintenance_title;
    public ImageViewPageAdapter mFlawSkethPageAdapter;
    public DetailsFlawAdapter mFlawImagePageAdapter;
    public Context mContext;
    //缺陷分析错误点
    public TextView tv_detail_flaw_sketh_err_count;
    //实际示意图
    public RelativeLayout rl_detail_flaw_detection_body;
    public WrapContentHeightViewPager vp_detail_flaw_sketh;//缺陷示意图
    //顶tab
    public LinearLayout ll_detail_flaw_tab;
    /**
     * Tab numbers 1, 2 and 3 for these buttons match the big_type codes and the schematic pager
     * pages 0, 1 and 2.
     */
    public RadioButton rb_detail_flaw_appearance_tab, rb_detail_flaw_trim_tab, rb_detail_flaw_construction_tab;
    //缺陷图片视图
    public WrapContentHeightViewPager vp_detail_flaw_image;
    public ImageView iv_detail_flaw_image_left;
    public ImageView iv_detail_flaw_image_right;
    public TextView iv_detail_flaw_img_desc;//缺陷问题显示描述信息
    public RelativeLayout rl_detail_flaw_img_video;//点击按钮 跳转到新的视频播放页面
    public TextView tv_detail_flaw_image_total;//缺陷图片数量显示
    /*缺陷图片容器*/
    public RelativeLayout rl_detail_flaw_image;
    public BreatheView brv_detail_flaw;
    public TextView tv_detail_flaw_img_num;
    /*报告页面使用*/
    public RelativeLayout rl_detail_flaw_title;
    public View v_detail_flaw_line;
    //更多缺陷视图
    public LinearLayout ll_detail_flaw_report;
    public TextView tv_detail_flaw_desc;//缺陷描述问题
    public TextView tv_detail_flaw_go_report;//查看更多缺陷
    public DetailCarViewBean mDetailCarViewBean;
    //报告页面底部提示文案父容器
    public LinearLayout ll_detail_flaw_bottom_notice;
    //报告时间
    public TextView tv_checkreport_tester_date;
    //获取到的缺陷实体
    public FlawBean mFlawBean;
    //顶部获取到的车图示意tab 对象
    //外观
    public FlawTabDataBean mTabAppearanceData;
    //功能
    public FlawTabDataBean mTabTrimData;
    //工艺
    public FlawTabDataBean mTabConstructionData;
    //记录当前选中的tab
    public FlawTabDataBean mCurrentTabData;
    //当前记录点击的缺陷图片位置
    public FlawPositionBean mSelectedFlawPositionBean;
    /**
     * Chosen on each bind; it decides the title layout, the bottom notice, the activity name sent
     * to the video page, and which analytics event names and pid are used.
     */
    public FlawPageEnum mViewHolderType;
    public ArrayList<DetailModulePicBean> modulePicList = new ArrayList<>();
    /**
     * True only when the selected flaw position has a usable video segment; it drives the video
     * entry's visibility and is passed on to onPicClick.
     */
    public boolean mVideoLabelShow = false;
    //记录各个viewpager 上一次点击的缺陷图片位置
    public int mClickAppearancePosition = -1;
    public int mClickTrimPosition = -1;
    public int mClickConstructionPosition = -1;
    //缺陷编号相关
    public List<FlawImageBean> mFlawImageList;
    public HashMap<FlawImageBean, FlawPositionBean> mImageToPositionMap;
    public HashMap<FlawPositionBean, List<FlawImageBean>> mPositionToImageListMap;
    //当前选中的缺陷tab
    public int mSelectedFlawTab = -1;
    public CheckReportBean mCheckReportBean;
    public String mCarId;
    /**
     * 当前页面名称，跳转视频页时作为入口页面传入
     */
    public String mCurrentActivityName;
    /**
     * Rebuilt on each photo tap as one "type：description" block per flaw type, each block followed
     * by a blank line.
     */
    public String mFlawDesc = "";

    /**
     * Copies the entries into the holder's own list, which is handed to every photo adapter
     * created later; null or an empty list just clears it.
     */
    public void setModulePicList(ArrayList<DetailModulePicBean> modulePicList) {
        this.modulePicList.clear();
        if (modulePicList != null && modulePicList.size() > 0) {
            this.modulePicList.addAll(modulePicList);
        }
    }


    /**
     * Host callbacks: onPicClick gets the tapped photo's data plus the video flag, position code,
     * first image description and mFlawDesc; scrollRecycleView is called after a dot tap whose
     * fromVp flag is false.
     */
    public interface OnFlawClickListener {
        /**
         * 图片的点击
         */
        void onPicClick(String name, String view, View v, Boolean mVideoLabelShow, String mVideoPoint, String mImageDesc, String mFlawDesc);


        //点击圆点后定位到RecycleView的缺陷Item
        void scrollRecycleView();
    }

    public OnFlawClickListener mOnFlawImageClickListener;


    public void showDefaultIcon() {
        // Hides the whole flaw section, the same effect setData has for null data.
        ll_detail_flaw_report_container.setVisibility(View.GONE);
    }


    /**
     * Receives the tab number, or -1, when the more-defects link is tapped in the detail variant.
     */
    public interface onClickToReportListener {
        //点击查看更多缺陷到报告页面
        public void onGoReport(int selectedFlawTab);
    }


    public MaintenanceReportFlawViewHolder(View itemView, View.OnClickListener item_click, OnFlawClickListener onFlawImageClickListener) {
        // Looks up every view once and routes header clicks to item_click; the more-defects text
        // is read from the global config text under the key report_more_defect.
        super(itemView);
        this.mOnFlawImageClickListener = onFlawImageClickListener;
        rl_detail_maintenance_detail = itemView.findViewById(R.id.rl_detail_maintenance_detail);
        ll_detail_flaw_report_container = itemView.findViewById(R.id.ll_detail_flaw_report_container);
        tv_detail_maintenance_title = itemView.findViewById(R.id.tv_detail_maintenance_title);
        tv_detail_flaw_sketh_err_count = itemView.findViewById(R.id.tv_detail_flaw_sketh_err_count);
        rl_detail_flaw_detection_body = itemView.findViewById(R.id.rl_detail_flaw_detection_body);
        vp_detail_flaw_sketh = itemView.findViewById(R.id.vp_detail_flaw_sketh);
        ll_detail_flaw_tab = itemView.findViewById(R.id.ll_detail_flaw_tab);
        rb_detail_flaw_appearance_tab = itemView.findViewById(R.id.rb_detail_flaw_appearance_tab);
        rb_detail_flaw_trim_tab = itemView.findViewById(R.id.rb_detail_flaw_trim_tab);
        rb_detail_flaw_construction_tab = itemView.findViewById(R.id.rb_detail_flaw_construction_tab);
        vp_detail_flaw_image = itemView.findViewById(R.id.vp_detail_flaw_image);
        iv_detail_flaw_image_left = itemView.findViewById(R.id.iv_detail_flaw_image_left);
        iv_detail_flaw_image_right = itemView.findViewById(R.id.iv_detail_flaw_image_right);
        iv_detail_flaw_img_desc = itemView.findViewById(R.id.iv_detail_flaw_img_desc);
        rl_detail_flaw_img_video = itemView.findViewById(R.id.rl_detail_flaw_img_video);
        tv_detail_flaw_image_total = itemView.findViewById(R.id.tv_detail_flaw_image_total);
        rl_detail_flaw_image = itemView.findViewById(R.id.rl_detail_flaw_image);
        brv_detail_flaw = itemView.findViewById(R.id.brv_detail_flaw);
        tv_detail_flaw_img_num = itemView.findViewById(R.id.tv_detail_flaw_img_num);
        rl_detail_flaw_title = itemView.findViewById(R.id.rl_detail_flaw_title);
        v_detail_flaw_line = itemView.findViewById(R.id.v_detail_flaw_line);
        ll_detail_flaw_report = itemView.findViewById(R.id.ll_detail_flaw_report);
        tv_detail_flaw_desc = itemView.findViewById(R.id.tv_detail_flaw_desc);
        tv_detail_flaw_go_report = itemView.findViewById(R.id.tv_detail_flaw_go_report);
        ll_detail_flaw_bottom_notice = itemView.findViewById(R.id.ll_detail_flaw_bottom_notice);
        tv_checkreport_tester_date = itemView.findViewById(R.id.tv_checkreport_tester_date);
        rl_detail_maintenance_detail.setOnClickListener(item_click);

        //查看更多缺陷
        tv_detail_flaw_go_report.setText(Global.getConfigText("report_more_defect"));
    }


    /***
     * 保存车的详情视图
     * @param detailCarView
     */
    public void setDetailCarDetailView(DetailCarViewBean detailCarView) {
        // Only clickFlawVideo reads this, for the car id and name; when it is null those extras
        // are empty strings.
        this.mDetailCarViewBean = detailCarView;
    }

    /***
     * 显示缺陷详情
     */
    public void setData(Context context, FlawBean flawData, String carId, String reportTitle, FlawPageEnum type, String tab) {
        // Null flaw data hides the whole section and returns before any field is updated, so
        // values from an earlier bind stay in place.
        if (flawData == null) {
            ll_detail_flaw_report_container.setVisibility(View.GONE);
            return;
        } else {
            ll_detail_flaw_report_container.setVisibility(View.VISIBLE);
        }
        // A non-empty tab string preselects a category: realInitFlawsData then makes that category
        // current, and the radio row is shown further down.
        if (!TextUtils.isEmpty(tab)) {
            mSelectedFlawTab = Integer.parseInt(tab);
        }

        mContext = context;
        mCarId = carId;
        int mScrren_W = ScreenUtils.getScreenWidth(mContext);
        this.mViewHolderType = type;
        mFlawBean = flawData;
        //缺陷图片区域动态宽高
        int mFlawImg_W = mScrren_W - ScreenUtils.dip2px(mContext, 40);
        int mFlawImg_H = mFlawImg_W * 230 / 335;
        LinearLayout.LayoutParams flawReportParams = (LinearLayout.LayoutParams) rl_detail_flaw_detection_body.getLayoutParams();
        flawReportParams.height = mFlawImg_H;
        rl_detail_flaw_detection_body.setLayoutParams(flawReportParams);
        //缺陷图片列表宽高
        int flaw_w = mScrren_W - ScreenUtils.dip2px(mContext, 40);
        // Same width at a 2:3 ratio, so 960px wide gives the photo area a height of 960*200/300 =
        // 640px.
        int flaw_h = flaw_w * 200 / 300;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_detail_flaw_image.getLayoutParams();
        params.height = flaw_h;
        rl_detail_flaw_image.setLayoutParams(params);
        rl_detail_flaw_image.requestLayout();
        //根据页面类型判断显示不同的图示集合
        if (mViewHolderType == FlawPageEnum.VIEWHOLDER_TYPE_REPORT) {
            // Sent as page_entrance when the video page is opened from this holder.
            mCurrentActivityName = "CheckReportActivity";
            //报告页面标题
            rl_detail_flaw_title.setVisibility(View.VISIBLE);
            v_detail_flaw_line.setVisibility(View.VISIBLE);
            rl_detail_maintenance_detail.setVisibility(View.GONE);
            //底部提示
            ll_detail_flaw_bottom_notice.setVisibility(View.VISIBLE);
            if (mCheckReportBean != null && mCheckReportBean.getTester_date() != null) {
                tv_checkreport_tester_date.setText(mCheckReportBean.getTester_date());
            }
        } else {
            mCurrentActivityName = "VehicleDetailsActivity";
            //详情页面标题
            rl_detail_flaw_title.setVisibility(View.GONE);
            v_detail_flaw_line.setVisibility(View.GONE);
            ll_detail_flaw_bottom_notice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(reportTitle)) {
                tv_detail_maintenance_title.setText("详细检测报告");
            } else {
                tv_detail_maintenance_title.setText(reportTitle);
            }
            rl_detail_maintenance_detail.setVisibility(View.VISIBLE);
        }
        //缺陷内容布局
        if (mFlawBean != null) {
            // All of the flaw wiring below depends on at least one tab group being present; with a
            // null or empty tab list only the layout work above is applied.
            if (mFlawBean.getTab() != null && mFlawBean.getTab().size() > 0) {
                // The call order below matters: initFlawsBean sets mCurrentTabData and the
                // remembered dots, initFlawViewPager creates the schematic adapter that
                // initClickFlaw and the photo listener call into, and initImageFlawData and
                // initFugaiView read mCurrentTabData.
                ll_detail_flaw_report.setVisibility(View.VISIBLE);
                tv_detail_flaw_desc.setText(mFlawBean.getTitle());
                //获取外观 工艺 功能三种缺陷数据对象
                initFlawsBean();
                //初始化Viewpager
                initFlawViewPager();
                //初始化上下缺陷点点击事件
                initClickFlaw();
                //初始化底部缺陷图片数据
                initImageFlawData(mCurrentTabData.getClickType());
                //初始化缺陷分析错误点
                initFugaiView(mCurrentTabData);
                //初始化缺陷视图显示
                if (!TextUtils.isEmpty(tab)) {
                    // The radio state is refreshed before this bind attaches its radio listeners,
                    // so the initial check does not run checkFlawTab through them.
                    ll_detail_flaw_tab.setVisibility(View.VISIBLE);
                    refreshFlawTabCheckState();
                }
                // Each radio stamps mTabClickedTime before switching, and only a check triggers a
                // switch, never an uncheck; checkFlawTab pairs this stamp with the pager's stamp.
                rb_detail_flaw_appearance_tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mTabClickedTime = SystemClock.currentThreadTimeMillis();
                            checkFlawTab(1);
                        }
                    }
                });
                rb_detail_flaw_trim_tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mTabClickedTime = SystemClock.currentThreadTimeMillis();
                            checkFlawTab(2);
                        }
                    }
                });
                rb_detail_flaw_construction_tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mTabClickedTime = SystemClock.currentThreadTimeMillis();
                            checkFlawTab(3);
                        }
                    }
                });

                /*按钮前往维保报告界面*/
                if (mViewHolderType == FlawPageEnum.VIEWHOLDER_TYPE_DETAIL) {
                    tv_detail_flaw_go_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MaintenanceReportFlawViewHolder.this.mOnClickToReport != null) {
                                mOnClickToReport.onGoReport(mSelectedFlawTab);
                            }
                        }
                    });
                }
            }
        }


    }

    /**
     * 刷新缺陷的tab选中状态
     */
    public final void refreshFlawTabCheckState() {
        // Unchecks the other two buttons before checking the target; checking an unchecked button
        // fires its listener, which leads back into checkFlawTab. Values other than 1 to 3 leave
        // the buttons unchanged.
        if (mSelectedFlawTab == 1) {
            rb_detail_flaw_trim_tab.setChecked(false);
            rb_detail_flaw_construction_tab.setChecked(false);
            rb_detail_flaw_appearance_tab.setChecked(true);
        } else if (mSelectedFlawTab == 2) {
            rb_detail_flaw_construction_tab.setChecked(false);
            rb_detail_flaw_appearance_tab.setChecked(false);
            rb_detail_flaw_trim_tab.setChecked(true);
        } else if (mSelectedFlawTab == 3) {
            rb_detail_flaw_trim_tab.setChecked(false);
            rb_detail_flaw_appearance_tab.setChecked(false);
            rb_detail_flaw_construction_tab.setChecked(true);
        }
    }

    /***
     * 切换缺陷类型的tab
     * @param type
     */
    public final void checkFlawTab(int type) {
        // Returns when the target category has no data; for a type outside 1 to 3 the check falls
        // back to mCurrentTabData, and no branch below changes the tab.
        if ((type == 1 ? mTabAppearanceData : type == 2 ? mTabTrimData : type == 3 ? mTabConstructionData : mCurrentTabData) == null) {
            return;
        }
        // Restores the category's remembered dot into its tab data before anything is redrawn.
        if (type == 1) {
            mCurrentTabData = mTabAppearanceData;
            mSelectedFlawTab = 1;
            mCurrentTabData.setClickPosiontPoint(mClickAppearancePosition);
        } else if (type == 2) {
            mCurrentTabData = mTabTrimData;
            mSelectedFlawTab = 2;
            mCurrentTabData.setClickPosiontPoint(mClickTrimPosition);
        } else if (type == 3) {
            mCurrentTabData = mTabConstructionData;
            mSelectedFlawTab = 3;
            mCurrentTabData.setClickPosiontPoint(mClickConstructionPosition);
        }
        // The pager page is the tab number minus one. Changing the page fires onPageSelected right
        // away, which stamps mTabSelectedTime and re-enters this method, and the radio refresh can
        // fire the other stamp the same way.
        vp_detail_flaw_sketh.setCurrentItem(mSelectedFlawTab - 1);
        refreshFlawTabCheckState();
        // A switch is only fully handled once both the radio stamp and the pager stamp are set, so
        // one user action redraws once. For example, tapping trim while on appearance stamps the
        // click, calls in here, and the page change stamps the selection and re-enters; that inner
        // call passes this check, redraws and clears both stamps, so the outer call stops here.
        if (mTabClickedTime < 0 || mTabSelectedTime < 0) {
            return;
        }
        SSEventUtils.sendGetOnEventUxinUrl("c",
                "switch_examine#carid=" + mCarId + "/tab=" + type, getPid());
        // Storing the tab number as clickType ties initImageFlawData and the new photo listener to
        // this category.
        mCurrentTabData.setClickType(mSelectedFlawTab);
        //按照点击tab 选中内容初始化缺陷视图
        initImageFlawData(mSelectedFlawTab);
        initFugaiView(mCurrentTabData);

        // When the adapter returns a schematic view for this page, its breathing marker is reset
        // to the category's remembered dot, which is -1 for none.
        if (mFlawSkethPageAdapter.getCarDetectionBodyVessel(mSelectedFlawTab - 1) != null) {
            int selectedFlawPosition = -1;
            if (type == 1) {
                selectedFlawPosition = mClickAppearancePosition;
            } else if (type == 2) {
                selectedFlawPosition = mClickTrimPosition;
            } else {
                selectedFlawPosition = mClickConstructionPosition;
            }
            mFlawSkethPageAdapter.getCarDetectionBodyVessel(mSelectedFlawTab - 1).resetBreathAction(selectedFlawPosition);
        }

        // Action 1 means the radio stamp is not later than the pager stamp, as after a tab tap; 2
        // means the radio stamp came later. Both stamps are thread CPU milliseconds, so stamps
        // taken within the same millisecond compare equal and give 1.
        int action = 2;
        if (mTabClickedTime <= mTabSelectedTime) {
            action = 1;
        } else {
            action = 2;
        }
        //选项卡点击事件
        if (mViewHolderType == FlawPageEnum.VIEWHOLDER_TYPE_REPORT) {
            String pid = "";
            if (mContext instanceof BaseActivity) {
                pid = ((BaseActivity) mContext).getPid();
            }

            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "defect_examine#carid=" + mCarId + "/tab1=0/tab2=" + mSelectedFlawTab + "/operation=0/action=" + action, pid);
        } else {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "examine_defect_detail#carid=" + mCarId + "/tab1=0/tab2=" + mSelectedFlawTab + "/operation=0/action=" + action, "u2_4");
        }
        // Clearing both stamps makes the outer call of the round trip return early and means the
        // next switch needs fresh stamps.
        mTabClickedTime = -1;
        mTabSelectedTime = -1;

    }

    /***
     * 获取缺陷类型tab 整合数据结构
     */
    public final void initFlawsBean() {
        // Only tab groups of type 1 are read; null groups, null tab_data and null entries are
        // skipped, and each remaining entry is sorted into a category by realInitFlawsData.
        if (mFlawBean != null && mFlawBean.getTab() != null) {
            if (mFlawBean.getTab().size() != 0) {
                for (FlawTabBean bean : mFlawBean.getTab()) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getTab_data() != null) {
                        if (bean.getType() == 1) {
                            //缺陷类型初始化
                            for (FlawTabDataBean type : bean.getTab_data()) {
                                if (type == null) {
                                    continue;
                                }
                                realInitFlawsData(type);
                            }
                        }
                    }

                }
            }
        }
    }

    /***
     * 数据保存到缺陷实体对象
     * @param type
     */
    public final void realInitFlawsData(FlawTabDataBean type) {
        //缺陷大类：1,外观；2,功能；3,工艺
        int big_type = type.getBig_type();
        // The first entry of each big_type is kept and given its schematic drawable and design
        // size; later entries of the same kind are not stored, and big_type values outside 1 to 3
        // are ignored.
        switch (big_type) {
            case 1:
                //外观
                if (mTabAppearanceData == null) {
                    mTabAppearanceData = type;
                    mTabAppearanceData.setImgUrl(R.drawable.full_appearance);
                    mTabAppearanceData.setImgWith(335);
                    mTabAppearanceData.setImghight(211);
                    // The tab data gets the position value held before this branch sets it to 0
                    // below, so on a fresh holder it records -1.
                    mTabAppearanceData.setClickPosiontPoint(mClickAppearancePosition);
                    mTabAppearanceData.setClickType(1);
                    //将缺陷信息初始化数据
                    if (mTabAppearanceData.getPositions() != null && mTabAppearanceData.getPositions().size() > 0) {
                        // Only appearance also preselects its first position bean; in every
                        // category a non-empty position list makes dot 0 the remembered choice, so
                        // the photo area shows when that tab opens.
                        mSelectedFlawPositionBean = mTabAppearanceData.getPositions().get(0);
                        mClickAppearancePosition = 0;
                    }
                }
                // Appearance becomes the current category when no tab was requested or when tab 1
                // was; each other category becomes current only when it was requested.
                if (mCurrentTabData == null && mSelectedFlawTab == -1  || mCurrentTabData == null && mSelectedFlawTab == 1) {
                    mCurrentTabData = mTabAppearanceData;
                    mCurrentTabData.setClickPosiontPoint(mClickAppearancePosition);
                    mCurrentTabData.setClickType(1);
                }
                rb_detail_flaw_appearance_tab.setText(mTabAppearanceData.getCat_name());
                break;
            case 3:
                //工艺
                if (mTabConstructionData == null) {
                    mTabConstructionData = type;
                    mTabConstructionData.setImgUrl(R.drawable.full_construction);
                    mTabConstructionData.setImgWith(335);
                    mTabConstructionData.setImghight(186);
                    mTabConstructionData.setClickPosiontPoint(mClickConstructionPosition);
                    mTabConstructionData.setClickType(3);
                    rb_detail_flaw_construction_tab.setText(mTabConstructionData.getCat_name());
                    // Like appearance, this category remembers dot 0, but unlike it, it leaves
                    // mSelectedFlawPositionBean untouched.
                    if (mTabConstructionData.getPositions() != null && mTabConstructionData.getPositions().size() > 0) {
                        mClickConstructionPosition = 0;
                    }
                }
                if (mCurrentTabData == null && mSelectedFlawTab == 3) {
                    mCurrentTabData = mTabConstructionData;
                    mCurrentTabData.setClickPosiontPoint(mClickConstructionPosition);
                    mCurrentTabData.setClickType(3);
                }
                break;
            case 2:
                //功能
                if (mTabTrimData == null) {
                    mTabTrimData = type;
                    mTabTrimData.setImgUrl(R.drawable.full_trime);
                    mTabTrimData.setImgWith(335);
                    mTabTrimData.setImghight(230);
                    mTabTrimData.setClickPosiontPoint(mClickTrimPosition);
                    mTabTrimData.setClickType(2);
                    rb_detail_flaw_trim_tab.setText(mTabTrimData.getCat_name());
                    if (mTabTrimData.getPositions() != null && mTabTrimData.getPositions().size() > 0) {
                        mClickTrimPosition = 0;
                    }
                }
                if (mCurrentTabData == null && mSelectedFlawTab == 2) {
                    mCurrentTabData = mTabTrimData;
                    mCurrentTabData.setClickPosiontPoint(mClickTrimPosition);
                    mCurrentTabData.setClickType(2);
                }
                break;
        }
    }

    /***
     * 初始化小示意图viewpager
     */
    public final void initFlawViewPager() {
        // Builds three pages in a fixed order (appearance, trim, construction), so the page index
        // equals the tab number minus one; a category missing from the data leaves null in its
        // slot of the tab list.
        mFlawSkethPageAdapter = new ImageViewPageAdapter(mContext);
        ArrayList<ImageViewPageAdapter.ImageAddress> mAddress_List = new ArrayList<>();
        ImageViewPageAdapter.ImageAddress appearanceAddress = new ImageViewPageAdapter.ImageAddress();
        appearanceAddress.setImageResId(R.drawable.full_appearance);
        mAddress_List.add(appearanceAddress);
        ImageViewPageAdapter.ImageAddress trimAddress = new ImageViewPageAdapter.ImageAddress();
        trimAddress.setImageResId(R.drawable.full_trime);
        mAddress_List.add(trimAddress);
        ImageViewPageAdapter.ImageAddress constructionAddress = new ImageViewPageAdapter.ImageAddress();
        constructionAddress.setImageResId(R.drawable.full_construction);
        mAddress_List.add(constructionAddress);
        ArrayList<FlawTabDataBean> maflawTab = new ArrayList<>();
        maflawTab.add(mTabAppearanceData);
        maflawTab.add(mTabTrimData);
        maflawTab.add(mTabConstructionData);
        mFlawSkethPageAdapter.setFlawsVessel(maflawTab);
        mFlawSkethPageAdapter.setImageAddressList(mAddress_List);
        //绑定viewpager adapter
        vp_detail_flaw_sketh.setAdapter(mFlawSkethPageAdapter);
        //切换缺陷tab方向变化
        vp_detail_flaw_sketh.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabSelectedTime = SystemClock.currentThreadTimeMillis();
                //滑动viewpager切换tab处理
                checkFlawTab(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /***
     * 缺陷分析错误点同步
     * @param mCurrentTabData
     */
    public final void initFugaiView(FlawTabDataBean mCurrentTabData) {
        // The parameter shadows the field; the category's description text is shown when present,
        // and the view is removed otherwise.
        if (!TextUtils.isEmpty(mCurrentTabData.getCat_flaw_desc())) {
            tv_detail_flaw_sketh_err_count.setText(mCurrentTabData.getCat_flaw_desc());
            tv_detail_flaw_sketh_err_count.setVisibility(View.VISIBLE);
        } else {
            tv_detail_flaw_sketh_err_count.setVisibility(View.GONE);
        }
    }

    /**
     * 实际示意图的缺陷图片显示
     *
     * @param selectedFlawPosition
     */
    public final void initFlawViewShow(int selectedFlawPosition) {
        // -1 hides the photo area and pins the bottom notice to 200dp; any index shows the area,
        // changing the layout only when it was hidden.
        if (selectedFlawPosition == -1) {
            rl_detail_flaw_image.setVisibility(View.GONE);
            initBottomNoticeHeight(false);
        } else {
            if (rl_detail_flaw_image.getVisibility() == View.GONE) {
                rl_detail_flaw_image.setVisibility(View.VISIBLE);
                initBottomNoticeHeight(true);
            }
        }
    }

    /**
     * 初始化缺陷图片底部去除或显示
     *
     * @param isNeedWrap
     */
    public final void initBottomNoticeHeight(boolean isNeedWrap) {
        // Wraps its content while photos are visible and takes a fixed 200dp while they are
        // hidden.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_detail_flaw_bottom_notice.getLayoutParams();
        if (isNeedWrap) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = ScreenUtils.dip2px(mContext, 200);
        }
        ll_detail_flaw_bottom_notice.setLayoutParams(params);
    }

    /***
     * 滑动缺陷小示意图初始化缺陷图片
     * @param clickType
     */
    public final void initImageFlawData(int clickType) {

        // The photo area follows the remembered dot of the category named by clickType; other
        // values leave its visibility as it is.
        if (clickType == 1) {
            initFlawViewShow(mClickAppearancePosition);
        } else if (clickType == 2) {
            initFlawViewShow(mClickTrimPosition);
        } else if (clickType == 3) {
            initFlawViewShow(mClickConstructionPosition);
        }
        // The list and both maps are created on first use and cleared on each later rebuild.
        if (mFlawImageList == null) {
            mFlawImageList = new ArrayList<>();
            mImageToPositionMap = new HashMap<>();
            mPositionToImageListMap = new HashMap<>();
        } else {
            mFlawImageList.clear();
            mImageToPositionMap.clear();
            mPositionToImageListMap.clear();
        }

        // Each position gets its index as its point number, even when it has no photos, and its
        // photos are appended in order. Example: positions A with two photos, B with none and C
        // with one give the list a1, a2, c1; B is point 1 with no map entries, and C is point 2.
        if (mCurrentTabData.getPositions() != null) {
            for (int i = 0; i < mCurrentTabData.getPositions().size(); i++) {
                mCurrentTabData.getPositions().get(i).setPointPostion(i);
                if (mCurrentTabData.getPositions().get(i).getImg_lists() == null) {
                    continue;
                }

                for (FlawImageBean bean : mCurrentTabData.getPositions().get(i).getImg_lists()) {
                    mImageToPositionMap.put(bean, mCurrentTabData.getPositions().get(i));
                }
                mPositionToImageListMap.put(mCurrentTabData.getPositions().get(i), mCurrentTabData.getPositions().get(i).getImg_lists());

                mFlawImageList.addAll(mCurrentTabData.getPositions().get(i).getImg_lists());
            }
        }
        // The selected position starts as the owner of the first photo; with no photos it keeps
        // its earlier value.
        if (!mFlawImageList.isEmpty()) {
            mSelectedFlawPositionBean = mImageToPositionMap.get(mFlawImageList.get(0));
        }
        // A new photo adapter and listener are made on every rebuild, with clickType captured, so
        // the listener updates the schematic and the remembered dot of the category it was built
        // for.
        mFlawImagePageAdapter = new DetailsFlawAdapter(mContext);
        mFlawImagePageAdapter.setModulePicList(modulePicList);
        mFlawImagePageAdapter.setData(mFlawImageList);
        vp_detail_flaw_image.setAdapter(mFlawImagePageAdapter);
        vp_detail_flaw_image.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page back to its position and recomputes the video label: it shows only
                // when the position's code has a video_times entry with end_time above 0 and a
                // non-empty size list in which every entry is a positive number.
                mSelectedFlawPositionBean = mImageToPositionMap.get(mFlawImageList.get(position));
                mVideoLabelShow = false;
                if (mSelectedFlawPositionBean != null && !TextUtils.isEmpty(mSelectedFlawPositionBean.getCode())
                        && mCheckReportBean != null && mCheckReportBean.getVideo_times() != null && mCheckReportBean.getVideo_times().containsKey((mSelectedFlawPositionBean.getCode()))) {
                    VideoTimeItemBean videoTimeItemBean = mCheckReportBean.getVideo_times().get(mSelectedFlawPositionBean.getCode());
                    //视频播放时间差is not -1
                    if (videoTimeItemBean.getEnd_time() > 0 && videoTimeItemBean.getSize() != null && videoTimeItemBean.getSize().size() > 0) {
                        List<TabVideoSize> tabVideoSizes = videoTimeItemBean.getSize();
                        mVideoLabelShow = true;

                        for (TabVideoSize tabVideoSize : tabVideoSizes) {
                            if (tabVideoSize == null
                                    || TextUtils.isEmpty(tabVideoSize.getSize())
                                    || Integer.parseInt(tabVideoSize.getSize()) <= 0) {
                                mVideoLabelShow = false;
                            }
                        }
                    }
                }
                //缺陷点标签 P1标签
                if (mVideoLabelShow) {
                    rl_detail_flaw_img_video.setVisibility(View.VISIBLE);
                } else {
                    rl_detail_flaw_img_video.setVisibility(View.GONE);
                }
                // The dot number is the position index plus one; the schematic page updated is
                // clickType minus one, and that category's remembered dot follows the photo.
                brv_detail_flaw.setTextNumber(String.valueOf(mSelectedFlawPositionBean.getPointPostion() + 1));
                tv_detail_flaw_img_num.setText(String.valueOf(mSelectedFlawPositionBean.getPointPostion() + 1));
                //实际情况缺陷图片滑动 更新打点
                mFlawSkethPageAdapter.getCarDetectionBodyVessel(clickType - 1).updateAnmiantion(mSelectedFlawPositionBean.getPointPostion());

                switch (clickType) {
                    case 1:
                        mClickAppearancePosition = mSelectedFlawPositionBean.getPointPostion();
                        break;
                    case 2:
                        mClickTrimPosition = mSelectedFlawPositionBean.getPointPostion();

                        break;
                    case 3:
                        mClickConstructionPosition = mSelectedFlawPositionBean.getPointPostion();

                        break;
                }
                // The counter reads page plus one over all photos of the category; for the list
                // a1, a2, c1, page 1 reads 2/3 with dot 1.
                if (mSelectedFlawPositionBean.getImg_lists() != null && mSelectedFlawPositionBean.getImg_lists().size() != 0) {
                    iv_detail_flaw_img_desc.setText(mSelectedFlawPositionBean.getImg_lists().get(0).getImg_desc());//显示缺陷图片
                    //缺陷图片总数量显示
                    int flawCount = 0;
                    for (FlawPositionBean flawPositionBean : mCurrentTabData.getPositions()) {
                        if (flawPositionBean.getImg_lists() != null) {
                            flawCount += flawPositionBean.getImg_lists().size();
                        }
                    }
                    tv_detail_flaw_image_total.setText((position + 1) + "/" + flawCount);
                }


                // Arrows follow the page: the first page hides left, the last hides right, a lone
                // page hides both, and middle pages show both.
                if (position == 0) {
                    iv_detail_flaw_image_left.setVisibility(View.GONE);
                    if (position == mFlawImageList.size() - 1) {
                        iv_detail_flaw_image_right.setVisibility(View.GONE);
                    } else {
                        iv_detail_flaw_image_right.setVisibility(View.VISIBLE);
                    }
                } else if (position == mFlawImageList.size() - 1) {
                    iv_detail_flaw_image_left.setVisibility(View.VISIBLE);
                    iv_detail_flaw_image_right.setVisibility(View.GONE);
                } else {
                    if (iv_detail_flaw_image_left.getVisibility() == View.GONE) {
                        iv_detail_flaw_image_left.setVisibility(View.VISIBLE);
                    }
                    if (iv_detail_flaw_image_right.getVisibility() == View.GONE) {
                        iv_detail_flaw_image_right.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On a photo tap, collects the image's flaw types and codes, then builds mFlawDesc from
        // the report's flaw_descs, looked up by position code and then by type code; a missing
        // lookup is concatenated as the text null, and a null flaw_descs leaves the previous
        // mFlawDesc. onPicClick then gets the selected position's code and its first photo's
        // description.
        mFlawImagePageAdapter.setClickListener(new DetailsFlawAdapter.OnClickListener() {
            @Override
            public void onclick(String name, String title, View view, FlawImageBean flawImageBean) {
                if (mOnFlawImageClickListener != null) {
                    flaw_type_code.clear();
                    for (int i = 0; i < flawImageBean.getFlaw_descs().size(); i++) {
                        flaw_type_code.add(i, flawImageBean.getFlaw_descs().get(i).getFlaw_type_code());
                        flaw_type.add(i, flawImageBean.getFlaw_descs().get(i).getFlaw_type());
                    }
                    HashMap<String, HashMap<String, String>> flaw_descs = mCheckReportBean.getFlaw_descs();
                    if (flaw_descs != null) {
                        mFlawDesc = "";
                        for (int x = 0; x < flaw_type_code.size(); x++) {
                            String typeName = flaw_type.get(x);
                            HashMap<String, String> pointDescs = flaw_descs.get(mSelectedFlawPositionBean.getCode());
                            String description = pointDescs == null ? null : pointDescs.get(flaw_type_code.get(x));
                            mFlawDesc = mFlawDesc + typeName + "：" + description + "\n\n";
                        }
                    }
                    mOnFlawImageClickListener.onPicClick(name, title, view, mVideoLabelShow, mSelectedFlawPositionBean.getCode()
                            , mSelectedFlawPositionBean.getImg_lists().get(0).getImg_desc(), mFlawDesc);
                }

            }
        });
    }

    /**
     * 车模具的具体点击
     */
    public final void initClickFlaw() {
        // Dot taps carry the tab number as clickFrom. The category's remembered dot and the
        // current tab data change first, but the photo area is only updated when that category's
        // radio is checked; fromVp set to true suppresses the list scroll and the analytics event.
        mFlawSkethPageAdapter.setVesselClickListener(new CarDetectionBodyVessel.OnClickListener() {
            @Override
            public void onclick(int selectedFlawPosition, int clickFrom, boolean fromVp) {
                //切换到下面的viewpager
                if (clickFrom == 1) {
                    mClickAppearancePosition = selectedFlawPosition;
                    mCurrentTabData = mTabAppearanceData;
                    mCurrentTabData.setClickPosiontPoint(mClickAppearancePosition);
                    if (!rb_detail_flaw_appearance_tab.isChecked()) {
                        return;
                    }
                } else if (clickFrom == 2) {
                    mClickTrimPosition = selectedFlawPosition;
                    mCurrentTabData = mTabTrimData;
                    mCurrentTabData.setClickPosiontPoint(mClickTrimPosition);
                    if (!rb_detail_flaw_trim_tab.isChecked()) {
                        return;
                    }
                } else if (clickFrom == 3) {
                    mClickConstructionPosition = selectedFlawPosition;
                    mCurrentTabData = mTabConstructionData;
                    mCurrentTabData.setClickPosiontPoint(mClickConstructionPosition);
                    if (!rb_detail_flaw_construction_tab.isChecked()) {
                        return;
                    }
                }
                // Stops when there is no current data or the index is past the end of the
                // category's positions.
                if (mCurrentTabData == null || mCurrentTabData.getPositions() == null
                        || mCurrentTabData.getPositions().size() <= selectedFlawPosition) {
                    return;
                }
                mSelectedFlawPositionBean = mCurrentTabData.getPositions().get(selectedFlawPosition);
                // Counts all photos of the category for the counter, which starts at 1 here;
                // moving the photo pager below fires onPageSelected when the page changes, which
                // rewrites the counter, dot and label for the actual page.
                int flawCount = 0;
                for (FlawPositionBean flawPositionBean : mCurrentTabData.getPositions()) {
                    if (flawPositionBean.getImg_lists() != null) {
                        flawCount += flawPositionBean.getImg_lists().size();
                    }
                }
                if (mSelectedFlawPositionBean.getImg_lists() != null && mSelectedFlawPositionBean.getImg_lists().size() != 0) {
                    iv_detail_flaw_img_desc.setText(mSelectedFlawPositionBean.getImg_lists().get(0).getImg_desc());
                    tv_detail_flaw_image_total.setText("1/" + flawCount);
                    brv_detail_flaw.setTextNumber(String.valueOf(mSelectedFlawPositionBean.getPointPostion() + 1));
                    tv_detail_flaw_img_num.setText(String.valueOf(mSelectedFlawPositionBean.getPointPostion() + 1));
                    mVideoLabelShow = false;
                    //缺陷点标签 P1标签
                    if (mSelectedFlawPositionBean != null && !TextUtils.isEmpty(mSelectedFlawPositionBean.getCode())
                            && mCheckReportBean != null && mCheckReportBean.getVideo_times() != null && mCheckReportBean.getVideo_times().containsKey((mSelectedFlawPositionBean.getCode()))) {
                        VideoTimeItemBean videoTimeItemBean = mCheckReportBean.getVideo_times().get(mSelectedFlawPositionBean.getCode());
                        //视频播放时间差is not -1
                        if (videoTimeItemBean.getEnd_time() > 0 && videoTimeItemBean.getSize() != null && videoTimeItemBean.getSize().size() > 0) {
                            List<TabVideoSize> tabVideoSizes = videoTimeItemBean.getSize();
                            mVideoLabelShow = true;

                            for (TabVideoSize tabVideoSize : tabVideoSizes) {
                                if (tabVideoSize == null
                                        || TextUtils.isEmpty(tabVideoSize.getSize())
                                        || Integer.parseInt(tabVideoSize.getSize()) <= 0) {
                                    mVideoLabelShow = false;
                                }
                            }
                        }
                    }


                    if (mVideoLabelShow) {
                        rl_detail_flaw_img_video.setVisibility(View.VISIBLE);
                    } else {
                        rl_detail_flaw_img_video.setVisibility(View.GONE);
                    }
                }
                // The video entry's click handler is attached again on each dot tap and opens the
                // video page for mSelectedFlawPositionBean.
                rl_detail_flaw_img_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickFlawVideo();
                    }
                });
                // Jumps without animation to the position's first photo in the flat list and shows
                // the photo area; a position without photos hides the area and pins the bottom
                // notice height.
                if (mPositionToImageListMap.get(mSelectedFlawPositionBean) != null && mPositionToImageListMap.get(mSelectedFlawPositionBean).size() > 0) {
                    vp_detail_flaw_image.setCurrentItem(mFlawImageList.indexOf(mPositionToImageListMap.get(mSelectedFlawPositionBean).get(0)), false);
                    rl_detail_flaw_image.setVisibility(View.VISIBLE);
                    if (mOnFlawImageClickListener != null && !fromVp) {
                        mOnFlawImageClickListener.scrollRecycleView();
                    }
                    initBottomNoticeHeight(true);

                    if (mFlawImageList.size() < 1) {
                        iv_detail_flaw_image_left.setVisibility(View.GONE);
                        iv_detail_flaw_image_right.setVisibility(View.GONE);
                    } else {
                        iv_detail_flaw_image_left.setVisibility(View.VISIBLE);
                        iv_detail_flaw_image_right.setVisibility(View.VISIBLE);
                    }
                    // Arrows are shown first and then hidden at the ends of the list, based on the
                    // index of the position's first photo.
                    if (mFlawImageList.indexOf(mPositionToImageListMap.get(mSelectedFlawPositionBean).get(0)) == 0) {
                        iv_detail_flaw_image_left.setVisibility(View.GONE);
                    }
                    if (mFlawImageList.indexOf(mPositionToImageListMap.get(mSelectedFlawPositionBean).get(0)) == mFlawImageList.size() - 1) {
                        iv_detail_flaw_image_right.setVisibility(View.GONE);
                    }
                } else {
                    rl_detail_flaw_image.setVisibility(View.GONE);
                    initBottomNoticeHeight(false);
                }
                // Analytics are only sent when fromVp is false, the same condition as the list
                // scroll above.
                if (!fromVp) {
                    ssFlawImageClick(clickFrom);
                }
            }
        });

        //左右点击事件
        iv_detail_flaw_image_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arrows step the photo pager by one page; ViewPager clamps a step beyond either
                // end to the first or last page.
                vp_detail_flaw_image.setCurrentItem(vp_detail_flaw_image.getCurrentItem() - 1);
            }
        });
        iv_detail_flaw_image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp_detail_flaw_image.setCurrentItem(vp_detail_flaw_image.getCurrentItem() + 1);
            }
        });
    }

    public final void ssFlawImageClick(int clickFrom) {
        //缺陷图片点击
        if (mViewHolderType == FlawPageEnum.VIEWHOLDER_TYPE_REPORT) {
            String pid = "";
            if (mContext instanceof BaseActivity) {
                pid = ((BaseActivity) mContext).getPid();
            } else if (mContext instanceof BaseActivity) {
                pid = ((BaseActivity) mContext).getPid();
            }
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "defect_examine#carid=" + mCarId + "/tab1=1/tab2=" + clickFrom
                            + "/operation=1", pid);
        } else {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "examine_defect_detail#carid=" + mCarId + "/tab1=1/tab2=" + clickFrom
                            + "/operation=1", "u2_4");

        }

    }


    /****
     * 跳转视频页面
     */
    public final void clickFlawVideo() {
        // Packs the report's key video list as JSON together with the car id and name, entrance 5
        // and the page name, then opens the video page only when the selected position has a
        // video_times entry whose time and end_time are both other than -1.
        Intent intent = new Intent(mContext, VehicleCheckFlawVideoActivity.class);
        String car_check_data = "";
        if (mCheckReportBean != null) {
            car_check_data = U2Gson.getInstance().toJson(mCheckReportBean.getKey_video());
            intent.putExtra("Is_open_video_title", mCheckReportBean.getIs_open_video_title());
        }
        intent.putExtra("car_check_data", car_check_data);
        intent.putExtra("car_id", mDetailCarViewBean == null ? "" : mDetailCarViewBean.getCarid());
        intent.putExtra("car_name", mDetailCarViewBean == null ? "" : mDetailCarViewBean.getCarname());
        intent.putExtra("from_entrance", "5");

        intent.putExtra("page_entrance", mCurrentActivityName);
        HashMap<String, VideoTimeItemBean> video_times = mCheckReportBean.getVideo_times();
        if (video_times != null) {
            VideoTimeItemBean videoTimeItemBean = video_times.get(mSelectedFlawPositionBean.getCode());
            if (videoTimeItemBean != null && videoTimeItemBean.getTime() != -1 && videoTimeItemBean.getEnd_time() != -1) {
                intent.putExtra("start_time", videoTimeItemBean.getTime());
                intent.putExtra("end_time", videoTimeItemBean.getEnd_time());
                // Small size is taken from index 0 and big size from index 2, only when the size
                // list has at least three entries; else the video page takes the video list's.
                if (videoTimeItemBean.getSize() != null && videoTimeItemBean.getSize().size() > 2) {
                    intent.putExtra("small_size", videoTimeItemBean.getSize().get(0).getSize());
                    intent.putExtra("big_size", videoTimeItemBean.getSize().get(2).getSize());
                }

                ((BaseActivity) mContext).startActivityForResult(intent, 0, 0, 0);
                // The start time is divided by 1000 for the event, so a time of 65000 is sent as
                // start=65.
                SSEventUtils.sendGetOnEventUxinUrl("c", "examine_video_detail#carid=" + mCarId + "/button=5/start=" + videoTimeItemBean.getTime() / 1000, getPid());
            }
        }


    }

    /**
     * Stamps come from SystemClock.currentThreadTimeMillis and are -1 when unset; checkFlawTab
     * proceeds only when both are set and clears them afterwards.
     */
    public long mTabSelectedTime = -1;//记录打开tab的时间
    public long mTabClickedTime = -1;//点击的时候的时间

    public void setOnClickToReportClickListener(onClickToReportListener listener) {
        this.mOnClickToReport = listener;
    }

    /**
     * Set through setOnClickToReportClickListener; while it is null the more-defects link does
     * nothing.
     */
    public onClickToReportListener mOnClickToReport;

    public void setCheckReportData(CheckReportBean mReportBean) {
        // Read later by setData for the tester date, and by the pager and dot listeners for video
        // labels, flaw descriptions and the video page.
        this.mCheckReportBean = mReportBean;
    }

    public final String getPid() {
        // Takes the pid from whichever of the two known activities hosts this holder, or returns
        // an empty string for any other context.
        String pid = "";
        if (mContext instanceof VehicleDetailsActivity) {
            pid = ((VehicleDetailsActivity) mContext).getPid();
        }
        if (mContext instanceof CheckReportActivity) {
            pid = ((CheckReportActivity) mContext).getPid();
        }
        return pid;
    }

    /**
     * 缺陷页面枚举  对应详情和报告页面
     */
    public enum FlawPageEnum {
        VIEWHOLDER_TYPE_DETAIL,//车辆详情页面
        VIEWHOLDER_TYPE_REPORT,//报告页面

    }


}
