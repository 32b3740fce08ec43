/*
 * Handles taps on picture cells. It looks up the tapped entity in the activity's adapter list and
 * starts RecognizeActivity, passing the image path and the activity's own origin extra. The NBS
 * enter and exit calls bracket the handler so the click is traced.
 */
package com.selvovel.usedcar.home.distinguish.picture;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.usedcar.home.distinguish.PicChartletEntity;
import com.selvovel.usedcar.home.distinguish.showresult.RecognizeActivity;

@NBSInstrumented
class PicChoseRecogItemClickListener implements AdapterView.OnItemClickListener {

    final PicChoseRecogActivity activity;

    PicChoseRecogItemClickListener(PicChoseRecogActivity picChoseRecogActivity) {
        this.activity = picChoseRecogActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, pos, this);
        // pos indexes the adapter's list directly, so that list must be the one currently
        // displayed, or the wrong picture is sent.
        PicChartletEntity ent = activity.mAdapter.getList().get(pos);
        Intent intent = new Intent(activity, RecognizeActivity.class);

        intent.putExtra("data", ent.galleryPath);
        // Forwards origin as received. If the starting intent had no origin extra, null is put
        // here.
        intent.putExtra("origin", activity.getIntent().getStringExtra("origin"));

        activity.startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

}
