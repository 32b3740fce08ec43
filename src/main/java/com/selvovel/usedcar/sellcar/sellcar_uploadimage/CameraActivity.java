/*
 * Runs a guided, multi-step photo capture over a list of required pictures taken from the
 * "pic_list" extra, starting at the "position" extra. A surface callback opens the camera, picks
 * preview and picture sizes and starts the preview. A press of the shutter button, camera key or
 * d-pad centre autofocuses and captures, and the JPEG is decoded into a review pane. Saving
 * compresses and writes the bitmap to the cache directory on a worker thread, stores its file URI
 * on the current entry, then moves to the next entry without a pic_src or returns the updated list
 * with RESULT_OK. Volume keys drive a repeating zoom that key release stops, and the lifecycle
 * overrides wrap their super calls with instrumentation hooks.
 */
package com.selvovel.usedcar.sellcar.sellcar_uploadimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.view.LoadingDialog;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.thread.ThreadManager;
import com.selvovel.commonmodules.utils.CacheDirUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.ModuleSelectPopup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class CameraActivity extends BaseActivity implements OnClickListener {

    /**
     * Target picture size in pixels. The chosen camera picture size must exceed both values, the
     * viewfinder frame uses their aspect (about 1.5), and captured JPEGs are decoded toward this
     * size.
     */
    private final int pictureWidth = 1600;
    private final int pictureHeight = 1066;
    /**
     * Current zoom step, moved in steps of 5 by the volume-key runnables and clamped to
     * 0..maxZoom; maxZoom is read from the camera parameters once the surface is created.
     */
    private int zoom;
    private int maxZoom;
    /**
     * Set on each shutter request and cleared by the first successful autofocus callback, so only
     * that callback fires the capture.
     */
    private boolean focusing;
    /**
     * Set once preview has started so that surfaceDestroyed only stops a preview that was running.
     */
    private boolean previewStarted = false;
    private Camera camera;
    private LoadingDialog progressDialog;
    /**
     * Chosen by chooseCameraSizes and read again by PictureTakenCallback to decode the JPEG.
     */
    private Size pictureSize = null;
    private View takePhotoButton;
    /**
     * Photo held between capture and the save button; it is what saveImage writes.
     */
    private Bitmap capturedBitmap;
    private SurfaceView previewSurface;
    private View showImageLayout;
    private View takePhotoLayout;
    private ImageView showImageView;
    private View saveImageButton;
    private View reTakeButton;
    private TextView numberText;
    private TextView hintText;
    private ImageView sampleImage;
    private ImageView focusImage;
    private ImageView focusShowImage;
    /**
     * Replaced by the intent extra in setupPictureViews; each saved photo's URI is written into
     * its entry and the whole list is returned as the result.
     */
    private ArrayList<Pic_list> picList = new ArrayList<>();
    /**
     * Index into picList of the photo being taken; starts at the "position" extra.
     */
    private int currentPosition;
    /**
     * Shared by surface setup and the zoom runnables, which change the zoom on this object and
     * re-apply it to the camera.
     */
    private Parameters cameraParameters;

    @Override
    public Object getActivity() {
        return getBaseActivity();
    }


    /**
     * Order matters here: views must be found before initWindowAndDialog reads the intent and
     * fills them, and listeners are bound last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_take_pic);
        findViews();
        initWindowAndDialog();
        bindClickListeners();

        // When the content view is a ContentFrameLayout, the instrumentation object is stored in
        // its field b.
        View decorView = this.findViewById(android.R.id.content);
        if (decorView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) decorView).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void findViews() {
        takePhotoButton = findViewById(R.id.btTakePhoto);
        previewSurface = (SurfaceView) findViewById(R.id.svCamera);
        showImageLayout = findViewById(R.id.rlShowImage);
        takePhotoLayout = findViewById(R.id.rlTakePhoto);
        showImageView = (ImageView) findViewById(R.id.ivShowImage);
        saveImageButton = findViewById(R.id.btSaveImage);
        reTakeButton = findViewById(R.id.btReTake);
        numberText = (TextView) findViewById(R.id.tvNumber);
        hintText = (TextView) findViewById(R.id.tvCameraHint);
        sampleImage = (ImageView) findViewById(R.id.ivSample);
        focusImage = (ImageView) findViewById(R.id.ivFocus);
        focusShowImage = (ImageView) findViewById(R.id.ivFocusShow);
    }

    /**
     * Indexes picList with currentPosition, so initWindowAndDialog must set that first. The
     * surface is fixed to the screen size in pixels, and the callback added here opens the camera
     * once the surface exists. The same view-filling steps are repeated in showNextPicture, so any
     * change must be made in both places.
     */
    private void setupPictureViews() {
        picList = getIntent().getParcelableArrayListExtra("pic_list");
        previewSurface.getHolder().setFixedSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        previewSurface.getHolder().addCallback(new SurfaceCallback());
        adjustSampleLayout();
        sampleImage.setImageBitmap(decodeResource(CameraActivity.this, picList.get(currentPosition).getPicSampleDemo()));
        focusShowImage.setImageBitmap(decodeResource(CameraActivity.this, picList.get(currentPosition).getPicLoaction()));
        // The hint is blank for the entry whose location image is img_location17; otherwise it
        // asks that the vehicle outline stay inside the yellow solid frame.
        hintText.setText(picList.get(currentPosition).getPicLoaction() == R.drawable.img_location17
                ? "": "请保证车辆轮廓在黄色实线取景框内");
        focusImage.setImageBitmap(decodeResource(CameraActivity.this, picList.get(currentPosition).getPicLoaction()));
        // The counter is one-based: entry 0 of 6 shows "1/6".
        numberText.setText((currentPosition + 1) + "/" + picList.size());
        showImageLayout.setVisibility(View.GONE);
    }
    /**
     * 以 RGB_565 解码资源图片
     */
    public static Bitmap decodeResource(Context context, int resId) {
        // RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving memory for
        // these overlays. The purgeable and input-shareable options let older platforms drop the
        // pixels and decode them again under memory pressure.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        return NBSBitmapFactoryInstrumentation.decodeStream(is, null, options);
    }

    /**
     * Autofocuses first and captures only when focus succeeds; the JPEG arrives in
     * PictureTakenCallback. If camera is null, for example after surfaceDestroyed or a failed
     * open, the call throws and the catch shows a toast saying the camera is initializing.
     */
    public void takePicture() {
        focusing = true;
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    try {
                        // A failed focus, or a success that arrives after the flag was already
                        // cleared, shows a "focus failed, retry" toast instead of shooting.
                        if (success && focusing) {
                            focusing = false;
                            // Only the fourth (JPEG) callback is passed; the shutter, raw and
                            // postview callbacks are null.
                            camera.takePicture(null, null, null, new PictureTakenCallback());
                        } else {
                            ToastUtils.makeText(getBaseActivity(), "对焦失败，请重试", 0).show();
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeText(getBaseActivity(), "摄像头正在初始化，请重试", 0).show();
        }
    }

    private void bindClickListeners() {
        takePhotoButton.setOnClickListener(this);
        previewSurface.setOnClickListener(this);
        reTakeButton.setOnClickListener(this);
        saveImageButton.setOnClickListener(this);
    }

    /**
     * Tapping the preview refocuses without shooting. Retake hides the review pane and shows the
     * capture controls again, and save writes capturedBitmap.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btTakePhoto) {
            takePicture();
        } else if (id == R.id.svCamera) {
            try {
                camera.autoFocus(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btReTake) {
            showImageLayout.setVisibility(View.GONE);
            takePhotoLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.btSaveImage) {
            saveImage(capturedBitmap);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys act only while a camera is open and only on the first down event, not on
        // auto-repeats, so each press starts exactly one zoom chain; the event still reaches super
        // afterward.
        if (null != this.camera && event.getRepeatCount() == 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:/*音量-*/
                    previewSurface.post(zoomOutRunnable);
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:/*音量+*/
                    previewSurface.post(zoomInRunnable);
                    break;
                case KeyEvent.KEYCODE_CAMERA:/*拍摄键*/
                case KeyEvent.KEYCODE_DPAD_CENTER:/*拍摄键*/
                    takePicture();
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Back returns the list built so far as a result before the default back
                    // handling runs.
                    finishWithResult();
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing any key stops both zoom chains started by onKeyDown.
        previewSurface.removeCallbacks(zoomInRunnable);
        previewSurface.removeCallbacks(zoomOutRunnable);
        return super.onKeyUp(keyCode, event);
    }

    private void saveImage(final Bitmap bitmap) {
        // Shows a non-cancelable dialog, then, on a worker thread, compresses the bitmap through
        // ImageUtils.compressBitmap and writes it as a .jpg in the cache directory, named by the
        // current time in milliseconds.
        progressDialog.show();
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String cacheDirPath = CacheDirUtils.getCacheDirPath(getBaseActivity());
                final String fileName = cacheDirPath + File.separator + System.currentTimeMillis() + ".jpg";
                CacheDirUtils.saveBitmap(ImageUtils.compressBitmap(bitmap,240), fileName, false);
                // List updates and navigation must run on the UI thread, so they are posted back
                // after the file is written.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (currentPosition == picList.size() - 1){
                            picList.get(currentPosition).setPic("file:///" + fileName);
                            picList.get(currentPosition).setPic_src("file:///" + fileName);
                            finishWithResult();
                        }
                        else{
                            picList.get(currentPosition).setPic("file:///" + fileName);
                            picList.get(currentPosition).setPic_src("file:///" + fileName);
                            showNextPicture();
                        }
                    }
                });
            }
        });
    }

    /**
     * Advances to the next entry that has no pic_src, recursing past filled ones, and finishes
     * with the result once the index passes the end. Example: with 5 entries, saving at 1 while 2
     * and 3 already have pic_src lands on 4 and shows "5/5"; if 4 were filled too, the index
     * reaches 5 and the activity finishes.
     */
    private void showNextPicture() {
        currentPosition ++;
        if (currentPosition >= picList.size()){
            finishWithResult();
            return;
        }
        if (!TextUtils.isEmpty(picList.get(currentPosition).getPic_src())){
            showNextPicture();
        }
        else{
            adjustSampleLayout();
            sampleImage.setImageBitmap(decodeResource(CameraActivity.this, picList.get(currentPosition).getPicSampleDemo()));
            focusShowImage.setImageBitmap(decodeResource(CameraActivity.this, picList.get(currentPosition).getPicLoaction()));
            hintText.setText(picList.get(currentPosition).getPicLoaction() == R.drawable.img_location17
                    ? "": "请保证车辆轮廓在黄色实线取景框内");
            focusImage.setImageBitmap(decodeResource(CameraActivity.this, picList.get(currentPosition).getPicLoaction()));
            numberText.setText((currentPosition + 1) + "/" + picList.size());
            showImageLayout.setVisibility(View.GONE);
            // Restores the capture controls that PictureTakenCallback hid.
            takePhotoLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 非驾驶证示例图使用固定尺寸
     */
    private void adjustSampleLayout() {
        // Driving-licence samples keep their layout size, and every other sample gets the fixed
        // camera_sample dimensions.
        if (!picList.get(currentPosition).getPicDescribe().contains("drivinglicence")){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sampleImage.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.camera_sample_width);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.camera_sample_height);
            sampleImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Posted on volume-down. Each run lowers zoom by 5, stopping at 0 (a zoom of 3 becomes 0),
     * applies it, and reposts itself until onKeyUp removes it.
     */
    private final Runnable zoomOutRunnable = new Runnable() {
        private long delay = 1000;

        @Override
        public void run() {
            zoom = zoom - 5 > 0 ? zoom - 5 : 0;
            cameraParameters.setZoom(zoom);
            camera.setParameters(cameraParameters);
            // The conditional switches delay from 1000 to 100 on the first run and yields 100, so
            // every repost waits 100 ms.
            previewSurface.postDelayed(this, delay == 1000 ? (delay = 100) : delay);
        }
    };

    /**
     * Raises zoom by 5, capped at maxZoom: with maxZoom 30, a zoom of 28 becomes 30.
     */
    private final Runnable zoomInRunnable = new Runnable() {
        private long delay = 1000;

        @Override
        public void run() {
            zoom = zoom + 5 < maxZoom ? zoom + 5 : maxZoom;
            cameraParameters.setZoom(zoom);
            camera.setParameters(cameraParameters);
            previewSurface.postDelayed(this, delay == 1000 ? (delay = 100) : delay);
        }
    };

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        /**
         * Captured on the first surface creation and reused on later ones.
         */
        private int viewWidth;
        private int viewHeight;

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Any previous instance is released first, since only one open Camera object can hold
            // the device.
            if (camera != null) {
                camera.release();
            }
            try {
                // Camera.open() opens the first back-facing camera and returns null when there is
                // none; that case and an exception both show the permission popup.
                camera = Camera.open();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                showPermissionDialog();
                return;
            }
            if (null == camera) {

                showPermissionDialog();
                return;
            }

            cameraParameters = camera.getParameters();
            // A null flash mode means the camera has no flash, so the mode is set only when flash
            // is supported.
            if (cameraParameters.getFlashMode() != null) {
                cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
            }
            if (viewWidth == 0) {
                viewWidth = previewSurface.getWidth();
            }
            if (viewHeight == 0) {
                viewHeight = previewSurface.getHeight();
            }
            // The sizes must be on the parameters before setParameters applies them, and the frame
            // overlay is sized from the same view dimensions.
            chooseCameraSizes(cameraParameters, viewWidth, viewHeight, pictureWidth, pictureHeight);
            adjustPreviewLayout(viewWidth, viewHeight);
            cameraParameters.setPictureFormat(ImageFormat.JPEG);
            camera.setParameters(cameraParameters);
            // Read after setParameters; the zoom runnables clamp against it.
            maxZoom = cameraParameters.getMaxZoom();
            try {
                camera.setPreviewDisplay(previewSurface.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
            previewStarted = true;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing frees the device for other apps. Nulling camera makes onKeyDown ignore
            // keys until the surface returns.
            if (camera != null) {
                if (previewStarted) {
                    camera.stopPreview();
                }
                camera.release();
                camera = null;
            }
        }
    }

    /**
     *  启动相机异常时弹窗提示打开相机权限
     */
    private void showPermissionDialog(){
        // The popup has one message item saying the camera cannot start and asking the user to
        // enable camera permission, no title, and a go-to-settings button that opens this app's
        // details page and closes the activity.
        ModuleSelectPopup moduleSelectPopup = new ModuleSelectPopup(getBaseActivity());
        moduleSelectPopup.addItems(
                new String[]{"相机无法启动，请到设置打开相机权限"},
                new View.OnClickListener[0])
                .setTitle((CharSequence) null, (View.OnClickListener) null)
                .addButton("去设置", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        openAppSettings(getBaseActivity(), getPackageName());
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        moduleSelectPopup.getDialog().show();
    }

    /**
     * 跳转到系统设置页面
     * @param context 上下文
     */
    public static void openAppSettings(Context context, String packageName) {
        // API 9 and up use the application-details action with a package: URI. Below that, the
        // InstalledAppDetails activity is started directly, with the package name under "pkg" on
        // API 8 and under ApplicationPkgName before it.
        int sdkVersion = Build.VERSION.SDK_INT;
        String pkg = "com.android.settings.ApplicationPkgName";
        String det = "com.android.settings.InstalledAppDetails";
        Intent intent = new Intent();
        if (sdkVersion >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
        } else {
            if (sdkVersion == 8) {
                pkg = "pkg";
            }
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", det);
            intent.putExtra(pkg, packageName);
        }
        context.startActivity(intent);
    }

    /**
     * 图片最佳尺寸查找
     */
    private void chooseCameraSizes(Parameters parameters, int width, int height,
                                   int previewSizeRatio, int previewSizeScale) {
        // Picture sizes are sorted widest first and preview sizes narrowest first; the call passes
        // pictureWidth and pictureHeight as previewSizeRatio and previewSizeScale.
        List<Size> pictureSizes = parameters.getSupportedPictureSizes();
        List<Size> previewSizes = parameters.getSupportedPreviewSizes();
        Size previewSize = null;
        float firstTry = 0.05F;
        float secondTry = 0.01F;
        float ratio = (float) width / height;
        Collections.sort(pictureSizes, new Comparator<Size>() {
            @Override
            public int compare(Size lhs1, Size rhs1) {
                return compareSizes(lhs1, rhs1);
            }

            public int compareSizes(Size lhs, Size rhs) {
                return rhs.width - lhs.width;
            }
        });
        Collections.sort(previewSizes, new Comparator<Size>() {
            @Override
            public int compare(Size lhs1, Size rhs1) {
                return compareSizes(lhs1, rhs1);
            }

            public int compareSizes(Size lhs, Size rhs) {
                return lhs.width - rhs.width;
            }
        });

        // Picks the narrowest preview larger than half the view on both axes whose aspect is
        // within tolerance. The tolerance starts at 0.05 and widens by 0.05 each pass while any
        // size exceeds half the view. Example: a 1920x1080 view (ratio 1.778) needs more than
        // 960x540, and 1280x720 (1.778) matches on the first pass.
        do {
            for (int i = 0; i < previewSizes.size(); i++) {
                Size size = previewSizes.get(i);
                if (size.width > width / 2 && size.height > height / 2
                        && Math.abs((float) size.width / size.height - ratio) < firstTry) {
                    previewSize = size;
                    break;
                }
            }
            firstTry = firstTry + 0.05f;
        } while (previewSize == null && hasSizeAbove(previewSizes, width / 2, height / 2));
        if (previewSize == null) {
            // Fallback is the widest preview size, the last one in ascending order.
            previewSize = previewSizes.get(previewSizes.size() - 1);
        }
        // Scans from the widest picture size, stopping at the first one not larger than the
        // 1600x1066 target, for an aspect within 0.01 of the preview's, widening by 0.05 per pass.
        // With a 1280x720 preview, a 4160x2340 picture (1.7778) matches on the first pass.
        do {
            // 图片尺寸按宽度降序，遇到不大于目标尺寸的即停止查找
            for (int i = 0; i < pictureSizes.size()
                    && pictureSizes.get(i).width > previewSizeRatio
                    && pictureSizes.get(i).height > previewSizeScale; i++) {
                if (Math.abs((float) pictureSizes.get(i).width / pictureSizes.get(i).height
                        - (float) previewSize.width / previewSize.height) <= secondTry) {
                    pictureSize = pictureSizes.get(i);
                    break;
                }
            }
            secondTry += 0.05f;
        } while (pictureSize == null && pictureSizes.get(0).width > previewSizeRatio
                && pictureSizes.get(0).height > previewSizeScale);
        if (pictureSize == null) {
            pictureSize = pictureSizes.get(0);
        }
        // The preview and the picture share an aspect ratio within the tolerance that was finally
        // reached, unless no picture size is larger than the target, when the largest is used.
        // This lets the captured photo frame the same scene as the preview.
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
    }

    /**
     * Reports whether any size exceeds both bounds. The preview search keeps widening only while
     * such a size exists, which is what ends that loop.
     */
    private static boolean hasSizeAbove(List<Size> sizes, int minWidth, int minHeight) {
        for (Size size : sizes) {
            if (size.width > minWidth && size.height > minHeight) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sizes both frame overlays to the largest centred 1600:1066 box that fits the view, using
     * truncating integer division. A 1920x1080 view gives 1080*1600/1066 = 1621 wide by 1080 tall,
     * and a 1080x1920 view gives 1080 wide by 1080*1066/1600 = 719 tall.
     */
    private void adjustPreviewLayout(int width, int height){
        if (((float)width / height) > ((float)pictureWidth / pictureHeight)){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( height * pictureWidth / pictureHeight, height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Both overlays share one LayoutParams object so they stay aligned.
            focusImage.setLayoutParams(layoutParams);
            focusShowImage.setLayoutParams(layoutParams);
        }
        else{
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( width, width * pictureHeight / pictureWidth);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            focusImage.setLayoutParams(layoutParams);
            focusShowImage.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Puts the updated picList back into the launching intent under "pic_list" and returns it with
     * RESULT_OK; callers read the saved paths from pic and pic_src.
     */
    private void finishWithResult() {
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("pic_list", picList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private final class PictureTakenCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Null data leaves the capture controls showing.
            if (data == null) {
                return;
            }
            // Switches to the review pane and decodes through ImageUtils.decodeImage with
            // pictureSize and the 1600x1066 target, showing the bitmap only when decoding returns
            // one.
            showImageLayout.setVisibility(View.VISIBLE);
            takePhotoLayout.setVisibility(View.GONE);
            capturedBitmap = ImageUtils.decodeImage(data, pictureSize, pictureWidth, pictureHeight);
            if (capturedBitmap != null) {
                showImageView.setImageBitmap(capturedBitmap);
            }
            // The platform stops the preview after takePicture, so it is restarted here, ready for
            // a retake.
            camera.startPreview();
        }
    }

    public void initWindowAndDialog() {
        // Keeps the screen on while shooting and uses a translucent window format for the camera
        // surface. The dialog is non-cancelable so a save cannot be dismissed halfway.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        progressDialog = new LoadingDialog(this,R.style.theme_dialog,null);
        progressDialog.setCancelable(false);
        // Must be read before setupPictureViews, which indexes picList with it; it defaults to 0.
        currentPosition = intent.getIntExtra("position",0);
        // Only a toast ("no SD card, saving to phone storage"); saving goes ahead either way to
        // whatever CacheDirUtils.getCacheDirPath returns.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.makeText(getBaseActivity(), "没有SD卡，将存入手机存储空间", 0).show();
        }
        setupPictureViews();
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Initialized at construction, so it is ready before onCreate despite its position. The
     * lifecycle overrides call its before and after hooks around each super call.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // NBS tracing hooks bracket the post-create, post-resume, restart and resume super calls,
        // reporting by class name.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        // Start and stop are reported to NBSApplicationStateMonitor by class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Each outgoing intent is passed to the instrumentation before the launch is delegated.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
