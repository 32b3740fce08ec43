/*
 * Stacks a status-bar view and one lazily created top bar, which is added to the inflated ll_root.
 * Each getter creates and appends its bar only while ll_root holds exactly one child. Whichever
 * getter runs first therefore decides which bar exists; after that, both getters just return their
 * field, and the other bar's field stays null.
 */
package com.selvovel.commontopbar;

import android.content.Context;

import com.solrino.usedcar.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class TopBarLayout extends RelativeLayout {
    public Context mContext;
    public LinearLayout mLl_root;
    public CommonSimpleTopBar commonSimpleTopBar;
    public CommonSearchTopBar commonSearchTopBar;
    public View mStatus_bar;
    public TopBarLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public final void init() {
        inflate(mContext, R.layout.topbar_layout, this);
        mLl_root = (LinearLayout) findViewById(R.id.ll_root);
        mStatus_bar = findViewById(R.id.view_status);
    }

    /**
     * Creates the simple bar on the first call; later calls return the same instance because the
     * child count is two by then.
     */
    public CommonSimpleTopBar getCommonSimpleTopBar(){
        if (mLl_root.getChildCount() == 1) {
            commonSimpleTopBar = new CommonSimpleTopBar(mContext);
            mLl_root.addView(commonSimpleTopBar);
        }
        return commonSimpleTopBar;
    }

    /**
     * Uses the same one-child check as getCommonSimpleTopBar, so it returns null if the simple bar
     * was added first.
     */
    public CommonSearchTopBar getCommonSearchTopBar() {
        if (mLl_root.getChildCount() == 1) {
            commonSearchTopBar = new CommonSearchTopBar(mContext);
            mLl_root.addView(commonSearchTopBar);
        }
        return commonSearchTopBar;
    }

    /**
     * statusbarHeight is used as raw pixels, not dp, and the new params replace the view's old
     * ones with MATCH_PARENT width; drawableId is a background resource.
     */
    public void setStatusBarHeightAndColor(int statusbarHeight, int drawableId) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusbarHeight);
        mStatus_bar.setLayoutParams(lp);
        mStatus_bar.setBackgroundResource(drawableId);
    }
}
