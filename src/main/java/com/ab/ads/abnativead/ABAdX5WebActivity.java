/*
 * Shows an ad's landing page in an X5 WebView, using the AdClickInfo passed in the launching
 * intent, with back, forward, refresh and close controls. When the ad carries an icon URL it adds
 * an app download panel, and when it carries a video URL it adds a muted video player with a play
 * control. Page, navigation and download events go to separate listener classes, which all receive
 * this activity. File uploads from the page are a round trip: the page's callback must be stored
 * with setUploadMessage or setUploadMessageAboveL before startCamera or startVideoCapture runs.
 * onActivityResult then answers that stored callback once and clears it.
 */
package com.ab.ads.abnativead;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.entity.AdClickInfo;
import com.ab.ads.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class ABAdX5WebActivity extends AppCompatActivity {

    /**
     * Read from the intent's AdClickInfo, then stripped of every space in onCreate before it is
     * loaded.
     */
    public String landingUrl;

    /**
     * Upload callback used below Lollipop; it gets a single Uri, or null on cancel or failure, and
     * is cleared after its one answer.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Upload callback used on Lollipop and above; it gets a one-element array, or null, and is
     * cleared after its one answer.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public AdClickInfo adInfo;
    public String clickUrl;
    public boolean cameraMode;

    /**
     * Capture target Uris written into the capture intents. They are kept here so onActivityResult
     * can answer even when the camera app returns no data.
     */
    public Uri videoUri;
    public Uri photoUri;

    public boolean fileChosen;
    public com.ab.ads.view.LoadingView loadingView;
    public boolean pendingChoice = false;

    public ABAdX5WebActivity() {
        new File(Environment.getExternalStorageDirectory().getPath()+"/"+SystemClock.currentThreadTimeMillis()+".jpg");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.npll_activity_webview);

        // 读取参数
        Intent intent = getIntent();
        if (intent != null) {
            // The "intent_data" extra must hold a serialized AdClickInfo; the rest of onCreate
            // reads every ad field from adInfo.
            adInfo = (AdClickInfo) intent.getSerializableExtra("intent_data");
            landingUrl = adInfo.GetLandingUrl();
            clickUrl = adInfo.GetClickUrl();
        }

        // 标题
        TextView title = findViewById(R.id.title);

        // 浏览器导航栏
        ImageView ivBack = findViewById(R.id.iv_back);
        ImageView ivRefresh = findViewById(R.id.iv_refresh);
        ImageView ivForward = findViewById(R.id.iv_forward);
        ImageView ivClose = findViewById(R.id.iv_close);

        WebView webView = findViewById(R.id.webview);

        // Each navigation listener gets this activity and the WebView it drives; the close
        // listener gets the title view instead.
        ivForward.setOnClickListener(new WebForwardClickListener(this,webView));
        ivBack.setOnClickListener(new WebBackClickListener(this,webView));
        ivRefresh.setOnClickListener(new WebRefreshClickListener(this,webView));
        ivClose.setOnClickListener(new WebCloseClickListener(this,title));

        {
            // 滚动条的默认是以无痕滚动条的样式展示的，会出现滚动条自动隐藏的情况
            IX5WebViewExtension extension = (IX5WebViewExtension) webView.getX5WebViewExtension();
            // The extension is null-checked, so the scroll bar fading call is skipped when no
            // extension is returned.
            if (extension != null) {
                extension.setScrollBarFadingEnabled(false);
            }
        }


        {
            // 关闭垂直和水平滚动条
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);



            // JavaScript, automatic windows, DOM storage and database are enabled so script-driven
            // landing pages run. The app cache is off and the cache mode is LOAD_NO_CACHE, so
            // every load fetches from the network.
            WebSettings settings = webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDatabaseEnabled(true);
            settings.setLoadWithOverviewMode(false);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setAppCacheEnabled(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 是否允许HTTPS / HTTP混合模式
            }
            settings.setAllowContentAccess(true); // 默认是true----是否允许在WebView中访问内容URL
            settings.setAllowFileAccess(true); // 是否允许访问文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowUniversalAccessFromFileURLs(false); // 是否允许通过file URL
                // 加载的Javascript读取其他的本地文件,建议关闭
                settings.setAllowFileAccessFromFileURLs(false); // 是否允许通过file url加载的
                // Javascript读取
                // 本地文件,建议关闭
            }
            settings.setSupportZoom(true); // 是否支持缩放
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Third-party cookies are accepted only on Lollipop and above, where the call
                // exists.
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }

        }

        // The clients and the download listener are installed before loadUrl, so the first page
        // load is already observed by them.
        webView.setWebViewClient(new AdWebViewClient(this,webView,ivBack,ivRefresh));
        webView.setWebChromeClient(new AdWebChromeClient(this,title));
        webView.setDownloadListener(new AdDownloadListener(this));

        landingUrl = landingUrl.replaceAll(" ","");
        webView.loadUrl(landingUrl);

        //显示下载插件
        String downloadUrl = adInfo.GetDownloadUrl();
        String iconUrl = adInfo.GetIconUrl();

        // The download panel is shown only when an icon URL exists. The download URL, app name and
        // package go to the start-download listener, and a tap anywhere on the panel goes to
        // DownloadPanelClickListener.
        if (iconUrl!=null){
            String adTitle = adInfo.GetTitle();
            String adDescription = adInfo.GetDesc();
            String appName = adInfo.GetAppName();
            String appPackage = adInfo.GetPkgName();

            View ll_gdt_download = (View) findViewById(R.id.ll_gdt_download);
            ll_gdt_download.setVisibility(View.VISIBLE);
            ll_gdt_download.setOnClickListener(new DownloadPanelClickListener(this));

            ImageView aiv_gdt_app_icon = (ImageView) findViewById(R.id.aiv_gdt_app_icon);
            TextView atv_gdt_title = (TextView) findViewById(R.id.atv_gdt_title);
            TextView atv_gdt_desc = (TextView) findViewById(R.id.atv_gdt_desc);
            TextView btn_gdt_start_download = (TextView) findViewById(R.id.btn_gdt_start_download);

            com.bumptech.glide.Glide.with(this).load(iconUrl).into(aiv_gdt_app_icon);
            atv_gdt_title.setText(adTitle);
            atv_gdt_desc.setText(adDescription);
            btn_gdt_start_download.setOnClickListener(new StartDownloadClickListener(this,downloadUrl,appName,appPackage));
        }
        final String videoUrl = adInfo.GetVideoUrl();
        // Without a video URL the media views stay as the layout defines them; with one, a
        // NativeVideoView is built from URL, cover, start position and policy and starts muted.
        if (videoUrl != null) {
            Image coverImg = adInfo.GetCoverImg();
            int videoPos = adInfo.GetVideoPos();
            ABAdNativeVideoPolicy videoPolicy = adInfo.GetVideoPolicy();
            final com.ab.ads.view.NativeVideoView videoView = new com.ab.ads.view.NativeVideoView(this, videoUrl, coverImg,videoPos,videoPolicy);
            videoView.setMute(true);

            final ImageView videoBtn = (ImageView) this.findViewById(R.id.npll_video_control);
            videoBtn.setVisibility(View.VISIBLE);
            // The control begins with the start icon; VideoControlClickListener holds both the
            // view and the button to switch them.
            videoBtn.setImageResource(R.mipmap.npll_video_start);
            videoBtn.setOnClickListener(new VideoControlClickListener(this,videoView,videoBtn));

            FrameLayout wv = (FrameLayout) this.findViewById(R.id.wvLayout);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the player fills the width and sizes
            // its own height.
            wv.addView(videoView,new FrameLayout.LayoutParams(-1,-2));
            ((RelativeLayout)findViewById(R.id.mediaLayout)).setVisibility(View.VISIBLE);
        }
        new Handler();


    }

    public final boolean openCamera() {

        // Uses the external cache dir only when storage is mounted and that dir is non-null,
        // otherwise the internal cache dir. The file is named by the current millis, for example
        // 1234.jpg.
        String state = Environment.getExternalStorageState();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 内置sd卡
            dir = getExternalCacheDir();
        }
        if (dir == null) {
            // 没有sd卡使用内部
            dir = getCacheDir();
        }

        File cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // SDK 24 and above need a content Uri from FileProvider with the authority packageName +
        // ".fileprovider", which must match a provider in the manifest. Older versions pass a
        // plain file Uri.
        if (Build.VERSION.SDK_INT > 23) {
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            /**将存储图片的uri读权限授予相机应用*/
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //兼容Android 7.0之前
            photoUri = Uri.fromFile(cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        /**检测是否有相机权限*/
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    // Request code 100 routes the result to the photo branch of onActivityResult.
                    startActivityForResult(intent, 100);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.getInstance().show("\u8bf7\u5f00\u542f\u76f8\u673a\u6743\u9650");
        }
        return false;
    }

    /**
     * Works like openCamera, but writes an .mp4 file, stores the target in videoUri and uses
     * request code 120.
     */
    public final boolean openVideoCapture() {
        String state = Environment.getExternalStorageState();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 内置sd卡
            dir = getExternalCacheDir();
        }
        if (dir == null) {
            // 没有sd卡使用内部
            dir = getCacheDir();
        }
        /**保存视频的文件*/
        File file = new File(dir, System.currentTimeMillis() + ".mp4");

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        /**限制时长*/
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
        if (Build.VERSION.SDK_INT > 23) {
            videoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            /**将存储视频的uri读权限授予相机应用*/
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            /*兼容Android 7.0之前*/
            videoUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        /**检测是否有相机权限*/
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    startActivityForResult(intent, 120);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.getInstance().show("\u8bf7\u5f00\u542f\u76f8\u673a\u6743\u9650");
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        // For video, the Uri the recorder returns is preferred, and videoUri is the fallback when
        // data or its Uri is null.
        if (requestCode == 120 && resultCode == RESULT_OK) {//录像结果
            result = data != null ? data.getData() : null;
            if (null == result){
                result = videoUri;
            }
        }
        // For a photo, only photoUri is used, since the image was written to EXTRA_OUTPUT.
        if (requestCode == 100 && resultCode == RESULT_OK) {//拍照结果
            result = photoUri;
        }

        // Cancelled results and other request codes leave result null, so the stored callback
        // still gets an answer of null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (uploadMessageAboveL != null) {

                if (null != result) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                } else {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                // Cleared so a later result cannot answer the same callback twice.
                uploadMessageAboveL = null;
                return;
            }
        } else {
            if (uploadMessage != null) {
                if (result != null) {
                    uploadMessage.onReceiveValue(result);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = null;
            }
        }
    }

    /**
     * Static accessors taking the activity as their first argument; each setter returns the value
     * it stored.
     */
    public static com.ab.ads.view.LoadingView setLoadingView(ABAdX5WebActivity activity,com.ab.ads.view.LoadingView loadingView){
        activity.loadingView = loadingView;
        return loadingView;
    }

    public static ValueCallback setUploadMessage(ABAdX5WebActivity activity,ValueCallback callback){
        activity.uploadMessage = callback;
        return callback;
    }

    public static boolean isPendingChoice(ABAdX5WebActivity activity){
        return activity.pendingChoice;
    }


    public static boolean setPendingChoice(ABAdX5WebActivity activity,boolean choose){
        activity.pendingChoice = choose;
        return activity.pendingChoice;
    }

    /**
     * Returns openCamera's result: true only when the capture activity was started.
     */
    public static boolean startCamera(ABAdX5WebActivity activity) {
        return activity.openCamera();
    }

    public static ValueCallback setUploadMessageAboveL(ABAdX5WebActivity activity,ValueCallback callback){
        activity.uploadMessageAboveL = callback;
        return callback;
    }


    public static boolean setCameraMode(ABAdX5WebActivity activity,boolean camera){
        activity.cameraMode = camera;
        return activity.cameraMode;
    }

    public static String getLandingUrl(ABAdX5WebActivity activity){
        return activity.landingUrl;
    }

    public static String getClickUrl(ABAdX5WebActivity activity){
        return activity.clickUrl;
    }

    public static boolean markFileChosen(ABAdX5WebActivity activity,boolean chosen){
        activity.fileChosen = true;
        return activity.fileChosen;
    }

    public static boolean isFileChosen(ABAdX5WebActivity activity){
        return activity.fileChosen;
    }

    public static com.ab.ads.view.LoadingView getLoadingView(ABAdX5WebActivity activity){
        return activity.loadingView;
    }

    /**
     * Returns openVideoCapture's result: true only when the recorder was started.
     */
    public static boolean startVideoCapture(ABAdX5WebActivity activity) {
        return activity.openVideoCapture();
    }

}
