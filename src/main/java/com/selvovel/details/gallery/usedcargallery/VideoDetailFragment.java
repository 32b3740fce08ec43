/*
 * Builds the video page of the car picture screen: a 16:9 player above a vertical column whose
 * first row is the whole-car entry and whose other rows are timed segments, each with a horizontal
 * strip of timed sub-items. The host activity supplies the video bean, car detail and flags in
 * onAttach. initUI then configures the player and asks the presenter for detail data, and
 * onGetVideoDetailDataSuccess builds one row per tab with its click listeners. Every tap, seek-bar
 * drag, previous/next or replay goes through onClickPosition. It records the new and previous
 * parent/child indices, refreshes highlights and scroll positions, then sets the player's section
 * range and names and, for some types, seeks. Player positions are mapped back to indices through
 * the begin/end times of tabs and items, and most user and player actions also send event strings.
 */
package com.selvovel.details.gallery.usedcargallery;

import com.selvovel.details.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.MakePointInterface;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.widgets.HorizontalListView;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.bean.DetailVideoItemBean;
import com.selvovel.details.bean.UsedcarGalleyVideoDetailBean;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.details.realpictures.CarRealPictureActivity;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.TabVideo;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.xinplayer.listener.SimpleVideoCallBack;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 文件描述：视频详情一级tab的页面
 *
 */
public class VideoDetailFragment extends BaseFragment implements VideoDetailContract.View {

    /**
     * 参数：跳转视频页参数
     */
    public Context mContext;
    /**
     * Filled from the host in onAttach; mCarId is copied from this detail in initUI and goes into
     * the event strings that carry a carid field.
     */
    public DetailCarViewBean mCarDetailView;
    public String is_open_video_title;
    public String mCarId;
    public CheckVideoBean mCheckVideoBean;
    public FrameLayout statusLayout;
    /**
     * Compared with "1": only that value lets setUserVisibleHint or initVideoPlayer start playback
     * without a tap.
     */
    public String mIsDirectPlay;
    /**
     * UI：父容器
     */
    public FrameLayout mFl_video;
    public ScrollView mSv_video;
    /**
     * UI：子容器
     */
    public LinearLayout mLl_video;
    /**
     * 列表：一级tab列表
     */
    public List<TabVideo> mTabVideoList = new ArrayList<>();
    /**
     * 列表：二级tab详情列表
     */
    public HashMap<String, List<DetailVideoItemBean>> mVideoDetailMap = new HashMap<>();
    /**
     * 参数：索引和时间记录
     */
    public int mSelectParentPosition = 0;
    /**
     * -1 means no second-level item is selected; parent index 0 is the whole-car row, so the
     * initial state is the whole video with no item.
     */
    public int mSelectChildPosition = -1;
    /**
     * Previous selection, written only by updateSelectedPosition when the selection really
     * changes; the refresh, describe and play methods compare it with the current one to decide
     * what to redraw or seek.
     */
    public int mLastSelectParentPosition = mSelectParentPosition;
    public int mLastSelectChildPosition = mSelectChildPosition;
    /**
     * 参数：当前播放的类型，0为一级tab，1为二级tab
     */
    public int mCategoryType;
    /**
     * UI：全款车
     */
    public TextView mTv_all_car;
    /**
     * 列表：自定义横向listview，全款车除外
     */
    public List<HorizontalListView> mListViewList = new ArrayList<>();
    /**
     * Parallel to mListViewList: one entry per non-null tab in build order, with null in both
     * lists for the first (whole-car) row, which has no strip.
     */
    public List<VideoDetailChildAdapter> mAdapterList = new ArrayList<>();
    /**
     * 参数：滚动高度
     */
    public int itemHeightAllCar = 0;
    public int itemHeightParent = 0;
    public int scrollViewHeight = 0;
    /**
     * UI：底部更多的Tab
     */
    public RelativeLayout mRl_video_more;
    public TextView mTv_title;
    public ImageView mIv_close;
    public VideoDetailChildMoreView mVd_childView;
    /**
     * 播放器
     */
    public XinVideoPlayer mVideoView;
    public LayoutInflater mLayoutInflater;
    public Handler mHandler;
    /**
     * 动画：显示和隐藏
     */
    public TranslateAnimation mShowAction;
    public TranslateAnimation mHiddenAction;
    /**
     * True while the bottom panel is open; setUserVisibleHint uses it to hide or restore the
     * host's bottom bar when this page is shown or hidden.
     */
    public boolean mIsShowMoreTab = false;
    public boolean mIsUserVisible = false;
    /**
     * Set once automatic start has happened, so that showing the page again through
     * setUserVisibleHint does not restart the video.
     */
    public boolean mHasAutoPlay = false;
    /**
     * Set in onActivityResult and consumed in onResume, where it makes seekBarProgressDrag re-sync
     * the selection to the current playback position.
     */
    public boolean back_from_check_report = false;
    /**
     * Wall-clock time of the last startPlay callback; pausePlay subtracts it to report seconds
     * watched.
     */
    public long startTime = 0L;
    /**
     * 数据：缓冲统计的相关
     */
    public int startType = 1;
    /**
     * startType is 1 after a start button or tab/item tap, 2 after a plain seek and 3 after a
     * definition change or query-window button; this field holds the time the current loading
     * began, sent with the end time as ts1/ts2.
     */
    public long loadingStartMilli = 0L;
    /**
     * Set by onDefinitionChanged and cleared by the next seekToPlay, so that seek does not
     * overwrite startType 3 with 2.
     */
    public boolean definitionChanged = false;
    /**
     * 参数：点击更多的一级tab索引
     */
    public int clickMorePosition = -1;
    public VideoDetailContract.Presenter mPresenter;
    /**
     * Kept as a field, not only handed to the player, so onResume can call its seekBarProgressDrag
     * directly after onActivityResult set back_from_check_report.
     */
    public XinVideoPlayer.MediaControllerActionCallBack mMediaControllerActionCallBack;


