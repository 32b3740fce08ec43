/*
 * Previews a document whose path, file name and title arrive as intent extras, rendering it in an
 * embedded TbsReaderView once write access to external storage is granted, and lets the user copy
 * the file or hand it to another app from a top-bar icon. onCreate builds the views, reads the
 * extras, creates the two permission dialogs and only then calls showNecessaryPermissionDialog,
 * which either loads the document at once or goes through a one-time explanation dialog and the
 * system prompt. Results come back through EasyPermissions: a grant reruns requestPermissions,
 * which now loads the document, while a denial either closes the screen or, when permanent, shows
 * the dialog that points to settings.
 */
package com.hyphenate.easeui.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCompat;
import com.tencent.smtt.sdk.TbsReaderView;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.view.permission.RequestEnterPermissionDialog;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.utils.basic.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class EaseCustomShowFileActivity extends BaseActivity implements TbsReaderView.ReaderCallback, EasyPermissions.PermissionCallbacks {
    //文件地址
    public String mFileUrl = "";
    //文件名
    public String mFileName = "";
    //显示名
    public String mTitle = "";
    public TextView tvTitle;
    public RelativeLayout rl_document_layout;
    public TbsReaderView mTbsReaderView;

    public static final int PERMISSIONREQUESTCODE = 1;
    public static final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * 请求权限弹窗
     */
    public RequestEnterPermissionDialog requestEnterPermissionDialog;
    /**
     * 请求权限拒绝弹窗
     */
    public EnterPermissionDeniedDialog enterPermissionDeniedDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_preview);
        // The views are built before the extras are read; the title text is only written later by
        // initUI, once mTitle has been filled.
        initView();
        getFileUrlByIntent();
        // Shown only while the SPUtils flag is unset (see showNecessaryPermissionDialog); its
        // request button starts the system permission prompt.
        requestEnterPermissionDialog = new RequestEnterPermissionDialog(this, new RequestEnterPermissionDialog.OnClickListener() {
            @Override
            public void onRequest() {
                requestPermissions();
            }
        });
        // Shown after a permanent denial; refusing closes the screen.
        enterPermissionDeniedDialog = new EnterPermissionDeniedDialog(this, new EnterPermissionDeniedDialog.OnClickListener() {
            @Override
            public void onRefuse() {
                finish();
            }

            @Override
            public void onSetting() {

            }
        });
        // Has to come after both dialogs are created, because it may show
        // requestEnterPermissionDialog straight away and that dialog's button calls
        // requestPermissions.
        showNecessaryPermissionDialog();

    }

    /**
     * 权限控制成功，执行下一步操作
     */
    private void onPermissionsSuccess() {
        //load document in this
        rl_document_layout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // mFileUrl is null when the fileUrl extra was missing, so both null and empty are rejected
        // before the title and reader are set up.
        if (mFileUrl != null && mFileUrl.length() > 0) {
            initUI();
            //2、判断本地是否有该文件
            if (isLocalExist()) {
                rl_document_layout.setVisibility(View.VISIBLE);
                //文档显示器
                displayFile();
            } else {
                rl_document_layout.setVisibility(View.GONE);
            }
        } else {
            XinToast.makeText(this, "获取文件url出错了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 视图引用
     */
    private void initView() {
        tvTitle = findViewById(R.id.title);
        rl_document_layout = findViewById(R.id.rl_document_layout);
        //load document in this
        mTbsReaderView = new TbsReaderView(this, this);
        View customize_topbar = View.inflate(this, R.layout.layout_customize_topbar_download, null);
        View iv_download = customize_topbar.findViewById(R.id.iv_download);
        CommonSimpleTopBar commonSimpleTopBar = ((TopBarLayout) findViewById(R.id.topbar)).getCommonSimpleTopBar();
        // Replaces the view found by R.id.title, so from here on tvTitle is the top bar's own
        // title and initUI writes into it. The back button sets isTopBarBack before going back,
        // and the download layout becomes the bar's custom right-hand view.
        tvTitle = commonSimpleTopBar.setLeftGroupAndListener(R.mipmap.icon_topbar_back, "", new CommonSimpleTopBar.LeftTextClickListener() {
            @Override
            public void onClick(View v) {
                isTopBarBack = true;
                onBackPressed();
            }
        }).addCustomRightView(customize_topbar, 0, 0).getTitleTextView();
        tvTitle.setSingleLine(true);
        // Single line, at most 9 ems wide, cut with an ellipsis at the end, so a long title is
        // shortened instead of wrapping.
        tvTitle.setMaxEms(9);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Clicks on the icon reach onClick in this activity, which switches on R.id.iv_download.
        iv_download.setOnClickListener(this);
    }

    /**
     * 获取文件url
     */
    private void getFileUrlByIntent() {
        Intent intent = getIntent();
        mFileUrl = intent.getStringExtra("fileUrl");
        // The key is spelled fileNanme, matching actionStart; any missing extra leaves its field
        // null.
        mFileName = intent.getStringExtra("fileNanme");
        mTitle = intent.getStringExtra("title");
    }

    /**
     * Starts this screen with the three extras under the keys getFileUrlByIntent reads. context
     * must be an Activity because it is cast to apply the slide-in animation; any other Context
     * throws ClassCastException.
     */
    public static void actionStart(Context context, String fileUrl, String fileNanme, String title) {
        Intent intent = new Intent(context, EaseCustomShowFileActivity.class);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("fileNanme", fileNanme);
        intent.putExtra("title", title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_slide_in_from_right,
                R.anim.activity_stays_put);
    }

    /**
     * 文档显示器
     */
    private void displayFile() {

        Bundle bundle = new Bundle();
        // The reader opens the path given as filePath and uses the external storage root as its
        // tempPath.
        bundle.putString("filePath", mFileUrl);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // preOpen receives the extension taken from mFileName, e.g. "report.pdf" gives "pdf";
        // openFile then receives the bundle.
        mTbsReaderView.preOpen(parseFormat(mFileName), false);
        mTbsReaderView.openFile(bundle);
    }

    /**
     * 判断文件格式
     */
    private String parseFormat(String fileName) {
        // Returns the text after the last dot: "a.b.docx" gives "docx"; with no dot lastIndexOf is
        // -1, so the whole name comes back. fileName must not be null.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * 文件地址不为空即视为文件存在
     */
    private boolean isLocalExist() {
        // Only checks that the path string is non-empty; the file system is not consulted, so a
        // path to a missing file still reaches displayFile.
        if (!TextUtils.isEmpty(mFileUrl)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of running the superclass back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the reader view; the request dialog is dismissed if still showing so its window
        // does not outlive the activity.
        mTbsReaderView.onStop();
        if (requestEnterPermissionDialog != null && requestEnterPermissionDialog.isShowing()) {
            requestEnterPermissionDialog.dismiss();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    @Override
    public void initUI() {
        // Runs from onPermissionsSuccess after the extras are read; a null title leaves the bar
        // text empty.
        tvTitle.setText(mTitle);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                // The menu is offered only when the path exists on disk; otherwise the click does
                // nothing.
                File file = new File(mFileUrl);
                if (file.exists()) {
                    FileMenuDialog.newInstance(new FileMenuDialog.FileDialogClickCallback() {
                        @Override
                        public void clickSave() {
                            try {
                                // mkdir creates just the last folder level, so the parent of
                                // ALBUM_PATH has to exist already.
                                File dir = new File(EaseShowBigImageActivity.ALBUM_PATH);
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                // The copy is named by appending mTitle to ALBUM_PATH; a false
                                // result and any exception both end in the same failure toast.
                                if (FileUtils.copyFile(file, new File(EaseShowBigImageActivity.ALBUM_PATH + mTitle))) {
                                    XinToast.makeText(getThis(), "文件已保存至" + EaseShowBigImageActivity.ALBUM_PATH + "文件夹", Toast.LENGTH_SHORT).show();
                                } else {
                                    XinToast.makeText(getThis(), "保存文件失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                XinToast.makeText(getThis(), "保存文件失败", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void clickOpenBySystem() {
                            EaseCompat.openFile(file, EaseCustomShowFileActivity.this);
                        }
                    }).show(getThis().getSupportFragmentManager(), "FileMenuDialog");
                }
                break;
        }
    }

    /**
     * 换算文件大小
     */
    private String formatKMGByBytes(long b) {
        // Picks the largest unit the size reaches and prints two decimals via ###.00: 1536 gives
        // 1.50KB and 5242880 gives 5.00MB; below 1024 the whole count is printed, e.g. 512B, and
        // zero or negative sizes print 0B.
        StringBuffer sb = new StringBuffer();
        DecimalFormat df = new DecimalFormat("###.00");
        // 1G
        if (b >= 1073741824) {
            sb.append(df.format((double) b / (double) 1073741824));
            sb.append("GB");
        } else if (b >= 1048576) {
            sb.append(df.format((double) b / (double) (1048576)));
            sb.append("MB");
        } else if (b >= 1024) {
            sb.append(df.format((double) b / (double) (1024)));
            sb.append("KB");
        } else if (b < 1024) {
            if (b <= 0) {
                sb.append("0B");
            } else {
                sb.append((int) b);
                sb.append("B");
            }
        }
        return sb.toString();
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Results for other request codes are ignored. A permanent ("never ask again") denial
        // leads to the settings dialog; an ordinary denial simply closes the screen.
        if (requestCode == PERMISSIONREQUESTCODE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                permissionsDenied();
            } else {
                finish();
            }
        }
    }

    /**
     * Builds a comma-joined list of labels for permissions not yet granted; with only the storage
     * check here, the result is either that one label or an empty string.
     */
    private String getDeniedPermissions() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isScanGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!isScanGranted) {
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append("存储空间");
            } else {
                stringBuilder.append("，存储空间");
            }
        }
        return stringBuilder.toString();
    }

    private void permissionsDenied() {
        // The isShowing check keeps a repeated denial from showing the dialog again while it is
        // already up.
        if (enterPermissionDeniedDialog != null && !enterPermissionDeniedDialog.isShowing()) {
            enterPermissionDeniedDialog.setPermissionText(getDeniedPermissions())
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, after a full grant, the method annotated with
        // PERMISSIONREQUESTCODE.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 请求存储权限
     */
    @AfterPermissionGranted(PERMISSIONREQUESTCODE)
    private void requestPermissions() {
        // On the first call and on the rerun after a grant this loads the document when access is
        // present; otherwise it opens the system prompt.
        if (EasyPermissions.hasPermissions(this, permission)) {
            onPermissionsSuccess();
        } else {
            EasyPermissions.requestPermissions(this, "", PERMISSIONREQUESTCODE, permission);
        }
    }

    /**
     * 主动请求必要权限对话框
     */
    private void showNecessaryPermissionDialog() {
        //判断是少未开启所需要的权限
        boolean isScanGranted = PermissionUtils.isGranted(permission);
        // With access already granted the document loads at once. Otherwise the SPUtils flag
        // decides: once the explanation dialog has been shown, the system prompt is requested
        // directly; if not, the dialog is shown and the flag is saved, so the dialog appears only
        // once.
        if (isScanGranted) {
            onPermissionsSuccess();
        } else {
            //自己定义的权限dialog，是否现实过，没有展示过则展示
            if (SPUtils.getLastShowEnterPermissionDialog()) {
                requestPermissions();
            } else {
                if (requestEnterPermissionDialog != null && !requestEnterPermissionDialog.isShowing()) {
                    requestEnterPermissionDialog.show();
                    SPUtils.saveLastShowEnterPermissionDialog(true);
                }
            }
        }
    }

    @Override
    @SuppressLint("Override")
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
