/*
 * Starts ParameterActivity directly with a CarParamInfoBean holding only a car id and a status,
 * and reads what the activity builds from the API server's parameters. The list gets a header
 * holding the car's name, so the HeaderViewListAdapter is unwrapped to reach the ParameterAdapter.
 * In that adapter, group header rows and parameter rows are interleaved.
 */
package com.selvovel.details.parameter;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.details.R;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parameter list from the API server: the car's model parameters flattened into header and config rows, a group marked when it holds a highlight. */
@RunWith(RobolectricTestRunner.class)
public class ParameterActivityTest {

    @Test
    public void aSoldCarsParametersAreListedByGroupWithoutChat() throws Exception {
        ApiServer.startForApp();
        CarParamInfoBean car = new CarParamInfoBean();
        car.setCarid("10001");
        // This status is the one the test treats as sold; with it the chat button is gone.
        car.setStatus("-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParameterActivity.class).putExtra("car_detail", car);
        ParameterActivity activity = Robolectric.buildActivity(ParameterActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tvChat).getVisibility());

        ListView list = activity.findViewById(R.id.lvParameter);
        // Parameters load asynchronously, and the list has an adapter only once they have arrived.
        waitFor(() -> list.getAdapter() != null);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // Position 0 of the wrapping adapter is the header view, which shows the car's name.
        assertEquals("奔驰C级 2019款 C 260 L", ((TextView) adapter.getView(0, null, list).findViewById(R.id.tvCarName)).getText().toString());
        ParameterAdapter rows = (ParameterAdapter) adapter.getWrappedAdapter();
        assertEquals(4 + 10, rows.getCount()); // four groups, ten parameters
        // Each group header row precedes its parameters: row 0 opens the basic group, and row 1 is
        // its first parameter.
        assertEquals("基本参数", rows.getItem(0).getKey());
        // This first group holds no highlight, so its header has is_bp 0, whereas row 5 is marked.
        assertEquals(0, rows.getItem(0).getIs_bp());
        assertEquals("厂商指导价", rows.getItem(1).getKey());
        assertEquals("发动机", rows.getItem(5).getKey());
        assertEquals(1, rows.getItem(5).getIs_bp()); // its 1.5T is a highlight
    }
}