    /**
     * Copies the video bean, car detail and title/auto-play flags from the host; the host must be
     * a CarRealPictureActivity, or each cast throws. These values must exist before onCreateView,
     * because initUI reads them there.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        mCheckVideoBean = ((CarRealPictureActivity) activity).getCheckVideoBean();
        mCarDetailView = ((CarRealPictureActivity) activity).getCarDetailView();
        is_open_video_title = ((CarRealPictureActivity) activity).getIsOpenVideoTitle();
        mLayoutInflater = LayoutInflater.from(mContext);
        mIsDirectPlay = ((CarRealPictureActivity) activity).getIsDirectPlay();
        // Created on the thread that runs onAttach; the delayed runnables for the bottom bar and
        // strip scrolling are posted to it.
        mHandler = new Handler();
    }

    /**
     * Binds the container views first, then runs initUI, which needs them to size the player and
     * attach the close listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail, container, false);
        mFl_video = view.findViewById(R.id.fl_video);
        mSv_video  = view.findViewById(R.id.sv_video);
        mLl_video = view.findViewById(R.id.ll_video);
        mRl_video_more = view.findViewById(R.id.rl_video_more);
        mTv_title = view.findViewById(R.id.tv_title);
        mIv_close = view.findViewById(R.id.iv_close);
        mVd_childView = view.findViewById(R.id.vr_childView);
        statusLayout = view.findViewById(R.id.status_layout);
        initUI();
        return view;
    }

    /**
     * Shows the loading state inside the inherited status layout; it stays until the presenter
     * reports success (content) or failure (no network).
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mStatusLayout.addArbitraryViewToStatusView(statusLayout);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        initDefaultViews();
    }

    /**
     * Sets up the no-network page and its reload handling; only the nonet_reload view issues a new
     * request, the error button does nothing.
     */
    public final void initDefaultViews() {
        setNonetView(R.mipmap.no_net, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                switch (view.getId()) {
                    case R.id.btn_do_error: {
                        break;
                    }
                    case R.id.nonet_reload:
                        // Repeats the request initUI made; a success then runs
                        // onGetVideoDetailDataSuccess, which appends rows to mLl_video.
                        mPresenter.getVideoDetailData(mCarDetailView.getCarid());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Resumes the player only while this page is the visible tab, matching onPause, so the
     * activity lifecycle does not restart a hidden page's video.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && mIsUserVisible) {
            mVideoView.onVideoResume();
        }
        // The flag is cleared only after the callback runs, because seekBarProgressDrag reads it
        // to fall back to the whole-car row when the position lies in no segment.
        if (back_from_check_report) {
            if (mMediaControllerActionCallBack != null && mVideoView!=null) {
                mMediaControllerActionCallBack.seekBarProgressDrag(mVideoView.getCurrentPosition());
            }
            back_from_check_report = false;
        }
    }

    /**
     * Pauses only when visible; when the page is hidden, setUserVisibleHint has already paused the
     * player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mIsUserVisible) {
            mVideoView.onVideoPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tracks tab visibility in mIsUserVisible, which onResume, onPause and initVideoPlayer also
     * read, and pauses or resumes the player accordingly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsUserVisible = true;
            if (mVideoView != null) {
                mVideoView.onVideoResume();
            }
            // The host's bottom bar is kept hidden while the panel is open on this page and
            // restored when the user switches away.
            if (mIsShowMoreTab) {
                setBottomVisible(View.GONE);
            }
            // Auto-play happens here if the player was built before the page became visible, or in
            // initVideoPlayer if the page was already visible; both places apply
            // setVideoStartEndTime(0,0,0,0) before start, and mHasAutoPlay stops this branch from
            // repeating.
            if (!mHasAutoPlay && mVideoView != null && "1".equals(mIsDirectPlay)) {
                mVideoView.setVideoStartEndTime(0,0,0,0);
                mVideoView.start();
                mHasAutoPlay = true;
            }
        } else {
            mIsUserVisible = false;
            if (mVideoView != null) {
                mVideoView.onVideoPause();
            }
            if(mIsShowMoreTab) {
                setBottomVisible(View.VISIBLE);
            }
        }
    }

    /**
     * On an OK result for request code 8001 the player's mute state is refreshed and the flag
     * makes the next onResume re-sync the selection with playback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK && requestCode==8001) {
            if (mVideoView != null) {
                mVideoView.updateMuteState();
                back_from_check_report = true;
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    /**
     * Sets up the player and panel animations, then asks the presenter for detail data; without
     * car detail from the host nothing is built and no request is made, so the loading state stays
     * shown.
     */
    public void initUI() {
        if (mCarDetailView == null) {
            return;
        }
        mCarId = mCarDetailView.getCarid();
        initVideoPlayer();
        /**
         * 动画：显示和隐藏
         */
        mShowAction = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        // Slides from one own height below into place, so the panel rises from the bottom; 150 ms
        // is also the delay used before the bottom bar returns on close.
        mShowAction.setDuration(150);
        // Reverse slide, from its place down by one own height.
        mHiddenAction = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        );
        mHiddenAction.setDuration(150);
        /**
         * 更多：关闭按钮
         */
        mIv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRl_video_more.startAnimation(mHiddenAction);
                mRl_video_more.setVisibility(View.GONE);
                mIsShowMoreTab = false;
                // The bottom bar comes back after the same 150 ms as the hide animation, so it
                // reappears once the panel has slid out.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBottomVisible(View.VISIBLE);
                    }
                }, 150);
                // clickMorePosition is stored by MyOnClickListener when the panel opens; the guard
                // skips the event while it is still -1 or out of range. Its rank is the 0-based
                // index.
                if (mTabVideoList != null && clickMorePosition >= 0 && clickMorePosition < mTabVideoList.size() && mTabVideoList.get(clickMorePosition) != null) {
                    String event = "tab_close_picture#carid="+mCarId+"/tab="+mTabVideoList.get(clickMorePosition).getTab_video_name()+"/rank="+clickMorePosition;
                    SSEventUtils.sendGetOnEventUxinUrl("c", event, getPid());
                }
            }
        });
        /**
         * 初始P层
         */
        mPresenter = new VideoDetailPresenter(this);
        mPresenter.getVideoDetailData(mCarDetailView.getCarid());
    }

    /**
     * Required by the fragment's click interface; no view id is handled, so each click falls to
     * default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Builds the tab column: the tabs come from the host's video bean, while this response only
     * supplies the map from video_location_id to second-level items. The status switches to
     * content even when nothing could be built.
     */
    @Override
    public void onGetVideoDetailDataSuccess(UsedcarGalleyVideoDetailBean data) {
        // A null response or map keeps the earlier, initially empty, map; rows are still built,
        // each strip getting the lookup result for its key.
        if (data != null && data.video_detail != null) {
            mVideoDetailMap = data.video_detail;
        }
        if (mVideoDetailMap != null && mCarDetailView != null && mCheckVideoBean != null && mCheckVideoBean.getTab_video_list() != null) {
            mTabVideoList = mCheckVideoBean.getTab_video_list();
            if (mTabVideoList != null) {
                // Cleared so the two lists stay aligned with the rows added below.
                mListViewList.clear();
                mAdapterList.clear();
                for (int i = 0; i < mTabVideoList.size(); i++) {
                    // Copied into a final local so each strip's item listener keeps its own parent
                    // index.
                    final int finalParentPosition = i;
                    TabVideo tabVideo = mTabVideoList.get(i);
                    if (tabVideo != null) {
                        /**
                         * 参数：初始化
                         */
                        View parent = null;
                        HorizontalListView child = null;
                        VideoDetailChildAdapter adapter = null;
                        // Index 0 always becomes the whole-car row with only a title; it gets no
                        // strip or adapter, so nulls are stored for it.
                        if (i == 0) {
                            /**
                             * UI：“全款车”一级tab
                             */
                            parent = mLayoutInflater.inflate(R.layout.item_video_detail_allcar, null);
                            LinearLayout ll_allcar = parent.findViewById(R.id.ll_allcar);
                            mTv_all_car = parent.findViewById(R.id.tv_all_car);
                            ll_allcar.setOnClickListener(new MyOnClickListener(i));
                            mTv_all_car.setText(tabVideo.getTab_video_name());
                            mTv_all_car.setOnClickListener(new MyOnClickListener(i));
                        } else {
                            /**
                             * UI：不是“全款车”一级tab
                             */
                            parent = mLayoutInflater.inflate(R.layout.item_video_detail_parent, null);
                            /**
                             * UI：一级tab
                             */
                            RelativeLayout rl_parent_video_pic = parent.findViewById(R.id.rl_parent_video_pic);
                            ImageView iv_parent_video_pic = parent.findViewById(R.id.iv_parent_video_pic);
                            ImageView iv_parent_video_pause = parent.findViewById(R.id.iv_parent_video_pause);
                            ImageView iv_parent_video_start = parent.findViewById(R.id.iv_parent_video_start);
                            TextView tv_parent_video_name = parent.findViewById(R.id.tv_parent_video_name);
                            ImageView iv_parent_video_gif = parent.findViewById(R.id.iv_parent_video_gif);
                            TextView tv_more = parent.findViewById(R.id.tv_more);
                            ImageView iv_more = parent.findViewById(R.id.iv_more);
                            TextView tv_parent_video_time = parent.findViewById(R.id.tv_parent_video_time);
                            /**
                             * UI：二级tab
                             */
                            child = parent.findViewById(R.id.listview);
                            /**
                             * 事件：一级tab
                             */
                            rl_parent_video_pic.setOnClickListener(new MyOnClickListener(i));
                            if (!TextUtils.isEmpty(tabVideo.getTab_video_img_url())) {
                                ImageLoader.display(iv_parent_video_pic, tabVideo.getTab_video_img_url());
                            } else {
                                iv_parent_video_pic.setImageResource(R.mipmap.default_video);
                            }
                            iv_parent_video_pic.setOnClickListener(new MyOnClickListener(i));
                            iv_parent_video_pause.setVisibility(View.VISIBLE);
                            iv_parent_video_start.setVisibility(View.VISIBLE);
                            tv_parent_video_name.setText(tabVideo.getTab_video_name());
                            iv_parent_video_gif.setVisibility(View.GONE);
                            tv_more.setOnClickListener(new MyOnClickListener(i));
                            iv_more.setOnClickListener(new MyOnClickListener(i));
                            // Duration in milliseconds as end minus begin; for example 30000 to
                            // 155000 gives 125000, shown as " 2分05秒" by getTimeStrByLong.
                            tv_parent_video_time.setText(getTimeStrByLong(tabVideo.getTab_video_end_time() - tabVideo.getTab_video_begin_time()));
                            /**
                             * UI：二级tab
                             */
                            List<DetailVideoItemBean> videoItemBeanList = mVideoDetailMap.get(tabVideo.getVideo_location_id());
                            // The list is looked up by the tab's video_location_id and is null
                            // when the map has no such key.
                            adapter = new VideoDetailChildAdapter(mContext, videoItemBeanList);
                            child.setAdapter(adapter);
                            /**
                             * 事件：二级tab
                             */
                            child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                                    // Type 1 selects the item, updates the player's range and
                                    // names, then seeks to the item's begin time.
                                    onClickPosition(finalParentPosition, childPosition, 1);
                                    startType = 1;
                                }
                            });
                        }
                        /**
                         * 列表：二级tab
                         */
                        mListViewList.add(child);
                        mAdapterList.add(adapter);
                        /**
                         * UI：父容器
                         */
                        mLl_video.addView(parent);
                    }
                }
            }
        }
        // Also reached when the bean, its tab list or the car detail is missing, leaving an empty
        // column.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    /**
     * Shows the no-network page, whose reload button calls the presenter again.
     */
    @Override
    public void onGetVideoDetailDataFailure() {
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    /**
     * Sizes the player frame, then, when a main URL exists, creates or re-attaches the player and
     * feeds it the source, sizes, thumbnail, definitions, dot markers and callbacks. It runs from
     * initUI, before any tab detail data has arrived.
     */
    public final void initVideoPlayer() {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFl_video.getLayoutParams();
        layoutParams.width = screenWidth;
        // Height is 0.5625 of the width, a 16:9 frame: a 1080 px wide screen gives (int) 607.5 =
        // 607 px.
        layoutParams.height = (int) (screenWidth * 0.5625f);
        // The frame is sized even when the data is missing; the rest of the setup is then skipped.
        if (mCarDetailView == null || mCheckVideoBean == null) {
            return;
        }
        // Without a main URL the frame is hidden and no player is created, so the fragment's later
        // mVideoView null checks skip their work.
        if (TextUtils.isEmpty(mCheckVideoBean.getVideo_url())) {
            /**
             *布局：不显示播放器
             */
            mFl_video.setVisibility(View.GONE);
        } else {
            /**
             *布局：显示播放器
             */
            mFl_video.setVisibility(View.VISIBLE);
            /**
             * 播放器：初始化
             */
            if (mVideoView == null) {
                // Created once and kept in the field; a later call re-attaches the same instance
                // instead of making another.
                mVideoView = new XinVideoPlayer(mContext);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mVideoView.setLayoutParams(params);
                mFl_video.addView(mVideoView);
            } else {
                // Removes the player from any earlier parent first, since a view can have only one
                // parent and addView would otherwise throw; failures are only printed.
                try {
                    if (mVideoView.getParent() != null && mVideoView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
                    }
                    mFl_video.addView(mVideoView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**
             * 播放器：CarId
             */
            mVideoView.setCarId(mCarDetailView.getCarid());
            /**
             * 播放器：设置视频title
             */
            if (!TextUtils.isEmpty(is_open_video_title) && "1".equals(is_open_video_title)) {
                // The car name goes to the player only when the host's title flag equals "1".
                mVideoView.setCarName(mCarDetailView.getCarname());
            }
            /**
             * 播放器：添加实时video_list_url
             */
            if (mCheckVideoBean.getVideo_list() == null || mCheckVideoBean.getVideo_list().size() != 3) {
                // With exactly three formats, the third entry's URL is used when getCurrentNetType
                // returns "wifi" and the first otherwise; with any other count, the main video_url
                // is used.
                mVideoView.setVideoPath(mCheckVideoBean.getVideo_url());
            } else if ("wifi".equals(NetworkUtils.getCurrentNetType(mContext))) {
                mVideoView.setVideoPath(mCheckVideoBean.getVideo_list().get(2).getVideo_url());
            } else {
                mVideoView.setVideoPath(mCheckVideoBean.getVideo_list().get(0).getVideo_url());
            }
            /**
             * 播放器：设置视频fluent_size和hd_size
             */
            if (mCheckVideoBean.getVideo_list() != null && mCheckVideoBean.getVideo_list().size() == 3) {
                String fluent_size = mCheckVideoBean.getVideo_list().get(0).getSize();
                String hd_size = mCheckVideoBean.getVideo_list().get(2).getSize();
                if (!TextUtils.isEmpty(fluent_size) && !TextUtils.isEmpty(hd_size)) {
                    // Both sizes are parsed only when three formats exist and both strings are
                    // non-empty; a non-numeric string throws NumberFormatException here.
                    long fluentSize = Long.parseLong(fluent_size);
                    long hdSize = Long.parseLong(hd_size);
                    mVideoView.setVideoSize(fluentSize, hdSize);
                }
            }
            /**
             * 播放器：设置视频图片
             */
            if (!TextUtils.isEmpty(mCheckVideoBean.getVideo_img())) {
                mVideoView.setVideoThumb(mCheckVideoBean.getVideo_img());
            }
            /**
             * 播放器：设置清晰度List
             */
            List<VideoFormatBean> videoFormatBeanList = new ArrayList<>();
            // Each format entry becomes a definition option with its URL and title; a null or
            // empty list gives the player an empty list.
            List<VideoFormat> videoFormatList = mCheckVideoBean.getVideo_list();
            if (videoFormatList != null && videoFormatList.size() > 0) {
                for (VideoFormat videoFormat : videoFormatList) {
                    VideoFormatBean videoFormatBean = new VideoFormatBean();
                    videoFormatBean.setVideo_url(videoFormat.getVideo_url());
                    videoFormatBean.setVideo_definition(videoFormat.getTitle());
                    videoFormatBeanList.add(videoFormatBean);
                }
            }
            mVideoView.setVideoUriList(videoFormatBeanList, FingerPrintConfig.getDelayVideoTimeConfig());
            /**
             * 播放器：设置打点List
             */
            List<PointDataBean> pointDataBeanList = new ArrayList<>();
            // Each dot becomes both a seek-bar marker with its time and toast text and a check
            // item starting at the dot time, with end time -1 instead of a real end.
            List<CheckVideoItemBean> checkItemVideoList = new ArrayList<>();
            List<DotBean> dotBeanList = mCheckVideoBean.getDots();
            if (dotBeanList != null && dotBeanList.size() > 0) {
                for (DotBean dotBean : dotBeanList) {
                    PointDataBean pointDataBean = new PointDataBean();
                    pointDataBean.setMillTime(dotBean.getTime());
                    pointDataBean.setToastText(dotBean.getName());
                    pointDataBeanList.add(pointDataBean);
                    CheckVideoItemBean checkVideoItemBean = new CheckVideoItemBean();
                    checkVideoItemBean.tab_video_begin_time = dotBean.getTime();
                    checkVideoItemBean.tab_video_end_time = -1;
                    checkVideoItemBean.tab_video_name = dotBean.getName();
                    checkItemVideoList.add(checkVideoItemBean);
                }
            }
            mVideoView.setPointDataBeanList(pointDataBeanList);
            mVideoView.setCheckItemVideos(checkItemVideoList);
            /**
             * 播放器：状态回调
             */
            mVideoView.setCallBack(new SimpleVideoCallBack() {
                // Calls the host's onVideoPlayed when the new status is 2 and the fragment still
                // has an activity.
                @Override
                public void onVideoStatus(int oldstatus, int newstatus) {
                    if (newstatus == 2 && mActivity!=null) {
                        ((CarRealPictureActivity)mActivity).onVideoPlayed();
                    }
                }

                @Override
                public void onVideoScreenStatus(int temp, int srceen_status) {
                }

            });
            /**
             * 播放器：跳转点击Toast
             */
            mMediaControllerActionCallBack = new XinVideoPlayer.MediaControllerActionCallBack() {

                // Called on seek-bar drags and from onResume; it does nothing while the whole-car
                // row is selected, otherwise it maps the time to a tab and item. Types 2 and 3
                // only update the player's range and names; no seek is issued.
                @Override
                public void seekBarProgressDrag(long millionSecond) {
                    if (mSelectParentPosition == 0) {
                        return;
                    }
                    int parentPosition = getParentPositionByTime(millionSecond);
                    int childPosition = getChildPositionByTime(millionSecond, parentPosition);
                    // After onActivityResult, a time outside each segment switches back to the
                    // whole-car row with a seek to its start.
                    if (back_from_check_report && parentPosition == 0) {
                        onClickPosition(0, -1, 0);
                        return;
                    }
                    // Example: in item mode with tab 2 at 30000–60000 ms, a drag to 45000 selects
                    // tab 2 and the item whose range holds 45000, or -1 if none, in which case
                    // updateChildVideoDescribe leaves the player as it was.
                    switch (mCategoryType) {
                        case 0: {
                            onClickPosition(parentPosition, -1, 2);
                            break;
                        }
                        case 1:{
                            onClickPosition(parentPosition, childPosition, 3);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                // A tap on a marker toast selects the tab holding that time and updates only the
                // section description (type 4).
                @Override
                public void seekWithClickToast(long millionSecond) {
                    if (mSelectParentPosition == 0) {
                        return;
                    }
                    int parentPosition = getParentPositionByTime(millionSecond);
                    onClickPosition(parentPosition, -1, 4);
                }

                @Override
                public void onCompletion(int actiontype) {
                }
            };
            mVideoView.setSeekBarProgressDragCallBack(mMediaControllerActionCallBack);
            /**
             * 播放器：埋点回调
             */
            mVideoView.setMakePointCallBack(new MakePointInterface() {
                // location is reported 1-based as position.
                @Override
                public void ITEMS_LARGE_SCREEN(int location, String name) {
                    String type = VehicleDetailsController.getMakePointZG(mCarDetailView);
                    String ev = "items_large_screen#carid="+mCarId+"/type="+type+"/page=2/position="+(location+1)+"/item="+name;
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, "u2_9");
                }

                // Play status 2 is sent as 1, 5 as 2 and any other value as 0.
                @Override
                public void enlargeVideo(String carid, int playstatus) {
                    String ev = "enlarge_video#carid="+carid+"/type=1/page=2/status=";
                    switch (playstatus) {
                        case 2: {
                            ev += "1";
                            break;
                        }
                        case 5: {
                            ev += "2";
                            break;
                        }
                        default: {
                            ev += "0";
                            break;
                        }
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, "u2_9");
                }

                @Override
                public void ChangeCheckItem(String carid, int playstatus) {
                    String status = VehicleDetailsController.getMakePointPlayStatus(playstatus);
                    String type = VehicleDetailsController.getMakePointZG(mCarDetailView);
                    String ev = "examine_large_screen#carid="+carid+"/type="+type+"/page=2/status="+status;
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, "u2_9");
                }

                // Both values are whole seconds, truncated: started 12500 ms ago with time 90500
                // gives time=12 and max=90; start is the 1-based selected tab index.
                @Override
                public void pausePlay(long time) {
                    long playtime = (long) ((System.currentTimeMillis() - startTime) / 1000f);
                    long max = (long)(time/1000f);
                    String ev = "examine_video_pause_detail#carid="+mCarId+"/from=2/time="+playtime+"/max="+max+"/start="+(mSelectParentPosition+1);
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, "u2_9");
                }

                // Records the start moment for pausePlay; start is the given time in whole seconds
                // by integer division.
                @Override
                public void startPlay(long time) {
                    startTime = System.currentTimeMillis();
                    long start = time/1000;
                    String ev = "examine_video_detail#carid="+mCarId+"/button=2/start="+start;
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, "u2_9");
                }

                // The first seek after a definition change keeps startType 3; any other seek marks
                // the next loading as seek-caused (2). The flag is cleared either way.
                @Override
                public void seekToPlay(long millionSecond) {
                    if (!definitionChanged ) {
                        startType = 2;
                    }
                    definitionChanged = false;
                }

                @Override
                public void muteChanged(boolean mute) {
                    String ev = "mute_examine_video#carid="+mCarId+"/operation="+(mute?1:0);
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, "u2_9");
                }

                // A start-button press marks the next loading as type 1.
                @Override
                public void startButtonPressed() {
                    startType = 1;
                }

                // In tab mode the previous tab is selected and played (type 0); in item mode the
                // previous item of the same tab (type 1). No bounds check is made here; the
                // describe and play methods skip indices outside their lists.
                @Override
                public void subsectionUpVideo() {
                    switch (mCategoryType) {
                        case 0: {
                            onClickPosition(mSelectParentPosition-1, -1, 0);
                            break;
                        }
                        case 1:{
                            onClickPosition(mSelectParentPosition, mSelectChildPosition-1, 1);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", "video_status_click#carid="+mCarId+"/operation=2", getPid(), true);
                }

                // Same as the previous-section handler, with +1.
                @Override
                public void subsectionNextVideo() {
                    switch (mCategoryType) {
                        case 0: {
                            onClickPosition(mSelectParentPosition+1, -1, 0);
                            break;
                        }
                        case 1:{
                            onClickPosition(mSelectParentPosition, mSelectChildPosition+1, 1);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", "video_status_click#carid="+mCarId+"/operation=3", getPid(), true);
                }

                // From the start, the whole-car row is selected; otherwise the current tab or item
                // goes through updateParentVideoPlay or updateChildVideoPlay, which seek only when
                // the stored selection differs from the previous one.
                @Override
                public void RepeactVideo(boolean from_start) {
                    if (from_start) {
                        onClickPosition(0, -1, 0);
                    } else {
                        switch (mCategoryType) {
                            case 0: {
                                updateParentVideoPlay();
                                break;
                            }
                            case 1:{
                                updateChildVideoPlay();
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", "video_status_click#carid="+mCarId+"/operation=1", getPid(), true);
                }

                // Operation 1 for button 0 and 2 otherwise; the next loading is counted as type 3.
                @Override
                public void onQueryWindowButtonPressed(int i) {
                    String ev = "video_picture_detail#operation="+(i==0?1:2);
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, getPid());
                    startType = 3;
                }

                @Override
                public void onDefinitionChanged(int i) {
                    startType = 3;
                    definitionChanged = true;
                }

                // Maps the player's definition index to the reported clarity: 0 to 3, 1 to 2,
                // anything else to 1. A loading start stores its time; the end event sends both
                // timestamps, so their difference is the buffering time.
                @Override
                public void onLoading(boolean isStart) {
                    int definition = mVideoView.getCurrentDefinition();
                    int clarity = 1;
                    switch (definition) {
                        case 0: {
                            clarity = 3;
                            break;
                        }
                        case 1:{
                            clarity = 2;
                            break;
                        }
                    }
                    if (isStart) {
                        String ev = "loading_start_video#carid="+mCarId+"/operation="+startType+"/clarity="+clarity;
                        SSEventUtils.sendGetOnEventUxinUrl("c", ev, getPid());
                        loadingStartMilli = System.currentTimeMillis();
                    } else {
                        long loadingEndMilli = System.currentTimeMillis();
                        String ev = "loading_end_video#carid="+mCarId+"/operation="+startType+"/clarity="+clarity+"/ts1="+loadingStartMilli+"/ts2="+loadingEndMilli;
                        SSEventUtils.sendGetOnEventUxinUrl("c", ev, getPid());
                    }
                }

                @Override
                public void fastForwardOrRewind(int type) {
                    String ev = "forward_rewind_video#operation="+type;
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, getPid());
                }

                @Override
                public void brightnessChanged() {
                    String ev = "brightness_control_video";
                    SSEventUtils.sendGetOnEventUxinUrl("c", ev, getPid());
                }
            });
            // Starts at once if the page is already visible when the player is configured and the
            // host asked for direct play.
            if (mIsUserVisible && "1".equals(mIsDirectPlay)) {
                mVideoView.setVideoStartEndTime(0,0,0,0);
                mVideoView.start();
                mHasAutoPlay = true;
            }
        }
    }

    /**
     * Finds the segment tab whose half-open range [begin, end) holds the time, scanning from index
     * 1 so the whole-car tab never matches; 0 means no segment. Example: tab 1 = 0–30000 and tab 2
     * = 30000–60000, time 30000 gives 2 and 70000 gives 0.
     */
    public final int getParentPositionByTime(long millionSecond) {
        if (mTabVideoList != null && mTabVideoList.size() > 0) {
            for (int i = 1; i < mTabVideoList.size(); i++) {
                TabVideo tabVideo = mTabVideoList.get(i);
                if (tabVideo != null && millionSecond>=tabVideo.getTab_video_begin_time() && millionSecond<tabVideo.getTab_video_end_time()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same half-open search over the tab's second-level items, giving the item index, or -1 when
     * none matches or the tab has no items.
     */
    public final int getChildPositionByTime(long millionSecond, int parentPosition) {
        List<DetailVideoItemBean> detailVideoItemBeanList = getDetailVideoItem(parentPosition);
        if (detailVideoItemBeanList != null && detailVideoItemBeanList.size() > 0) {
            for (int i = 0; i < detailVideoItemBeanList.size(); i++) {
                DetailVideoItemBean detailVideoItemBean = detailVideoItemBeanList.get(i);
                // begin_time and end_time are strings parsed with Long.parseLong, so a null or
                // non-numeric value throws NumberFormatException.
                if (detailVideoItemBean != null && millionSecond>=Long.parseLong(detailVideoItemBean.begin_time) && millionSecond<Long.parseLong(detailVideoItemBean.end_time)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Null for an empty map, an empty id or a missing key.
     */
    public final List<DetailVideoItemBean> getDetailVideoItem(String video_location_id) {
        if (mVideoDetailMap != null && mVideoDetailMap.size() > 0 && !TextUtils.isEmpty(video_location_id)) {
            return mVideoDetailMap.get(video_location_id);
        }
        return null;
    }

    /**
     * Translates a tab index into its video_location_id, returning null for an index outside the
     * list or a null tab.
     */
    public final List<DetailVideoItemBean> getDetailVideoItem(int video_position) {
        if (mTabVideoList != null && mTabVideoList.size() > 0 && video_position >= 0  && video_position < mTabVideoList.size() && mTabVideoList.get(video_position)!=null) {
            return getDetailVideoItem(mTabVideoList.get(video_position).getVideo_location_id());
        }
        return null;
    }

    /**
     * Formats milliseconds as minutes and seconds, adding hours from one hour up: 125000 gives "
     * 2分05秒" and 3725000 gives " 1时02分05秒"; %2d pads a leading number below 10 with a space.
     */
    public final String getTimeStrByLong(long time) {
        // Zero, negative and durations of 24 hours or more give "0分0秒".
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) {
            return "0分0秒";
        }
        long totalSecond = time / 1000;
        long totalMinutes = totalSecond / 60;
        long totalHours = totalMinutes / 60;
        long seconds = totalSecond % 60;
        long minutes = totalMinutes % 60;
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        if (totalHours > 0) {
            return formatter.format("%2d时%02d分%02d秒", totalHours, minutes, seconds).toString();
        } else {
            return formatter.format("%2d分%02d秒", minutes, seconds).toString();
        }
    }

    /**
     * 函数：获取控件高度
     */
    public final int getHeightSize(View view) {
        // Measures with UNSPECIFIED specs, so the view reports its natural height even before
        // layout; null gives 0.
        if (view == null) {
            return 0;
        }
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        return view.getMeasuredHeight();
    }

    /**
     * 更多：显示底部更多tab
     */
    public final void onClickMore(final int parentPosition) {
        /**
         * 数据：获取子视频
         */
        if (mTabVideoList == null || parentPosition < 0 || parentPosition >= mTabVideoList.size()) {
            return;
        }
        // Opens the bottom panel for one tab, showing its title and item list, with item taps
        // wired to type-1 selection; an index outside the list or a null tab returns before
        // anything is shown.
        TabVideo tabVideo = mTabVideoList.get(parentPosition);
        if (tabVideo == null) {
            return;
        }
        mTv_title.setText(tabVideo.getTab_video_name());
        /**
         * 子视频：展示
         */
        List<DetailVideoItemBean> videoItemBeanList = getDetailVideoItem(parentPosition);
        // With no items the list is not set, but the panel still opens.
        if (videoItemBeanList != null) {
            mVd_childView.setList(videoItemBeanList);
            mVd_childView.setOnItemClickListener(new VideoDetailChildMoreAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int childPosition) {
                    // Closing first restores the bottom bar and sends the close event, then the
                    // tapped item is selected and played.
                    mIv_close.callOnClick();
                    onClickPosition(parentPosition, childPosition, 1);
                    startType = 1;
                }
            });
            // The current item is highlighted only when the panel's tab is the selected one and an
            // item is chosen.
            if (mSelectParentPosition == parentPosition && mSelectChildPosition != -1) {
                mVd_childView.setSelectedPosition(mSelectChildPosition);
            }
        }
        /**
         * 布局：显示自定义弹出框
         */
        mRl_video_more.startAnimation(mShowAction);
        // The host's bottom bar is hidden while the panel is open; the close button and
        // setUserVisibleHint restore it.
        mRl_video_more.setVisibility(View.VISIBLE);
        mIsShowMoreTab = true;
        setBottomVisible(View.GONE);
    }

    /**
     * 功能：展示最新的索引 | 通知数据刷新UI | 滚动到当前位置 | 跳转对应位置 | 详情跳转
     */
    public final void onClickPosition(int parentPosition, int childPosition, int type) {
        /**
         * 功能：展示最新的索引
         */
        updateSelectedPosition(parentPosition, childPosition);
        /**
         * 功能：通知数据刷新UI | 滚动到当前位置
         */
        updateSelectedScroll();
        /**
         * 功能：跳转被点击位置
         */
        switch (type) {
            // Type 0: tab selection, updating the player's range and names, then seeking to the
            // tab's begin time.
            case 0: {
                updateParentVideoDescribe();
                updateParentVideoPlay();
                break;
            }
            // Type 1: item selection with description update and seek.
            case 1: {
                updateChildVideoDescribe();
                updateChildVideoPlay();
                break;
            }
            // Types 2 to 4 only update range and names, without seeking: 2 and 4 come from drags
            // and marker taps in tab mode, 3 from drags in item mode.
            case 2: {
                updateParentVideoDescribe();
                break;
            }
            case 3: {
                updateChildVideoDescribe();
                break;
            }
            case 4: {
                updateParentVideoDescribe();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 功能：展示最新的索引
     */
    public final void updateSelectedPosition(int parentPosition, int childPosition) {
        // Selecting the current tab again with no item leaves everything unchanged, including the
        // current item and the previous values.
        if (parentPosition == mSelectParentPosition && childPosition == -1) {
            return;
        }
        // The same pair is also ignored; in both cases mLast* keeps the earlier selection, so the
        // refresh methods still compare against it.
        if (parentPosition == mSelectParentPosition && childPosition == mSelectChildPosition) {
            return;
        }
        // Previous values are saved before overwriting: going from (2, 1) to (3, -1) leaves mLast*
        // at (2, 1).
        mLastSelectParentPosition = mSelectParentPosition;
        mLastSelectChildPosition = mSelectChildPosition;
        mSelectParentPosition = parentPosition;
        mSelectChildPosition = childPosition;
    }

    /**
     * 功能：更新一级tab条目中控件的显示状态，显示gif时加载动图
     */
    public final void updateVideoItemVisibility(int parentPosition, int pausebtn_ids, int layout_ids, int ifvisable) {
        // Row 0, the whole-car row, has none of these views, so it is skipped; rows are found by
        // child index in mLl_video.
        if (mLl_video == null || parentPosition == 0) {
            return;
        }
        View childView = mLl_video.getChildAt(parentPosition);
        if (childView == null) {
            return;
        }
        View pauseBtn = childView.findViewById(pausebtn_ids);
        RelativeLayout rl_parent_video = childView.findViewById(layout_ids);
        if (pauseBtn == null) {
            return;
        }
        pauseBtn.setVisibility(ifvisable);
        // Only the gif view needs more work: when it is shown, its animation is loaded once per
        // row.
        if (pausebtn_ids != R.id.iv_parent_video_gif || !(pauseBtn instanceof ImageView)) {
            return;
        }
        if (ifvisable == View.VISIBLE) {
            // A Boolean true tag on the row's container marks that the gif was already loaded
            // there, so it is only made visible.
            if (rl_parent_video.getTag() != null && rl_parent_video.getTag() instanceof Boolean && (Boolean) rl_parent_video.getTag()) {
                pauseBtn.setVisibility(View.VISIBLE);
            } else {
                rl_parent_video.setTag(true);
                // The tag is set before loading; loading is skipped when the context is not an
                // Activity or is finishing, and the tag then still blocks later attempts.
                if (mContext != null && (mContext instanceof Activity) && !((Activity)mContext).isFinishing()) {
                    XImageLoader.getInstance.with(mContext.getApplicationContext()).asGif().load(R.drawable.bg_gif).into((ImageView) pauseBtn);
                }
            }
        }
    }

    /**
     * 功能：左侧tab更新UI | 滚动到选中位置
     */
    public final void updateSelectedScroll() {
        /**
         * 功能：左侧tab更新UI
         */
        if (mSelectParentPosition != mLastSelectParentPosition) {
            // The whole-car row is marked by its text color, while segment rows swap their pause
            // and start icons for the gif; the previously selected row gets the reverse below.
            if (mSelectParentPosition == 0) {
                mTv_all_car.setTextColor(Color.parseColor("#F85D00"));
            } else {
                updateVideoItemVisibility(mSelectParentPosition, R.id.iv_parent_video_pause, R.id.rl_parent_video, View.GONE);
                updateVideoItemVisibility(mSelectParentPosition, R.id.iv_parent_video_start, R.id.rl_parent_video, View.GONE);
                updateVideoItemVisibility(mSelectParentPosition, R.id.iv_parent_video_gif, R.id.rl_parent_video, View.VISIBLE);
            }
            if (mLastSelectParentPosition == 0) {
                mTv_all_car.setTextColor(Color.parseColor("#1B1B1B"));
            } else {
                updateVideoItemVisibility(mLastSelectParentPosition, R.id.iv_parent_video_pause, R.id.rl_parent_video, View.VISIBLE);
                updateVideoItemVisibility(mLastSelectParentPosition, R.id.iv_parent_video_start, R.id.rl_parent_video, View.VISIBLE);
                updateVideoItemVisibility(mLastSelectParentPosition, R.id.iv_parent_video_gif, R.id.rl_parent_video, View.GONE);
            }
        }
        /**
         * 功能：滚动到选中位置
         */
        if (mSelectParentPosition != mLastSelectParentPosition) {
            // Heights are measured lazily, since rows exist only after the data callback; row 1's
            // height is used for each segment row.
            if (itemHeightAllCar == 0){
                itemHeightAllCar = getHeightSize(mLl_video.getChildAt(0));
            }
            if (itemHeightParent == 0){
                itemHeightParent = getHeightSize(mLl_video.getChildAt(1));
            }
            if (scrollViewHeight == 0) {
                scrollViewHeight = mSv_video.getBottom()-mSv_video.getTop();
            }
            // The target centers the selected row: row n starts at allCar + (n − 1)·parent, its
            // center adds parent/2, then half the viewport is taken off. Example: allCar 100,
            // parent 200, viewport 600, n = 3 gives 100 + 600 − 100 − 300 = 300.
            int mNextY = 0;
            mNextY += itemHeightAllCar;
            mNextY += mSelectParentPosition*itemHeightParent;
            mNextY -= itemHeightParent/2;
            mNextY -= scrollViewHeight/2;
            mSv_video.smoothScrollTo(0, mNextY);
        }
        /**
         * 功能：右侧tab更新UI
         */
        if (mSelectParentPosition != mLastSelectParentPosition || mSelectChildPosition != mLastSelectChildPosition) {
            // Marks only the selected item in the bean list and redraws that tab's strip, whose
            // adapter is found by parent index in mAdapterList.
            if (mSelectParentPosition > 0 && mSelectChildPosition != -1) {
                List<DetailVideoItemBean> detailVideoItemBeanList = getDetailVideoItem(mSelectParentPosition);
                if (detailVideoItemBeanList != null) {
                    for (int i = 0; i < detailVideoItemBeanList.size(); i++) {
                        detailVideoItemBeanList.get(i).isSelected = (mSelectChildPosition==i);
                    }
                    // The null check covers row 0, whose adapter entry is null.
                    if (mAdapterList.get(mSelectParentPosition) != null) {
                        mAdapterList.get(mSelectParentPosition).notifyDataSetChanged();
                    }
                }
            }
        }
        // When the tab changes, the old tab's items are all unmarked and its strip redrawn, so
        // only one strip shows a selection.
        if (mSelectParentPosition != mLastSelectParentPosition && mLastSelectParentPosition > 0 && mLastSelectChildPosition != -1) {
            List<DetailVideoItemBean> detailVideoItemBeanList = getDetailVideoItem(mLastSelectParentPosition);
            if (detailVideoItemBeanList != null) {
                for (int i = 0; i < detailVideoItemBeanList.size(); i++) {
                    detailVideoItemBeanList.get(i).isSelected = false;
                }
                if (mAdapterList.get(mLastSelectParentPosition) != null) {
                    mAdapterList.get(mLastSelectParentPosition).notifyDataSetChanged();
                }
            }
        }
        // 滚动：右侧
        if ((mSelectParentPosition != mLastSelectParentPosition || mSelectChildPosition != mLastSelectChildPosition) && (mSelectParentPosition > 0 && mSelectChildPosition != -1)) {
            // Runs 100 ms later on mHandler, after the adapter refresh call above; the indices are
            // read when it runs, not when it is posted.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListViewList.get(mSelectParentPosition) != null) {
                        mListViewList.get(mSelectParentPosition).scrollToPosition(mSelectChildPosition);
                    }
                }
            }, 100);
        }
        // 滚动：更多
        if (mIsShowMoreTab && mVd_childView != null) {
            // While the panel is open its highlight follows the selection, and is cleared with -1
            // when the selection is in another tab or has no item.
            if (mSelectParentPosition == clickMorePosition && mSelectChildPosition != -1) {
                mVd_childView.setSelectedPosition(mSelectChildPosition);
            } else {
                mVd_childView.setSelectedPosition(-1);
            }
        }
    }

    /**
     * 功能：更新一级tab播放
     */
    public final void updateParentVideoPlay() {
        // Seeks only when the tab changed, so reselecting the same tab does not restart it;
        // mCategoryType becomes 0, so later drags and previous/next act on tabs.
        if (mSelectParentPosition == mLastSelectParentPosition) {
            return;
        }
        mCategoryType = 0;
        if (mVideoView != null && mTabVideoList != null && mSelectParentPosition >= 0 && mSelectParentPosition < mTabVideoList.size() && mTabVideoList.get(mSelectParentPosition) != null) {
            mVideoView.playAtTime(mTabVideoList.get(mSelectParentPosition).getTab_video_begin_time());
        }
    }

    /**
     * 功能：更新一级tab描述
     */
    public final void updateParentVideoDescribe() {
        // Also returns when the tab is unchanged, before mCategoryType is set.
        if (mSelectParentPosition == mLastSelectParentPosition) {
            return;
        }
        mCategoryType = 0;
        if (mVideoView != null && mTabVideoList != null && mSelectParentPosition >= 0 && mSelectParentPosition < mTabVideoList.size() && mTabVideoList.get(mSelectParentPosition) != null) {
            TabVideo tabVideo = mTabVideoList.get(mSelectParentPosition);
            int totalSubsections = 0;

            if (mSelectParentPosition == 0) {
                totalSubsections = 0;
            } else {
                // The count leaves out the whole-car tab: with 5 tabs, index 4 is passed as 4 of 4
                // with next name "" because no tab follows; for index 1 the previous name is the
                // whole-car tab's.
                totalSubsections = mTabVideoList.size() - 1;
                String tab_video_name = mTabVideoList.get(mSelectParentPosition).getTab_video_name();
                String preStr = mSelectParentPosition>=1?mTabVideoList.get(mSelectParentPosition-1).getTab_video_name():"";
                String nextStr = mSelectParentPosition<mTabVideoList.size()-1?mTabVideoList.get(mSelectParentPosition+1).getTab_video_name():"";
                mVideoView.setVideoDescribe(preStr, nextStr, tab_video_name);
            }
            mVideoView.setVideoCategoryType(mCategoryType);
            // The tab's begin and end times bound the player's section; for the whole-car tab the
            // count is 0 and no names are set.
            mVideoView.setVideoStartEndTime(
                tabVideo.getTab_video_begin_time(),
                tabVideo.getTab_video_end_time(),
                mSelectParentPosition,
                totalSubsections
            );
            // 设置播放大小
            if (mCheckVideoBean != null && mCheckVideoBean.getVideo_list() != null &&mCheckVideoBean.getVideo_list().size() == 3) {
                // Per-tab sizes are used only when the main video has exactly three formats and
                // the tab lists at least three sizes, taking the first and third as
                // initVideoPlayer does.
                if (tabVideo.getTab_video_size() != null && tabVideo.getTab_video_size().size() >= 3) {
                    String fluent_size = tabVideo.getTab_video_size().get(0).getSize();
                    String hd_size = tabVideo.getTab_video_size().get(2).getSize();
                    if (!TextUtils.isEmpty(fluent_size) && !TextUtils.isEmpty(hd_size)) {
                        mVideoView.setVideoSize(Long.parseLong(fluent_size), Long.parseLong(hd_size));
                    }
                }
            }
        }

    }

    /**
     * 功能：更新二级tab播放
     */
    public final void updateChildVideoPlay() {
        // Skipped when both indices are unchanged or no item is chosen; mCategoryType becomes 1,
        // so drags and previous/next then act on items.
        if (mSelectParentPosition == mLastSelectParentPosition && mSelectChildPosition == mLastSelectChildPosition) {
            return;
        }
        if (mSelectChildPosition == -1) {
            return;
        }
        mCategoryType = 1;
        List<DetailVideoItemBean> detailVideoItemBeanList = getDetailVideoItem(mSelectParentPosition);
        // The item's begin time is a string parsed as long; an empty one skips the seek.
        if (mVideoView != null && detailVideoItemBeanList != null && mSelectChildPosition >= 0 && mSelectChildPosition < detailVideoItemBeanList.size() && detailVideoItemBeanList.get(mSelectChildPosition) != null && !TextUtils.isEmpty(detailVideoItemBeanList.get(mSelectChildPosition).begin_time)) {
            mVideoView.playAtTime(Long.parseLong(detailVideoItemBeanList.get(mSelectChildPosition).begin_time));
        }
    }

    /**
     * 功能：更新二级tab描述
     */
    public final void updateChildVideoDescribe() {
        // Same guards as updateChildVideoPlay, before mCategoryType is set.
        if (mSelectParentPosition == mLastSelectParentPosition && mSelectChildPosition == mLastSelectChildPosition ) {
            return;
        }
        if (mSelectChildPosition == -1) {
            return;
        }
        mCategoryType = 1;
        List<DetailVideoItemBean> detailVideoItemBeanList = getDetailVideoItem(mSelectParentPosition);
        if (mVideoView != null && detailVideoItemBeanList != null && mSelectChildPosition >= 0 && mSelectChildPosition < detailVideoItemBeanList.size() && detailVideoItemBeanList.get(mSelectChildPosition) != null) {
            DetailVideoItemBean detailVideoItemBean = detailVideoItemBeanList.get(mSelectChildPosition);

            mVideoView.setVideoCategoryType(mCategoryType);
            // Item times are parsed with Integer.parseInt here, so they must fit an int; the index
            // passed is 1-based and the count is the tab's item total, so the third of five items
            // gives 3 and 5.
            mVideoView.setVideoStartEndTime(
                Integer.parseInt(detailVideoItemBean.begin_time),
                Integer.parseInt(detailVideoItemBean.end_time),
                mSelectChildPosition+1,
                detailVideoItemBeanList.size()
            );

            String tab_video_name = detailVideoItemBean.name;
            // Neighbour names come from the same tab only; the first and last items get "" for the
            // missing side.
            String preStr = mSelectChildPosition>0?detailVideoItemBeanList.get(mSelectChildPosition-1).name:"";
            String nextStr = mSelectChildPosition<detailVideoItemBeanList.size()-1?detailVideoItemBeanList.get(mSelectChildPosition+1).name:"";
            mVideoView.setVideoDescribe(preStr, nextStr, tab_video_name);
            // 设置播放大小
            if (mCheckVideoBean != null && mCheckVideoBean.getVideo_list() != null &&mCheckVideoBean.getVideo_list().size() == 3) {
                if (detailVideoItemBean.size != null && detailVideoItemBean.size.size() >= 3) {
                    String fluent_size = detailVideoItemBean.size.get(0).size;
                    String hd_size = detailVideoItemBean.size.get(2).size;
                    if (!TextUtils.isEmpty(fluent_size) && !TextUtils.isEmpty(hd_size)) {
                        mVideoView.setVideoSize(Long.parseLong(fluent_size), Long.parseLong(hd_size));
                    }
                }
            }
            // Called last, after range, names and sizes have been set on the player.
            mVideoView.updateSubsectionUI();
        }
    }


    /**
     * One listener class serves the whole-car row and each segment row's picture and more buttons;
     * the parent index is fixed at construction and the clicked view id picks the action.
     */
    public class MyOnClickListener implements View.OnClickListener {
        public int parentPosition;

        public MyOnClickListener(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        @Override
        public void onClick(View v) {
            String tab_video_name = "";
            if (mTabVideoList != null && parentPosition >= 0 && parentPosition < mTabVideoList.size() && mTabVideoList.get(parentPosition) != null) {
                tab_video_name = mTabVideoList.get(parentPosition).getTab_video_name();
            }
            switch (v.getId()) {
                // Whole-car row: select tab 0 and seek to its begin time, reported with rank 1.
                case R.id.ll_allcar:
                case R.id.tv_all_car: {
                    onClickPosition(0, -1, 0);
                    String event = "video_car_picture#carid="+mCarId+"/tab="+tab_video_name+"/rank=1";
                    SSEventUtils.sendGetOnEventUxinUrl("c", event, getPid());
                    break;
                }
                // Segment picture: select and play that tab, count the next loading as type 1 and
                // report the 1-based rank.
                case R.id.rl_parent_video_pic:
                case R.id.iv_parent_video_pic: {
                    onClickPosition(parentPosition, -1, 0);
                    startType = 1;
                    String event = "video_car_picture#carid="+mCarId+"/tab="+tab_video_name+"/rank="+(parentPosition+1);
                    SSEventUtils.sendGetOnEventUxinUrl("c", event, getPid());
                    break;
                }
                // The panel opens first, then the event is sent with the 0-based index and
                // clickMorePosition is stored for the close handler and the highlight sync in
                // updateSelectedScroll.
                case R.id.tv_more:
                case R.id.iv_more: {
                    onClickMore(parentPosition);
                    String event = "tab_more_picture#carid="+mCarId+"/tab="+tab_video_name+"/rank="+parentPosition;
                    SSEventUtils.sendGetOnEventUxinUrl("c", event, getPid());
                    clickMorePosition = parentPosition;
                    break;
                }
                default:break;
            }
        }

    }

    /**
     * Page id sent with this page's events; the player callbacks pass the same literal directly.
     */
    @Override
    public String getPid() {
        return "u2_9";
    }

    /**
     * Forwards to the host only when it is a CarRealPictureActivity; otherwise nothing changes.
     */
    public final void setBottomVisible(int visible) {
        if (mActivity instanceof CarRealPictureActivity) {
            ((CarRealPictureActivity)mActivity).setBottomVisibile(visible);
        }
    }
}
