/*
 * Shows a full-width popup of share targets and passes each tap to ShareAllUtils, which the
 * constructor prepares with the ShareBean before the view is built. The class-level listener
 * drives the UI: onStart shows the progress dialog, and success, failure or cancel all go through
 * dismissCustomShareBoard, which closes the dialog, the popup and the soft keyboard. fastShareWX
 * starts a WeChat share without a tap and wraps the caller's listener, so the board's listener and
 * the caller's both receive every event.
 */
package com.solrino.lib.share.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.share.ShareAllUtils;
import com.solrino.lib.share.UxinShareListener;
import com.solrino.usedcar.R;

@SuppressLint("NewApi")
public class CustomShareBoard extends PopupWindow implements
        View.OnClickListener {

    public Activity mActivity;
    public LinearLayout wechat;
    public LinearLayout wechat_circle;
    public LinearLayout share_link;
    public LinearLayout share_qq;
    public LinearLayout share_sina;
    public TextView share_cancel;
    public ProgressDialog progressDialog;
    /**
     * When true, initView sets both WeChat rows to GONE, so they take no layout space. The
     * three-argument constructor unboxes this value in initView, so it must not be null.
     */
    public Boolean isWXHide=false;

    public CustomShareBoard(Activity context, ShareBean shareBean) {
        this(context,shareBean,false);
    }

    /**
     * isWXHide is assigned before initView because initView reads it, and ShareAllUtils.init runs
     * first so the share data is set up before any tap reaches performShare.
     */
    public CustomShareBoard(Activity context,ShareBean shareBean,Boolean isWXHide) {
        super(context);
        this.mActivity = context;
        this.isWXHide=isWXHide;
        ShareAllUtils.init(mActivity,shareBean);
        initView(context);
    }

    public final void initView(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.ux_ui_pop_share, null);
        wechat = (LinearLayout) view.findViewById(R.id.wechat);
        wechat.setOnClickListener(this);
        wechat_circle = (LinearLayout) view.findViewById(R.id.wechat_circle);
        wechat_circle.setOnClickListener(this);
        share_sina = (LinearLayout) view.findViewById(R.id.share_sina);
        share_sina.setOnClickListener(this);
        share_qq = (LinearLayout) view.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(this);
        share_link = (LinearLayout) view.findViewById(R.id.share_link);
        share_link.setOnClickListener(this);
        share_cancel = (TextView) view.findViewById(R.id.share_cancel);
        share_cancel.setOnClickListener(this);
        if (isWXHide){
            wechat.setVisibility(View.GONE);
            wechat_circle.setVisibility(View.GONE);
        }
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back while it is shown.
        this.setFocusable(true);
        // ARGB value: alpha 0xb0 (176 of 255, about 69 percent) over black, giving a translucent
        // dark backdrop behind the rows.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // One dialog is created here and reused; showProgressDialog and dismissCustomShareBoard
        // both rely on it being non-null.
        progressDialog = new ProgressDialog(mActivity);
        this.setTouchable(true);
    }

    /**
     * 快速微信分享
     */
    public void fastShareWX(int type, final UxinShareListener listener) {
        // The board's own listener is called first, so the progress dialog shows or closes before
        // the caller's callback runs; the caller's listener may be null.
        UxinShareListener myListener = new UxinShareListener() {
            @Override
            public void onStart() {
                CustomShareBoard.this.listener.onStart();
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onSuccess(String v) {
                CustomShareBoard.this.listener.onSuccess(v);
                if (listener != null) {
                    listener.onSuccess(v);
                }
            }

            @Override
            public void onFail(String v) {
                CustomShareBoard.this.listener.onFail(v);
                if (listener != null) {
                    listener.onFail(v);
                }
            }

            @Override
            public void onCancel(String v) {
                CustomShareBoard.this.listener.onCancel(v);
                if (listener != null) {
                    listener.onCancel(v);
                }
            }
        };
        // Type 0 shares to a WeChat chat; any other value, for example 1 or -1, shares to WeChat
        // Moments.
        switch (type) {
            case 0:
                // When WeChat is missing, only a toast is shown and no listener callback fires, so
                // the popup stays open.
                if (!ShareAllUtils.isWXInstalled(mActivity)) {
                    Toast.makeText(mActivity, "您没有安装微信!无法进行微信分享",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareAllUtils.performShare(mActivity, SHARE_MEDIA.WEIXIN,
                        myListener);
                break;
            default:
                if (!ShareAllUtils.isWXInstalled(mActivity)) {
                    Toast.makeText(mActivity, "您没有安装微信!无法分享到朋友圈",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareAllUtils.performShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE,
                        myListener);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // WeChat and QQ targets are checked for installation before sharing; Sina is shared with
        // no check.
        if (id == R.id.wechat) {
            if (!ShareAllUtils.isWXInstalled(mActivity)) {
                Toast.makeText(mActivity, "您没有安装微信!无法进行微信分享",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            ShareAllUtils.performShare(mActivity, SHARE_MEDIA.WEIXIN, listener);
        } else if (id == R.id.wechat_circle) {
            if (!ShareAllUtils.isWXInstalled(mActivity)) {
                Toast.makeText(mActivity, "您没有安装微信!无法分享到朋友圈",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            ShareAllUtils.performShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE,
                    listener);
        } else if (id == R.id.share_sina) {
            ShareAllUtils.performShare(mActivity, SHARE_MEDIA.SINA, listener);
        } else if (id == R.id.share_qq) {
            if (!ShareAllUtils.isQQInstalled(mActivity)) {
                Toast.makeText(mActivity, "您没有安装QQ!无法分享到QQ",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            ShareAllUtils.performShare(mActivity, SHARE_MEDIA.QQ, listener);
        } else if (id == R.id.share_link) {
            // The link entry copies to the clipboard and closes the board at once, with no
            // listener callbacks.
            ShareAllUtils.copyToClipboard(mActivity);
            dismissCustomShareBoard();
        } else if (id == R.id.share_cancel) {
            dismissCustomShareBoard();
        } else {
            // Any other view id just closes the board.
            dismissCustomShareBoard();
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this listener is already set
     * when initView registers the click handlers.
     */
    public UxinShareListener listener = new UxinShareListener() {
        @Override
        public void onStart() {
            showProgressDialog();
        }

        @Override
        public void onSuccess(String v) {
            dismissCustomShareBoard();
        }

        @Override
        public void onFail(String v) {
            dismissCustomShareBoard();
        }

        @Override
        public void onCancel(String v) {
            dismissCustomShareBoard();
        }
    };

    public void dismissCustomShareBoard() {
        // The progress dialog is closed first, whether or not the popup itself is dismissed below.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
        // only isFinishing; the popup is dismissed only while its host activity is still alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity != null && !mActivity.isDestroyed()
                    && !mActivity.isFinishing()) {
                if (this.isShowing()) {
                    this.dismiss();
                }
            }
        } else {
            if (mActivity != null && !mActivity.isFinishing()) {
                if (this.isShowing()) {
                    this.dismiss();
                }
            }
        }
        // 隐藏键盘
        if (mActivity != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            try{
                // The keyboard is hidden using the activity's decor view token; any exception here
                // is caught and ignored, so dismissal completes without throwing.
                mInputMethodManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(),0);
            }catch (Exception e){

            }
        }
    }

    public void showProgressDialog() {
        // Called from the listener's onStart; the dialog stays up until a success, fail or cancel
        // callback reaches dismissCustomShareBoard.
        progressDialog.show();
    }
}
