/*
 * Lets the user crop an image for an avatar. The source path comes from the "filepath" intent
 * extra, or from a picker result with request code 1111. Each source goes through the same
 * pipeline: make a thumbnail, recompress it to a JPEG in an external-cache subfolder, decode it
 * back at half size, and scale it so the longest edge is about 1024. The bitmap is then rotated by
 * the degree read from the original photo and shown in the crop view. Save writes the crop as a
 * PNG at the external storage root and returns its path as "cropImagePath"; cancel closes without
 * a result.
 */
package com.solrino.commonbusiness.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.commonbusiness.R;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.CropImageUtils;
import com.selvovel.commonmodules.utils.ScalingUtilities;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.cropview.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像编辑
 */
public class CropImageActivity extends BaseActivity {
    public TextView btnCropCancel;
    public TextView btnCropSave;
    public CropImageView mCropImage;
    /**
     * Root of the inflated layout, kept so setCropImage can change its background once an image is
     * loaded.
     */
    public View view;
    /**
     * Subfolder of the external cache directory; saveCacheImageTouXiang overwrites avatar.jpg
     * inside it on every call.
     */
    public File cacheDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand with a null parent so the root stays reachable through the view field.
        view = LayoutInflater.from(this).inflate(R.layout.activity_crop_image_my, null);
        mCropImage = (CropImageView) view.findViewById(R.id.cropview);
        setContentView(view);
        // 头像缓存到的路径
        cacheDir = new File(getThis().getExternalCacheDir(), "mytouxiang");
        // mkdir creates only this one level and its result is ignored; an already existing folder
        // is fine.
        cacheDir.mkdir();
        // 初始化操作
        findView();
        // Runs after setContentView and cacheDir are set, because findView looks up views in the
        // content view and initUI caches into cacheDir and fills mCropImage.
        initUI();
        setOnClickListener();
    }


    public final void findView() {
        btnCropSave = findViewById(R.id.btn_crop_save);
        btnCropCancel = findViewById(R.id.btn_crop_cancel);
    }

    public final void setOnClickListener() {
        // 按钮点击事件

        btnCropSave.setOnClickListener(this);
        btnCropCancel.setOnClickListener(this);
    }

    @Override
    public void initUI() {
        // The original path is read again below so the rotation comes from the source file rather
        // than from the recompressed cache copy.
        Bitmap bitmap = CropImageUtils.createImageThumbnail(getIntent().getStringExtra("filepath"));
        try {
            String cachePath = saveCacheImageTouXiang(bitmap); // 系统相册图片缓存到本地
            System.gc();
            Bitmap bitmapTemp = getCacheImageTouXiang(getIntent().getStringExtra("filepath"), cachePath);
            System.gc();
            setCropImage(new BitmapDrawable(getResources(), bitmapTemp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crop_cancel:
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;
            case R.id.btn_crop_save:
                if (null == mCropImage) {
                    finish();
                } else {
                    try {
                        CropImageUtils.writeImage(mCropImage.getCropImage(), Environment.getExternalStorageDirectory().getPath() + "/crop.png", 100);

                        Intent intent = new Intent();
                        // The caller reads the saved file from the "cropImagePath" extra, so this
                        // string must stay identical to the write target above.
                        intent.putExtra("cropImagePath", Environment.getExternalStorageDirectory().getPath() + "/crop.png");
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 1111 is handled; a null data intent means nothing was picked, so
            // the screen closes.
            case 1111:
                if (data != null) {
                    getSelectedPic(data);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 取到 选取 头像的 图片
     */
    public final void getSelectedPic(Intent data) {
        Uri uri = data.getData();
        String photoSelectedUrl = CropImageUtils.getRealPathFromUri(getThis(), uri);
        // getRealPathFromUri reports problems as sentinel strings; an empty string or "no
        // permission" shows a toast and leaves the current image in place.
        if ("".equals(photoSelectedUrl)) {
            XinToast.makeText(this, "图片地址不正确，请重新选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("no permission".equals(photoSelectedUrl)) {
            XinToast.makeText(this, "您没有开启相册访问权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // From here the steps match initUI, except that the rotation is read from the picked
        // file's path.
        Bitmap bitmap = CropImageUtils.createImageThumbnail(photoSelectedUrl);
        try {
            String cachePath = saveCacheImageTouXiang(bitmap); // 系统相册图片缓存到本地
            System.gc();
            Bitmap bitmapTemp = getCacheImageTouXiang(photoSelectedUrl, cachePath);
            System.gc();
            setCropImage(new BitmapDrawable(getResources(), bitmapTemp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCropImage(Drawable d) {
        view.setBackgroundColor(Color.WHITE);
        // The screen width is passed for both size arguments.
        mCropImage.setDrawable(d, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this));
    }

    /**
     * 从缓存路径读取图片, 压缩到最长边不超过1024, 并按原图的拍摄角度旋转
     *
     * @return bitmap
     */
    public final Bitmap getCacheImageTouXiang(String photoSelectedUrl, String cachePath) {
        Bitmap bitmap;
        BitmapFactory.Options op = new BitmapFactory.Options();
        // inSampleSize 2 makes the decoder return half the width and height, a quarter of the
        // pixels, before scaling.
        op.inSampleSize = 2;
        Bitmap pic = BitmapFactory.decodeFile(cachePath, op);
        int baseWidth = pic.getWidth();
        int baseHeight = pic.getHeight();
        //最长边不超过1024
        int maxLength = baseWidth > baseHeight ? baseWidth : baseHeight;
        // Example: a cached 3000x2000 JPEG decodes to 1500x1000, so scale = 1024/1500 ≈ 0.683 and
        // the target is 1024x682 after int truncation. A 600x400 decode gives scale ≈ 1.707 and is
        // enlarged to 1024x682, so small images grow as well.
        double scale = 1024f / maxLength;
        bitmap = CropImageUtils.rotateBitmap(ScalingUtilities.createScaledBitmap(pic, (int) (baseWidth * scale), (int) (baseHeight * scale), ScalingUtilities.ScalingLogic.FIT), CropImageUtils.readPhotoDegree(photoSelectedUrl), true);
        return bitmap;
    }


    /**
     * 压缩图片并存到硬盘
     *
     * @return 返回路径
     */
    public final String saveCacheImageTouXiang(Bitmap bitmap) {
        FileOutputStream stream = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 50 fully in memory before the file is touched.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] bytes = baos.toByteArray();

            String path = cacheDir.getAbsolutePath().concat("/avatar.jpg");
            File pic = new File(path);
            // Any earlier avatar.jpg is deleted first, so each call replaces the single cached
            // copy.
            pic.delete();
            stream = new FileOutputStream(pic);
            stream.write(bytes);
            stream.flush();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on any failure, including a null bitmap argument, whose compress call
            // throws.
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public BaseActivity getThis() {
        // Supplies this activity to BaseActivity helpers, such as the cache-directory lookup in
        // onCreate.
        return this;
    }
}
