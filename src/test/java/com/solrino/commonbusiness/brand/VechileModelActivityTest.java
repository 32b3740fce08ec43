/*
 * A Robolectric test that opens VechileModelActivity on the c2b_seller_car path for one brand and
 * series with the API server running. It waits for the list to fill and checks its first two
 * entries: a year heading, then a model of that year.
 */
package com.solrino.commonbusiness.brand;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.ModelBean;
import com.selvovel.commonmodules.bean.Serie;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VechileModelActivityTest {

    /** On the sell-car path the model page asks the API server for the series' models: each year, newest first, over its models. */
    @Test
    public void sellCarSeriesListsItsModelsByYear() throws Exception {
        ApiServer.startForApp();
        // Brand and Serie are passed as extras under "brand" and "serie", built from an id and a
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VechileModelActivity.class).putExtra("origin", "c2b_seller_car")
                .putExtra("brand", new Brand("5", "大众")).putExtra("serie", new Serie("501", "帕萨特"));
        VechileModelActivity page = Robolectric.buildActivity(VechileModelActivity.class, intent).setup().get();
        // The list id comes from the commonmodules R, not from the app's R.
        ListView list = page.findViewById(com.selvovel.commonmodules.R.id.lvCarModel);
        // Four entries in all, counting year headings and models together.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("2020款", ((ModelBean) list.getAdapter().getItem(0)).getModelname());
        assertEquals("2020款 330TSI 豪华版", ((ModelBean) list.getAdapter().getItem(1)).getModelname());
    }
}
