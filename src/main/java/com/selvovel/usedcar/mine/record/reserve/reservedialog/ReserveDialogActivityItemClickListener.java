/*
 * Passes item taps from an adapter view to the activity's timeAdapter, selecting the tapped
 * position only when the adapter allows it, with each tap wrapped in trace-engine enter and exit
 * calls.
 */
package com.selvovel.usedcar.mine.record.reserve.reservedialog;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReserveDialogActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ReserveDialogActivity activity;

    ReserveDialogActivityItemClickListener(ReserveDialogActivity reserveDialogActivity) {
        activity = reserveDialogActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // A position rejected by canSelect is ignored.
        if (activity.timeAdapter.canSelect(i))
            activity.timeAdapter.select(i);
        NBSEventTraceEngine.onItemClickExit();
    }
}
