/*
 * Wraps an Android CountDownTimer and forwards its tick and finish callbacks to a subclass's
 * abstract methods; start begins the countdown and stop cancels it.
 */
package com.selvovel.ads.helper;

import android.os.CountDownTimer;

/**
 * 倒计时：每 countDownInterval 毫秒回调一次 onTick，到时回调 onFinish；stop 后不再回调
 */
public abstract class CustomTimer {

    private final CountDownTimer mTimer;

    public CustomTimer(long millisInFuture, long countDownInterval) {
        // The anonymous timer calls back into the outer instance, so a subclass only has to
        // override the two abstract methods.
        mTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CustomTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CustomTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        mTimer.start();
    }

    public void stop() {
        mTimer.cancel();
    }
}
