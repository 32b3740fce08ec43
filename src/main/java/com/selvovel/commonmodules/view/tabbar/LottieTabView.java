/*
 * LottieAnimationView that implements Checkable by keeping a boolean and mirroring it into the
 * view's selected state; it never starts or stops its own animation.
 */
package com.selvovel.commonmodules.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A tab of the bottom bar: a Lottie animation that remembers whether it is the checked tab. The
 * tab bar plays the checked tab's animation and resets the others to their first frame.
 */
public class LottieTabView extends LottieAnimationView implements Checkable {

    private boolean mChecked;

    public LottieTabView(Context context) {
        super(context);
    }

    public LottieTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Copying the flag into setSelected lets selected-state drawables and colour lists follow
        // the checked tab.
        setSelected(checked);
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the selected state stays in step.
        setChecked(!mChecked);
    }
}
