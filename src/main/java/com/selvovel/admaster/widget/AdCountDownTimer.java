/*
 * Abstract, so each use must supply CountDownTimer's onTick and onFinish; the constructor only
 * passes both durations on.
 */
package com.selvovel.admaster.widget;

import android.os.CountDownTimer;

/**
 * 插屏广告的跳过倒计时
 */
public abstract class AdCountDownTimer extends CountDownTimer {

    public AdCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
