package com.hyphenate.easeui.message.jiangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

        View list = page.ptrListView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 200; y <= 1500; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 1500, 0));
        assertTrue(page.ptrListView.isRefreshing());
        AppUser.waitFor(() -> !page.ptrListView.isRefreshing());
        assertEquals(4, page.mAdapter.getCarObjList().size());
    }
}
