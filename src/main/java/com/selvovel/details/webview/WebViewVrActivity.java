/*
 * Shows a car VR page in a web view, with a native OpenGL placeholder drawn on top until the page
 * reports it is ready. Intent extras choose the mode: a gotoUrl containing "&position=inner" shows
 * a spherical panorama, and any other URL shows a rotated picture viewer of exterior images. The
 * web page reports progress and readiness through scheme callbacks, which update the progress bar
 * and later fade the native views out. Work that needs the main process goes to
 * VrWebViewIPCService as Messenger messages with integer codes, and replies come back through
 * ClientHandler. In onCreate, findView must run before initUI, and initUI must run before
 * initNativeWidget, because each step reads fields the previous one filled.
 */
package com.selvovel.details.webview;

import com.selvovel.details.R;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.BitmapBlurHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.schemeinterface.ISchemeParamsListener;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.panorama.GLImageView;
import com.selvovel.details.panorama.GLPanorama;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinplayer.utils.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * VR全景图
 */

public class WebViewVrActivity extends BaseWebViewActivity implements GLPanorama.OnClick_Panorama, GLImageView.OnClick {

    /**
     * Panorama view, shown only in interior mode; onVrWebLoadComplete reads its current angles.
     */
    public GLPanorama glWebviewGlpanorama;//全景
    /**
     * Picture viewer, shown only in exterior mode; its mPicPosition is saved as "outangle" when
     * the page finishes loading.
     */
    public GLImageView glWebviewGlImageView;//相册
    public TextView tvProgressTip;//进度百分比
    public ProgressBar pbVrPercentage;//进度条
    public ImageView ivVrDefaultBack;//返回按钮
    public X5ProgressWebView wvView;//网页
    /**
     * Placeholder image shown until the picture viewer calls setState or the page reports load
     * complete.
     */
    public ImageView ivDefaultPic;//中转图片
    /**
     * Blurred copy of the exterior picture, made visible only on screens where screenProportion()
     * is true.
     */
    public ImageView ivVirtualPic;//虚拟图片
    public ViewGroup vgContainer;
    public TopBarLayout mTop_bar;

    /**
     * Panorama angles passed to setGLPanorama; when the intent lacks them, vPoint defaults to 0,
     * hPoint to 90 and fPoint to 1.
     */
    public float vPoint;
    public float hPoint;
    public float fPoint;

    /**
     * One-based picture index, so picNum 1 loads exteriorCarPics.get(0).
     */
    public int picNum;
    public String inDefaultPic;
    public String interiorCarPic;
    public List<String> exteriorCarPics = new ArrayList<>();
    /**
     * Null if the intent has no "webview_goto_url" extra; its "&position=inner" marker selects
     * interior or exterior mode throughout the class.
     */
    public String gotoUrl = "";
    public boolean isShowLoading = false;

