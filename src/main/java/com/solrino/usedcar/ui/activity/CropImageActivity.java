/*
 * Shows an image in a crop view and hands the cropped result back to the caller. onCreate reads
 * the "filepath" extra, and loadCropImage then re-encodes that image as a JPEG in a cache folder.
 * It decodes the copy back at reduced size, scales its long side to 1024, rotates it to match the
 * original file and gives it to the crop view. The save button writes the crop to crop.png on
 * external storage and returns that path as "cropImagePath" with RESULT_OK, while cancel just
 * finishes. onActivityResult runs the same pipeline for an image picked under request 1111, and
 * the lifecycle overrides report to instrumentation around their super calls.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.ContentFrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.view.cropview.CropImageView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.utils.BitmapUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.ImageScaleUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁切图片界面
 * 
 */
@NBSInstrumented
public class CropImageActivity extends BaseActivity{

	/**
	 * Cache folder that saveBitmapToFile writes avatar.jpg into; it is created in onCreate and has
	 * to be set before loadCropImage runs.
	 */
	public File avatarDir;

	private View rootView;
	private CropImageView cropView;

	/**
	 * Receives before/after callbacks around lifecycle steps and result requests, and is attached
	 * to the content frame in onCreate.
	 */
	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
	/**
	 * Returns this activity as the object the instrumentation is hosted on.
	 */
	@Override
	public Object getHostObject() {
		return getActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		if (instrumentation != null){
			instrumentation.onCreateBefore(this);
		}
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand so rootView can be kept for setCropDrawable, which later
		// paints its background white.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_cropimage, null);
		cropView = (CropImageView) rootView.findViewById(R.id.cropImg);
		setContentView(rootView);

		// The folder is made before loadCropImage because saveBitmapToFile builds its output path
		// from avatarDir; mkdir leaves an existing folder as it is.
		avatarDir = new File(getActivity().getExternalCacheDir(), "mytouxiang");
		avatarDir.mkdir();

		// Views are looked up first so that setListeners has buttons to bind.
		initViews();
		loadCropImage();
		setListeners();

		/**
		 * 给顶级布局绑定插装对象
		 */
		View content = findViewById(android.R.id.content);
		// The instrumentation object is attached only when the content frame is a
		// ContentFrameLayout; other frames are left unchanged.
		if (content instanceof ContentFrameLayout){
			((ContentFrameLayout)content).b = instrumentation;
		}
		if (instrumentation != null){
			instrumentation.onCreateAfter();
		}
		NBSTraceEngine.exitMethod();
	}

	/**
	 * @Description 完成全部控件的查找初始化操作...
	 */
	TextView saveButton;
	TextView cancelButton;

	private void initViews(){
		saveButton = (TextView) findViewById(R.id.btnCropSave);
		cancelButton = (TextView) findViewById(R.id.btnCropCancel);
	}

