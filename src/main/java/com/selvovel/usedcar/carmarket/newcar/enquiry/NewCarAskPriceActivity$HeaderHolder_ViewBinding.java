/*
 * Binds the header holder's nine view fields to views found by id under a given root, and clears
 * them again. The root must contain every id, since each lookup is required. unbind may run only
 * once, because a second call throws IllegalStateException.
 */
package com.selvovel.usedcar.carmarket.newcar.enquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class NewCarAskPriceActivity$HeaderHolder_ViewBinding<T extends NewCarAskPriceActivity.HeaderHolder> implements Unbinder {
  protected T target;

  public NewCarAskPriceActivity$HeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent or the view has a
    // different type, so a layout change breaks binding at once rather than leaving a null field.
    target.mTvBuycar = Utils.findRequiredViewAsType(source, R.id.tv_buycar, "field 'mTvBuycar'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'mIvTime'", ImageView.class);
    target.mTvSerierName = Utils.findRequiredViewAsType(source, R.id.tvSerierName, "field 'mTvSerierName'", TextView.class);
    target.mRlSelectcar = Utils.findRequiredViewAsType(source, R.id.rl_selectcar, "field 'mRlSelectcar'", RelativeLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBuycar = null;
    target.mIvTime = null;
    target.mTvSerierName = null;
    target.mRlSelectcar = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetcode = null;
    target.mLlCode = null;

    // Nulling the target makes any later unbind throw instead of silently clearing again.
    this.target = null;
  }
}
