/*
 * Wraps the Umeng share SDK behind static state: init stores a ShareBean and builds a ShareAction
 * bound to an Activity, and performShare later picks per-platform content and fires the share. The
 * bean and action fields are shared across calls, so init must run before performShare or
 * getShareCopy, and onDestory clears all three. Each web-card setter strips any earlier &sharesort
 * suffix, appends a channel tag via contact, writes the URL back into the bean, then attaches a
 * web card or, when there is no URL, only the image. SDK callbacks reach a UxinShareListener
 * either directly on the main thread or posted to the Handler of the thread that called
 * performShare.
 */
package com.solrino.lib.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.util.MyLog;

/**
 * 分享工具类，封装友盟SDK
 */
public class ShareAllUtils {
    public static final String tag = "ShareAllUtils";
    /**
     * Bean set by init and used for QQ, moments and copy, and as the WEIXIN fallback; its target
     * URL is rewritten in place by the setters.
     */
    public static ShareBean commonShareBean;
    /**
     * Optional WEIXIN-specific bean; when it is non-null, performShare prefers it over
     * commonShareBean for WEIXIN.
     */
    public static ShareBean commonWXBean;
    /**
     * Bound to the Activity passed to init; every setter and performShare write media into this
     * single instance.
     */
    public static ShareAction shareAction;

    //初始化分享对象，并设置分享内容
    public static void init(Context context, ShareBean bean) {
        ShareAllUtils.commonShareBean = bean;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        shareAction = new ShareAction((Activity) context);
        //设置分享内容
        setShareContent(context, commonShareBean, null);
    }

    /**
     * 销毁分享内容相关的对象信息
     */
    public static void onDestory() {
        // After this, init must run again before any share, because every setter and performShare
        // dereference shareAction.
        shareAction = null;
        commonWXBean = null;
        commonShareBean = null;
    }

    /**
     * 判断是否安装了微信
     */
    public static boolean isWXInstalled(Activity activity) {
        boolean install = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
        return install;
    }

    /**
     * 判断是否安装了qq
     */
    public static boolean isQQInstalled(Activity activity) {
        boolean install = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
        return install;
    }

    //设置分享的内容
    public static void setShareContent(Context context,
                                        final ShareBean bean,
                                        final ShareBean weixinbean) {
        // A null bean is logged and skipped, leaving no URL changed.
        if (bean == null) {
            MyLog.e(tag, "qherror: don't init >> xxShareBean is null", MyLog.getLine());
            return;
        }

        if (!TextUtils.isEmpty(bean.getTargetUrl())) {
            String targetUrl = bean.getTargetUrl();
            targetUrl = contact(targetUrl, "platform", "android");
            targetUrl = contact(targetUrl, "isshare", "1");
            bean.setTargetUrl(targetUrl);
        }
    }

    /**
     * 设置微信朋友圈分享内容
     *
     * @param bean
     */
    public static void setWXCircleShareContent(Context context, ShareBean bean) {

        String targetUrl = bean.getTargetUrl();
        // Drops everything from the first &sharesort onward, so repeated shares replace the tag
        // instead of stacking it: x?a=1&sharesort=qq becomes x?a=1, then
        // x?a=1&sharesort=wechatmoments.
        if (targetUrl != null && targetUrl.contains("&sharesort")) {
            int sortIndex = targetUrl.indexOf("&sharesort");
            String sub = targetUrl.substring(0, sortIndex);
            targetUrl = sub;
        }
        // contact returns a null or empty URL unchanged, so the tag is added only when a URL
        // exists.
        targetUrl = contact(targetUrl, "sharesort",
            "wechatmoments");
        bean.setTargetUrl(targetUrl);

        UMWeb web = new UMWeb(bean.getTargetUrl());
        web.setTitle(bean.getTitle());
        web.setThumb(getUMImage(context, bean));
        web.setDescription(bean.getShareContent());

        // With no URL the web card is discarded and only the thumbnail image is attached.
        if (!TextUtils.isEmpty(bean.getTargetUrl())) {
            shareAction.withMedia(web);
        } else {
            shareAction.withMedia(getUMImage(context, bean));
        }
    }

