/*
 * A dialog fragment base that makes its dialog untitled, transparent, full-width and centered,
 * prepares status pages for empty, no-network and loading states, and leaves the content view to
 * subclasses. onCreateView runs setStyle, then initDefaultView, then the subclass's setView, so
 * the window is styled and the status widgets are bound before any content is built. setEmptyView
 * and setNonetView edit the widgets bound in initDefaultView, so they must be called after
 * onCreateView. Confirm and dismiss listeners are stored through chained setters.
 */
package com.selvovel.commonmodules.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selvovel.commonmodules.R;
import com.selvovel.support.statuspage.WidgetManager;
import com.selvovel.support.statuspage.model.IStatusLayout;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Obtained from WidgetManager for the host activity in initDefaultView; null until
     * onCreateView has run.
     */
    public IStatusLayout mStatusLayout;
    /**
     * 空页面view内容
     */
    public ImageView mEmptyIcon;
    public TextView mEmptyMsg;
    public TextView mEmptySecMsg;
    public TextView mEmptyReload;
    /**
     * 没网页面view内容
     */
    public ImageView mNonetIcon;
    public TextView mNonetMsg;
    public TextView mNonetSecmsg;
    public TextView mNonetReload;


    /**
     * 提交按钮点击回调接口
     */
    public DialogConfirmListener mDialogConfirmListener;

    public interface DialogConfirmListener {
        void confirm();
    }

    /**
     * dialog消失回调接口
     */
    public DialogDismissListener mDialogDismissListener;

    public interface DialogDismissListener {
        void dismiss(DialogFragment dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStyle must come first because requestWindowFeature has to be called before the
        // dialog's content view is set, and the view returned here becomes that content.
        setStyle();

        initDefaultView();

        return setView(inflater, container, savedInstanceState);
    }

    public final void setStyle() {
        // setCancelable(false) on a DialogFragment also stops the back key from dismissing the
        // dialog, not only outside touches.
        setCancelable(false);// dialog外区域无法取消
        // getDialog() must be non-null here, so this only works while the fragment is shown as a
        // dialog.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 透明背景
        //宽度铺满，居中显示
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT on the window attributes makes the dialog span the screen width, and the
        // gravity centers it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Returns this so the setters can be chained, e.g.
     * setDialogConfirmListener(a).setDialogDismissListener(b).
     */
    public BaseDialogFragment setDialogConfirmListener(DialogConfirmListener listener) {
        mDialogConfirmListener = listener;
        return this;
    }

    public BaseDialogFragment setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.mDialogDismissListener = dialogDismissListener;
        return this;
    }


    /**
     * 初始化默认的空页面，网页面等
     */
    public final void initDefaultView() {
        mStatusLayout = WidgetManager.getInstance(getActivity())
                .get(IStatusLayout.class);

        // The empty layout id is set before getEmptyView() is searched. findViewById returns null
        // for any id the view lacks, which leaves that field null.
        mStatusLayout.setEmptyViewLayoutId(R.layout.view_empty_page_default);
        //修改默认空白页的文字
        mEmptyIcon = (ImageView) mStatusLayout.getEmptyView().findViewById(R.id.empty_icon);
        mEmptyMsg = (TextView) mStatusLayout.getEmptyView().findViewById(R.id.empty_msg);
        mEmptySecMsg = (TextView) mStatusLayout.getEmptyView().findViewById(R.id.empty_second_msg);
        mEmptyReload = (TextView) mStatusLayout.getEmptyView().findViewById(R.id.empty_reload);

        //用户通过调用 mStatusLayout.getEmptyView().findViewById获取到的View都需要设置setCustomEmptyViewReloadClickId
        mStatusLayout.getEmptyView().findViewById(R.id.result_no_data_smile);
        mStatusLayout.getEmptyView().findViewById(2131296859);

        // The no-network layout id is set the same way before its four widgets are looked up.
        mStatusLayout.setNoNetWorkViewLayoutId(2131493116);
        mNonetIcon = (ImageView) mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_icon);
        mNonetMsg = (TextView) mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_msg);
        mNonetSecmsg = (TextView) mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_secmsg);
        mNonetReload = (TextView) mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_reload);

        //用户通过调用 mStatusLayout.getNoNetworkView().findViewById获取到的View都需要设置setCustomNoNetWorkViewReloadClickId
        mStatusLayout.getNoNetworkView().findViewById(R.id.tv_connect_err_1);
        mStatusLayout.getNoNetworkView().findViewById(2131298059);

        mStatusLayout.setLoadingViewLayoutId(R.layout.layout_loading_normal);

        // The ids registered as reload click targets are the same ids bound to mEmptyReload and
        // mNonetReload above.
        mStatusLayout.setCustomEmptyViewReloadClickId(R.id.empty_reload);
        mStatusLayout.setCustomNoNetWorkViewReloadClickId(R.id.nonet_reload);

    }

    /**
     * Subclasses build and return the dialog's content here. It runs after the style and status
     * widgets are set up, so mStatusLayout and the empty and no-network fields are ready to use.
     */
    public abstract View setView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);


    //-------------------------------------------空页面，网页面等策略设置-------------------------开始-----------------------
    /**
     * 自定义空页面
     */
    public void setEmptyView(int imgId, String msg, String secMsg, String reload) {
        // The icon is always replaced. Each text view gets the new text and is shown only when its
        // string is non-empty; for null or "" it is set to GONE, so it takes no layout space. For
        // example, setEmptyView(icon, "No data", null, "") shows one message and hides both the
        // second line and the reload text.
        mEmptyIcon.setImageResource(imgId);
        if (!TextUtils.isEmpty(msg)) {
            mEmptyMsg.setText(msg);
            mEmptyMsg.setVisibility(View.VISIBLE);
        } else {
            mEmptyMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secMsg)) {
            mEmptySecMsg.setText(secMsg);
            mEmptySecMsg.setVisibility(View.VISIBLE);
        } else {
            mEmptySecMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reload)) {
            mEmptyReload.setText(reload);
            mEmptyReload.setVisibility(View.VISIBLE);
        } else {
            mEmptyReload.setVisibility(View.GONE);
        }

    }

    /**
     * 自定义无网络页面
     */
    public void setNonetView(int imgId, String msg, String secMsg, String reload) {
        // Same rules as setEmptyView, applied to the no-network widgets. Calling this before
        // onCreateView throws NullPointerException because the fields are still null.
        mNonetIcon.setImageResource(imgId);
        if (!TextUtils.isEmpty(msg)) {
            mNonetMsg.setText(msg);
            mNonetMsg.setVisibility(View.VISIBLE);
        } else {
            mNonetMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secMsg)) {
            mNonetSecmsg.setText(secMsg);
            mNonetSecmsg.setVisibility(View.VISIBLE);
        } else {
            mNonetSecmsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reload)) {
            mNonetReload.setText(reload);
            mNonetReload.setVisibility(View.VISIBLE);
        } else {
            mNonetReload.setVisibility(View.GONE);
        }
    }

    //-------------------------------------------空页面，网页面等策略设置--------------------------结束----------------------
}
