/*
 * Runs the smart car picker end to end against the API server: body types, focus and price, then
 * the recommended series list and the all-series page. The picker helper reads the current step's
 * view as the first child of a container, so each step's view is fetched again after the previous
 * step's button is pressed. row creates and binds a view holder straight from the adapter, so rows
 * can be checked and clicked without laying out the RecyclerView. The item counts assume seven
 * leading rows before the series and one footer after the first five.
 */
package com.selvovel.u2market.smart.smartselectcar;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.smart.intelligent.allseries.IntelligentAllSeriesActivity;
import com.selvovel.u2market.smart.intelligent.vehicle.IntelligentCarSeriesActivity;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The smart car picker against the API server: body types, then focus, then price, then the series it recommends. */
@RunWith(RobolectricTestRunner.class)
public class SmartSelectCarActivityTest {

    private static View picker(SmartSelectCarActivity page) {
        // The container's first child is the current step's view; until the first step is added
        // this returns null, which the first wait relies on.
        return ((ViewGroup) page.findViewById(R.id.btp)).getChildAt(0);
    }

    private static void tapOption(View picker, int position) {
        GridView grid = picker.findViewById(R.id.u8);
        // A view built by the adapter responds to performClick only through its own click
        // listener; the GridView's item-click callback is not involved.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    private static TextView button(View picker) {
        return picker.findViewById(R.id.k4);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the row's own view type, so leading rows, series rows and the
        // footer each get their matching layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * SUV and 三厢 with 空间 before 油耗 over the whole price range: the server finds 16 series,
     * SUVs first and the smallest engine among them first (CR-V); a series opens its cars, the
     * footer after the first five all the series found.
     */
    @Test
    public void pickedConditionsListTheRecommendedSeries() throws Exception {
        ApiServer.startForApp();
        SmartSelectCarActivity page = Robolectric.buildActivity(SmartSelectCarActivity.class).setup().get();
        waitFor(() -> picker(page) != null);
        View types = picker(page);
        // Body types are tapped in the order shown, and focus picks below follow the same pattern,
        // with 空间 before 油耗 as the expected ranking.
        tapOption(types, 2); // SUV
        tapOption(types, 0); // 三厢
        button(types).performClick();
        View focus = picker(page);
        tapOption(focus, 1); // 空间
        tapOption(focus, 0); // 油耗
        button(focus).performClick();
        View price = picker(page);
        // The price step's button text carries the server's series count, so waiting on it ensures
        // the answer came back before pressing.
        waitFor(() -> "为您推荐16个车系".equals(button(price).getText().toString()));
        button(price).performClick();

        RecyclerView list = page.findViewById(R.id.alg);
        // 7 + 5 + 1 counts seven leading rows, five series and one footer, so the first series
        // sits at position 7.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7 + 5 + 1); // the first five series
        RecyclerView.ViewHolder first = row(list, 7);
        assertEquals("CR-V", ((TextView) first.itemView.findViewById(R.id.smart_series_name)).getText().toString());
        first.itemView.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // only the intent started by the footer.
        Intent cars = shadowOf(page).getNextStartedActivity();
        assertEquals(IntelligentCarSeriesActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals("302", cars.getStringExtra(IntelligentCarSeriesActivity.serieIdExtra));

        // Position 12, which is 7 + 5, is the footer right after the five series.
        row(list, 7 + 5).itemView.performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        IntelligentAllSeriesActivity allPage = Robolectric.buildActivity(IntelligentAllSeriesActivity.class, all).setup().get();
        RecyclerView allList = ((PullToRefreshRecyclerView) allPage.findViewById(R.id.ahv)).getRefreshableView();
        // The all-series page is expected to show one leading row plus all 16 series.
        waitFor(() -> allList.getAdapter() != null && allList.getAdapter().getItemCount() == 1 + 16);
    }
}
