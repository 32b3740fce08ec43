/*
 * Drives the model-comparison screen end to end against the in-process API server. A plain host
 * activity resolves the "modelComparison" route, and the intent it starts is replayed into a real
 * ModelComparisonActivity. The test then polls the model list, the ModelCompareFragment's header
 * and content data and the tab indicator. Choosing and deleting a model touch both the list and
 * the fragment, so each step is checked on both sides.
 */
package com.selvovel.u2market.modelcomparison;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelComparisonActivityTest {

    /**
     * The modelComparison route opens on the series' models from the server, newest first;
     * choosing one fills the comparison table with its parameters and counts it on the comparison
     * tab; deleting it there empties the table and unchooses it.
     */
    @Test
    public void choosingAModelFillsTheComparisonTable() throws Exception {
        // The server has to be up before the activity is built, because the page starts loading
        // its model list during setup.
        ApiServer.startForApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router does not build the page itself; it starts an activity from the host, so the
        // page is reached only through the route's URI and the "serieid" extra.
        XRouterUtil.factory(host, XRouterConstant.getUri("modelComparison", "/modelComparison"), new Intent().putExtra("serieid", "501")).start();
        // Robolectric records the start instead of performing it, so this intent is what the
        // router produced and is used to build the page.
        Intent started = shadowOf(host).getNextStartedActivity();
        ModelComparisonActivity page = Robolectric.buildActivity(ModelComparisonActivity.class, started).setup().get();
        ListView models = page.findViewById(R.id.model_select_lv);
        // waitFor keeps polling until the asynchronous load has filled the adapter with the two
        // models the test expects.
        waitFor(() -> models.getAdapter().getCount() == 2);

        models.performItemClick(null, 0, 0);
        ModelCompareFragment compare = page.mModelCompareFragment;
        waitFor(() -> compare.mHeaderData != null && compare.mHeaderData.size() == 3); // label column, the chosen model, the add column
        assertEquals("2020款 330TSI 豪华版", compare.mHeaderData.get(1).getName());
        // Row 0 is the first parameter row and column 1 the chosen model's value, because column 0
        // holds the row labels.
        assertEquals("24.90万", compare.mContentDataShow.get(0).get(1).getName());
        // Child 1 of the indicator is the comparison tab, whose title carries the number of chosen
        // models in parentheses.
        assertEquals("车型对比(1)", ((TextView) page.modelComparisonIndicator.getChildAt(1)).getText().toString());

        ViewGroup modelHeaders = compare.mCompareView.mHeaderView.findViewById(R.id.head_ll_datagroup);
        // The header data group holds one view per chosen model, so child 0 is the only chosen one
        // here and its delete icon removes it.
        modelHeaders.getChildAt(0).findViewById(R.id.car_compare_item_header_ivDelete).performClick();
        waitFor(() -> compare.mModelIdList.isEmpty());
        // With the model gone only the label column and the add column remain, so the header size
        // drops from 3 to 2.
        assertEquals(2, compare.mHeaderData.size());
        // getView with a null convertView inflates a fresh row, so its state text reflects the
        // adapter's current selection rather than a stale view.
        TextView state = models.getAdapter().getView(0, null, models).findViewById(R.id.model_select_state_tv);
        assertEquals("加入对比", state.getText().toString());
    }
}
