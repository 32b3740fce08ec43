package com.ab.ads.abadinterface.listener.adlistener;

import android.view.View;

/**
 * AdSplash 的交互回调
 */
public interface ABSplashInteractionListener {

    /**
     * AdSplash 展现时的回调
     */
    void onAdShow();

    /**
     * AdSplash 点击时的回调
     */
    void onAdClicked(View view);

    /**
     * AdSplash 跳过时的回调
     */
    void onAdSkip();

    /**
     * AdSplash 超时时的回调
     */
    void onAdTimeout();

    /**
     * AdSplash 的 Dialog 展现时的回调
     */
    void onDialogShow();

    /**
     * AdSplash 的 Dialog 隐藏时的回调
     */
    void onDialogDismiss();

    /**
     * AdSplash 的 Dialog 确认时的回调
     */
    void onDialogConfirm();
}
