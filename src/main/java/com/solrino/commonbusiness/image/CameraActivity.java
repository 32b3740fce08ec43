/*
 * Runs a guided multi-photo capture screen: it takes a list of Pic_list entries and a start
 * position from the launching intent, and shows each entry's sample image and framing overlay over
 * a live camera preview. SurfaceCallback opens the camera when the surface exists, then chooses
 * preview and picture sizes and sizes the overlay to match. takePicture autofocuses before it
 * captures, and the decoded photo waits in mBitmap for retake or save. Saving writes a shrunk JPEG
 * to the cache directory on a pool thread and stores its file URI in the current entry. It then
 * moves to the next entry that has no pic_src, or returns the updated list as the activity result.
 */
package com.solrino.commonbusiness.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.commonbusiness.R;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.manager.ThreadPoolManager;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opened in surfaceCreated and released and nulled in surfaceDestroyed, so it is null outside
     * that window; direct callers such as takePicture and the preview tap wrap its use in try
     * blocks.
     */
    public Camera mCamera;
    public View takePic;
    /**
     * Cached in surfaceCreated; the zoom runnables change the zoom on this same object and push it
     * back with setParameters.
     */
    public Camera.Parameters parameters;
    public SurfaceView mSurfaceView;
    public ImageView ivShowImage;
    public View rlTakePhoto, rlShowIMage, btSaveImage, btReTake;
    public ImageView ivSample, ivFocus, ivFocusShow;
    public TextView tvNumber, tvCameraHint;
    public LoadingDialog loading;
    /**
     * mPositon indexes mList for the entry being shot; zoom is the current level, kept between 0
     * and maxZoom, which is read from the camera after the parameters are applied.
     */
    public int mPositon, zoom, maxZoom;
    /**
     * takePicture sets mPress and the focus callback clears it as it captures, so a second focus
     * callback for the same press cannot start a second capture; preview records that startPreview
     * ran, so teardown only stops a preview that was started.
     */
    public boolean mPress, preview = false;
    public Bitmap mBitmap;
    /**
     * Chosen by setSize and passed to the decoder in onPictureTaken.
     */
    public Camera.Size picSize = null;
    /**
     * Replaced in init by the list carried in the intent; finishTakePic writes this same list back
     * under the same key.
     */
    public ArrayList<Pic_list> mList = new ArrayList<>();

    /**
     * Zooms out while volume-down is held; onKeyDown posts it once and it reposts itself until
     * onKeyUp removes it.
     */
    public final Runnable mSmallRunable = new Runnable() {

        // The conditional in run switches this from 1000 to 100 on the first run and yields 100
        // after that, so every repost comes 100 ms later.
        public long delayMillis = 1000L;

        @Override
        public void run() {
            // Steps down by 5 and clamps at 0, e.g. zoom 3 becomes 0 and not -2.
            zoom = (zoom - 5) > 0 ? (zoom - 5) : 0;
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
            mSurfaceView.postDelayed(mSmallRunable, delayMillis == 1000L ? delayMillis = 100L
                    : delayMillis);
        }

    };

    /**
     * Counterpart of mSmallRunable for volume-up, with the same 100 ms repost cycle.
     */
    public final Runnable mBigRunable = new Runnable() {

        public long delayMillis = 1000L;

        @Override
        public void run() {
            // Clamps at the device maximum, e.g. zoom 28 with maxZoom 30 becomes 30.
            zoom = (zoom + 5) < maxZoom ? (zoom + 5) : (maxZoom);// 每次加5，如果超过相机允许最大值；就取最大值;
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
            mSurfaceView.postDelayed(mBigRunable,
                    delayMillis == 1000L ? (delayMillis = 100L) : delayMillis);
            // 延迟0.1秒执行
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        // Views must be looked up before initUI, because init writes to them at once.
        findView();
        initUI();
        setOnClickListener();
    }


    public final void findView() {
        takePic = findViewById(R.id.bt_take_pic);
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        rlShowIMage = findViewById(R.id.rl_show_image);
        rlTakePhoto = findViewById(R.id.rl_take_photo);
        ivShowImage = (ImageView) findViewById(R.id.iv_show_image);
        btSaveImage = findViewById(R.id.bt_save_image);
        btReTake = findViewById(R.id.bt_retake);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvCameraHint = (TextView) findViewById(R.id.tv_center_hint);
        ivSample = (ImageView) findViewById(R.id.iv_sample);
        ivFocus = (ImageView) findViewById(R.id.iv_focus);
        ivFocusShow = (ImageView) findViewById(R.id.iv_focus_show);

    }

    /**
     * Requires a non-null "pic_list" extra and an mPositon inside it; otherwise mList.get throws.
     * The surface callback is only registered here, and the camera opens later, when the surface
     * is created.
     */
    public final void init() {
        mList = getIntent().getParcelableArrayListExtra("pic_list");

        mSurfaceView.getHolder().setFixedSize(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());

        setSamplePicWidthAndHeight();

        ivSample.setImageBitmap(readBitMap(this, mList.get(mPositon).getPicSampleDemo()));
        ivFocusShow.setImageBitmap(readBitMap(this, mList.get(mPositon).getPicLoaction()));
        // The belief-card overlay gets no hint; every other overlay gets the vehicle-framing
        // instruction.
        tvCameraHint.setText(mList.get(mPositon).getPicLoaction() == R.drawable
                .ic_belief_card ? "" : "请保证车辆轮廓在黄色实线取景框内");
        ivFocus.setImageBitmap(readBitMap(this, mList.get(mPositon).getPicLoaction()));
        // Shown one-based, e.g. position 0 of a 3-entry list reads "1/3".
        tvNumber.setText((mPositon + 1) + "/" + mList.size());
        rlShowIMage.setVisibility(View.GONE);
    }


    /**
     * Decodes a drawable resource with RGB_565, which uses 2 bytes per pixel against 4 for
     * ARGB_8888, to hold down memory for the full-screen overlays.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Captures only after a successful autofocus; the JPEG callback is the only one given, so
     * TakePictureCallback receives compressed data.
     */
    public void takePicture() {
        mPress = true;
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    try {
                        if (success && mPress) {
                            mPress = false;
                            camera.takePicture(null, null, null, new TakePictureCallback());
                        } else {
                            // Reached when focus fails, and also when mPress was already cleared
                            // by an earlier callback.
                            XinToast.makeText(getThis(), "对焦失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // autoFocus throws while mCamera is null or not yet previewing, e.g. before
            // surfaceCreated has run.
            XinToast.makeText(getThis(), "摄像头正在初始化，请重试", Toast.LENGTH_SHORT).show();
        }

    }


    public final void setOnClickListener() {
        takePic.setOnClickListener(this);
        mSurfaceView.setOnClickListener(this);
        btReTake.setOnClickListener(this);
        btSaveImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_take_pic:
                takePicture();
                break;
            case R.id.surfaceView:
                try {
                    // A tap on the preview only refocuses and never captures.
                    mCamera.autoFocus(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_retake:
                // Retake only swaps panels; the preview was already restarted in onPictureTaken.
                rlShowIMage.setVisibility(View.GONE);
                rlTakePhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_save_image:
                saveImage(mBitmap);
                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check means a held volume key posts its runnable once; the runnable
        // then repeats itself.
        if (mCamera != null && event.getRepeatCount() == 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_CAMERA:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    takePicture();
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    mSurfaceView.post(mBigRunable);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    mSurfaceView.post(mSmallRunable);
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Back sets RESULT_OK with whatever entries are filled so far before the
                    // default handling runs.
                    finishTakePic();
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release cancels both zoom loops, whichever key started them.
        mSurfaceView.removeCallbacks(mBigRunable);
        mSurfaceView.removeCallbacks(mSmallRunable);
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Only built inside this activity, by takePicture's focus callback.
     */
    public final class TakePictureCallback implements Camera.PictureCallback {
        private TakePictureCallback() {
        }

        @Override
        public void onPictureTaken(final byte[] data, final Camera camera) {
            if (data == null) {
                return;
            }
            rlShowIMage.setVisibility(View.VISIBLE);
            rlTakePhoto.setVisibility(View.GONE);
            // Scales the JPEG using the chosen picture size and the 1600x1066 target shared with
            // setSize and setMaskSize; a failed decode leaves the review image unchanged.
            mBitmap = ImageUtils.byte2Bitmap(data, picSize, 1600, 1066);
            if (mBitmap != null) {
                ivShowImage.setImageBitmap(mBitmap);
            }
            // The camera stops its preview after a capture, so it is restarted here so that a
            // retake finds it running.
            camera.startPreview();
        }
    }

    /**
     * The non-cancelable loading dialog covers the background write; results are applied on the UI
     * thread because they touch views and mList.
     */
    public final void saveImage(final Bitmap bitmap) {
        loading.show();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // A millisecond timestamp names each file, so separate saves get separate files in
                // the cache directory.
                final String filePath = FileUtils.getCacheDir(getThis()) + File.separator + System
                        .currentTimeMillis() + ".jpg";
                FileUtils.writeFile(ImageUtils.getSmallBitmap(bitmap, 240),
                        filePath, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        // Both branches store the same URI in pic and pic_src; the last entry
                        // finishes at once, any other moves on.
                        if(mPositon == mList.size() - 1) {
                            mList.get(mPositon).setPic("file:///" + filePath);
                            mList.get(mPositon).setPic_src("file:///" + filePath);
                            finishTakePic();
                        }else{
                            mList.get(mPositon).setPic("file:///" + filePath);
                            mList.get(mPositon).setPic_src("file:///" + filePath);
                            checkPicSrcPosition();
                        }
                    }
                });


            }
        });
    }

    /**
     * Advances to the next entry whose pic_src is empty, skipping filled ones through recursion.
     * E.g. in a list of 4 after saving entry 0, with entry 1 filled and entry 2 empty, it stops at
     * 2 and shows "3/4". Running past the end returns the list through finishTakePic.
     */
    public final void checkPicSrcPosition() {
        mPositon = mPositon+1;
        if(mPositon >= mList.size()){
            finishTakePic();
            return;
        }
        if(!TextUtils.isEmpty(mList.get(mPositon).getPic_src())){
            checkPicSrcPosition();
            return ;
        }
        // Refreshes the same views as init, and also brings back the capture panel hidden by
        // onPictureTaken.
        setSamplePicWidthAndHeight();

        ivSample.setImageBitmap(readBitMap(this, mList.get(mPositon).getPicSampleDemo()));
        ivFocusShow.setImageBitmap(readBitMap(this, mList.get(mPositon).getPicLoaction()));
        tvCameraHint.setText(mList.get(mPositon).getPicLoaction() == R.drawable
                .ic_belief_card ? "" : "请保证车辆轮廓在黄色实线取景框内");
        ivFocus.setImageBitmap(readBitMap(this, mList.get(mPositon).getPicLoaction()));
        tvNumber.setText((mPositon + 1) + "/" + mList.size());
        rlShowIMage.setVisibility(View.GONE);
        rlTakePhoto.setVisibility(View.VISIBLE);


    }

    /**
     * 更改示例图片的宽和高
     */
    public final void setSamplePicWidthAndHeight() {
        // Entries whose description contains "drivinglicence" keep the layout's own size; all
        // others get the larger card demo dimensions.
        if (!mList.get(mPositon).getPicDescribe().contains("drivinglicence")) {
            //不是行驶证时重新设置高宽
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ivSample
                    .getLayoutParams();
            param.width = getResources().getDimensionPixelSize
                    (R.dimen.act_check_user_big_card_demo_width);
            param.height = getResources().getDimensionPixelSize
                    (R.dimen.act_check_user_card_demo_height);
            ivSample.setLayoutParams(param);
        }
    }

    /**
     * 打开相机权限提示
     */
    public final void showPessionHint() {
        // The confirm action opens this app's settings page and closes the capture screen.
        AlertDialogHelper helper = new AlertDialogHelper(getThis());
        helper.setBody(new String[]{"相机无法启动，请到设置打开相机权限"});
        helper.setCancel(null, null);
        helper.setConfirm("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAppDetails(getThis(), getPackageName());
                finish();
            }
        });

    }

    /**
     * API 9 and above use the standard application-details action with a package URI; older
     * releases call the Settings app's InstalledAppDetails directly, with an extra key that
     * differs for API 8.
     */
    public void startAppDetails(final Context activity, final String packageName) {
        final Intent intent = new Intent();
        final int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            final Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
        } else {
            final String appPkgName = (apiVersion == 8 ? "pkg" : "com.android.settings.ApplicationPkgName");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, packageName);
        }
        startActivity(intent);
    }


    /**
     * w and h are captured only while zero, so the first measured surface size is reused if the
     * surface is created again.
     */
    public final class SurfaceCallback implements SurfaceHolder.Callback {

        public int w, h;

        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mCamera != null) {
                // Releases any earlier camera before opening again, since the hardware supports
                // one open client.
                mCamera.release();
            }
            try {
                // Camera.open throws if the camera is busy or denied and returns null when there
                // is no back-facing camera; both cases show the permission hint.
                mCamera = Camera.open();
            } catch (Exception e) {
                showPessionHint();
                return;
            }
            if (mCamera == null) {
                showPessionHint();
                return;
            }
            parameters = mCamera.getParameters();
            // Flash is switched off only on devices that report a flash mode.
            if (parameters.getFlashMode() != null)
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            if (w == 0) {
                w = mSurfaceView.getWidth();
            }
            if (h == 0) {
                h = mSurfaceView.getHeight();
            }
            // Sizes are chosen before the single setParameters call, so preview, picture size,
            // format and flash are applied together.
            setSize(parameters, w, h, 1600, 1066);
            setMaskSize(w, h);

            parameters.setPictureFormat(ImageFormat.JPEG);
            mCamera.setParameters(parameters);
            maxZoom = parameters.getMaxZoom();
            try {
                // An IOException here is only printed, and startPreview still runs.
                mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCamera.startPreview();

            preview = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Nulling mCamera makes onKeyDown ignore keys until the surface is created again.
            if (mCamera != null) {
                if (preview) {
                    mCamera.stopPreview();
                }
                mCamera.release();
                mCamera = null;
            }
        }


    }


    /**
     * 设置系统合适的尺寸
     *
     * @param parameter       相机参数
     * @param width           预览界面的宽
     * @param height          预览界面的高
     * @param recommendWidth  照片的宽需大于此值
     * @param recommendHeight 照片的高需大于此值
     */
    public final void setSize(Camera.Parameters parameter, int width, int height, int
            recommendWidth, int recommendHeight) {
        // Assumes both supported lists are non-empty; get(0) and the size-1 fallback would throw
        // otherwise.
        List<Camera.Size> pictures = parameter.getSupportedPictureSizes();
        List<Camera.Size> previews = parameter.getSupportedPreviewSizes();

        float dr = 0;
        float tempRatio = 0;
        float previewRatio = 0;
        float deviation = 0;

        Camera.Size previewSize = null;

        dr = (float) width / (float) height;
        // Pictures are sorted widest first, so the picture search finds the largest match;
        // previews are sorted narrowest first, so the preview search finds the smallest fitting
        // size.
        Collections.sort(pictures, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size first, Camera.Size second) {
                return second.width - first.width;
            }
        });
        Collections.sort(previews, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size first, Camera.Size second) {
                return first.width - second.width;
            }
        });

        deviation = 0.05F;
        // Widens the ratio tolerance by 0.05 per pass until a preview size fits. If no preview
        // size is larger than half the surface in both dimensions, the widest one is used.
        do {
            for (int i = 0; i < previews.size(); i++) {
                tempRatio = (float) previews.get(i).width / previews.get(i).height;// 宽高比
                // Example: a portrait 1080x1920 surface gives dr 0.5625, and a landscape 1920x1080
                // preview has a ratio of about 1.778. The difference of about 1.215 first falls
                // within tolerance on the 25th pass, at about 1.25.
                if (previews.get(i).width > width / 2 && previews.get(i).height > height / 2 && Math
                        .abs((tempRatio - dr)) < (deviation)) {
                    previewSize = previews.get(i); // 在宽高都大于屏幕一半以上，且与屏幕比例一致
                    break;
                }
            }
            deviation += 0.05F;
        } while (previewSize == null && hasSizeAbove(previews, width / 2, height / 2));
        if (previewSize == null) {
            previewSize = previews.get(previews.size() - 1);
        }

        // 照片按宽度从大到小排列，遇到不大于建议尺寸的照片即停止查找
        deviation = 0.01F;
        do {
            // Only pictures larger than 1600x1066 in both dimensions are tried, and the scan stops
            // at the first one that is not.
            for (int i = 0; i < pictures.size() && pictures.get(i).width > recommendWidth
                    && pictures.get(i).height > recommendHeight; i++) {
                // Example: against a 1920x1080 preview (about 1.778), 4160x3120 (about 1.333) is
                // rejected at 0.01 and 4160x2340 matches on the first pass.
                previewRatio = (float) pictures.get(i).width / pictures.get(i).height;
                if (Math.abs(previewRatio - ((float) previewSize.width / (float) previewSize
                        .height)) <= deviation) {
                    picSize = pictures.get(i);
                    break;
                }
            }
            deviation += 0.05F;
        } while ((picSize == null) && pictures.get(0).width > recommendWidth
                && pictures.get(0).height > recommendHeight);
        if (picSize == null) {
            picSize = pictures.get(0);
        }

        parameter.setPreviewSize(previewSize.width, previewSize.height);
        parameter.setPictureSize(picSize.width, picSize.height);
    }


    /**
     * Uses the same strict test as the preview search, so the widening loop stops when no size
     * could ever pass it.
     */
    private static boolean hasSizeAbove(List<Camera.Size> sizes, int minWidth, int minHeight) {
        for (Camera.Size size : sizes) {
            if (size.width > minWidth && size.height > minHeight) {
                return true;
            }
        }
        return false;
    }

    //设置蒙板的尺寸，使其刚好和拍摄的照片一致
    public final void setMaskSize(int serfaceWidth, int serfaceHeight) {
        float pictureSizeRate = (float) 1600 / 1066;//照片的宽高比
        float previewSizeRate = (float) serfaceWidth / serfaceHeight;//surface的宽高比
        // Integer arithmetic truncates: a 1920x1080 surface gives about 1621x1080, and a 1080x1920
        // surface takes the else branch and gives 1080x719.
        if (previewSizeRate > pictureSizeRate) {
            //surface比照片宽，按高度适配
            RelativeLayout.LayoutParams el = new RelativeLayout.LayoutParams(serfaceHeight *
                    1600 / 1066, (serfaceHeight));
            el.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Both overlays share one LayoutParams object, so they always get identical bounds.
            ivFocus.setLayoutParams(el);
            ivFocusShow.setLayoutParams(el);
        } else {
            //按宽度适配
            RelativeLayout.LayoutParams el = new RelativeLayout.LayoutParams(serfaceWidth,
                    (serfaceWidth * 1066 / 1600));
            el.addRule(RelativeLayout.CENTER_IN_PARENT);

            ivFocus.setLayoutParams(el);
            ivFocusShow.setLayoutParams(el);
        }
    }


    @Override
    public void onBackPressed() {
        // Only defers to the default; the path that sets the result on back runs in onKeyDown.
        super.onBackPressed();
    }

    public final void finishTakePic() {
        // Reuses the launching intent, so its other extras come back unchanged, and RESULT_OK is
        // set even when some entries are still empty.
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("pic_list",mList);
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    public void initUI() {

        Window window = getWindow();
        // Keeps the screen on while shooting.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        loading = new LoadingDialog(this, R.style.loading_dialog, null);
        // A non-cancelable dialog stops the user from dismissing it during a save.
        loading.setCancelable(false);

        // Defaults to the first entry; init depends on this value, so it must be read before init
        // runs.
        mPositon = intent.getIntExtra("position",0);
        if (!android.os.Environment.getExternalStorageState().equals(android.os
                .Environment.MEDIA_MOUNTED)) {
            XinToast.makeText(getThis(), "没有SD卡，将存入手机存储空间", Toast.LENGTH_SHORT).show();
        }
        init();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
