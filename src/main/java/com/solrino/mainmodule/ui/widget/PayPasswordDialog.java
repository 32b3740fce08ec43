/*
 * Shows a modal card with a car's picture, dealer, model, registration and mileage, plus either
 * its online pay price or a login hint, depending on whether the user is logged in. Views are
 * built in onCreate and a springy scale-in plays in show, so setData must run after the first show
 * has created the views. The confirm button logs a click event, dismisses the dialog and opens the
 * car's detail URL in a routed web view, either at once or after a login flow. The close button
 * only notifies the dismiss listener and closes.
 */
package com.solrino.mainmodule.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.mainmodule.R;
import com.solrino.mainmodule.bean.PayPasswordDialogData;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.URLEncoderUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

/**
 * @desc 选择支付对话框
 */
public class PayPasswordDialog extends Dialog {

    public Context context;
    public View root;

    public TextView tv_nologin_hint;//提示登录

    public ImageView iv_car_image;//车辆图片

    public TextView tv_custom_name;//车商名称

    public TextView tv_car_name;//车型

    public TextView tv_car_year;//年 公里数

    public TextView tv_car_total_price;//总价

    public TextView tv_ok;//确定

    public ImageView iv_close;//关闭
    public TextView tv_show_txt;

    public PayPasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //init window
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog顶部的title
        // The no-title feature must be requested before content is set, which is why it comes
        // ahead of setContentView at the end.
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the dialog window takes it over through setContentView below.
        root = LayoutInflater.from(context).inflate(R.layout.dialog_paypassword, null);

        tv_nologin_hint = (TextView) root.findViewById(R.id.tv_nologin_hint);
        iv_car_image = (ImageView) root.findViewById(R.id.iv_car_image);
        tv_custom_name = (TextView) root.findViewById(R.id.tv_custom_name);

        tv_car_name = (TextView) root.findViewById(R.id.tv_car_name);
        tv_car_year = (TextView) root.findViewById(R.id.tv_car_year);
        tv_car_total_price = (TextView) root.findViewById(R.id.tv_car_total_price);

