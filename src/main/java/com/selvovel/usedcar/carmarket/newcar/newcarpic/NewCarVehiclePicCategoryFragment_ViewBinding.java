/*
 * Wires views from a NewCarVehiclePicCategoryFragment layout into the fragment's fields by
 * resource id. Only the ask-price view gets a click listener, which forwards to target.onClick.
 * The constructor binds the views, and unbind clears the eleven fields and then detaches that one
 * listener. unbind can run once, and a second call throws.
 */
package com.selvovel.usedcar.carmarket.newcar.newcarpic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solrino.usedcar.R;
import com.selvovel.u2market.view.GalleryViewPager;

public class NewCarVehiclePicCategoryFragment_ViewBinding<T extends NewCarVehiclePicCategoryFragment> implements Unbinder {
    protected T target;

    /**
     * This is the only view kept here, because it is the only one with a listener to remove in
     * unbind.
     */
    private View askPriceView;

    public NewCarVehiclePicCategoryFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", PullToRefreshGridView.class);
        target.mMGalleryViewPager = Utils.findRequiredViewAsType(source, R.id.mGalleryViewPager, "field 'mMGalleryViewPager'", GalleryViewPager.class);
        target.mLlPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mLlPic'", FrameLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'mTvCarname'", TextView.class);
        // The view is found first and cast afterwards, so the same View object can be stored and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ask_price, "field 'mAskPrice' and method 'onClick'");
        target.mAskPrice = Utils.castView(view, R.id.ask_price, "field 'mAskPrice'", TextView.class);
        askPriceView = view;
        // The debounced listener lets only one of several quick clicks through to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining lookups need no click handling, so they use the combined find-and-cast
        // call.
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", RelativeLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mRlAskPrice = Utils.findRequiredViewAsType(source, R.id.rl_ask_price, "field 'mRlAskPrice'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mGvPic = null;
        target.mMGalleryViewPager = null;
        target.mLlPic = null;
        target.mTvPrice = null;
        target.mTvNum = null;
        target.mTvCarname = null;
        target.mAskPrice = null;
        target.mTvEmpty = null;
        target.mLlTab = null;
        target.mFlContent = null;
        target.mRlAskPrice = null;

        // Removing the listener releases the anonymous class, which holds target.
        askPriceView.setOnClickListener(null);
        askPriceView = null;

        // Setting target to null last marks the bindings cleared and makes any further unbind call
        // throw IllegalStateException.
        this.target = null;
    }
}
