/*
 * Shows a single image full screen: the default image appears first, then XImageLoader loads the
 * path from the localUrl extra into the zoomable view, and a tap on the image or the back key
 * closes the screen.
 */
package com.hyphenate.easeui.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.selvovel.imageloader.XImageLoader;

public class EaseShowBigImageXinActivity extends EaseBaseActivity {
	public int default_res = R.drawable.default_image;
	public EasePhotoView image;
	public String localFilePath;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ease_activity_show_big_image);
		super.onCreate(savedInstanceState);
		image = (EasePhotoView) findViewById(R.id.image);
		Bundle extras = getIntent().getExtras();
		// Callers must pass extras; with none, getExtras() returns null and this line throws.
		localFilePath = extras.getString("localUrl");
		image.setImageResource(default_res);
		XImageLoader.getInstance.with(this).load(localFilePath).into(image);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
