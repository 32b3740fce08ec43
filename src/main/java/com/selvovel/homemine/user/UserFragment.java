/*
 * Drives the user "mine" page: a vertical RecyclerView of typed UserDataSet rows whose initial
 * skeleton is built locally, then filled or replaced by an MVP presenter through
 * requestApiSuccess. Scrolling the first row fades a top bar in and switches the status bar font,
 * while idle scrolls record which recommendation rows became visible and batch them into an
 * exposure report sent after 10 seconds, at 20 rows, or on pause. Avatar changes chain a picker
 * (request 201), a crop screen (202), an image upload, a user-profile update and a
 * RefreshUserFragmentEvent that reloads the page. Phone calls arrive as events and go through a
 * runtime permission check first.
 */
package com.selvovel.homemine.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.Router;
import com.solrino.event.main.RNCallPhoneEvent;
import com.solrino.event.user.OneKeyLoginEvent;
import com.solrino.event.user.RefreshUserFragmentEvent;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.CropImageUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.popup.IpopupListener;
import com.selvovel.commonmodules.view.popup.UpdateTouXiangBoardView;
import com.selvovel.commonmodules.view.statusbar.StatusBarManager;
import com.selvovel.homemine.R;
import com.selvovel.homemine.user.bean.UserDataSet;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment implements UserContract.View, EasyPermissions.PermissionCallbacks, UserAdapter.OnStatusItemClickListener {
    public RecyclerView mRecyclerView;
    public UserContract.Presenter mPresenter;//持有presenter的引用
    public Context mContext;
    /**
     * Holds only the skeleton rows built in initRecyclerView; later presenter results go straight
     * to the adapter and do not replace this list.
     */
    public List<UserDataSet> mDataList;
    public UserAdapter mUserAdapter;

    public RelativeLayout vgContainer;
    public String mPhone;
    /**
     * Alpha of the top bar on a 0 to 255 scale, where 0 means fully transparent; it is recomputed
     * from the first row's screen offset on each scroll and read by setTitleBarShadow and
     * setStatusBarTextColor.
     */
    public int transparency = 0;
    public RelativeLayout mUserTopBarRl, mUserTopBarMessageIconRl, mUserTopBarMessageRl;
    public View mUserTopBarStatusBar;
    public ImageView mUserTopBarMessageIconIv, mUserTopBarPointIv;
    public TextView mUserTopBarMessageTv, mUserTopBarTitleTv;
    public StatusBarManager mStatusBarManager; //状态栏
    public StatusViewManager mStatusViewManager; //加载显示

    /**
     * 标记用户选择了头像
     */
    public boolean userAvartChoosed = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because findViewById and initRecyclerView run in onCreateView and need a
        // context before the views exist; onAttach always precedes onCreateView.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.user_fragment_main, container, false);
        EventBusUtils.register(this);

        // The order matters: views must be looked up before the RecyclerView is configured, and
        // bindMVP must create the presenter before initRecyclerView and getSameModeData call into
        // it.
        findViewById(rootView);
        bindMVP();
        initRecyclerView();
        getSameModeData();

        mStatusBarManager = new StatusBarManager(mActivity);//初始化状态栏
        mStatusViewManager = new StatusViewManager(vgContainer, inflater);
        fullScreen(mActivity);

        // The notification service is optional; when it is not registered the red point is simply
        // never shown.
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            /**
             * 环信推送通知
             * 添加未读消息监听
             */
            IEaseNotify easeNotifyService = Router.getService(IEaseNotify.class, "ease_notify");
            // Each unread count from the service is turned straight into red point visibility on
            // the top bar.
            easeNotifyService.addListener(mContext, new MessageCountListener() {
                @Override
                public void onMessageCountReceived(int count) {
                    isShowMessageRedPoint(count);
                }
            });
            easeNotifyService.refreshMsgDot(mContext);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusUtils.register(this);
        // After a crop returns, userAvartChoosed is true, so this resume skips the reload and
        // leaves the upload to refresh the page; the flag is reset right away so later resumes
        // reload as usual.
        if (isVisible()) {
            if (!userAvartChoosed) {
                initUI();
            }
        }
        userAvartChoosed = false;

        // Restarts the 10 second flush timer and records rows already on screen, because onPause
        // cleared the visible set and every row now showing counts as a new exposure.
        cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
        cacheExposureEventsHandler.postDelayed(cacheExposureEventsRunnable, 10000);//10秒后
        if (mRecyclerView != null) {
            addToCacheExposureEvents(mRecyclerView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusUtils.unregister(this);
        // Cancels the pending timer and flushes at once, so no exposures are lost while the
        // fragment is paused.
        cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
        sendExposureEvents();
        // Clearing the visible set means the same rows count again the next time the page is
        // resumed.
        mTempExposureEvents.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible reloads; hiding the fragment does nothing here.
        if (!hidden) {
            initUI();
            getSameModeData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code used by the gallery intent in updateTouXiangPic, and 202 is the
        // one used for the crop screen in getSelectedPic.
        switch (requestCode) {
            case 201:   //选择图片后回调
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        getSelectedPic(data);
                    }
                }
                break;
            case 202: //裁剪图片后回调
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String path = data.getStringExtra("cropImagePath");
                        uploadAvatarToImageServer(path);
                    }
                    // Set on any successful crop, even with no data, so the onResume that follows
                    // does not reload the page over the upload in progress.
                    userAvartChoosed = true;
                }
                break;
            default:
                break;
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
     * 获取初始化数据
     */
    public void initUI() {
        // Starts five independent presenter requests; the results come back through the view
        // contract, for example requestApiSuccess. The status bar colour is reapplied from the
        // stored transparency so it matches the current scroll position.
        mPresenter.requestApi();
        mPresenter.requestMyStaging();
        mPresenter.requestOrderList();
        mPresenter.requestCenterState();
        mPresenter.requestAdBridge(mActivity);
        setStatusBarTextColor();
    }

    public final void getSameModeData() {
        //获取更多数据
        mPresenter.getSameModeData();
    }

    @Override
    public String getPid() {
        // Page identifier sent with the message-center click event; sendExposureEvents uses the
        // same literal.
        return "u2_7";
    }

    @Override
    public void onClick(View view) {
        // Only the message icon container registers this fragment as its click listener, so this
        // is the only id handled.
        switch (view.getId()) {
            case R.id.id_user_top_bar_message_icon_rl:
                //统计进入消息中心
                SSEventUtils.sendGetOnEventUxinUrl("c", "message_center", getPid());
                XRouterUtil messageCenterRouter = XRouterUtil.factory(mContext, XRouterConstant.getUri("messageCenter", "/messageCenter"));
                messageCenterRouter.overridePendingTransition(R.anim.anim_push_right_in, R.anim.anim_normal);
                messageCenterRouter.start();
                break;
        }
    }

    public final void findViewById(View rootView) {
        vgContainer = rootView.findViewById(R.id.id_user_rl_container);
        mRecyclerView = rootView.findViewById(R.id.id_user_recycler);

        mUserTopBarStatusBar = rootView.findViewById(R.id.id_user_top_bar_status);
        // Sizes the placeholder view behind the status bar to the real status bar height, because
        // fullScreen lets content draw under the status bar.
        RelativeLayout.LayoutParams statusBarHeight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(mContext));
        mUserTopBarStatusBar.setLayoutParams(statusBarHeight);

        mUserTopBarMessageIconIv = rootView.findViewById(R.id.id_user_top_bar_message_icon_iv);
        mUserTopBarMessageTv = rootView.findViewById(R.id.id_user_top_bar_message_tv);
        mUserTopBarPointIv = rootView.findViewById(R.id.id_user_top_bar_message_point_iv);
        mUserTopBarTitleTv = rootView.findViewById(R.id.id_user_top_bar_title_tv);
        mUserTopBarRl = rootView.findViewById(R.id.id_user_top_bar_title_ll);
        // A single LayoutParams instance, pushed below the status bar and 48 dp tall, is shared by
        // the title bar and the message bar so both line up.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtils.getStatusHeight(mContext), 0, 0);
        params.height = ScreenUtils.dp2px(mContext, 48);
        mUserTopBarRl.setLayoutParams(params);

        mUserTopBarMessageRl = rootView.findViewById(R.id.id_user_top_bar_message_fl);
        // Clearing the listener on the outer message bar leaves clicks to the inner icon container
        // registered just below.
        mUserTopBarMessageRl.setOnClickListener(null);
        mUserTopBarMessageRl.setLayoutParams(params);

        mUserTopBarMessageIconRl = rootView.findViewById(R.id.id_user_top_bar_message_icon_rl);
        mUserTopBarMessageIconRl.setOnClickListener(this);

    }

    public final void bindMVP() {
        // The presenter is created with this view; setPresenter lets it hand a presenter back as
        // well.
        mPresenter = new UserPresenter(this);
        mPresenter.start();
    }

    //初始化数据
    public final void initRecyclerView() {
        // Builds the fixed row order by type: 0, 1, 3, 4, 5, 8, then 10 or 11, then 9. The adapter
        // chooses a layout from each type, and the presenter later fills in content.
        mDataList = new ArrayList<>();
        //1-用户信息
        UserDataSet userInfoTitle = new UserDataSet();
        userInfoTitle.setType(0);
        mDataList.add(userInfoTitle);
        UserDataSet searchView = new UserDataSet();
        searchView.setType(1);
        mDataList.add(searchView);
        //2-我的车贷
        UserDataSet staging = new UserDataSet();
        staging.setType(3);
        mDataList.add(staging);
        UserDataSet staging_browsehistory = new UserDataSet();
        staging_browsehistory.setType(4);
        mDataList.add(staging_browsehistory);
        //3-我的订单
        UserDataSet order = new UserDataSet();
        order.setType(5);
        // Needs mPresenter, so bindMVP must run before this method.
        order.setOneMenuList(mPresenter.getOneMenuData());
        order.setTwoMenuList(mPresenter.getTwoMenuData());
        mDataList.add(order);
        //推荐
        UserDataSet recommendTop = new UserDataSet();
        recommendTop.setType(8);
        mDataList.add(recommendTop);

        // The network is checked only once here: with no connection the recommendation slot
        // becomes a type 11 error row whose retry reaches onNoNetWorkClick.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            UserDataSet recommendCarList = new UserDataSet();
            recommendCarList.setType(10);
            mDataList.add(recommendCarList);
        } else {
            UserDataSet searchNetErrorView = new UserDataSet();
            searchNetErrorView.setType(11);
            mDataList.add(searchNetErrorView);
        }
        //4-广告+自定义bar
        UserDataSet adBridge = new UserDataSet();
        adBridge.setType(9);
        mDataList.add(adBridge);

        mUserAdapter = new UserAdapter(mContext);
        mUserAdapter.setStatusItemClickListener(this);
        mUserAdapter.setData(mDataList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mUserAdapter);

        // Recommendation clicks open car detail, and the avatar callback opens the picker popup;
        // the scroll listener drives both the fading top bar and exposure tracking.
        mUserAdapter.setRecommendItemClickDelegate(mOnRecommendItemClickListener);
        mUserAdapter.setOnChooseAvatarListener(new UserAdapter.OnChooseAvatarListener() {
            @Override
            public void onChooseAvatar() {
                updateTouXiangPic();
            }
        });
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only position 0 matters; once it has been recycled off screen the lookup returns
            // null and transparency keeps its last value.
            View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
            if (firstView == null) {
                return;
            }
            int[] location = new int[2];
            firstView.getLocationOnScreen(location);//获取在当前屏幕内的绝对坐标
            int viewY = location[1];//顶部
            // Scroll distance over which the bar reaches full opacity: half the first row's height
            // minus the status bar height and 48. For example, a 600 px row with a 24 px status
            // bar gives 300 - 24 - 48 = 228.
            int hideHeitht = firstView.getHeight() / 2 - ScreenUtils.getStatusHeight(mContext) - 48;
            // A top offset of 0 means the first row is back at the screen top, so the bar is reset
            // to fully transparent.
            if (viewY == 0) {
                transparency = 0;
                setTitleBarShadow();
            } else {
                setTitleBarShadow();
                // Scrolling up makes viewY negative, so -viewY is the distance scrolled; with
                // viewY = -114 and a hide height of 228 this gives 114 * 255 / 228 = 127, and
                // anything past the hide height is capped at 255.
                transparency = (-viewY) * 255 / hideHeitht;
                if (transparency > 255) {
                    transparency = 255;
                }
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Exposures are recorded only when scrolling stops, so rows flung past quickly are not
            // counted, and the 10 second flush timer restarts each time.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                cacheExposureEventsHandler.removeCallbacks(cacheExposureEventsRunnable);
                cacheExposureEventsHandler.postDelayed(cacheExposureEventsRunnable, 10000);

                // Records exposures on the main thread, where the lists and the list view live.
                addToCacheExposureEvents(recyclerView);
            }
        }
    };

    /**
     * Background task that records exposures through weak references, so a queued task does not
     * keep the fragment or its list alive.
     */
    public static class MyTask extends AsyncTask<Void, Void, String> {
        public WeakReference<UserFragment> mUserFragment;
        public WeakReference<RecyclerView> mRecyclerView;

        public MyTask(UserFragment userFragment, RecyclerView recyclerView) {
            mUserFragment = new WeakReference<UserFragment>(userFragment);
            mRecyclerView = new WeakReference<RecyclerView>(recyclerView);
        }

        @Override
        public String doInBackground(Void... voids) {
            UserFragment userFragment = mUserFragment.get();
            RecyclerView recyclerView = mRecyclerView.get();
            // Returns null when either reference has been cleared and an empty string when the
            // recording ran; onPostExecute ignores the result.
            if (userFragment != null && recyclerView != null) {
                userFragment.addToCacheExposureEvents(recyclerView);
            } else {
                return null;
            }
            return "";
        }

        @Override
        public void onPostExecute(String result) {

        }
    }

    //顶部title bar 设置透明度
    public final void setTitleBarShadow() {
        // Maps transparency to 0 to 1 alpha for the bar. Up to 127 the white message icon fades
        // out (alpha 1 - 2a, for example 64 gives a ≈ 0.25 and icon ≈ 0.5) with light status bar
        // text; the dark branch fades the dark icon in.
        float mAlpha = transparency / 255f;
        mUserTopBarTitleTv.setAlpha(mAlpha);
        mUserTopBarRl.setAlpha(mAlpha);
        mUserTopBarStatusBar.setAlpha(mAlpha);
        //消息图标变色
        if (transparency <= 127) {
            mUserTopBarMessageIconIv.setImageResource(R.drawable.xsbj_ico_news_hl);
            mUserTopBarMessageIconIv.setAlpha(1 - mAlpha * 2);
            mUserTopBarMessageTv.setTextColor(getResources().getColor(R.color.white));
            mUserTopBarMessageTv.setAlpha(1 - mAlpha * 2);
            mStatusBarManager.statusBarDarkFont(false);
        } else if (transparency > 128) {
            mUserTopBarMessageIconIv.setImageResource(R.drawable.xsbj_ico_news);
            mUserTopBarMessageIconIv.setAlpha(mAlpha * 2 - 1);
            mUserTopBarMessageTv.setTextColor(getResources().getColor(R.color.color_333333));
            mUserTopBarMessageTv.setAlpha(mAlpha * 2 - 1);
            mStatusBarManager.statusBarDarkFont(true);
        }
    }

    /**
     * Uses the same 127 threshold as setTitleBarShadow, so after a reload the status bar font
     * agrees with the bar that is currently drawn.
     */
    public final void setStatusBarTextColor() {
        //状态栏 文字颜色变化
        if (transparency <= 127) {
            mStatusBarManager.statusBarDarkFont(false);
        } else {
            mStatusBarManager.statusBarDarkFont(true);
        }
    }

    //内容延伸到状态栏下方，状态栏透明
    public final void fullScreen(Activity activity) {
        // Below KitKat nothing is changed and the content stays under a normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // On Lollipop and later, the layout extends behind the status bar and the window
                // draws the system bar background itself.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // On KitKat only the translucent-status window flag exists, so it is ORed into the
                // current window attributes.
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    //判断“消息”属性是否显示小红点
    public final void isShowMessageRedPoint(int mCount) {
        // Any positive unread count shows the dot; zero or a negative count hides it and frees its
        // space.
        if (mCount > 0) {
            mUserTopBarPointIv.setVisibility(View.VISIBLE);
        } else {
            mUserTopBarPointIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestApiSuccess(List<UserDataSet> mDataList) {
        // The parameter shadows the mDataList field, so only the adapter receives the new list.
        mUserAdapter.setData(mDataList);
    }

    @Subscribe
    public void onEvent(RNCallPhoneEvent callPhoneEvent) {
        // The default subscriber thread mode applies, so this runs on whatever thread posted the
        // event; the number is kept in mPhone for realCall.
        if (callPhoneEvent != null) {
            String phoneNum = callPhoneEvent.phone;
            if (phoneNum != null) {
                mPhone = phoneNum;
                String[] perms = {Manifest.permission.CALL_PHONE};
                // With the permission already granted the call is placed at once; otherwise
                // request code 1 is used, which matches the value on realCall's annotation.
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    realCall();
                } else {
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.no_write_call_permission), 1, perms);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can dispatch to onPermissionsGranted,
        // onPermissionsDenied or the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (perms.contains(Manifest.permission.CALL_PHONE)) {
            // A plain denial is ignored; only a permanent denial shows a dialog, since the system
            // will no longer prompt.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                EnterPermissionDeniedDialog enterPermissionDeniedDialog = new EnterPermissionDeniedDialog(mContext, null);
                enterPermissionDeniedDialog.setPermissionText(getString(R.string.no_write_call_permission)).show();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * The annotation value 1 ties this method to the request code used in onEvent. It calls from
     * the top activity or app context with the stored mPhone.
     */
    @AfterPermissionGranted(1)
    public final void realCall() {
        PhoneCallCommonUtils.callPhone(com.selvovel.support.coreutils.system.Utils.getTopActivityOrApp(), mPhone);
    }

    @Override
    public void onEmptyClick() {
        // Sends a local broadcast rather than navigating directly, so the host that listens for
        // "home" does the tab switch.
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("home")); //切换到首页
    }

    @Override
    public void onNoNetWorkClick() {
        // The retry reloads only the recommendation data, and only when a network is available
        // now; otherwise the click does nothing.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            getSameModeData();
        }
    }

    public UserAdapter.OnRecommendItemClickListener mOnRecommendItemClickListener = new UserAdapter.OnRecommendItemClickListener() {
        @Override
        public void onClick(Intent intent, int position) {
            // The adapter supplies a ready intent for the tapped car, passed to the router as is;
            // getContext() is cast to BaseActivity, so the host must be one.
            XRouterUtil carDetailRouter = XRouterUtil.factory((BaseActivity) getContext(), XRouterConstant.getUri("carDetail", "/carDetail"), intent);
            carDetailRouter.overridePendingTransition(R.anim.anim_push_right_in, R.anim.anim_normal);
            carDetailRouter.start();
        }
    };


    /*************************************************************************************
     *                               recommendView 曝光统计上报
     ******************************************************************************************/
    public List<VehicleDetailRecommendSingleLineData> mCacheExposureEvents = new ArrayList<>();
    /**
     * Rows of type 6 seen in the last recording pass, used to tell newly visible rows from ones
     * still on screen; the list above it holds rows waiting to be reported.
     */
    public List<VehicleDetailRecommendSingleLineData> mTempExposureEvents = new ArrayList<>();
    /**
     * Created without a looper argument, so it posts to the thread that built the fragment.
     */
    public Handler cacheExposureEventsHandler = new Handler();
    /**
     * Timed flush, posted 10 seconds after resume or after each scroll settles, and cancelled on
     * pause.
     */
    public Runnable cacheExposureEventsRunnable = new Runnable() {
        @Override
        public void run() {
            sendExposureEvents();
        }
    };

    /**
     * 将recommend中曝光的item放到临时列表
     */
    public final void addToCacheExposureEvents(RecyclerView rv) {
        // Collects this pass's visible type 6 rows; the list replaces mTempExposureEvents at the
        // end, so a row is counted again only after it leaves the screen and returns.
        List<VehicleDetailRecommendSingleLineData> tempRecommendList = new ArrayList<>();
        try {
            int[] range = new int[2];
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager fslm = (LinearLayoutManager) layoutManager;
                range = findRangeLinear(fslm);
            }

            // With a non-linear layout manager the range stays {0, 0} and returns here; it also
            // returns when only one row is visible, because first must be strictly below last. An
            // early return leaves the previous visible set as it was.
            if (range[0] < 0 || range[1] < 0 || (range[0] >= range[1])) {
                return;
            }

            // Both ends are inclusive: a visible range of 3 to 6 checks four rows.
            for (int i = range[0]; i <= range[1]; i++) {
                // Indexes into the adapter's current list, which requestApiSuccess may have
                // replaced; an exception here is caught below and the rows collected so far still
                // become the new visible set.
                UserDataSet userDataSet = mUserAdapter.getData().get(i);
                if (userDataSet != null && userDataSet.getType() == 6) {
                    //正在曝光的列表
                    tempRecommendList.add(userDataSet.getSameItem());
                    //如果临时列表中不包含正在曝光的，则加入到临时列表
                    if (!mTempExposureEvents.contains(userDataSet.getSameItem())) {
                        // For example, if rows A and B were visible before and B and C are visible
                        // now, only C is queued, and the visible set becomes B and C.
                        addToTempExposureEvents(userDataSet.getSameItem());
                        if (ApkUtils.isDebugMode(Utils.getApp().getApplicationContext())) {
                            if (userDataSet.getSameItem().leftData != null) {
                                printExposureEventsLog(userDataSet.getSameItem().leftData);
                            }
                            if (userDataSet.getSameItem().rightData != null) {
                                printExposureEventsLog(userDataSet.getSameItem().rightData);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the catch as well, so a failed pass still records the rows it had gathered.
        mTempExposureEvents = tempRecommendList;
    }

    public final void addToTempExposureEvents(VehicleDetailRecommendSingleLineData data) {
        if (data != null) {
            // Reaching 20 queued rows forces an immediate flush instead of waiting for the timer.
            mCacheExposureEvents.add(data);
            if (mCacheExposureEvents.size() >= 20) {
                sendExposureEvents();
            }

            // Each newly exposed car also has its detail page preloaded, one request per side of
            // the row.
            if (data.leftData != null) {
                HttpSender.preloadVehicleDetail(mContext, data.leftData.getCarid(), data.leftData.getCityid());
            }
            if (data.rightData != null) {
                HttpSender.preloadVehicleDetail(mContext, data.rightData.getCarid(), data.rightData.getCityid());
            }
        }
    }

    // 发送曝光cartrace
    public final void sendExposureEvents() {
        // An empty queue sends nothing, so the timer and onPause can call this freely.
        if (mCacheExposureEvents.size() <= 0) {
            return;
        }
        StringBuilder exposureEventData = new StringBuilder();
        // Each queued row holds up to two cars, left and right, and each car present adds one
        // ";"-terminated segment.
        for (int i = 0; i < mCacheExposureEvents.size(); i++) {

            VehicleDetailRecommendSingleLineData data = mCacheExposureEvents.get(i);
            if (data.leftData != null) {
                addExposureEventsData(data.leftData, exposureEventData);
            }
            if (data.rightData != null) {
                addExposureEventsData(data.rightData, exposureEventData);
            }
        }
        // The queue is cleared before sending, so a failed send drops these rows instead of
        // sending them twice.
        mCacheExposureEvents.clear();

        try {
            // Drops the trailing ";". If no queued row had either side, the builder is empty, the
            // call throws, and the catch skips the send.
            exposureEventData.deleteCharAt(exposureEventData.length() - 1);
            SSEventUtils.sendGetOnEventUxinUrl("e", "", "car_guess_my_expo", exposureEventData.toString(), "u2_7", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addExposureEventsData(SearchViewListData data, StringBuilder exposureEventData) {
        if (data != null) {
            // Position is reported one-based: a click position of 0 with car id 123 starts the
            // segment as "p#1,c#123".
            String str = "p#" + (data.getClickPosition() + 1) + ",c#" + data.getCarid() + ",type#" + data.getIs_zg_car()
                    + ",label#" + data.getCompare_price_state() + ",video#" + data.getIs_support_video() + ";";
            exposureEventData.append(str);
        }
    }

    public final void printExposureEventsLog(SearchViewListData data) {
    }

    public final int[] findRangeLinear(LinearLayoutManager llm) {
        // Adapter positions of the first and last visible rows; either is -1 when nothing is
        // visible, which the caller rejects.
        return new int[]{llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition()};
    }

    /**
     * 用户登录 注册信息刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLoginEvent(OneKeyLoginEvent event) {
        // Only a successful login reloads the page; failed attempts are ignored.
        if (event.success) {
            initUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserFragmentEvent(RefreshUserFragmentEvent event) {
        // Posted by uploadAvatarToUser after a successful avatar change, among others; it reloads
        // all page data.
        if (event != null) {
            initUI();
        }
    }

    public final void updateTouXiangPic() {
        // Dims the activity behind the popup when the host is a BaseActivity; onDismiss below
        // removes the dim again.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).layout.showShadowView();
        }
        UpdateTouXiangBoardView updatePortraitBoardView = new UpdateTouXiangBoardView(getActivity(), new IpopupListener() {
            @Override
            public void openPic() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("vnd.android.cursor.dir/image");
                // Uses request code 201, which onActivityResult routes to getSelectedPic.
                startActivityForResult(intent, 201);
            }
        });
        updatePortraitBoardView.setAnimationStyle(R.style.anim_menu_bottombar);
        updatePortraitBoardView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the decor view at the bottom centre, so the popup slides up over the whole
        // window.
        updatePortraitBoardView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        updatePortraitBoardView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).layout.dismissShadowView();
                }
            }
        });
    }

    //获得选中图片的路径
    public final void getSelectedPic(Intent data) {
        // The picker result is resolved to a file path; CropImageUtils reports failure with the
        // sentinel strings checked below.
        final Uri selectedImage = data.getData();
        String path = CropImageUtils.getRealPathFromUri(getActivity(), selectedImage);
        // An empty path means the URI could not be resolved, so the user is asked to pick again.
        if ("".equals(path)) {
            XinToast.makeText(getActivity(), "图片地址不正确，请重新选择图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // This sentinel means storage access is missing; a toast is shown and the crop is not
        // started.
        if ("no permission".equals(path)) {
            XinToast.makeText(getActivity(), "您没有开启相册访问权限", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent cropIntent = new Intent();
        // The crop screen reads the source file under "filepath" and returns the result as
        // "cropImagePath".
        cropIntent.putExtra("filepath", path);
        XRouterUtil cropRouter = XRouterUtil.factory(getActivity(), XRouterConstant.getUri("crop", "/crop"), cropIntent);
        cropRouter.overridePendingTransition(R.anim.anim_push_right_in, R.anim.anim_normal);
        // Started with request code 202, which onActivityResult routes to
        // uploadAvatarToImageServer.
        cropRouter.start(202);
    }

    public final void uploadAvatarToImageServer(final String path) {
        // First of two requests: the file goes to the image server, and the returned "pic" value
        // is then linked to the user.
        HttpSender.uploadImage(path, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading view shown here stays up across both requests and is hidden by
                // whichever step finishes or fails.
                mStatusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The image server's response must hold a "pic" field; it is passed on with
                    // the local path so the profile and the local cache can both be updated.
                    String pic = (String) jsonObject.get("pic");
                    uploadAvatarToUser(pic, path);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response ends the chain, so the loading view is hidden here.
                    mStatusViewManager.onSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                XinToast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
                mStatusViewManager.onSuccess();
            }
        });
    }

    /**
     * userAvatar关联用户
     *
     * @param pic
     */
    public final void uploadAvatarToUser(final String pic, final String path) {
        // Without a logged-in user there is no profile to attach the avatar to, so nothing is
        // sent.
        if (!UserUtils.isLogin()) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // Base request parameters plus the image server's "pic" value identify the new avatar for
        // the profile update.
        params.put("avatar", pic);

        HttpSender.sendPost(Global.urlConfig.url_user_uploadavatar(), params, new HttpCallback() {

            @Override
            public void onSuccess(int statusCode, String content) {
                // Caches a local copy first so the avatar can show from disk before the remote
                // image is loaded.
                setAvatarByLocalFilePath(path);

                XinToast.makeText(Utils.getApp().getApplicationContext(), "上传头像成功", Toast.LENGTH_SHORT).show();
                UserLoginResponseInfo userLoginResponseInfo = UserUtils.getUserInfo();
                // Re-applies the stored login info so other screens see the updated user state.
                UserUtils.changeStatusLogin(userLoginResponseInfo, getActivity());

                //更新环信头像
                IEaseNotify easeNotifyService = Router.getService(IEaseNotify.class, "ease_notify");
                if (easeNotifyService != null) {
                    // The messaging service's avatar is updated from the login info read above,
                    // when that service is registered.
                    easeNotifyService.updateUserAvatar(SPUtils.getIMUsername(), userLoginResponseInfo.getAvatar());
                }
                mStatusViewManager.onSuccess();

                // Posting this event makes onRefreshUserFragmentEvent call initUI, so the page
                // reloads with the new avatar.
                EventBusUtils.post(new RefreshUserFragmentEvent());
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                XinToast.makeText(Utils.getApp().getApplicationContext(), content, Toast.LENGTH_SHORT).show();
                mStatusViewManager.onSuccess();
            }
        });

    }

    /**
     * 通过本地头像路径修改用户头像
     *
     * @param localFilePath 本地头像路径
     */
    public final void setAvatarByLocalFilePath(String localFilePath) {
        // A null or empty path leaves the cached avatar unchanged.
        if (!TextUtils.isEmpty(localFilePath)) {

            String fileDir = FileUtils.getCacheDir(getActivity());
            StringBuilder savePath = new StringBuilder();
            savePath.append(fileDir);
            savePath.append(File.separator);
            // Naming the file by the current time in milliseconds gives each upload a new file,
            // for example <cacheDir>/<millis>.jpg.
            savePath.append(System.currentTimeMillis());
            savePath.append(".jpg");

            // If the image cannot be decoded, nothing is written and the global avatar is not
            // touched.
            Bitmap bitmap = ImageUtils.getUxinBitmap(localFilePath);
            if (bitmap == null) {
                return;
            }
            // Compressed with a setting of 100 before writing to the cache path.
            bitmap = ImageUtils.compress(bitmap, 100);
            FileUtils.writeFile(bitmap, savePath.toString(), false);

            StringBuilder imageUri = new StringBuilder();
            imageUri.append("file:///");
            imageUri.append(savePath);

            CommonGlobal.userinfo.setAvatar(imageUri.toString());

        }
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        // Lets the presenter attach itself through the view contract, replacing the instance
        // created in bindMVP.
        mPresenter = presenter;
    }
}
