/*
 * Connects a ReserveDialogActivity to its inflated layout. The constructor looks up each view by
 * id in source, fails if one is absent or of the wrong type, and stores it in the activity's
 * field. It also gives the seven tappable views a debouncing listener that forwards to the
 * activity's onClick. unbind reverses this by nulling the activity's fields, removing those
 * listeners and dropping the target. The constructor must run first, and unbind may run once,
 * because a second call throws.
 */
package com.selvovel.usedcar.mine.record.reserve.reservedialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class ReserveDialogActivity_ViewBinding<T extends ReserveDialogActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; a null target is how unbind detects
     * that it already ran.
     */
    protected T target;
    /**
     * These seven views are held here only so unbind can remove the click listeners set on them;
     * the activity's matching fields are cleared separately.
     */
    private View dayOneLayout;
    private View dayTwoLayout;
    private View dayThreeLayout;
    private View dayFourLayout;
    private View enableTimeView;
    private View okButton;
    private View deleteIconView;

    /**
     * The description string passed to each lookup names the field, and for tappable views the
     * onClick method, so a missing or mistyped view raises an error naming what was expected.
     */
    public ReserveDialogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // reservePhoneTv is bound as an EditText; the lookup fails if the view with this id is of
        // another class.
        target.reservePhoneTv = Utils.findRequiredViewAsType(source, R.id.reserve_phone_tv, "field 'reservePhoneTv'", EditText.class);
        target.reservedDayOneTv = Utils.findRequiredViewAsType(source, R.id.reserved_day_one_tv, "field 'reservedDayOneTv'", TextView.class);
        target.reservedDateOneTv = Utils.findRequiredViewAsType(source, R.id.reserved_date_one_tv, "field 'reservedDateOneTv'", TextView.class);
        // Tappable views are fetched as a plain View first and cast afterwards, because the uncast
        // reference is what gets stored for unbind and receives the listener.
        View reservedDayOneLlyView = Utils.findRequiredView(source, R.id.reserved_day_one_lly, "field 'reservedDayOneLly' and method 'onClick'");
        target.reservedDayOneLly = Utils.castView(reservedDayOneLlyView, R.id.reserved_day_one_lly, "field 'reservedDayOneLly'", LinearLayout.class);
        this.dayOneLayout = reservedDayOneLlyView;

        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a quick double tap reaches onClick once.
        reservedDayOneLlyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All seven listeners call the same target.onClick, so the view argument is the
                // only thing telling the activity which element was tapped.
                target.onClick(view);
            }
        });
        target.reservedDayTwoTv = Utils.findRequiredViewAsType(source, R.id.reserved_day_two_tv, "field 'reservedDayTwoTv'", TextView.class);
        target.reservedDateTwoTv = Utils.findRequiredViewAsType(source, R.id.reserved_date_two_tv, "field 'reservedDateTwoTv'", TextView.class);

        View reservedDayTwoLlyView = Utils.findRequiredView(source, R.id.reserved_day_two_lly, "field 'reservedDayTwoLly' and method 'onClick'");
        target.reservedDayTwoLly = Utils.castView(reservedDayTwoLlyView, R.id.reserved_day_two_lly, "field 'reservedDayTwoLly'", LinearLayout.class);
        this.dayTwoLayout = reservedDayTwoLlyView;
        reservedDayTwoLlyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.reservedDayThreeTv = Utils.findRequiredViewAsType(source, R.id.reserved_day_three_tv, "field 'reservedDayThreeTv'", TextView.class);
        target.reservedDateThreeTv = Utils.findRequiredViewAsType(source, R.id.reserved_date_three_tv, "field 'reservedDateThreeTv'", TextView.class);

        View reservedDayThreeLlyView = Utils.findRequiredView(source, R.id.reserved_day_three_lly, "field 'reservedDayThreeLly' and method 'onClick'");
        target.reservedDayThreeLly = Utils.castView(reservedDayThreeLlyView, R.id.reserved_day_three_lly, "field 'reservedDayThreeLly'", LinearLayout.class);

        this.dayThreeLayout = reservedDayThreeLlyView;

        reservedDayThreeLlyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.reservedDayFourTv = Utils.findRequiredViewAsType(source, R.id.reserved_day_four_tv, "field 'reservedDayFourTv'", TextView.class);
        target.reservedDateFourTv = Utils.findRequiredViewAsType(source, R.id.reserved_date_four_tv, "field 'reservedDateFourTv'", TextView.class);

        View reservedDayFourLlyView = Utils.findRequiredView(source, R.id.reserved_day_four_lly, "field 'reservedDayFourLly' and method 'onClick'");
        target.reservedDayFourLly = Utils.castView(reservedDayFourLlyView, R.id.reserved_day_four_lly, "field 'reservedDayFourLly'", LinearLayout.class);

        this.dayFourLayout = reservedDayFourLlyView;

        reservedDayFourLlyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The grid and the main layout here, and reserveVg below, are bound as fields only; unbind
        // just nulls them.
        target.reserveTimeGv = Utils.findRequiredViewAsType(source, R.id.reserve_time_gv, "field 'reserveTimeGv'", GridView.class);
        target.reserveMainLLy = Utils.findRequiredViewAsType(source, R.id.reserveMainLLy, "field 'reserveMainLLy'", LinearLayout.class);

        View enableTimeTvView = Utils.findRequiredView(source, R.id.enable_time_tv, "field 'enableTimeTv' and method 'onClick'");
        target.enableTimeTv = Utils.castView(enableTimeTvView, R.id.enable_time_tv, "field 'enableTimeTv'", TextView.class);
        this.enableTimeView = enableTimeTvView;
        enableTimeTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View reserveOkBtnView = Utils.findRequiredView(source, R.id.reserveOkBtn, "field 'reserveOkBtn' and method 'onClick'");
        target.reserveOkBtn = Utils.castView(reserveOkBtnView, R.id.reserveOkBtn, "field 'reserveOkBtn'", TextView.class);
        this.okButton = reserveOkBtnView;

        reserveOkBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.reserveVg = Utils.findRequiredViewAsType(source, R.id.reserve_vg, "field 'reserveVg'", FrameLayout.class);

        // The field written here is reserveDelectIv, so renaming the activity's field must be
        // mirrored in this class and in unbind.
        View reserveDeleteIconView = Utils.findRequiredView(source, R.id.reserve_delect_iv, "field 'reserveDelectIv' and method 'onClick'");
        target.reserveDelectIv = Utils.castView(reserveDeleteIconView, R.id.reserve_delect_iv, "field 'reserveDelectIv'", ImageView.class);
        this.deleteIconView = reserveDeleteIconView;

        reserveDeleteIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Throws IllegalStateException when called after the bindings were cleared; otherwise it
     * releases every view the constructor bound.
     */
    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the activity's fields stops it from holding views of the layout after
            // unbinding.
            t.reservePhoneTv = null;
            t.reservedDayOneTv = null;
            t.reservedDateOneTv = null;
            t.reservedDayOneLly = null;
            t.reservedDayTwoTv = null;
            t.reservedDateTwoTv = null;
            t.reservedDayTwoLly = null;
            t.reservedDayThreeTv = null;
            t.reservedDateThreeTv = null;
            t.reservedDayThreeLly = null;
            t.reservedDayFourTv = null;
            t.reservedDateFourTv = null;
            t.reservedDayFourLly = null;
            t.reserveTimeGv = null;
            t.reserveMainLLy = null;
            t.enableTimeTv = null;
            t.reserveOkBtn = null;
            t.reserveVg = null;
            t.reserveDelectIv = null;
            // Each anonymous listener captures target, so removing it stops the views from keeping
            // the activity reachable; each reference is nulled only after its listener is removed.
            this.dayOneLayout.setOnClickListener(null);
            this.dayOneLayout = null;
            this.dayTwoLayout.setOnClickListener(null);
            this.dayTwoLayout = null;
            this.dayThreeLayout.setOnClickListener(null);
            this.dayThreeLayout = null;
            this.dayFourLayout.setOnClickListener(null);
            this.dayFourLayout = null;
            this.enableTimeView.setOnClickListener(null);
            this.enableTimeView = null;
            this.okButton.setOnClickListener(null);
            this.okButton = null;
            this.deleteIconView.setOnClickListener(null);
            this.deleteIconView = null;
            // Cleared last, which makes any further unbind call take the throwing branch.
            this.target = null;
        }
    }
}