    /**
     * 设置微信小程序分享内容
     *
     * @param bean
     */
    public static void setWXminiProgramShareContent(final Context context, final ShareBean bean) {


        // Types 1 and 2 switch the SDK's mini-program mode to test or preview; any other value
        // makes no Config call at all.
        switch (bean.getMiniprogramType()) {
            case 1:
                Config.setMiniTest();
                break;
            case 2:
                Config.setMiniPreView();
                break;
            default:
                break;

        }

        // Unlike the web setters, the target URL gets no sharesort tag, and the media is attached
        // even when the URL is empty.
        UMMin umMin = new UMMin(bean.getTargetUrl());
        umMin.setThumb(getUMImage(context, bean));
        umMin.setTitle(bean.getTitle());
        umMin.setDescription(bean.getShareContent());
        umMin.setPath(bean.getMiniProgramPath());
        umMin.setUserName("YOUR_MINIPROGRAM_ID");

        shareAction.withMedia(umMin);
    }

    /**
     * 设置微信分享内容
     *
     * @param bean
     */
    public static void setWXShareContent(final Context context, final ShareBean bean) {

        // Same strip-and-retag steps as the moments setter, but the tag is sharesort=wechat.
        String targetUrl = bean.getTargetUrl();
        if (targetUrl != null && targetUrl.contains("&sharesort")) {
            int sortIndex = targetUrl.indexOf("&sharesort");
            String sub = targetUrl.substring(0, sortIndex);
            targetUrl = sub;
        }
        targetUrl = contact(targetUrl, "sharesort",
            "wechat");
        bean.setTargetUrl(targetUrl);

        UMWeb web = new UMWeb(bean.getTargetUrl());
        web.setTitle(bean.getTitle());
        web.setThumb(getUMImage(context, bean));
        web.setDescription(bean.getShareContent());

        if (!TextUtils.isEmpty(bean.getTargetUrl())) {
            shareAction.withMedia(web);
        } else {
            shareAction.withMedia(getUMImage(context, bean));
        }
    }

    /**
     * 设置QQ分享内容
     *
     * @param bean
     */
    public static void setQQShareContent(final Context context, final ShareBean bean) {
        String targetUrl = bean.getTargetUrl();
        if (targetUrl != null && targetUrl.contains("&sharesort")) {
            int sortIndex = targetUrl.indexOf("&sharesort");
            String sub = targetUrl.substring(0, sortIndex);
            targetUrl = sub;
        }
        // Same strip-and-retag steps, here with sharesort=qq.
        targetUrl = contact(targetUrl, "sharesort", "qq");
        bean.setTargetUrl(targetUrl);
        UMWeb web = new UMWeb(bean.getTargetUrl());
        web.setTitle(bean.getTitle());
        web.setThumb(getUMImage(context, bean));
        // Description is set only for non-empty content, whereas the WEIXIN setters always set it.
        if (!TextUtils.isEmpty(bean.getShareContent())) {
            web.setDescription(bean.getShareContent());
        }
        if (!TextUtils.isEmpty(bean.getTargetUrl())) {
            shareAction.withMedia(web);
        } else {
            shareAction.withMedia(getUMImage(context, bean));
        }
    }

    /**
     * 根据ShareBean获取UMImage
     *
     * @param context
     * @param bean
     */
    public static UMImage getUMImage(Context context, ShareBean bean) {
        UMImage image = null;
        // A non-empty image URL takes precedence over the bean's bitmap.
        if (!TextUtils.isEmpty(bean.getUrlImage())) {
            image = new UMImage(context, bean.getUrlImage());
        } else {
            image = new UMImage(context, bean.getBitmapImage());
        }
        return image;
    }

