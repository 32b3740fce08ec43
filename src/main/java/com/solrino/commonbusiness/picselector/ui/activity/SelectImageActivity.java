/*
 * Image picker grid that loads every external image from MediaStore and shows them three per row
 * behind a leading camera tile. It returns the chosen paths under "selected_images_result". A
 * cursor loader fills mImages, which is handed to ImageAdapter together with mSelectedImages. The
 * adapter reports selection changes, camera taps and preview taps back through the three listener
 * interfaces. A camera tap checks permissions and writes the capture to an app file; on return, a
 * background task compresses it and registers it with the media store, and then it is selected. A
 * preview tap publishes the list to a static holder for AllImagePreviewActivity, whose returned
 * selection replaces the current one.
 */
package com.solrino.commonbusiness.picselector.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.picselector.adapter.ImageAdapter;
import com.solrino.commonbusiness.picselector.entity.ImageData;
import com.solrino.commonbusiness.picselector.interfaces.MultiTypeSupport;
import com.solrino.commonbusiness.picselector.ui.view.SpaceGridItemDecoration;
import com.solrino.commonbusiness.picselector.utils.ImageConstants;
import com.solrino.commonbusiness.picselector.utils.ImageDeviceUtil;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.PhotoUtils;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.PermissionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectImageActivity extends BaseActivity implements ImageAdapter.onCameraClickListener,
        ImageAdapter.onSelectImageCountListener, ImageAdapter.OnPreviewClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Both permissions are needed before the camera is launched; the same array drives the check,
     * the request and the denial text.
     */
    public static final String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public RecyclerView recycler_view;
    public TopBarLayout top_bar;
    // 跳转相机相关
    public Uri mImageUri; // 拍照路径 uri
    /**
     * Set in takePhoto, and it must still be set when request 99 returns, since galleryAddPictures
     * and addLastCaptureImageToList both read its path.
     */
    public File takePhotoImageFile; // 拍照得到的文件
    // 已选择的图片信息
    public ArrayList<String> mSelectedImages = new ArrayList<>();
    // 所有相册文件夹的图片列表
    public ArrayList<ImageData> mImages = new ArrayList<>();
    public ImageAdapter mImageAdapter;
    public int canSelectCount;
    // 必要权限被拒绝提示
    public EnterPermissionDeniedDialog permissionDeniedDialog;

    /**
     * Callbacks for loader 0: each finished query is turned into a fresh list of ImageData items.
     */
    public LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Column order matters, because onLoadFinished reads each column by its index in this
        // array.
        public final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,  //图片的创建时间
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MINI_THUMB_MAGIC,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Queries every image on external storage with no selection filter, newest first by
            // DATE_ADDED.
            return new CursorLoader(SelectImageActivity.this,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                // Index 0 is always a placeholder with no path, which mMultiTypeSupport maps to
                // the camera tile and onPreviewClick strips off.
                ArrayList<ImageData> images = new ArrayList<>();
                //加入拍照图片，默认path为空
                images.add(new ImageData());

                int count = data.getCount();
                // An empty cursor still yields a list holding only the camera tile.
                if (count > 0) {
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        int id = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                        String  thumbPath =
                                data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                        String folderName =
                                data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));

                        ImageData image = new ImageData();
                        image.setPath(path);
                        image.setName(name);
                        image.setDate(dateTime);
                        image.setId(id);
                        image.setThumbPath(thumbPath);
                        image.setFolderName(folderName);
                        // Restores the checked state for paths already chosen, matching on the
                        // exact file path string.
                        if (mSelectedImages.size() > 0) {
                            for (String imagePath : mSelectedImages) {
                                if (imagePath.equals(image.getPath())) {
                                    image.setSelect(true);
                                }
                            }
                        }
                        images.add(image);
                    } while (data.moveToNext());
                }
                // The adapter gets the new list before the selection is pruned below.
                addImagesToAdapter(images);
                // 加载完，清除已被删除文件的图片数据
                if (mSelectedImages.size() > 0) {
                    // Selected paths whose files no longer exist on disk are collected first and
                    // removed afterwards, since removing while iterating the same list would throw
                    // ConcurrentModificationException.
                    List<String> temSelectImageList = new ArrayList<>();
                    for (String s : mSelectedImages) {
                        File file = new File(s);
                        if(!file.exists()){
                            temSelectImageList.add(s);
                        }
                    }
                    mSelectedImages.removeAll(temSelectImageList);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    /**
     * 多布局处理
     */
    public MultiTypeSupport<ImageData> mMultiTypeSupport = new MultiTypeSupport<ImageData>() {
        // An empty or null path marks the camera placeholder; every real image uses the photo
        // layout.
        @Override
        public int getLayoutId(ImageData image) {
            // 根据图片路径，判断是否是拍照item
            if (TextUtils.isEmpty(image.getPath())) {
                return R.layout.item_image_camera;
            }
            return R.layout.item_image_photo;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        initIntent();
        initView();
        initData();
    }

    public final void initIntent(){
        setupSelectedImages();
    }

    public final void setupSelectedImages(){
        Intent intent = getIntent();
        // Defaults to 6 when the caller passes no limit.
        canSelectCount = intent.getIntExtra("can_select_count", 6);
    }

    public final void initView() {
        top_bar = (TopBarLayout) findViewById(R.id.top_bar);
        // The right-hand "完成" text starts gray, the same look refreshSelectCount uses for an empty
        // selection.
        top_bar.getCommonSimpleTopBar()
                .setTopbarBackground(R.color.white)
                .setTitleText("相机胶卷")
                .setLeftButtonAndListener(R.mipmap.back_black, view -> finish())
                .setRightTextAttri("完成", 14, 0xFFBFBFBF)
                .setRightTextListener(view -> {// 返回已选择的图片
                    finishSelect();
                });

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Three-column vertical grid; the 1.5dp spacing is converted to pixels and truncated to
        // int.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recycler_view.addItemDecoration(new SpaceGridItemDecoration((int)ImageDeviceUtil.dipToPx(getResources(), 1.5F)));
        initNecessaryPermissionDialog();
    }

    public final void initData() {
        startLoader();
    }

    /**
     * Uses loader id 0; initLoader reuses an existing loader with that id instead of creating a
     * second one, so calling this again after the preview returns does not start a parallel
     * loader.
     */
    public final void startLoader(){
        // 加载图片列表，默认加载全部图片
        LoaderManager.getInstance(this).initLoader(0, null, mLoaderCallbacks);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        mStatusBarManager.setStatusBarHeightAndColor(R.color.white);
        mStatusBarManager.statusBarDarkFont(true);//黑色字体
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 将图片列表（下标0为拍照item）设置到适配器
     */
    public final void addImagesToAdapter(ArrayList<ImageData> images){
        // 加载数据
        mImages.clear();
        // mImages is cleared and refilled rather than replaced, so the same list object passed
        // when the adapter was created is the one updated before notifyDataSetChanged.
        mImages.addAll(images);

        // The adapter is created only on the first load and later loads just notify it, while the
        // three listeners are set again on every call.
        if (mImageAdapter == null) {
            mImageAdapter = new ImageAdapter(this, canSelectCount, mImages, mSelectedImages, mMultiTypeSupport);
            recycler_view.setAdapter(mImageAdapter);
        } else {
            mImageAdapter.notifyDataSetChanged();
        }
        mImageAdapter.setSelectImageCountListener(this);
        mImageAdapter.setOnCameraClickListener(this);
        mImageAdapter.setOnPreviewClickListener(this);
    }

    @Override
    public void onSelectImageCount(int count) {
    }

    @Override
    public void onSelectImageList(ArrayList<String> selectImagePaths) {
        // Adapter selection changes replace the activity's list and refresh the done button.
        refreshDatas(selectImagePaths);
    }

    @Override
    public void onCameraClick() {
        // Launches the camera at once when both permissions are held, otherwise asks for them.
        if(PermissionUtils.isGranted(permissions)){
            onPermissionsSuccess();
        }else{
            requestPermissions();
        }

    }

    public final void initNecessaryPermissionDialog() {
        permissionDeniedDialog = new EnterPermissionDeniedDialog(this, new EnterPermissionDeniedDialog.OnClickListener() {
            @Override
            public void onRefuse() {
            }

            @Override
            public void onSetting() {
            }
        });
    }

    /****************权限**********************/

    @AfterPermissionGranted(1)
    public final void requestPermissions() {
        // Request code 1 matches the annotation above and the case handled in onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            onPermissionsSuccess();
        } else {
            EasyPermissions.requestPermissions(this, "", 1, permissions);
        }
    }

    public final void onPermissionsSuccess(){
        takePhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 1://摄像机权限拒绝
                // The dialog is shown only when it was built in initView and is not already on
                // screen; its text lists what is still missing.
                if (permissionDeniedDialog != null && !permissionDeniedDialog.isShowing()) {
                    permissionDeniedDialog.setPermissionText(getDeniedPermissions()).show();
                }
                break;

        }
    }

    /**
     * Builds the missing-permission text: both missing gives "拍照，存储空间", only storage gives "存储空间",
     * and none gives an empty string.
     */
    public final String getDeniedPermissions() {
        StringBuilder builder = new StringBuilder();
        boolean isGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA);
        if (!isGranted) {
            builder.append("拍照");
        }
        boolean isCanWriteSdCard = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!isCanWriteSdCard) {
            if (TextUtils.isEmpty(builder.toString())) {
                builder.append("存储空间");
            } else {
                builder.append("，存储空间");
            }
        }
        return builder.toString();
    }

    /**
     * 拍照，并添加到图片列表中
     */
    public final void takePhoto() {
        // Nothing happens when no app handles ACTION_IMAGE_CAPTURE or when the output file cannot
        // be created.
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            takePhotoImageFile = createImageFile();
            if (takePhotoImageFile != null) {
                // From Android N, file URIs cannot be passed to another app, so the camera gets a
                // content URI from the ".fileprovider" authority; older versions use the plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mImageUri = FileProvider.getUriForFile(this,
                            getPackageName() + ".fileprovider",
                            takePhotoImageFile);
                } else {
                    mImageUri = Uri.fromFile(takePhotoImageFile);
                }

                // The camera writes the full image to this URI, and request code 99 identifies the
                // result in onActivityResult.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                //跳转到系统相机
                startActivityForResult(takePhotoIntent, 99);
            }
        }
    }

    /**
     * 创建保存拍照图片的文件
     */
    public final File createImageFile() {
        // The timestamp only shapes the prefix; createTempFile appends a unique part, giving names
        // like IMG_<yyyyMMdd_HHmmss>_<unique>.jpg in the app's external Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINA).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";

        File storageDir =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            // On failure the method returns null, and takePhoto then does not launch the camera.
            e.printStackTrace();
        }
        return image;
    }


    public final void refreshSelectCount(){
        TextView rightText = top_bar.getCommonSimpleTopBar().getRightTextView();
        // E.g. three selected paths give an enabled "完成(3)" in dark text; none gives a disabled,
        // gray "完成".
        if(mSelectedImages.size() > 0){
            rightText.setEnabled(true);
            rightText.setText(String.format("完成(%d)", mSelectedImages.size()));
            rightText.setTextColor(0xFF292B2F);
        }else{
            rightText.setEnabled(false);
            rightText.setText("完成");
            rightText.setTextColor(0xFFBFBFBF);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        // Request 99 is the camera capture; only a RESULT_OK return triggers the gallery update
        // and selection.
        if (resultCode == RESULT_OK && requestCode == 99) { // 拍照返回
            // 通知相册更新相片和更新图片列表
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    // Runs on a background thread, keeping compression and media store insertion
                    // off the main thread.
                    galleryAddPictures();
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    // Runs on the main thread after the background work finishes, so the adapter
                    // can be updated here.
                    addLastCaptureImageToList();
                }
            }.execute();

        }else if(resultCode == RESULT_OK && requestCode == 101){

            // Request 101 is the preview screen; its returned list replaces the selection, and the
            // loader is started again so the grid can reflect it.
            if(imageData != null){
                ArrayList<String> selectImages = imageData.getStringArrayListExtra("selected_images_result");
                if(selectImages != null){
                    refreshDatas(selectImages);
                    startLoader();
                }
            }
        }
    }

    public final void refreshDatas(ArrayList<String> selectImages){
        // Keeps the list passed in rather than a copy, so later adds and removes act on that list.
        mSelectedImages = selectImages;
        mImageAdapter.setSelectedImages(mSelectedImages);
        mImageAdapter.notifyDataSetChanged();
        refreshSelectCount();
    }

    /**
     * 拍照添加到列表
     */
    public final void addLastCaptureImageToList(){
        // Selects the file the camera wrote to, marking its grid entry if the list already has it.
        if (mSelectedImages.size() >= canSelectCount) {
            // At the limit the capture has already been added to the gallery but is not selected.
            return;
        }
        // Depends on takePhotoImageFile being set by takePhoto before the camera launched.
        String capturePath = takePhotoImageFile.getAbsolutePath();
        for (ImageData data : mImages) {
            if (capturePath.equals(data.getPath())) {
                data.setSelect(true);
            }
        }
        // The path is added even when no grid entry matched, so the selection can hold a capture
        // the grid does not show yet.
        mSelectedImages.add(capturePath);
        mImageAdapter.notifyDataSetChanged();
        // 更新选中图片数量
        onSelectImageCount(mSelectedImages.size());

        // 添加图片到选中图片数据中
        onSelectImageList(mSelectedImages);
    }

    /**
     * 将拍照图片通知系统相册
     */
    public final void galleryAddPictures(){
        File compressImage = PhotoUtils.getCompressImage(this, takePhotoImageFile.getAbsolutePath());
        // When compression yields no file, the method returns before inserting or scanning
        // anything.
        if(compressImage == null){
            return;
        }
        try {
            // Registers the compressed copy with the media store, titled with the capture file's
            // name.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    compressImage.getAbsolutePath(), takePhotoImageFile.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan request carries a content URI with read and write grants from N onwards, and a
        // file URI before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider",
                    compressImage);
            scanIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            scanIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            scanIntent.setData(contentUri);
        } else {
            scanIntent.setData(Uri.fromFile(compressImage));
        }
        sendBroadcast(scanIntent);
    }

    /**
     * 返回图像序列
     */
    public final void finishSelect(){
        // Uses the same result key as the preview screens.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selected_images_result", mSelectedImages);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPreviewClick(ImageData image, int position) {
        // 预览图片
        ImageConstants.mImages.clear();
        // The static list is how the full image list reaches AllImagePreviewActivity, which copies
        // it in initIntent; dropping index 0 removes the camera placeholder.
        ImageConstants.mImages.addAll(mImages);
        ImageConstants.mImages.remove(0);
        Intent intent = new Intent(this, AllImagePreviewActivity.class);
        // Positions shift by one after that removal: grid position 4 becomes preview index 3.
        intent.putExtra("current_index", position - 1);
        intent.putExtra("selected_images_intent", mSelectedImages);
        intent.putExtra("can_select_count", canSelectCount);
        // Request code 101 brings the preview's selection back through onActivityResult.
        startActivityForResult(intent, 101);
    }
}
