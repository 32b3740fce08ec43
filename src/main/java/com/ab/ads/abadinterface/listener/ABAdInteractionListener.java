package com.ab.ads.abadinterface.listener;

import android.view.View;

import com.ab.ads.abadinterface.ABNativeAd;

/**
 * AdInstl 的交互回调
 */
public interface ABAdInteractionListener {

    /**
     * AdInstl 展现时的回调
     */
    void onAdShow(ABNativeAd ad);

    /**
     * AdInstl 点击时的回调
     */
    void onAdClicked(View view, ABNativeAd ad);

    /**
     * AdInstl 的 Dialog 展现时的回调
     */
    void onDialogShow();

    /**
     * AdInstl 的 Dialog 隐藏时的回调
     */
    void onDialogDismiss();

    /**
     * AdInstl 的 Dialog 确认时的回调
     */
    void onDialogConfirm();
}
