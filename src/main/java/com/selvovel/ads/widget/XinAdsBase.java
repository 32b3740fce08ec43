/*
 * Abstract base for the ad views. The constructors chain into the three-argument one, which stores
 * the context and calls the subclass's init, and the setters store the listeners that subclasses
 * call when an ad is shown, missing or clicked.
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class XinAdsBase extends RelativeLayout {

    public static final String TAG = "XinAdsBase";

    protected Context mContext;
    protected int mWidth;
    protected int mHeight;
    protected View mContainer;
    protected OnAdShownListener mOnAdShownListener;
    protected OnAdClickListener mOnAdClickListener;

    public XinAdsBase(Context context) {
        this(context, null);
    }

    public XinAdsBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XinAdsBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // init runs before the subclass's own field initializers; any value those initializers
        // assign is not yet set during init and overwrites whatever init stored in that field.
        init();
    }

    public void setOnAdShownListener(OnAdShownListener onAdShownListener) {
        mOnAdShownListener = onAdShownListener;
    }

    public void setOnAdClickListener(OnAdClickListener onAdClickListener) {
        mOnAdClickListener = onAdClickListener;
    }

    protected abstract void init();

    public abstract void request();

    public interface OnAdShownListener {

        void onAdShown(int count);

        void onNoAd();
    }

    public interface OnAdClickListener {

        void onAdClicked(String id, String url, int minProgram);
    }
}