	/**
	 * @Description 初始化所有控件的监听器...
	 */
	private void setListeners(){
		// Both buttons route to onClick, which tells them apart by view id.
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * 加载裁切图片
	 */
	public void loadCropImage(){
		// The image makes a round trip through disk: it is compressed to JPEG at quality 50, then
		// decoded again at half size, which keeps the bitmap given to the crop view small. Any
		// exception on the way is only printed, and the crop view is left without an image.
		Bitmap b = BitmapUtils.loadBitmap(getIntent().getStringExtra("filepath"));
		String saveFilePath;
		try {
			saveFilePath = saveBitmapToFile(b);
			System.gc();
			Bitmap decodeBmp = decodeScaledBitmap(getIntent().getStringExtra("filepath"), saveFilePath);
			System.gc();
			Drawable decodeBmpD = new BitmapDrawable(getResources(), decodeBmp);
			setCropDrawable(decodeBmpD);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.btnCropCancel:
			finish();
			break;
		case R.id.btnCropSave:
			Bitmap b;
			// Without a crop view there is nothing to save, so the screen closes without setting a
			// result.
			if(cropView ==null){
				finish();
				break;
			}
			try{
				// The crop is written at quality 100 to a fixed file name, so each save replaces
				// the previous crop.png. If saving throws, the activity stays open and no result
				// is set.
				b= cropView.getCropImage();
				BitmapUtils.saveBitmap(b,
						Environment.getExternalStorageDirectory().getPath() + "/crop.png", 100);
				Intent data = new Intent();
				data.putExtra("cropImagePath", Environment.getExternalStorageDirectory().getPath() + "/crop.png");
				setResult(RESULT_OK,data);
				finish();
			}catch (Exception e){
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		 // Only request 1111 is handled here; a null intent means nothing was picked, and the
		 // screen closes.
		 if (requestCode == 1111) {
			 if (data != null) {
				 handleImagePicked(data);
			 } else {
				 finish();
			 }
		 }
	}

	private void handleImagePicked(Intent data) {
		Uri imageUri = data.getData();
		String imagePath = BitmapUtils.getImagePath(getActivity(), imageUri);
		// An empty path means the image could not be resolved, and "no permission" means gallery
		// access is missing. In either case a toast is shown and the crop view is left unchanged.
		if("".equals(imagePath)) {
			ToastUtils.makeText(this, "图片地址不正确，请重新选择图片", Toast.LENGTH_SHORT).show();
			return;
		}
		if("no permission".equals(imagePath)) {
			ToastUtils.makeText(this,"您没有开启相册访问权限", Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap b = BitmapUtils.loadBitmap(imagePath);
		String saveFilePath;
		try {
			saveFilePath = saveBitmapToFile(b);
			System.gc();
			Bitmap decodeBmp = decodeScaledBitmap(imagePath, saveFilePath);
			System.gc();
			Drawable decodeBmpD = new BitmapDrawable(getResources(), decodeBmp);
			setCropDrawable(decodeBmpD);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 要裁切的图片
	 * @param drawable
     */
	public void setCropDrawable(Drawable drawable) {
		// ApiConfig.cropSize is passed as both width and height, which gives a square crop target.
		rootView.setBackgroundColor(Color.WHITE);
		cropView.setDrawable(drawable,ApiConfig.cropSize, ApiConfig.cropSize);
	}

	private Bitmap decodeScaledBitmap(String originalPath, String saveFilePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// inSampleSize 2 decodes the copy at half its width and half its height, and the long side
		// is then scaled to 1024. For example, a 3000x2000 file decodes to about 1500x1000; ratio
		// = 1024/1500 ≈ 0.683, which gives 1024x682 after the int cast drops the .67. Smaller
		// images are scaled up in the same way, so 600x400 also becomes 1024x682.
		opts.inSampleSize = 2;
		Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(saveFilePath, opts);
		Bitmap newB = null;
		int oHeight = bmp.getHeight();
		int oWidth = bmp.getWidth();

		// 按长边缩放到 1024
		float httpLong = 1024;
		double ratio = httpLong / (oWidth > oHeight ? oWidth : oHeight);
		int resizedWidth = (int) (ratio * oWidth);
		int resizeHeight = (int) (ratio * oHeight);
		newB = ImageScaleUtils.createScaledBitmap(bmp,
				resizedWidth, resizeHeight, ImageScaleUtils.ScaleMode.FIT);

		// The rotation is read from the original path, because the JPEG copy written by
		// Bitmap.compress holds only pixels and carries no orientation.
		int orientation = BitmapUtils.getRotationDegree(originalPath);
		newB = BitmapUtils.rotateBitmap(newB, orientation, true);
		return newB;
	}

	/**
	 * 转换图像格式
	 *
	 * @param bitmap  the bitmap
	 */
	private String saveBitmapToFile(Bitmap bitmap)
	{
		FileOutputStream outputStream = null;
		String outputPath = null;

		try
		{
			ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteOutput);
			byte[] bytes = byteOutput.toByteArray();

			// Every call targets the same avatar.jpg: the old file is deleted and then rewritten.
			// The method returns null if compressing or writing fails.
			outputPath = avatarDir.getAbsolutePath().concat("/avatar.jpg");
			File temp = new File(outputPath);
			temp.delete();
			outputStream = new FileOutputStream(temp);

			outputStream.write(bytes);
			outputStream.flush();
			return outputPath;
		}
		catch (Exception ex)
		{
			// 写入失败返回null
			ex.printStackTrace();
			return null;
		}
		finally
		{
			// The stream is closed whether or not the write succeeded; an error while closing is
			// ignored.
			if (outputStream != null)
			{
				try
				{
					outputStream.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * The resume is reported to the instrumentation and to ClickTracker under the page name
	 * "CropImageActivity"; onPause mirrors this for the pause.
	 */
	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		if (instrumentation != null){
			instrumentation.onResumeBefore();
		}
		super.onResume();
		ClickTracker.onPageResume("CropImageActivity",this);
		if (instrumentation != null){
			instrumentation.onResumeAfter();
		}
	}
	@Override
	public void onPause() {
		if (instrumentation != null) {
			instrumentation.onPauseBefore();
		}
		super.onPause();
		ClickTracker.onPagePause("CropImageActivity", this);
		if (instrumentation != null) {
			instrumentation.onPauseAfter();
		}
	}

    public BaseActivity getActivity() {
        return this;
    }

	/**
	 * The instrumentation is told of the destruction only after the superclass has finished its
	 * own teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instrumentation != null) {
			instrumentation.onDestroy();
		}
	}

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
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
    public void onStart() {
        String activityName = this.getClass().getName();
        NBSApplicationStateMonitor.getInstance().activityStarted(activityName);
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null){
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        String activityName = this.getClass().getName();
        NBSApplicationStateMonitor.getInstance().activityStopped(activityName);
        super.onStop();
    }

	/**
	 * Result requests passing through this overload are first reported to the instrumentation,
	 * then passed on unchanged.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode,
									   Bundle options) {
		if (instrumentation != null){
			instrumentation.startActivityForResult(intent);
		}
		super.startActivityForResult(intent, requestCode, options);
	}
}