        tv_ok = (TextView) root.findViewById(R.id.tv_ok);
        iv_close = (ImageView) root.findViewById(R.id.iv_close);
        tv_show_txt = root.findViewById(R.id.tv_show_txt);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener is notified before the dialog closes.
                if (null != onPayPasswordDialogDimissListener) {
                    onPayPasswordDialogDimissListener.onDialogDismiss();
                }
                dismiss();
            }
        });

        //init Dialog
        setCanceledOnTouchOutside(false);
        // Neither the back key nor outside taps close the dialog, so the close and confirm buttons
        // are the user's ways out.
        setCancelable(false);
        // Clears the default dialog background so only the inflated layout is drawn.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(root);
    }


    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so root exists before showAnimation reads
        // it.
        super.show();
        showAnimation();
    }

    /**
     * 显示弹出动画
     */
    public final void showAnimation() {
        // Scales the content from 40% to 80% over one second. The spring interpolator overshoots:
        // a quarter of the way in, the scale is about 0.4 + 0.4 × 1.18 ≈ 0.87, and it then settles
        // at 0.8.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(root, "scaleX", 0.4f, 0.8f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(root, "scaleY", 0.4f, 0.8f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.5f));
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    public void setData(final PayPasswordDialogData data) {
        //圆角
        CornerTransform transformation = new CornerTransform(context, ScreenUtils.dip2px(context, 10));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
        // Center-crops, then applies the corner transform, asking for a fixed 338×225dp target
        // converted to pixels. The same default drawable covers both loading and failure.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), transformation)
                .placeholder(R.drawable.ic_default_425)
                .error(R.drawable.ic_default_425).override(ScreenUtils.dip2px(this.context, 338), ScreenUtils.dip2px(this.context, 225));
        //加载图片
        RequestBuilder<Drawable> requestBuilderLogo = Glide.with(context).load(data.card_info.car_pic);
        requestBuilderLogo.apply(options);
        requestBuilderLogo.into(iv_car_image);
        tv_custom_name.setText(data.card_info.sale_name);
        tv_car_name.setText(data.card_info.car_name);
        // Registration date and mileage are joined with a slash, for example a date and 30000
        // become "<date>/30000".
        tv_car_year.setText(data.card_info.regist_date + "/" + data.card_info.millage);
        tv_show_txt.setText(data.card_info.show_txt);
        // Login state is read here for the labels and again on click. The action therefore follows
        // the state at tap time, even if it changed while the dialog was open.
        if (UserUtils.isLogin()) {
            tv_ok.setText("查看详情");
            tv_nologin_hint.setVisibility(View.GONE);
            tv_car_total_price.setVisibility(View.VISIBLE);
            tv_car_total_price.setText("在线支付：" + data.card_info.pay_price);
        } else {
            tv_ok.setText("立即登录");
            tv_nologin_hint.setVisibility(View.VISIBLE);
            tv_car_total_price.setVisibility(View.GONE);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onPayPasswordDialogDimissListener) {
                    onPayPasswordDialogDimissListener.onDialogDismiss();
                }
                dismiss();
                // A logged-in user with an empty detail URL only gets the dismissal, with no log
                // and no navigation.
                if (UserUtils.isLogin()) {
                    if (!TextUtils.isEmpty(data.card_info.detail_info)) {
                        //查询吐点log
                        clickTokenLog(data.card_info.detail_info, 1);
                        gotoOrderDetailWebView(data.card_info.detail_info);
                    }
                } else {//跳转登录
                    // When logged out, the click is logged with type 2 even if the URL is empty.
                    // Navigation happens only from the callback given to loginAndRun.
                    clickTokenLog(data.card_info.detail_info, 2);
                    Bundle bundle = new Bundle();
                    UserUtils.loginAndRun(context, bundle, new Runnable() {
                        @Override
                        public void run() {
                            gotoOrderDetailWebView(data.card_info.detail_info);

                        }
                    });

                }
            }
        });
    }

    //    跳转到下单详情 webview
    public void gotoOrderDetailWebView(String url) {
        // Routing uses the application context rather than the dialog's context, and passes the
        // URL under the webview_goto_url extra with a slide-in transition.
        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("webView", "/webView"));
        defaultUriRequest.putExtra("webview_goto_url", url);
        defaultUriRequest.overridePendingTransition(com.selvovel.commonmodules.R.anim.right_in, com.selvovel.commonmodules.R.anim.hold);
        defaultUriRequest.start();
    }

    public final void clickTokenLog(String url, int type) {

        String pid = "";
        // The page id is taken only when the host context is a BaseActivity with a non-empty id;
        // otherwise it stays empty.
        if (context instanceof BaseActivity) {
            if (!TextUtils.isEmpty(((BaseActivity) context).getPid())) {
                pid = ((BaseActivity) context).getPid();
            }
        }
        if (url == null) {
            url = "";
        } else if (url.startsWith("https://")) {
            url = url.substring(8);
        } else if (url.startsWith("http://")) {
            url = url.substring(7);
        } else {
            url = "";
        }
        url = URLEncoderUtils.encode(url);
        // The event label packs the type (1 for the detail view, 2 for the login prompt) and the
        // encoded URL after "view_details_for_shopping#type=1/url=" or type=2.
        SSEventUtils.sendGetOnEventUxinUrl("c", "view_details_for_shopping#type=" + type + "/url=" + url, "", "", pid);
    }


    //    关闭支付对话框
    public interface OnPayPasswordDialogDimissListener {
        /**
         * Called when either button closes the dialog, just before dismiss().
         */
        public void onDialogDismiss();
    }

    public OnPayPasswordDialogDimissListener onPayPasswordDialogDimissListener;

    public void setOnPayPasswordDialogDimissListener(OnPayPasswordDialogDimissListener onPayPasswordDialogDimissListener) {
        this.onPayPasswordDialogDimissListener = onPayPasswordDialogDimissListener;
    }
}
