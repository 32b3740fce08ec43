/*
 * Binds the views of C2BSellCarActivity's layout to the activity's fields and routes clicks on
 * eight views to its single onClick method. The constructor looks up each required view by id in
 * the source view, casts it to the field type and assigns it directly on the target, keeping the
 * clickable views in its own fields. unbind reverses this, nulling the target's fields, removing
 * every listener it set and dropping its own references, and may run only once per binding.
 */
package com.selvovel.usedcar.sellcar.c2b_sellcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class C2BSellCarActivity_ViewBinding<T extends C2BSellCarActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here as its sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove the listener it set; views bound only to
   * fields need no such reference.
   */
  private View imgBtBackView;

  private View btnPostView;

  private View vehicleConditionView;

  private View carConditionView;

  private View selectBrandView;

  private View plateTimeView;

  private View sellCityView;

  private View plateCityView;

  /**
   * Fields are assigned directly on target, so the activity's bound fields must not be private.
   * findRequiredView fails if an id is absent from source, and the description string names the
   * field or method in that error.
   */
  public C2BSellCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'mImgBtBack' and method 'onClick'");
    // castView checks that the found view is an ImageButton before assignment, failing with the
    // given description on a type mismatch.
    target.mImgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'mImgBtBack'", ImageButton.class);
    imgBtBackView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not call onClick
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick, so the activity must tell the views apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'mCarName'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onClick'");
    target.mBtnPost = Utils.castView(view, R.id.btn_post, "field 'mBtnPost'", Button.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPlateTime = Utils.findRequiredViewAsType(source, R.id.tv_plateTime, "field 'mTvPlateTime'", TextView.class);
    target.mTvSellCity = Utils.findRequiredViewAsType(source, R.id.tv_sell_city, "field 'mTvSellCity'", TextView.class);
    target.mTvPlateCity = Utils.findRequiredViewAsType(source, R.id.tv_plate_city, "field 'mTvPlateCity'", TextView.class);
    target.mEtVehicleCondition = Utils.findRequiredViewAsType(source, R.id.et_vehicle_condition, "field 'mEtVehicleCondition'", EditText.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    // This row is bound only for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ll_vehicle_condition, "method 'onClick'");
    vehicleConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_condition, "method 'onClick'");
    carConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_brand, "method 'onClick'");
    selectBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plateTime, "method 'onClick'");
    plateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sellcity, "method 'onClick'");
    sellCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_platecity, "method 'onClick'");
    plateCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBtBack = null;
    target.mTvTitle = null;
    target.mCarName = null;
    target.mName = null;
    target.mBtnPost = null;
    target.mTvPlateTime = null;
    target.mTvSellCity = null;
    target.mTvPlateCity = null;
    target.mEtVehicleCondition = null;
    target.mContainer = null;

    // Listeners are removed before the references are dropped so these views stop calling into the
    // activity after unbind.
    imgBtBackView.setOnClickListener(null);
    imgBtBackView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    vehicleConditionView.setOnClickListener(null);
    vehicleConditionView = null;
    carConditionView.setOnClickListener(null);
    carConditionView = null;
    selectBrandView.setOnClickListener(null);
    selectBrandView = null;
    plateTimeView.setOnClickListener(null);
    plateTimeView = null;
    sellCityView.setOnClickListener(null);
    sellCityView = null;
    plateCityView.setOnClickListener(null);
    plateCityView = null;

    // Cleared last, marking the binding as done for the check at the top of unbind.
    this.target = null;
  }
}
