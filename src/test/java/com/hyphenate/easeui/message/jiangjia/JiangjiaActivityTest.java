package com.hyphenate.easeui.message.jiangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.CityView;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JiangjiaActivityTest {

    /** The value cars page pulled down while the server still lists the same notice: its rows are listed once. */
    @Test
    public void aRefreshedValuePageListsTheSameNoticeOnce() throws Exception {
        ApiServer.startForApp();
        CityView city = new CityView();
        city.setCityid("2601");
        SPUtils.saveChoosedCity(RuntimeEnvironment.getApplication(), city);
        JiangjiaActivity page = Robolectric.buildActivity(JiangjiaActivity.class, new Intent().putExtra("type", 4)).setup().get();
        // the notice, its two cars and the page's closing tip
        AppUser.waitFor(() -> page.mAdapter.getCarObjList().size() == 4);

        AppUser.drag(page.ptrListView, false);
        assertTrue(page.ptrListView.isRefreshing());
        AppUser.waitFor(() -> !page.ptrListView.isRefreshing());
        assertEquals(4, page.mAdapter.getCarObjList().size());
    }
}
