/*
 * Copies the report screen's views from a source view into the target activity's fields and sends
 * clicks on the finish image to the target's onClick. The constructor fails if any required view
 * id is missing from the source. unbind undoes this once by nulling the fields and detaching the
 * listener; a second call throws.
 */
package com.selvovel.usedcar.vehicledetail.uxinwarrantreport;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class UxinWarrantReportItemActivity_ViewBinding<T extends UxinWarrantReportItemActivity> implements
        Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View reportFinishView;

    public UxinWarrantReportItemActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field " +
                "'tvReportTitle'", TextView.class);
        target.lvVehicleParams = Utils.findRequiredViewAsType(source, R.id.lvVehicleParams,
                "field 'lvVehicleParams'", ListView.class);
        View v;
        // Found as a plain View first because the same view supplies both the typed field and the
        // click target.
        v = Utils.findRequiredView(source, R.id.iv_report_finish, "field 'ivReportFinish' and " +
                "method 'onClick'");
        target.ivReportFinish = Utils.castView(v, R.id.iv_report_finish, "field 'ivReportFinish'",
                ImageView.class);
        reportFinishView = v;
        // The debouncing listener drops rapid repeated clicks before doClick runs.
        reportFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'",
                LinearLayout.class);
        target.vgContainer = Utils.findRequiredViewAsType(source, R.id.vgContainer, "field " +
                "'vgContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvReportTitle = null;
        target.lvVehicleParams = null;
        target.ivReportFinish = null;
        target.llTotal = null;
        target.vgContainer = null;

        // Removing the listener drops the anonymous class's reference to the target.
        reportFinishView.setOnClickListener(null);
        reportFinishView = null;
        this.target = null;
    }
}
