/*
 * Base for app screens. If the activity is being recreated from saved state, onCreate restarts the
 * app from the splash route and kills the process. Otherwise it wires up swipe-back, fast-click
 * filtering, activity tracking, the shared empty and no-network status views, and the status bar.
 * Every start and finish goes through overloads that record the current and previous page names in
 * global buffers and apply transition animations. onResume and onPause send paired browse and quit
 * events, timed from mStartTime. On channel deeplink pages, the static sChannel, sBackUrl and
 * sDeeplinkName fields are shared by every instance. They drive an overlay back button and
 * back-press handling that leaves through backToChannel.
 */
package com.selvovel.commonmodules.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.umeng.message.PushAgent;
import com.solrino.event.main.service.IMainService;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.DeepLinkData;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.statusbar.ITransparentStatusBar;
import com.selvovel.commonmodules.view.statusbar.StatusBarManager;
import com.selvovel.modules.dependence.view.ShadowView;
import com.selvovel.screenshotmonitor.ScreenShotListenManager;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.WidgetManager;
import com.selvovel.support.statuspage.model.IStatusLayout;
import com.selvovel.xinrouter.XRouterConstant;

public abstract class BaseActivity extends AppCompatActivity implements BaseUI<BaseActivity>, ITransparentStatusBar {

    /**
     * Simple name of the concrete subclass, because getClass is evaluated on each instance.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Read in onCreate after super.onCreate, so a subclass must set it before then, for example in
     * a field initializer, to skip swipe-back.
     */
    public boolean isNoAddSwipeBack = false;      // 禁用滑动返回


    /**
     * 渠道标识，非空时在渠道 Deeplink 页面展示返回渠道的入口
     */
    public static String sChannel;
    /**
     * 返回渠道时使用的地址
     */
    public static String sBackUrl;
    /**
     * Label shown in the text variant of the channel back button. It is cleared with the other
     * channel statics when a deeplink page is destroyed.
     */
    public static String sDeeplinkName;
    // 是否为渠道Deeplink页面
    public boolean isDeeplinkPage = false;
    // 由于顶部BAR上的返回键回到首页的情况
    public boolean isTopBarBack = false;

    /**
     * Reset by ssBrowsePage on each resume. ssBrowseQuit measures the stay time from this value.
     */
    public long mStartTime = 0;

    public FastClickUtils fastClickUtils;
    /**
     * True once the current gesture has moved beyond mTouchSlop. A set value lets the next DOWN
     * through even inside the fast-click window.
     */
    public boolean hasMove = false;
    public int mTouchSlop;