    /**
     * Stays null until onServiceConnected, and sendMessage silently drops every message sent
     * before then.
     */
    public Messenger mIPCService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_vr);

        isNoAddSwipeBack = true;

        // Gives the window surface an alpha channel so the GL views and the web page can blend.
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        // Cutout mode needs API 28, so on notched devices running P or later the content extends
        // into the short-edge cutout.
        if (CommonUtil.hasNotchScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // The view fields must be bound first, because every init step below dereferences them.
        findView();
        //把VR界面用StatusLayout进行包裹
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);

        // Reads the intent extras, including gotoUrl and picNum, which initNativeWidget uses next.
        initUI();
        initNativeWidget();
        initDefaultView();
        setOnClickListener();

        // The "onResume" message sent from onResume is normally dropped because the service is not
        // yet bound, so onServiceConnected sends it again.
        bindIPCService();
    }

    /**
     * Handles code 600 from the service and passes the JSON result to the page's callback for
     * cbKey; an empty payload is ignored.
     */
    public final void onJsCallback(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle != null) {
            String jsonString = bundle.getString("json_string");
            String cbKey = bundle.getString("cbkey");
            if (!TextUtils.isEmpty(jsonString)) {
                mSchemeUtils.jsCallback(cbKey, jsonString);
            }
        }
    }

    /**
     * Handles code 800 by loading the URL from the reply with the common parameters added; an
     * empty URL is ignored.
     */
    public final void onGetUrlCommonParams(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle != null) {
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                wvView.loadUrlWithParams(url);
            }
        }
    }


    // 绑定 Service，建立连接
    public final void bindIPCService() {
        // BIND_AUTO_CREATE starts the service if it is not running; onDestroy undoes this binding.
        Intent intent = new Intent(this, VrWebViewIPCService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * repo is attached as replyTo on every outgoing message, so service replies reach mHandler on
     * this thread.
     */
    public ClientHandler mHandler = new ClientHandler(this);
    public Messenger repo = new Messenger(mHandler);

    // 定义 Service 连接，获取 Messenger 对象
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder, re-announces onResume that may have been dropped, and then asks
            // the main process to build the gotoUrl with common parameters (code 700).
            mIPCService = new Messenger(service);
            Bundle bundle = new Bundle();
            sendMessage(bundle, "onResume");
            if (!TextUtils.isEmpty(gotoUrl)) {
                loadUrlByCommonParameterOnMainProgress(gotoUrl);
            }
        }

        // mIPCService is not cleared here, so later sends target the old Messenger and any
        // RemoteException is caught in sendMessage.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void loginAndRunOnMainProcess(String cbkey, Bundle bundle) {
        // Adds cbkey to the caller's bundle in place before forwarding it.
        bundle.putString("cbkey", cbkey);
        sendMessage(bundle, "loginAndRunOnMainProcess");
    }

    @Override
    public void requestCarDetailToIMOnMainProcess(String cbkey, String dataString) {
        Bundle bundle = new Bundle();
        bundle.putString("carid", dataString);
        bundle.putString("cbkey", cbkey);
        sendMessage(bundle, "requestCarDetailToIMOnMainProcess");
    }

    @Override
    public void getPublicDataOnMainProcess(String cbkey) {
        Bundle bundle = new Bundle();
        bundle.putString("cbkey", cbkey);
        sendMessage(bundle, "getPublicDataOnMainProcess");
    }

    @Override
    public void gotoHalfCarWebViewOnMainProcess(Bundle bundle) {
        sendMessage(bundle, "gotoHalfCarWebViewOnMainProcess");
    }

    public final void loadUrlByCommonParameterOnMainProgress(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("originUrl", url);
        sendMessage(bundle, "loadUrlByCommonParameterOnMainProgress");
    }

    /**
     * Maps a method name to a message code: login 100, car detail 200, public data 300, onResume
     * 400, onPause 500, URL loading 700, half-car page 900; any other name, or an empty one, sends
     * nothing.
     */
    public void sendMessage(Bundle bundle, String methodName) {
        if (TextUtils.isEmpty(methodName)) return;

        Message message = null;
        switch (methodName) {
            case "loginAndRunOnMainProcess": {
                message = Message.obtain(null, 100);
                break;
            }
            case "requestCarDetailToIMOnMainProcess": {
                message = Message.obtain(null, 200);
                break;
            }
            case "getPublicDataOnMainProcess": {
                message = Message.obtain(null, 300);
                break;
            }
            case "loadUrlByCommonParameterOnMainProgress": {
                message = Message.obtain(null, 700);
                break;
            }
            case "gotoHalfCarWebViewOnMainProcess": {
                message = Message.obtain(null, 900);
                break;
            }
            case "onResume": {
                message = Message.obtain(null, 400);
                break;
            }
            case "onPause": {
                message = Message.obtain(null, 500);
                break;
            }
        }
        if (message == null) return;

        message.setData(bundle);
        // The service replies through this Messenger, which is how codes 600 and 800 reach
        // ClientHandler.
        message.replyTo = repo;  // 向服务端发送 Messenger 对象
        try {
            if (mIPCService != null) {
                mIPCService.send(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void findView() {
        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        wvView = (X5ProgressWebView) findViewById(R.id.webview_main_wv_view);
        ivDefaultPic = (ImageView) findViewById(R.id.iv_default_pic);
        glWebviewGlpanorama = (GLPanorama) findViewById(R.id.gl_webview_glpanorama);
        glWebviewGlImageView = (GLImageView) findViewById(R.id.gl_webview_glimage_view);
        pbVrPercentage = (ProgressBar) findViewById(R.id.pb_vr_percentage);
        tvProgressTip = (TextView) findViewById(R.id.tv_progress_tip);
        ivVrDefaultBack = (ImageView) findViewById(R.id.iv_vr_default_back);
        ivVirtualPic = (ImageView) findViewById(R.id.iv_virtual_pic);
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);

        // The top-bar back button finishes directly and does not go through onBackPressed.
        mTop_bar.getCommonSimpleTopBar().setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                WebViewVrActivity.this.finish();
            }
        });
    }

    @Override
    public void initUI() {

        interiorCarPic = getIntent().getStringExtra("interior_car_pic");
        // Replaces the initial empty list with null when the extra is missing; the loader below
        // checks for null, but setGLImage still receives the value.
        exteriorCarPics = getIntent().getStringArrayListExtra("exterior_car_pic");
        vPoint = getIntent().getFloatExtra("vPoint", 0f);
        hPoint = getIntent().getFloatExtra("hPoint", 90f);
        fPoint = getIntent().getFloatExtra("fPoint", 1f);
        picNum = getIntent().getIntExtra("picNum", 1);
        inDefaultPic = getIntent().getStringExtra("inDefaultPic");
        isShowLoading = getIntent().getBooleanExtra("webview_show_loading", false);
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        // When the status layout shows its own loading page (see onPageStarted), the web view's
        // progress bar is hidden.
        if (isShowLoading) {
            wvView.hideProgress();
        }

        // Offline, the VR overlay controls are hidden and the no-network page is shown;
        // initDefaultView's reload handler brings them back.
        if (NetworkUtils.isNetworkAvailable(getThis())) {
            showWebView();
            mTop_bar.setVisibility(View.GONE);
        } else {
            ivVrDefaultBack.setVisibility(View.GONE);
            tvProgressTip.setVisibility(View.GONE);
            pbVrPercentage.setVisibility(View.GONE);
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    /**
     * 初始化VR图
     */
    public final void initNativeWidget() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;

        // The picture viewer's layout params are reused in both branches; in interior mode they
        // are applied to the placeholder instead.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) glWebviewGlImageView.getLayoutParams();

        // Width and height are swapped and the view is rotated 90°, so on a 1080×2340 screen the
        // placeholder is 2340×1080 and fills the portrait screen in landscape.
        if (gotoUrl.contains("&position=inner")) {
            lp.width = screenHeigh;
            lp.height = screenWidth;
            ivDefaultPic.setLayoutParams(lp);
            ivDefaultPic.setRotation(90.0f);
            if (inDefaultPic != null) {
                Bitmap bitmap = getLoacalBitmap(inDefaultPic);
                ivDefaultPic.setImageBitmap(bitmap);
            }
            glWebviewGlpanorama.setVisibility(View.VISIBLE);
            glWebviewGlpanorama.setGLPanorama(interiorCarPic, true, vPoint, hPoint, fPoint);
            glWebviewGlpanorama.setOnClick_Panorama(this);
            glWebviewGlImageView.setVisibility(View.GONE);
        } else {
            // On tall screens, a 1080-wide screen gives 1620×1080 params; after the 90° rotation
            // the viewer covers the full width, the blurred virtual picture fills the rest, and
            // the viewer fades in over 2000 ms.
            if (screenProportion()) {
                lp.width = screenWidth * 3 / 2;
                lp.height = screenWidth;
                //高宽比不小于1.9时,虚拟图片出现
                ivVirtualPic.setVisibility(View.VISIBLE);
                startImageViewAnimator(glWebviewGlImageView, 2000, 0, 1);

            } else {
                // Otherwise, a 1080×1920 screen gives 1920×1280 params before rotation.
                lp.width = screenHeigh;
                lp.height = screenHeigh * 2 / 3;

            }
            glWebviewGlImageView.setLayoutParams(lp);
            glWebviewGlImageView.setRotation(90.0f);
            if (exteriorCarPics != null) {
                XImageLoader.getInstance
                        .with(getApplicationContext())
                        .asBitmap()
                        .load(exteriorCarPics.get(picNum - 1))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                Matrix matrix = new Matrix();
                                // The decoded picture is rotated 90° to match the rotated views it
                                // is shown in.
                                matrix.setRotate(90);
                                Bitmap newBm = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource
                                        .getHeight(), matrix, false);
                                if (screenProportion()) {
                                    // On tall screens the placeholder is also blurred with radius
                                    // 1, matching the virtual picture behind it.
                                    ivDefaultPic.setImageBitmap(BitmapBlurHelper.fastBlur(newBm, 1));
                                } else {
                                    ivDefaultPic.setImageBitmap(newBm);
                                }
                                //虚拟图片加载
                                ivVirtualPic.setImageBitmap(BitmapBlurHelper.fastBlur(newBm, 1));
                            }
                        });
            }
            glWebviewGlImageView.setVisibility(View.VISIBLE);
            glWebviewGlImageView.setGLImage(exteriorCarPics, true, picNum);
            glWebviewGlImageView.setOnClick(this);
        }

    }


    public final void initDefaultView() {
        // Sets the text and image of the no-network page that initUI shows when offline.
        setNonetView(R.mipmap.xin_img_loading_nonetwork, "网络开小差了",
                "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int which) {
                switch (v.getId()) {
                    case R.id.nonet_reload:
                        // A reload does nothing while the network is still down; otherwise it
                        // restores the views that initUI hid and shows the content.
                        if (NetworkUtils.isNetworkAvailable(getThis())) {
                            showWebView();
                            mTop_bar.setVisibility(View.GONE);
                            ivVrDefaultBack.setVisibility(View.VISIBLE);
                            tvProgressTip.setVisibility(View.VISIBLE);
                            pbVrPercentage.setVisibility(View.VISIBLE);
                            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setOnClickListener() {
        ivVrDefaultBack.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener_Panorama() {

    }

    @Override
    public void nowPicNum(int integer) {
    }

    @Override
    public void setState_Panorama() {
    }

    /**
     * Hides the placeholder once the viewer is ready, which can happen before the web page
     * finishes loading.
     */
    @Override
    public void setState() {
        ivDefaultPic.setVisibility(View.GONE);
    }

    @Override
    public void setVirtualPic(Bitmap bitmap) {
        // Keeps the blurred background in step with the picture the viewer passes in.
        ivVirtualPic.setImageBitmap(BitmapBlurHelper.fastBlur(bitmap, 1));
    }

    /**
     * Decodes an image file path; it returns null when the file is missing, and decodeStream may
     * also return null for data it cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the path and deletes it through its
     * content URI; if no row matches, it deletes the file directly. A null path is ignored.
     */
    public final void deleteImage(String inDefaultPic) {
        if (inDefaultPic != null) {
            Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images
                    .Media._ID}, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{inDefaultPic}, null);

            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                getContentResolver().delete(uri, null, null);
            } else {
                File file = new File(inDefaultPic);
                file.delete();
            }
        }
    }

    /**
     * The usable height excludes the navigation bar only when the bar exists and is shown.
     */
    public final boolean screenProportion() {
        int width = ScreenUtils.getScreenWidth(this);
        int height;
        if (ScreenUtils.hasNavigationBarFun(this)) {
            if (ScreenUtils.isNavigationBarShow(this)) {
                height = ScreenUtils.getScreenRealHeight(this) - ScreenUtils.getNavigationBarHeight(this);
            } else {
                height = ScreenUtils.getScreenRealHeight(this);
            }
        } else {
            height = ScreenUtils.getScreenRealHeight(this);
        }

        //将高宽比换算为 height/width 并保留两位小数后比较
        return new BigDecimal((float) height / width).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() >= 1.90;
    }

    /**
     * imageview的动画op
     *
     * @param view     动画view
     * @param duration 动画播放时间
     * @param start    开始值
     * @param end      结束值
     */
    public final void startImageViewAnimator(View view, int duration, int start, int end) {
        // The int start and end values are widened to float alpha values, so 0 and 1 mean fully
        // transparent and fully opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public WebView getWebView() {
        return wvView;
    }

    @Override
    public void onDestroy() {
        // Undoes the bind from bindIPCService.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        // Drops any service replies still queued, so no reply is handled after destruction.
        mHandler.removeCallbacksAndMessages(null);


        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent, which the load-complete callback writes its
        // angles into.
        setIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vr_default_back:
                // Flag on the base class, set before onBackPressed runs.
                isTopBarBack=true;
                onBackPressed();
                // The temporary image from inDefaultPic is deleted on this back path and in
                // onExitWebView.
                deleteImage(inDefaultPic);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources disable the exit transition for every finish, including the top-bar back
        // button.
        overridePendingTransition(0, 0);//取消Activity的动画
    }

    @SuppressLint("JavascriptInterface")
    public final void showWebView() {
        // With no URL, none of the web view setup below happens, and the placeholder views stay as
        // they are.
        if (TextUtils.isEmpty(gotoUrl)) {
            return;
        }
        // Remote debugging of page contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        JavaScripdtObject jsObject = new JavaScripdtObject();
        wvView.addJavascriptInterface(jsObject, "android");
        // Pages can call the vedioCar method through "android" and this activity's annotated
        // methods through "app".
        wvView.addJavascriptInterface(getThis(), "app"); // 为 H5 注入方法
        getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        //重写WebChromeClient
        wvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                wvView.setProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        //重写WebViewClient
        wvView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // Any certificate error cancels the load rather than proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                // The scheme listener is re-registered on every navigation; URLs that mSchemeUtils
                // handles are consumed, and the rest use default loading.
                wvView.setVisibility(View.VISIBLE);
                if (mSchemeUtils != null) {
                    mSchemeUtils.setOnGetShareParamsListener(new ISchemeParamsListener() {
                        @Override
                        public void onShowLoading(String json) {
                        }

                        @Override
                        public void onShareParams(String cid, String url) {
                        }

                        @Override
                        public void onShareFromH5(String title, String summary, String image, String url,
                                                  String channel, String miniUserName, String miniPath) {

                        }


                        @Override
                        public void onVrProgress(String progress) {
                            // Keeps only the integer part, so "45.6" sets the bar to 45.
                            String[] init = progress.split("[.]");
                            int prog = Integer.valueOf(init[0]);

                            pbVrPercentage.setProgress(prog);
                        }

                        @Override
                        public void onVrProgressShow(String progressShow) {
                            // "1" hides the progress bar and the tip text; any other value shows
                            // them.
                            pbVrPercentage.setVisibility("1".equals(progressShow) ? View.GONE : View.VISIBLE);
                            tvProgressTip.setVisibility("1".equals(progressShow) ? View.GONE : View.VISIBLE);
                        }

                        @Override
                        public void onVrWebLoadComplete() {
                            ivDefaultPic.setVisibility(View.GONE);
                            if (gotoUrl.contains("&position=inner")) {
                                // Saves the panorama state in the intent's format: with mHPoint =
                                // 30, hPoint becomes 60, and Java's remainder keeps a negative
                                // sign (mHPoint = 200 gives -110); with mFPoint = 4, fPoint
                                // becomes (5 - 4) × 20 + 30 = 50.
                                getIntent().putExtra("vPoint", glWebviewGlpanorama.mVPoint);
                                getIntent().putExtra("hPoint", (-glWebviewGlpanorama.mHPoint + 90.0f) % 360.0f);
                                getIntent().putExtra("fPoint", (float) ((5.0 - glWebviewGlpanorama.mFPoint) * 20.0 +
                                        30.0));
                            } else {
                                // mPicPosition is one-based, so position 1 is saved as 0.
                                getIntent().putExtra("outangle", glWebviewGlImageView.mPicPosition - 1);
                            }
                        }

                        @Override
                        public void onHideNative(String isHide) {
                            // The back button is hidden for any value; only "1" also hides the
                            // progress views and fades the GL views.
                            glWebviewGlImageView.slide = true;
                            ivVrDefaultBack.setVisibility(View.GONE);
                            if ("1".equals(isHide)) {
                                pbVrPercentage.setVisibility(View.GONE);
                                tvProgressTip.setVisibility(View.GONE);
                                if (gotoUrl.contains("&position=inner")) {
                                    startImageViewAnimator(glWebviewGlpanorama, 200, 1, 0);
                                    // Hiding waits the same 200 ms as the fade, so the view
                                    // becomes GONE only after it is fully transparent.
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            glWebviewGlpanorama.setVisibility(View.GONE);
                                        }
                                    }, 200);
                                } else {
                                    startImageViewAnimator(glWebviewGlImageView, 200, 1, 0);

                                    startImageViewAnimator(ivVirtualPic, 200, 1, 0);
                                    // Both the viewer and the blurred background fade together and
                                    // are removed after the 200 ms animation.
                                    new android.os.Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            glWebviewGlImageView.setVisibility(View.GONE);

                                            ivVirtualPic.setVisibility(View.GONE);
                                        }
                                    }, 200);

                                }
                            }
                        }

                        @Override
                        public void onOpenAppPage(String appPageKey, String jsonData) {

                        }

                        @Override
                        public void onExitWebView() {
                            deleteImage(inDefaultPic);
                        }

                        @Override
                        public void onPageToggleChange(String sn) {

                        }

                        @Override
                        public void onGetStatusBarHeight() {

                        }

                    });
                    if (mSchemeUtils.shouldOverrideUrlLoading(url)) {
                        return true;
                    }

                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // The content stays visible under the loading page while each page load starts.
                if (isShowLoading) {
                    mStatusLayout.setIsShowContentViewInLoadingValue(true);
                    mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                }
            }

            @Override
            public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String url) {
                super.onLoadResource(webView, url);
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        sendMessage(bundle, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Bundle bundle = new Bundle();
        sendMessage(bundle, "onPause");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public class JavaScripdtObject {
        @JavascriptInterface
        public void vedioCar(String url) {
            // The MIME type comes from the URL extension and may be null; only http and https URLs
            // are opened, and others return without starting anything.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            startFromOwnPage(wvView, intent);
        }

        @JavascriptInterface
        public void setTitle(String left, String right) {
        }

    }

    @Override
    public void onBackPressed() {
        // When mSchemeUtils reports that back should return to native, the activity finishes
        // without letting the base class step back through web history.
        if (mSchemeUtils != null) {
            if (mSchemeUtils.isGoBackToNative()) {
                finish();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    /**
     * Holds the activity weakly, so queued replies do not keep a destroyed activity alive;
     * messages that arrive after it has been collected are dropped.
     */
    public static class ClientHandler extends Handler {
        public WeakReference<WebViewVrActivity> mActivity;

        public ClientHandler(WebViewVrActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewVrActivity activity = mActivity.get();
            if (activity == null) return;

            // Code 600 delivers a JavaScript callback result, 800 delivers a URL to load, and any
            // other code goes to the default Handler.
            switch (msg.what) {
                case 600:
                    activity.onJsCallback(msg);
                    break;
                case 800:
                    activity.onGetUrlCommonParams(msg);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