    /**
     * 根据SHARE_MEDIA分享平台设置分享内容和调用友盟的分享api
     *
     * @param media 分享平台枚举
     */
    public static void performShare(final Context context, SHARE_MEDIA media,
                                    final UxinShareListener listener) {
        // new Handler() binds to the calling thread's Looper, so performShare must be called from
        // a thread that has one; callbacks arriving off the main thread are posted back to it.
        final Handler handler = new Handler();

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(final SHARE_MEDIA platform) {
                // Invokes the listener directly when the SDK already calls back on the main
                // thread, and otherwise posts to handler.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    listener.onStart();
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart();
                        }
                    });
                }
            }

            @Override
            public void onResult(final SHARE_MEDIA platform) {
                // A null platform produces no callback at all.
                if (platform != null) {
                    final String plat = platform.toString();
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        listener.onSuccess(plat);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(plat);
                            }
                        });
                    }

                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, final Throwable t) {
                // Failures with a null throwable or platform are dropped silently, and the
                // listener receives only the platform name, not the error.
                if (t != null && platform != null) {
                    String errormsg = "throw:" + t.getMessage();
                    final String plat = platform.toString();
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        listener.onFail(plat);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail(plat);
                            }
                        });
                    }

                }
            }

            @Override
            public void onCancel(final SHARE_MEDIA platform) {
                // Cancel is always posted, even from the main thread, so the listener runs after
                // the current message finishes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel(platform.toString());
                    }
                });
            }
        };

        // For WEIXIN, commonWXBean takes priority over commonShareBean, and within either a
        // non-empty miniProgramPath selects a mini-program card instead of a web card; if both
        // beans are null, no media is set here before sharing.
        if (media == SHARE_MEDIA.WEIXIN) {
            if (commonWXBean != null) {
                if (!TextUtils.isEmpty(commonWXBean.getMiniProgramPath())) { //设置小程序分享信息
                    setWXminiProgramShareContent(context, commonWXBean);
                } else {  //微信
                    setWXShareContent(context, commonWXBean);
                }
            } else if (commonShareBean != null) {
                if (!TextUtils.isEmpty(commonShareBean.getMiniProgramPath())) {
                    setWXminiProgramShareContent(context, commonShareBean);
                } else {
                    setWXShareContent(context, commonShareBean);
                }
            }
        }

        // QQ and moments need commonShareBean; without it the method returns before sharing, and
        // the listener gets no callback.
        if (media == SHARE_MEDIA.QQ) {
            if (commonShareBean == null) {
                return;
            }
            setQQShareContent(context, commonShareBean);
        }

        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (commonShareBean == null) {
                return;
            }
            setWXCircleShareContent(context, commonShareBean);
        }

        // Runs for every platform; for platforms other than the three above no media is set here,
        // so whatever shareAction already holds is shared.
        shareAction.setPlatform(media).setCallback(umShareListener).share();
    }

    /**
     * 拼接字符串的方法;--只负责常用字符串拼接
     */
    public static String contact(String url, String key, String value) {
        // Null or empty URLs return unchanged, so callers can chain contact without checks;
        // otherwise ? starts the query and & extends it, so contact("a?x=1","k","v") gives
        // a?x=1&k=v.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(url).append(url.contains("?") ? "&" : "?").append(key).append("=")
            .append(value);
        return buffer.toString();
    }

    public static String getShareCopy() {
        // Reads commonShareBean without a null check, so init must have run; it appends
        // sharesort=copy and writes the result back into the bean.
        String targetUrl = commonShareBean.getTargetUrl();
        targetUrl = contact(targetUrl, "sharesort",
            "copy");
        commonShareBean.setTargetUrl(targetUrl);
        StringBuilder setClipT = new StringBuilder();
        // Clip text is the share content immediately followed by the tagged URL, with no
        // separator; a missing URL yields a fixed notice instead.
        if (TextUtils.isEmpty(commonShareBean.getTargetUrl())) {
            setClipT.append("暂无链接");
        } else {
            setClipT.append(commonShareBean.getShareContent());
            setClipT.append(commonShareBean.getTargetUrl());
        }
        return setClipT.toString();
    }

    public static void copyToClipboard(Context context) {
        // Any exception, including one from getShareCopy when commonShareBean is null, is caught
        // and printed, and then no toast is shown.
        try {
            ClipboardManager cbm =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cbm.setText(getShareCopy());
            Toast.makeText(context, "已经复制到粘贴板~", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
