/*
 * Shows an ad's landing page in a WebView with back, forward, refresh and close controls, and
 * optionally an app info bar and an autoplaying video. onCreate reads an AdClickInfo from the
 * launching Intent's "intent_data" extra, configures the WebView and its helper clients, and loads
 * the landing URL with spaces removed. It then builds the app bar only when an icon URL exists and
 * the video player only when a video URL exists. openImageCapture and openVideoCapture launch
 * camera apps and store the chosen output URI in fields. onActivityResult picks the matching URI
 * by request code, hands it to the pending filePathCallback, then clears that callback.
 */
package com.ab.ads.abnativead;

import android.Manifest;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.ab.ads.view.AdVideoView;
import com.bumptech.glide.Glide;

import java.io.File;

public class ABAdWebActivity extends AppCompatActivity {
    /**
     * Copied from adData in onCreate and stripped of every space before it is loaded.
     */
    public String landingUrl;
    public AdClickInfo adData;
    public TextView titleView;
    public String clickUrl;
    public boolean loaded = false;
    /**
     * Pending file chooser result; onActivityResult answers it once, with a one-element array or
     * null, then resets it to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Output location handed to the video capture app; it is used when the result Intent carries
     * no data URI.
     */
    public Uri videoUri;
    /**
     * Output location for a photo capture; for request 100, onActivityResult uses this rather than
     * anything in the returned Intent.
     */
    public Uri cameraImageUri;

    public ABAdWebActivity() {
        new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.ab_ad_activity_landpage);
        Intent intent = this.getIntent();
        if (intent != null) {
            // The extra must hold an AdClickInfo; the landing and click URLs and all later ad
            // fields are read from it.
            adData = (AdClickInfo) intent.getSerializableExtra("intent_data");
            this.landingUrl = adData.GetLandingUrl();
            clickUrl = adData.GetClickUrl();
        }
        titleView = findViewById(R.id.ab_land_title);
        final ImageView backButton = findViewById(R.id.ab_land_btn_back);
        final ImageView forwardButton = findViewById(R.id.ab_land_btn_forward);
        final ImageView btn_refresh = findViewById(R.id.ab_land_btn_refresh);
        final WebView webView = findViewById(R.id.ab_land_web);
        final ImageView closeButton = findViewById(R.id.ab_land_close);
        // Each toolbar listener gets this activity, and all but close also get the WebView they
        // act on.
        btn_refresh.setOnClickListener(new RefreshClickListener(this, webView));

        backButton.setOnClickListener(new BackClickListener(this, webView));
        forwardButton.setOnClickListener(new ForwardClickListener(this, webView));
        closeButton.setOnClickListener(new CloseClickListener(this));
        // 去掉滚动条
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // Serves cached resources even if stale, going to the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // JavaScript is on and may open windows without a user gesture, which is needed by pages
        // that open popups from script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        // Text zoom is fixed at 100 percent, so the system font size setting does not scale page
        // text.
        webSettings.setTextZoom(100);
        // Together with overview mode, this honours the page's viewport meta tag and starts zoomed
        // out so the page fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        // These two setters exist only from API 16, so the guard avoids calling them on older
        // releases.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // 是否允许通过file url加载的Javascript读取其他的本地文件,Android 4.1前默认允许，4.1+默认禁止
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        webSettings.setSupportZoom(true);
        // Mixed content mode and per-WebView third-party cookie control exist only from API 21;
        // compatibility mode lets an HTTPS page load some HTTP subresources.
        if(Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // The client receives the back and forward buttons along with the WebView, so navigation
        // state can be reflected in them.
        webView.setWebViewClient(new AdWebViewClient(this, webView, backButton, forwardButton));
        webView.setWebChromeClient(new AdWebChromeClient(this));


        // File downloads started by the page go to AdDownloadListener instead of the WebView.
        webView.setDownloadListener(new AdDownloadListener(this));
        // Spaces are removed everywhere, not just at the ends; for example "a b/c d" becomes
        // "ab/cd". landingUrl must be non-null here.
        landingUrl = landingUrl.replaceAll(" ", "");
        webView.loadUrl(landingUrl);

        // The app info bar depends only on the icon URL; download URL, title, description, app
        // name and package may still be null and are passed on unchanged.
        if (null != adData.GetIconUrl()) {
            final String downloadUrl = adData.GetDownloadUrl();
            final String icon = adData.GetIconUrl();
            final String title = adData.GetTitle();
            final String desc = adData.GetDesc();
            final String appName = adData.GetAppName();
            final String pkgName = adData.GetPkgName();

            final View barContainer = findViewById(R.id.ab_relative);
            barContainer.setVisibility(View.VISIBLE);
            barContainer.setOnClickListener(new AdInfoClickListener(this));

            final ImageView iconView = findViewById(R.id.ab_iv_icon);
            // This local titleView shadows the field of the same name; the field keeps the page
            // title view and this one shows the ad title in the bar.
            final TextView titleView = findViewById(R.id.ab_tv_name);
            final TextView desView = findViewById(R.id.ab_tv_desc);
            final TextView downloadBt = findViewById(R.id.ab_tv_download);

            // Glide loads the icon asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(icon).into(iconView);

            titleView.setText(title);
            desView.setText(desc);
            // The download button gets the download URL, app name and package name, but not the
            // icon or description.
            downloadBt.setOnClickListener(new DownloadClickListener(this, downloadUrl, appName, pkgName));
        }

        // The video section is independent of the app bar: either, both or neither may appear.
        final String url = adData.GetVideoUrl();
        if (null != url) {
            final Image coverImg = adData.GetCoverImg();
            final int videoPos = adData.GetVideoPos();
            final ABAdNativeVideoPolicy policy = adData.GetVideoPolicy();

            final AdVideoView videoView = new AdVideoView(this, url, coverImg, videoPos, policy);
            // Autoplay starts playback without a tap, which is why the toggle below starts in its
            // unstopped image.
            videoView.setAutoPlay(true);

            final ImageView ivStop = findViewById(R.id.ab_iv_stop);
            ivStop.setVisibility(View.VISIBLE);
            ivStop.setImageResource(R.drawable.ab_unstop_drawable);
            // The toggle's listener gets both the video view and the button itself, so one click
            // can control playback and update the image.
            ivStop.setOnClickListener(new VideoClickListener(this, videoView, ivStop));


            FrameLayout videoContainer = findViewById(R.id.ab_rl_video_container);

            // Full width, with the height following the video view's own measurement.
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            videoContainer.addView(videoView, params);

            // The container is hidden by default and is made visible only when a video was added.
            RelativeLayout relativeLayout = findViewById(R.id.RelativeLayout);
            relativeLayout.setVisibility(View.VISIBLE);

        }

        new Handler();
    }

