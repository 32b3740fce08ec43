/*
 * Activity screen that loads a vehicle's photo list, shows it in a four-column grid, lets the user
 * add photos by camera or album picker and delete them, and submits the kept photo URLs. onCreate
 * reads the collect ids from the intent, builds the views and presenter, then asks the presenter
 * for the pictures, which come back through setCluePics. mPicList is one list object shared with
 * the adapter, so every change to it here must be followed by a matching notify call. Each newly
 * added picture gets status "-1". Pictures with status "-1" or "5" hold back submission behind a
 * confirmation dialog, and those with "-1", "5" or "6" are left out of the submitted URL string.
 */
package com.selvovel.sellcar.function.reservesell;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhotoUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.photo.ITakeOrPickPhotoListener;
import com.selvovel.sellcar.function.photo.TakeOrPickPhotoManager;
import com.selvovel.sellcar.function.photo.album.PickOrTakeImageActivity;
import com.selvovel.sellcar.function.reservesell.bean.CluePicsImageBean;
import com.selvovel.sellcar.view.popup.ITakePicOrCameraCallable;
import com.selvovel.sellcar.view.popup.TakePicPopup;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆照片编辑页
 */

public class C2BSellCarEditPhotoActivity extends BaseActivity implements ITakePicOrCameraCallable, C2BSellCarEditPhotoContract.View, EasyPermissions.PermissionCallbacks {
	public Button btn_sellcar_post; //提交按钮
	public List<CluePicsImageBean> mPicList; //所有照片
	/**
	 * Four-column grid manager, also used by delPicture to find the view at a deleted position.
	 */
	public WrapContextGridLayoutManager mWrapContextGridLayoutManager;
	public C2BSellCarEditPhotoRvAdapter mC2BSellCarEditPhotoRvAdapter;
	public C2BSellCarEditPhotoContract.Presenter mEditC2BSellCarPhotoPresenter;
	public BaseDialog mPermissionDialog; //权限弹框
	public BaseDialog mEditCluePicDialog; //保存（编辑）线索图片时有在上传中的图片时提示弹框
	public String mCollectId; //collectId
    /**
     * Starts as an empty string, so a submit before setCluePics runs sends "" as the data id.
     */
    public String mDataId = ""; //图片Id
	public String mDataCollectId; //提交时传递的dataCollectId

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_c2b_sellcar_edit_photo);
		getIntentData();
		initUI();
		initDefaultViews();
	}

	public final void initDefaultViews() {
		setNonetView(R.drawable.placeholder_neterror, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
		mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
			@Override
			public void onReload(View v, int type) {
				// Only the no-network reload button triggers a refetch; the contact-error button
				// is handled but does nothing.
				switch (v.getId()) {
					case R.id.tv_errorView_contactError:
						break;
					case R.id.nonet_reload:
						//加载网络数据
						if (!TextUtils.isEmpty(mCollectId)) {
							mEditC2BSellCarPhotoPresenter.getCluePics(mCollectId);
						}
						break;
				}
			}
		});
	}

	public final void getIntentData() {
		// Either extra may be null; with no collect_id no pictures are ever requested.
		mCollectId = getIntent().getStringExtra("collect_id");
		mDataCollectId = getIntent().getStringExtra("data_collect_id");
	}

	@Override
	public void initUI() {
		//加载中展示内容view
		View loadingContentView = findViewById(R.id.statusview);
		// Registers the content view with the status layout so it can stay visible during the
		// loading state that onPosting enables.
		mStatusLayout.addArbitraryViewToStatusView(loadingContentView);

		TopBarLayout topBarLayout = findViewById(R.id.tb_sellcar_photo);
		NestedScrollView scrollView = findViewById(R.id.nsv_sellcar_edit_photo);
		RecyclerView rvPics = findViewById(R.id.rvPics);
		btn_sellcar_post = findViewById(R.id.btn_sellcar_post);
		mPicList = new ArrayList<>();
		mWrapContextGridLayoutManager = new WrapContextGridLayoutManager(this, 4);
		// The adapter gets mPicList itself, so later adds, removes and clears here change what the
		// adapter shows.
		mC2BSellCarEditPhotoRvAdapter = new C2BSellCarEditPhotoRvAdapter(this, 1, mPicList);
		rvPics.setLayoutManager(mWrapContextGridLayoutManager);
		rvPics.addItemDecoration(new SpacingItemDecoration(0, ScreenUtils.dip2px(this, 6)));
		rvPics.setNestedScrollingEnabled(false);
		rvPics.setHasFixedSize(true);
		rvPics.setAdapter(mC2BSellCarEditPhotoRvAdapter);
		// Registers the delete callback on a shared singleton, so a delete requested from the grid
		// comes back here with the index to remove.
		C2BSellCarPictureManager.getInstance().setC2BSellCarPhotoListener(new C2BSellCarPhotoListener() {
			@Override
			public void delPicture(int pos) {
				if (mPicList == null || mPicList.size() == 0 || mC2BSellCarEditPhotoRvAdapter == null || mWrapContextGridLayoutManager == null) {
					return;
				}
				// pos must be a valid index of mPicList; the empty-list guard above does not check
				// the range.
				mPicList.remove(pos);
				if(mPicList.size()>0){
					mC2BSellCarEditPhotoRvAdapter.notifyItemRemoved(pos);
					// With eight pictures left the add tile comes back at the end, so the count stays nine.
					if (mPicList.size() == 8 && mC2BSellCarEditPhotoRvAdapter.mSaleStatus == 1) {
						mC2BSellCarEditPhotoRvAdapter.notifyItemInserted(8);
					}
					// Rebinds every item from pos to the end with a payload so that shifted items
					// pick up their new positions; for example, removing index 2 from six pictures
					// leaves five and rebinds positions 2 to 4 (count 3).
					mC2BSellCarEditPhotoRvAdapter.notifyItemRangeChanged(pos, mPicList.size() - pos, "payload");
				}else{
					mC2BSellCarEditPhotoRvAdapter.notifyDataSetChanged();
				}
				// Forces the view now at pos to lay out again after the removal.
				View view = mWrapContextGridLayoutManager.findViewByPosition(pos);
				view.requestLayout();
			}
		});
		scrollView.smoothScrollTo(0, 0);//scroll to top

		topBarLayout.getCommonSimpleTopBar()
                .setTitleText("车辆照片")
                .setLeftButtonAndListener(backButtonImgRes,
                        new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();

					}
                });
		btn_sellcar_post.setOnClickListener(this);

		//设置presenter
		new C2BSellCarEditPhotoPresenter(this).start();
		//请求网络数据
		if (!TextUtils.isEmpty(mCollectId)) {
			// mEditC2BSellCarPhotoPresenter must already be assigned through setPresenter by this
			// point, or this call throws.
			mEditC2BSellCarPhotoPresenter.getCluePics(mCollectId);
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_sellcar_post://提交
				// Any picture still with status "-1" or "5" shows the wait dialog; its "不等了"
				// button submits anyway.
				if (getHasPicUpdating()) {
					showEditCluePicsDialog("有照片未上传完成，是否等待？");
					return;
				}
				//提交图片
				editCluePics();
				break;
		}
	}

	/**
	 * 编辑提交车辆所有照片
	 */
	public final void editCluePics() {
		// The network check comes first, so no request is sent while offline.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			XinToast.makeText(this,"网络连接失败，请您检查网络",Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder imgUrls = new StringBuilder();
		// Joins the URLs of kept pictures with commas; with URLs a, b, c where only b has status
		// "-1", i=0 appends "a,", i=1 is skipped and i=2 appends "c", giving "a,c". An empty list
		// gives "".
		for (int i =0; i< mPicList.size();i++) {
			if (mPicList.get(i).getStatus().equals("-1") || mPicList.get(i).getStatus().equals("5") || mPicList.get(i).getStatus().equals("6")) {
				continue;
			}
			//append picture except status == -1 && status == 5 && status == 6
			if (i == mPicList.size() - 1) {//last picture
				imgUrls.append(mPicList.get(i).getImg_url());
			} else {
				imgUrls.append(mPicList.get(i).getImg_url()).append(",");
			}
		}
		String pics = imgUrls.toString();
		mEditC2BSellCarPhotoPresenter.editCluePics(mCollectId, mDataId, pics, mDataCollectId);
    }


	@Override
	public void onTake(int type) {
		switch (type) {
			case 0://相册选择
				// The album picker is capped so the total stays at nine; with six pictures the
				// user may pick up to three.
				pickPhoto(9 - mPicList.size());
				break;
			case 1://拍照
				PhotoUtils.takePic(this);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String imgUrl = "";
		// Only request code 34 is handled, and it goes to PhotoUtils.onActivityResultTakePic; any
		// other code leaves imgUrl empty and nothing is added.
		switch (requestCode) {
			//照相获取照片
			case 34:
				imgUrl = PhotoUtils.onActivityResultTakePic(this, requestCode, resultCode, data);
				break;
		}
		if (!TextUtils.isEmpty(imgUrl)) {
			CluePicsImageBean bean = new CluePicsImageBean();
			bean.setImg_url(imgUrl);
			bean.setStatus("-1");
			// Status "-1" marks the new picture, so getHasPicUpdating counts it and editCluePics
			// leaves it out.
			mPicList.add(bean);
			// A size of one means the list was empty before, so the whole grid is refreshed
			// instead of inserting at the last adapter position.
			if (mPicList.size() > 1) {//局部刷新
				mC2BSellCarEditPhotoRvAdapter.notifyItemInserted(mC2BSellCarEditPhotoRvAdapter.getItemCount() - 1);
				mC2BSellCarEditPhotoRvAdapter.notifyItemRangeChanged(mC2BSellCarEditPhotoRvAdapter.getItemCount() - 1, 1, "payload");
			} else {//全局刷新
				mC2BSellCarEditPhotoRvAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Request code 2 here matches the one passed to requestPermissions below and the one checked
	 * in onPermissionsDenied.
	 */
	@AfterPermissionGranted(2)
	public void requestCameraPermission() {
		// 请求权限，第一个参数是 上下文对象，第二个参数是 权限提示语，第三个参数是权限标记，第四个参数是权限名字
		if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
			//已有权限
			TakePicPopup takePicPopup = new TakePicPopup(this, this);
			// The activity is the popup's callback, so the user's camera or album choice comes
			// back through onTake.
			takePicPopup.showPopupWindow();
		} else {
			// 申请权限
			EasyPermissions.requestPermissions(this, "", 2, Manifest.permission.CAMERA);
		}

	}

	/**
	 * @param requestCode The request code passed in
	 *                    {@link EasyPermissions#requestPermissions(Activity, String, int, String...)}
	 * @param perms       The requested permissions.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	/**
	 * Applications can show an explanation here to the user if they have denied this permission
	 * previously. Otherwise, they can continue and request the permission.
	 *
	 * @param requestCode The request code passed in
	 *                    {@link EasyPermissions#requestPermissions(Activity, String, int, String...)}.
	 * @param perms       The requested permissions.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Only a permanent denial of request 2 opens the settings dialog; an ordinary denial does
		// nothing.
		if (requestCode == 2) {
			if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
				showPermissionDialog("需要开启拍照和相册权限才能用哦");
			}
		}
	}

	//申请权限，回调结果
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the raw result to EasyPermissions, which reports back through onPermissionsGranted
		// and onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * 显示照片弹层
	 */
	public void showPhotoPopup() {
		//动态请求权限
		requestCameraPermission();
	}


	public final void pickPhoto(int num) {
		Intent intent = new Intent(this, PickOrTakeImageActivity.class);
		intent.putExtra("extra_nums", num);
		startActivity(intent);
		//接收从相册选择的照片
		TakeOrPickPhotoManager.getInstance().setTakeOrPIckPhotoListener(new ITakeOrPickPhotoListener() {
			@Override
			public void onPickPhotos(List<String> photos) {
				if (photos != null && photos.size() > 0) {
					// For example, with two pictures already listed and three picked, every add
					// notifies a single insert, and since 5 differs from 3 no full refresh
					// follows.
					for (int i = 0; i < photos.size(); i++) {
						CluePicsImageBean bean = new CluePicsImageBean();
						bean.setImg_url(photos.get(i));
						bean.setStatus("-1");
						mPicList.add(bean);
						if (mPicList.size() > 1) {//局部刷新
							mC2BSellCarEditPhotoRvAdapter.notifyItemInserted(mC2BSellCarEditPhotoRvAdapter.getItemCount() - 1);
							mC2BSellCarEditPhotoRvAdapter.notifyItemRangeChanged(mC2BSellCarEditPhotoRvAdapter.getItemCount() - 1, 1, "payload");
						}

					}
					// The per-item notifications above are skipped while the list has one item. A
					// pick into an empty list is therefore refreshed here in one go.
					if (mPicList.size() == photos.size()) {//原列表为空，全局刷新
						mC2BSellCarEditPhotoRvAdapter.notifyDataSetChanged();

					}
				}
			}
		});

	}

	/**
	 * 显示权限管理弹层
	 */
	public final void showPermissionDialog(String content) {
		// The dialog is built once and reused, so its title is set only from the content of the
		// first call.
		if (mPermissionDialog == null) {
			mPermissionDialog = new BaseDialog(this, R.style.BaseDialogFragment);
			@SuppressLint("InflateParams") View view = LayoutInflater.from(getThis()).inflate(R.layout.dialog_sellcar_image_upload_confirm_layout, null);
			TextView tvLeft = view.findViewById(R.id.tvDialogLeftBtn);
			TextView tvRight = view.findViewById(R.id.tvDialogRightBtn);
			TextView tvTitle = view.findViewById(R.id.tvDialogTitle);
			tvRight.setText("马上开启");
			tvLeft.setText("就不开");

			if (tvTitle != null && !TextUtils.isEmpty(content)) {
				tvTitle.setText(content);
			}

			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPermissionDialog.dismiss();
					// Dismisses before leaving so the dialog is closed when the user returns from
					// the system settings.
					startAppSettings();
				}
			});

			//点击后关闭弹框
			tvLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPermissionDialog.dismiss();

				}
			});

			mPermissionDialog.addContentView(view, new ViewGroup.LayoutParams
					(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		}

		mPermissionDialog.show();

	}

	/**
	 * @description: 跳转应用设置
	 */
	public final void startAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A package URI opens the details page of this app rather than the general settings list.
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	@Override
	public BaseActivity getThis() {
		return C2BSellCarEditPhotoActivity.this;
	}

	/**
	 * 设置所有照片
	 *
	 * @param mDataId 照片Id
	 */
    @Override
    public void setCluePics(int status,String mDataId, String dataCollectId, List<CluePicsImageBean> Pics) {
    	// Keeps the data id for the next submit and also hands it, with dataCollectId, to the
    	// adapter.
    	this.mDataId = mDataId;
    	mC2BSellCarEditPhotoRvAdapter.setDataId(mDataId);
    	mC2BSellCarEditPhotoRvAdapter.setDataCollectId(dataCollectId);
        // Only status 1 makes the post button visible; checkButtonBG then sets its enabled state
        // by whether any pictures came back, so a hidden button may still be enabled.
        btn_sellcar_post.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        btn_sellcar_post.setEnabled(status == 1);
        checkButtonBG(Pics != null&&Pics.size()>0);
        // The list is cleared in place because the adapter holds this same list.
        mPicList.clear();
        // With a null picture list the old pictures are still cleared. The sale status is
        // skipped in that case.
        if (Pics != null) {
            mPicList.addAll(Pics);
        }else{
            mC2BSellCarEditPhotoRvAdapter.notifyDataSetChanged();
            return;
		}
		// The sale status also drives delPicture, where status 1 brings the add tile back once
		// eight pictures remain.
		mC2BSellCarEditPhotoRvAdapter.setSaleStatus(status);
		mC2BSellCarEditPhotoRvAdapter.notifyDataSetChanged();
	}

	/**
	 * 编辑车辆所有照片成功，关闭本页面
	 */
	@Override
	public void getEditCluePicsResult() {
		// Result code 42 tells the calling screen that the edit was saved.
		setResult(42);
		finish();
	}

	@Override
	public void onLoading() {
		// Plain loading state, used while fetching the pictures.
		mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
	}

	@Override
	public void onPosting() {
		// Keeps the content visible under the loading state while a submit is in flight.
		mStatusLayout.setIsShowContentViewInLoadingValue(true);
		mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
	}

	@Override
	public void onSuccess() {
		mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
	}

	@Override
	public void onFailure() {
		// The no-network page's reload button calls getCluePics again through the listener set in
		// initDefaultViews.
		mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
	}

	@Override
	public void setPresenter(C2BSellCarEditPhotoContract.Presenter presenter) {
		mEditC2BSellCarPhotoPresenter = presenter;
	}

	/**
	 * 显示线索编辑内容弹层
	 */
	public final void showEditCluePicsDialog(String content) {
		// Built once and reused; the title keeps the content of the first call.
		if (mEditCluePicDialog == null) {
			mEditCluePicDialog = new BaseDialog(this, R.style.BaseDialogFragment);
			@SuppressLint("InflateParams") View view = LayoutInflater.from(getThis()).inflate(R.layout.dialog_sellcar_image_upload_confirm_layout, null);
			TextView tvLeft = view.findViewById(R.id.tvDialogLeftBtn);
			TextView tvRight = view.findViewById(R.id.tvDialogRightBtn);
			TextView tvTitle = view.findViewById(R.id.tvDialogTitle);
			tvRight.setText("不等了");
			tvLeft.setText("我先等等");

			if (tvTitle != null && !TextUtils.isEmpty(content)) {
				tvTitle.setText(content);
			}

			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Submits despite pending uploads, so those pictures are left out of the URL
					// string.
					editCluePics();
					mEditCluePicDialog.dismiss();
				}
			});

			//点击后关闭弹框
			tvLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mEditCluePicDialog.dismiss();

				}
			});

			mEditCluePicDialog.addContentView(view, new ViewGroup.LayoutParams
					(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		}

		mEditCluePicDialog.show();

	}

	/**
	 * Returns true if any picture has status "-1" or "5"; an empty list gives false.
	 */
	public final boolean getHasPicUpdating() {
		int count = 0;
		for (int i = 0; i < mPicList.size(); i++) {
			if (mPicList.get(i).getStatus().equals("-1") || mPicList.get(i).getStatus().equals("5")) {
				count++;
			}
		}
		return count > 0;
	}

	/**
	 * Sets the button's background and enabled state together, so the look matches whether it can
	 * be pressed.
	 */
	public void checkButtonBG(boolean ok) {
		if (ok) {
			btn_sellcar_post.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_bg_d70262_round_21));
			btn_sellcar_post.setEnabled(true);
		} else {
			btn_sellcar_post.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_edit_storenum_btn_bg));
			btn_sellcar_post.setEnabled(false);
		}
	}
}
