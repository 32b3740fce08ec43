/*
 * Wires views from an AllPicturesActivity layout into the activity's fields and sends clicks from
 * five of them to target.onClick. The constructor looks up each view by resource id under source
 * and casts it to the field's type. For each clickable view, it also keeps the view in a private
 * field. unbind reverses this work: it clears the target's fields, detaches the five listeners and
 * then drops target. The intended order is one construction followed by at most one unbind.
 */
package com.selvovel.usedcar.carmarket.newcar.newcarpic;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class AllPicturesActivity_ViewBinding<T extends AllPicturesActivity> implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * These views are held here because unbind nulls the target's fields before removing
     * listeners, which leaves these as the only references to detach from.
     */
    private View imgBtBackView;
    private View tvModelView;
    private View rlOpencolorView;
    private View ivShareView;
    private View askPriceView;

    public AllPicturesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description text is used in that
        // error to name the field and method.
        view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'mImgBtBack' and method 'onClick'");
        target.mImgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'mImgBtBack'", ImageButton.class);
        imgBtBackView = view;
        // The debouncing wrapper drops a click that comes too soon after another, so a rapid burst
        // reaches doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same onClick, so that method must tell the views
                // apart using v.
                target.onClick(v);
            }
        });
        // Fields without a click handler use the one-step find-and-cast call, and no view
        // reference is kept for them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvModel, "field 'mTvModel' and method 'onClick'");
        target.mTvModel = Utils.castView(view, R.id.tvModel, "field 'mTvModel'", TextView.class);
        tvModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mVgContainer = Utils.findRequiredViewAsType(source, R.id.vgContainer, "field 'mVgContainer'", FrameLayout.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        // No type is given here, so mBottomLine is assigned as a plain View.
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        view = Utils.findRequiredView(source, R.id.rl_opencolor, "field 'mRlOpencolor' and method 'onClick'");
        target.mRlOpencolor = Utils.castView(view, R.id.rl_opencolor, "field 'mRlOpencolor'", RelativeLayout.class);
        rlOpencolorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvColorSelect = Utils.findRequiredViewAsType(source, R.id.tv_color_select, "field 'mTvColorSelect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvPopArrow = Utils.findRequiredViewAsType(source, R.id.iv_pop_arrow, "field 'mIvPopArrow'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", RelativeLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'mTvCarname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ask_price, "field 'mAskPrice' and method 'onClick'");
        target.mAskPrice = Utils.castView(view, R.id.ask_price, "field 'mAskPrice'", TextView.class);
        askPriceView = view;
        // The extra parentheses change nothing, and the view is wired like the other clickable
        // views.
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }));
        target.mRlAskPrice = Utils.findRequiredViewAsType(source, R.id.rl_ask_price, "field 'mRlAskPrice'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

        // The field is copied into a local so the null check and the clearing below work on one
        // value.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing each field stops the activity from holding layout views after unbinding.
        target.mImgBtBack = null;
        target.mTvTitle = null;
        target.mTvModel = null;
        target.mTabs = null;
        target.mViewpager = null;
        target.mVgContainer = null;
        target.mRlTitle = null;
        target.mBottomLine = null;
        target.mRlOpencolor = null;
        target.mLlContent = null;
        target.mTvColorSelect = null;
        target.mIvShare = null;
        target.mIvPopArrow = null;
        target.mTvEmpty = null;
        target.mLlTab = null;
        target.mTvPrice = null;
        target.mTvNum = null;
        target.mTvCarname = null;
        target.mAskPrice = null;
        target.mRlAskPrice = null;

        // Removing each listener releases the anonymous class, which captures target, before the
        // stored view reference is dropped.
        imgBtBackView.setOnClickListener(null);
        imgBtBackView = null;
        tvModelView.setOnClickListener(null);
        tvModelView = null;
        rlOpencolorView.setOnClickListener(null);
        rlOpencolorView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        askPriceView.setOnClickListener(null);
        askPriceView = null;

        // This runs last, so any later unbind call hits the null check and throws.
        this.target = null;
    }
}