    // 开启打开相机
    public final boolean openImageCapture() {
        File cameraFilePath = null;
        // Prefers the app-specific external cache when storage is mounted; getExternalCacheDir may
        // still return null, which the next check covers.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //获取内置SD卡路径
            cameraFilePath = getExternalCacheDir();
        }
        //如果上面没有获取到，再直接从手机中获取
        if (cameraFilePath == null) {
            cameraFilePath = getCacheDir();
        }
        // The file name is the current time in milliseconds, for example 1234567890123.jpg, so
        // repeated captures do not overwrite each other.
        File img_file = new File(cameraFilePath, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String authority = getPackageName() + ".fileprovider";
            cameraImageUri = FileProvider.getUriForFile(this, authority, img_file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // Grants the camera app access to the content URI so it can use the output location.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older releases share the plain file URI directly.
            cameraImageUri = Uri.fromFile(img_file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // The CAMERA permission is only checked, not requested; without it a toast asks the user
        // to enable it and false is returned.
        if (ContextCompat.checkSelfPermission(ABAdWebActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // If no installed app handles the intent, the method falls through and returns false.
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                //启动相机程序
                try {
                    // Request code 100 routes the result to the photo branch of onActivityResult.
                    startActivityForResult(intent, 100);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // True is returned only when the camera activity actually started; the URI
                    // field is set either way.
                    return false;
                }
            }
        } else {
            ToastUtils.getInstance().show("请开启相机权限");
        }
        return false;
    }
    // 开启相机录像
    public final boolean openVideoCapture() {
        File cameraFilePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //获取内置SD卡路径
            cameraFilePath = getExternalCacheDir();
        }
        //如果上面没有获取到，再直接从手机中获取
        if (cameraFilePath == null) {
            cameraFilePath = getCacheDir();
        }
        // Same naming as photos but with .mp4, and in the same cache directory choice.
        File img_file = new File(cameraFilePath, System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Caps recording at 5 seconds; the limit is given in seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String authority = getPackageName() + ".fileprovider";
            videoUri = FileProvider.getUriForFile(this, authority, img_file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            videoUri = Uri.fromFile(img_file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        if (ContextCompat.checkSelfPermission(ABAdWebActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                //启动相机程序
                try {
                    // Request code 120 routes the result to the video branch of onActivityResult.
                    startActivityForResult(intent, 120);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            ToastUtils.getInstance().show("请开启相机权限");
        }
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uri stays null for cancelled results and unknown request codes, so the chooser then
        // receives null.
        Uri uri = null;
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            // Prefers the URI returned by the video app and falls back to the one passed as
            // EXTRA_OUTPUT when the result has no data.
            uri = data != null ? data.getData() : null;
            if (uri == null) {
                uri = this.videoUri;
            }
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            uri = this.cameraImageUri;
        }
        // Uri[] file chooser callbacks apply from API 21; below that nothing is delivered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.filePathCallback == null) {
                // With no pending chooser there is nothing to answer, so camera results are
                // dropped.
                return;
            }
            if (uri != null) {
                this.filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                // A null value tells the WebView the selection was cancelled, so the page's file
                // input is released.
                this.filePathCallback.onReceiveValue(null);
            }
            // Clearing the field means the same callback is never answered twice.
            this.filePathCallback = null;
        }
    }

    public boolean ready;
    public com.ab.ads.view.AdView adView;
    // set to true by the page's helper listeners
    public boolean handled;
}