    public static final String[] needPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };


    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 页面被系统回收后重建时，重新从启动页进入并结束当前进程
        if (savedInstanceState != null) {
            // The splash route is started in a new, cleared task so the restored page stack is not
            // reused.
            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("splash", "/splash"));
            request.overridePendingTransition(2130771982, 2130772018);
            request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            //使用新的任务栈启动首页
            request.start();
            // Killing the process ends execution here, so the rest of onCreate runs only when
            // savedInstanceState is null.
            Process.killProcess(Process.myPid());
        }

        // Records this page's name, or the main screen's current fragment name, as the global
        // current class name.
        addCurentClassName(getThis().getRefCurrentClassName());
        if (!isNoAddSwipeBack) {
            // The ShadowView attaches itself to this activity to provide swipe-back and is kept in
            // the public layout field.
            layout = (ShadowView) LayoutInflater.from(this).inflate(2131493110, null);
            layout.attachToActivity(this);
        }
        fastClickUtils = new FastClickUtils();

        ViewConfiguration configuration = ViewConfiguration.get(this);
        // Distance in pixels that dispatchTouchEvent uses to decide when a press has become a
        // drag.
        mTouchSlop = configuration.getScaledTouchSlop();

        //友盟统计需要
        PushAgent.getInstance(this).onAppStart();

        //保存Activity
        ActivityManagerHelper.getInstance().addActivity(getThis());
        //初始化默认状态
        initDefaultView();

        // Created here; onStart dereferences it on every start.
        mStatusBarManager = new StatusBarManager(this);
        mStatusBarManager.setStatusBarTint();
        mStatusBarManager.statusBarDarkFont(true);

    }


    /**
     * Returns the concrete class's simple name. On the main activity it returns the main service's
     * current fragment name instead, so tab pages are told apart. When no main service is
     * registered, getMainActivityClass is null and the plain class name is kept.
     */
    public String getRefCurrentClassName() {

        Class cls = getThis().getClass();
        String currentClassName = cls.getSimpleName();

        if (getMainActivityClass() != null
                && getMainActivityClass().getSimpleName().equals(currentClassName)) {
            currentClassName = getCurrentFragmentName(); // 主页Fragment
        }

        return currentClassName;
    }

    public Class getMainActivityClass() {
        // Router lookup by the key main_activity. Null means no implementation is registered, and
        // both helpers then return null.
        IMainService mainService = Router.getService(IMainService.class, "main_activity");
        if (mainService != null) {
            return mainService.getMainActivityClass();
        }
        return null;
    }

    public String getCurrentFragmentName() {
        IMainService mainService = Router.getService(IMainService.class, "main_activity");
        if (mainService != null) {
            return mainService.getCurrentFragmentName();
        }
        return null;
    }


    /**
     * Every start overload in this class ends here. The method stamps the intent with
     * prev_class_name, stores the same name globally, starts the activity and then applies the
     * given transition. The plain startActivity overloads pass request code -1, which the platform
     * treats as expecting no result.
     */
    public void startActivityForResult(Intent intent, int requestCode, int enterAnim, int exitAnim) {
        intent.putExtra("prev_class_name", getRefCurrentClassName());
        addPrevClassName(getRefCurrentClassName());
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(enterAnim, exitAnim);
    }


    /**
     * Clears and refills the shared builder in place, so anything holding the CommonGlobal
     * reference sees the new name.
     */
    private void addPrevClassName(String className) {
        CommonGlobal.prevClassName.delete(0, CommonGlobal.prevClassName.length());     // clear
        CommonGlobal.prevClassName.append(className);
    }

    private void addCurentClassName(String className) {
        CommonGlobal.currentClassName.delete(0, CommonGlobal.currentClassName.length());
        CommonGlobal.currentClassName.append(className);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same default animation pair as startActivity(Intent).
        startActivityForResult(intent, requestCode, 2130771982, 2130772018);
    }

    @Override
    public void startActivity(Intent intent) {
        startActivityForResult(intent, -1, 2130771982, 2130772018);
    }

    public void startActivity(Intent intent, int enterAnim, int exitAnim) {
        startActivityForResult(intent, -1, enterAnim, exitAnim);
    }

    /**
     * 通用的 finish 动画
     */
    @Override
    public void finish() {
        super.finish();
        // The exit transition is set right after finish so it replaces the default close
        // animation.
        finishAnim();
    }

    /**
     * Uses caller-chosen animations and calls super.finish directly, so finishAnim is not applied.
     */
    public void finish(int enterAnim, int exitAnim) {
        super.finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 通用的 finish 动画
     */
    public void finishAnim() {
        overridePendingTransition(0, 2130771983);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screens that return false from openStatusBar get a status bar height and color applied
        // here on every start.
        if (!this.openStatusBar()) {
            mStatusBarManager.setStatusBarHeightAndColor(2131100192);
        }
    }

    public StatusBarManager mStatusBarManager;

    @Override
    public void onResume() {
        super.onResume();


        // Re-read on each resume from the is_deeplink_page extra, defaulting to false.
        isDeeplinkPage = getIntent().getBooleanExtra("is_deeplink_page", false);
        // setChannelBackIcon also returns early when no deeplink config entry matches sChannel.
        if (!TextUtils.isEmpty(sChannel) && isDeeplinkPage) {
            setChannelBackIcon();
        }

        ssBrowsePage();
        setScreenTag();

        // If a service is registered under ease_notify, it is asked to reset its notifications
        // whenever a page comes to the front.
        IEaseNotify easeNotify = Router.getService(IEaseNotify.class, "ease_notify");
        if (easeNotify != null) {
            easeNotify.resetNotify();
        }
        TextUtils.isEmpty(getPageName());
    }

    public String getPageName() {
        return "other";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with ssBrowsePage in onResume, so each visible period yields one browse event and
        // one quit event.
        ssBrowseQuit();
    }


    /**
     * 在渠道 Deeplink 页面中是否可以返回到首页
     */
    public boolean canToMainActivity() {
        // False only on a deeplink page with a channel set when the back did not come from the top
        // bar. For example, isDeeplinkPage true, sChannel non-empty and isTopBarBack false gives
        // false.
        return !isDeeplinkPage
                || isTopBarBack
                || TextUtils.isEmpty(sChannel);
    }

    @Override
    public void onBackPressed() {
        // In that case backToChannel exits all tracked activities. super.onBackPressed still runs
        // afterwards in every case.
        if (isDeeplinkPage && !TextUtils.isEmpty(sChannel)) {
            if (!canToMainActivity()) {      // 在渠道页面内返回
                DeepLinkData data = getDeepLinkData(sChannel);
                backToChannel(data);
            }
        }
        super.onBackPressed();
    }



    /**
     * 非滑动情况下拦截快速重复点击的按下事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A DOWN is swallowed when it falls in the fast-click window and the previous
                // gesture did not move. Otherwise hasMove is cleared for the new gesture.
                boolean fastDoubleClick = fastClickUtils.isFastDoubleClick();
                mStartY = ev.getY();
                //手指按下去重置hasMove
                //在非快速点击时重置hasMove为false
                if (hasMove || !fastDoubleClick) {
                    hasMove = false;
                } else {
                    // Returning true without calling super keeps this press from reaching the
                    // window's views.
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (!hasMove) {
                    float mEndY = ev.getY();
                    // Only vertical travel counts. For example, with a slop of 24, moving y from
                    // 100 to 130 gives 30, which is greater than 24 and marks a move.
                    if (Math.abs(mEndY - mStartY) > mTouchSlop) {
                        hasMove = true;
                    }
                }
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hook letting subclasses rewrite the tag sent with the browse event; by default it is
     * returned unchanged, as is the quit tag below.
     */
    public String getEventBrowsePage(String evTag) {
        return evTag;
    }

    public String getEventBrowseQuit(String evTag) {
        return evTag;
    }

    @Override
    public void onStop() {
        // Sets the soft keyboard to stay hidden when the window is shown again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a deeplink page clears the shared channel statics, so channel state lasts until
        // that page is destroyed.
        if (isDeeplinkPage) {
            sChannel = null;
            sBackUrl = null;
            sDeeplinkName = null;
        }
        // Paired with addActivity in onCreate, so ActivityManagerHelper's list drops destroyed
        // pages.
        ActivityManagerHelper.getInstance().removeActivity(getThis());
    }

    public boolean openStatusBar() {
        return false;
    }

    public String getPid() {
        return "";
    }

    public String getPidByClassName() {
        // Page id looked up by the fully qualified class name. It serves as the id for both events
        // and for the screenshot tag.
        return SSEventUtils.getPidByClassName(this.getClass().getName());
    }

    public void ssBrowsePage() {
        // The start time is reset before the browse event of type w is sent.
        mStartTime = System.currentTimeMillis();
        SSEventUtils.sendGetOnEventUxinUrl("w", getEventBrowsePage("browse_page"), getPidByClassName());
    }

    private void setScreenTag() {
        ScreenShotListenManager.getInstance(this).setTag(this.getPidByClassName(), null);
    }

    public void ssBrowseQuit() {
        // Duration is in seconds, rounded to two decimals. For example, 2500 ms gives 2.5, times
        // 100 is 250, Math.round keeps 250, and dividing by 100 gives 2.5, so the tag is
        // browse_quit#time=2.5.
        SSEventUtils.sendGetOnEventUxinUrl("q", getEventBrowseQuit("browse_quit" + "#time=" + (float) Math.round((System.currentTimeMillis() - mStartTime) / 1000.0f * 100) / 100), getPidByClassName());
    }

    /*************************
     * 以下变量用来初始化空视图
     *****************/

    public IStatusLayout mStatusLayout;

    public LinearLayout mEmptyRoot;
    public TextView mEmptyMsg;
    public TextView mEmptyReload;
    public ImageView mEmptyIcon;
    public TextView mEmptySecMsg;
    public View mEmptyUpZw;
    public View mEmptyDownZw;

    public LinearLayout mNonetRoot;
    public ImageView mNonetIcon;
    public TextView mNonetMsg;
    public TextView mNonetReload;
    public TextView mNonetSecmsg;
    public View mNonetUpZw;
    public View mNonetDownZw;


    private void initDefaultView() {
        // Fetches this activity's status layout widget and sets each layout id before looking up
        // child views. The setters below depend on these lookups.
        mStatusLayout = WidgetManager.getInstance(this).get(IStatusLayout.class);
        mStatusLayout.setEmptyViewLayoutId(2131493112);

        mEmptyRoot = (LinearLayout) mStatusLayout.getEmptyView().findViewById(2131297803);

        mEmptyIcon = (ImageView) mStatusLayout.getEmptyView().findViewById(R.id.empty_icon);
        mEmptyMsg = (TextView) mStatusLayout.getEmptyView().findViewById(R.id.empty_msg);
        mEmptySecMsg = (TextView) mStatusLayout.getEmptyView().findViewById(R.id.empty_secmsg);
        mEmptyReload = (TextView) mStatusLayout.getEmptyView().findViewById(R.id.empty_reload);
        mEmptyUpZw = mStatusLayout.getEmptyView().findViewById(2131299849);
        mEmptyDownZw = mStatusLayout.getEmptyView().findViewById(2131296859);

        mStatusLayout.setNoNetWorkViewLayoutId(2131493116);
        mNonetRoot = (LinearLayout) mStatusLayout.getNoNetworkView().findViewById(2131297844);
        mNonetIcon = (ImageView) mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_icon);
        mNonetMsg = (TextView) mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_msg);
        mNonetSecmsg = (TextView) mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_secmsg);
        mNonetReload = (TextView) mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_reload);
        mNonetUpZw = mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_up_zw);
        mNonetDownZw = mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_down_zw);


        mStatusLayout.setLoadingViewLayoutId(2131493115);

        // Registers the reload buttons inside the custom empty and no-network layouts as their
        // reload click targets.
        mStatusLayout.setCustomEmptyViewReloadClickId(R.id.empty_reload);
        mStatusLayout.setCustomNoNetWorkViewReloadClickId(R.id.nonet_reload);
    }

    /**
     * Sets the icon. Each text view shows its text when the string is non-empty and is set to GONE
     * when it is null or empty, so passing null for button hides the reload button.
     */
    public void setEmptyView(int id, String msg, String secMsg, String button) {
        mEmptyIcon.setImageResource(id);
        if (!TextUtils.isEmpty(msg)) {
            mEmptyMsg.setText(msg);
            mEmptyMsg.setVisibility(View.VISIBLE);
        } else {
            mEmptyMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secMsg)) {
            mEmptySecMsg.setText(secMsg);
            mEmptySecMsg.setVisibility(View.VISIBLE);
        } else {
            mEmptySecMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(button)) {
            mEmptyReload.setText(button);
            mEmptyReload.setVisibility(View.VISIBLE);
        } else {
            mEmptyReload.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as setEmptyView, applied to the no-network view.
     */
    public void setNonetView(int id, String msg, String secMsg, String button) {
        mNonetIcon.setImageResource(id);
        if (!TextUtils.isEmpty(msg)) {
            mNonetMsg.setText(msg);
            mNonetMsg.setVisibility(View.VISIBLE);
        } else {
            mNonetMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secMsg)) {
            mNonetSecmsg.setText(secMsg);
            mNonetSecmsg.setVisibility(View.VISIBLE);
        } else {
            mNonetSecmsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(button)) {
            mNonetReload.setText(button);
            mNonetReload.setVisibility(View.VISIBLE);
        } else {
            mNonetReload.setVisibility(View.GONE);
        }
    }

    /**
     * The spacer weights above and below the content set its vertical position. With 1 and 2, the
     * upper spacer takes a third of the free height. Spacers are forced to 1dp wide with height 0
     * so that weight alone sets their height.
     */
    public void setEmptyViewScale(int upWeight, int downWeight) {
        LinearLayout.LayoutParams upParams = (LinearLayout.LayoutParams) mEmptyUpZw.getLayoutParams();
        upParams.weight = upWeight;
        upParams.width = ScreenUtils.dip2px(this, 1f);
        upParams.height = 0;
        mEmptyUpZw.setLayoutParams(upParams);

        LinearLayout.LayoutParams downParams = (LinearLayout.LayoutParams) mEmptyDownZw.getLayoutParams();
        downParams.weight = downWeight;
        downParams.width = ScreenUtils.dip2px(this, 1f);
        downParams.height = 0;
        mEmptyDownZw.setLayoutParams(downParams);
    }

    /**
     * Unlike setEmptyViewScale, this changes only the weights; width and height stay as the layout
     * defines them.
     */
    public void setNonetViewScale(int upWeight, int downWeight) {

        LinearLayout.LayoutParams upParams = (LinearLayout.LayoutParams) mNonetUpZw.getLayoutParams();
        upParams.weight = upWeight;
        mNonetUpZw.setLayoutParams(upParams);

        LinearLayout.LayoutParams downParams = (LinearLayout.LayoutParams) mNonetDownZw.getLayoutParams();
        downParams.weight = downWeight;
        mNonetDownZw.setLayoutParams(downParams);
    }

    public void setEmptyViewBg(int color) {
        mEmptyRoot.setBackgroundColor(color);
    }

    public void setNonetViewBg(int color) {
        mNonetRoot.setBackgroundColor(color);
    }

    public void initUI() {
    }

    /******************** 多渠道支持 *******************/
    public ShadowView layout;
    /**
     * 多渠道支持要用到的变量
     **/
    public View mDeepLinkBackView;
    public int backButtonImgRes = 2131231969;


    /**
     * 设置返回按钮
     */
    private void setChannelBackIcon() {
        // Nothing is added unless the global deeplink config has an entry for the current channel.
        DeepLinkData deepLinkData = getDeepLinkData(sChannel);
        if(deepLinkData == null){
            return;
        }
        mDeepLinkBackView = LayoutInflater.from(this).inflate(2131493071, null);
        ImageView mDeepLinkBackIcon = mDeepLinkBackView.findViewById(R.id.iv_deeplink_back_icon);
        TextView mDeepLinkBackText = mDeepLinkBackView.findViewById(R.id.tv_deeplink_back_text);
        int screenHeight = ScreenUtils.getScreenHeight(BaseActivity.this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is in pixels: half the screen height plus 45, so a 1920 screen gives 1005. Width
        // wraps content.
        params.height = screenHeight / 2 + 45;
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.addView(mDeepLinkBackView, params);


        // Channels whose name contains the checked substring get a text label built from
        // sDeeplinkName. Others get the configured icon, which is loaded only when its URL is
        // non-empty.
        if (!TextUtils.isEmpty(sChannel)
                && sChannel.toLowerCase().contains("oppo")) {
            mDeepLinkBackIcon.setVisibility(View.GONE);
            mDeepLinkBackText.setVisibility(View.VISIBLE);
            mDeepLinkBackText.setText("<  " + sDeeplinkName);
        }  else {
            mDeepLinkBackIcon.setVisibility(View.VISIBLE);
            mDeepLinkBackText.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(deepLinkData.getBackIcon())){
                ImageLoader.display(mDeepLinkBackIcon, deepLinkData.getBackIcon());
            }
        }
        // The icon and the text both return through the same matched config entry.
        mDeepLinkBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToChannel(deepLinkData);
            }
        });

        mDeepLinkBackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToChannel(deepLinkData);
            }
        });
    }


    /**
     * Returns the first entry whose channel equals the argument, or null when the config, its list
     * or a match is missing. channel must be non-null, because equals is called on it.
     */
    private DeepLinkData getDeepLinkData(String channel){

        if(CommonGlobal.deepLinkBean == null){
            return null;
        }
        if(CommonGlobal.deepLinkBean.getDeeplink() == null){
            return null;
        }
        if(CommonGlobal.deepLinkBean.getDeeplink().size() == 0){
            return null;
        }
        DeepLinkData result = null;
        for(DeepLinkData data : CommonGlobal.deepLinkBean.getDeeplink()){
            if(channel.equals(data.getChannel())){
                result = data;
                break;
            }
        }
        return result;
    }


    /**
     * For the substring-matched channel with a back URL, builds a new-task VIEW intent on
     * sBackUrl. Otherwise it uses the configured back package's launch intent, or else a bare VIEW
     * intent, adding sBackUrl as data when present. The intent is started only if it has a target.
     * All tracked activities are then exited either way.
     */
    public void backToChannel(DeepLinkData deepLinkData){
        if(deepLinkData == null){
            return;
        }
        Intent intent = null;
        boolean isBackIntent = true;
        if (!TextUtils.isEmpty(sChannel) && sChannel.toLowerCase().contains("oppo") && !TextUtils.isEmpty(sBackUrl)){
            intent = getOppoIntent();
        } else {
            // 有返回包名时直接启动该应用，否则仅在有返回地址时跳转
            boolean isPackageIntent = false;
            try {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");

                if(!TextUtils.isEmpty(deepLinkData.getBackPackage())){
                    intent = getPackageManager().getLaunchIntentForPackage(deepLinkData.getBackPackage());
                    isPackageIntent = true;
                }
                if (intent != null && !TextUtils.isEmpty(sBackUrl)) {
                    intent.setData(Uri.parse(sBackUrl));
                } else {
                    // Without a back URL, only an intent from a package launch is kept, so a bare
                    // VIEW intent with no data is dropped. A null launch intent is caught by the
                    // null check below.
                    isBackIntent = isPackageIntent;
                }
            } catch (Exception e) {
                isBackIntent = isPackageIntent;
                e.printStackTrace();
            }
        }
        if(isBackIntent && intent != null){
            try {
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Runs even when nothing was started, so any call with non-null data closes all tracked
        // activities.
        ActivityManagerHelper.getInstance().exit();
    }

    private Intent getOppoIntent(){
        Uri uri = Uri.parse(sBackUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK so the target opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    /**
     * Y of the last DOWN, compared against MOVE events to detect a drag.
     */
    public float mStartY = 0;


}
