/*
 * Wires the enquiry screen's fields to views under a root and hooks three buttons (back, manage,
 * query) to the activity's single onClick method. The clickable views are kept in fields so unbind
 * can remove their listeners. unbind clears every bound field and may be called only once.
 */
package com.selvovel.usedcar.carmarket.newcar.enquiry;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.usedcar.R;

public class NewCarAskPriceActivity_ViewBinding<T extends NewCarAskPriceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; manageView and queryView serve the same
   * purpose.
   */
  private View backView;

  private View manageView;

  private View queryView;

  public NewCarAskPriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched once untyped for the listener and then cast for the field, so both uses
    // share the same instance.
    view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'mImgBtBack' and method 'onClick'");
    target.mImgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'mImgBtBack'", ImageButton.class);
    backView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // run onClick twice. Every button passes the clicked view itself, letting onClick tell the
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The manage button's id comes from the base module's resource class rather than this
    // module's.
    view = Utils.findRequiredView(source, com.selvovel.dbmbase.R.id.btManage, "field 'mBtManage' and method 'onClick'");
    target.mBtManage = Utils.castView(view, com.selvovel.dbmbase.R.id.btManage, "field 'mBtManage'", Button.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPtrListViewAskPrice = Utils.findRequiredViewAsType(source, R.id.ptrListViewAskPrice, "field 'mPtrListViewAskPrice'", PullToRefreshListView.class);
    target.mLLViewGroup = Utils.findRequiredViewAsType(source, R.id.LL_viewGroup, "field 'mLLViewGroup'", FrameLayout.class);
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'mTvBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnQuery, "field 'mBtnQuery' and method 'onClick'");
    target.mBtnQuery = Utils.castView(view, R.id.btnQuery, "field 'mBtnQuery'", Button.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLLPost = Utils.findRequiredViewAsType(source, R.id.LL_post, "field 'mLLPost'", LinearLayout.class);
    target.mLvRightMenu = Utils.findRequiredViewAsType(source, R.id.lv_right_menu, "field 'mLvRightMenu'", ListView.class);
    target.mDlRight = Utils.findRequiredViewAsType(source, R.id.dl_right, "field 'mDlRight'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBtBack = null;
    target.mTvTitle = null;
    target.mBtManage = null;
    target.mPtrListViewAskPrice = null;
    target.mLLViewGroup = null;
    target.mTvBottomTip = null;
    target.mBtnQuery = null;
    target.mLLPost = null;
    target.mLvRightMenu = null;
    target.mDlRight = null;

    // Each anonymous listener holds a reference to the target, so detaching it lets the activity
    // be released even if the views outlive it.
    backView.setOnClickListener(null);
    backView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    queryView.setOnClickListener(null);
    queryView = null;

    this.target = null;
  }
}
