package com.selvovel.details.cardetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.global.Global;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.viewholder.MaintenanceReportViewHolder;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The carDetail route: the page asks the API server for the car it was opened with and shows its name and price; its check report shows the car's flaws. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class VehicleDetailsActivityTest {

    @Test
    public void carDetailShowsTheServersCar() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Global.urlConfig = URLConfig.update(RuntimeEnvironment.getApplication());
        ApiServer.startForApp();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(caller.getApplicationContext(), false);
        XRouterUtil.factory(caller, XRouterConstant.getUri("carDetail", "/carDetail")).putExtra("car_id", "10001").start();
        Intent started = shadowOf(caller).getNextStartedActivity();
        VehicleDetailsActivity details = Robolectric.buildActivity(VehicleDetailsActivity.class, started).setup().get();
        waitFor(() -> texts(details).contains("奔驰C级 2019款 C 260 L"));
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.contains("15.58"));
        assertTrue(shown.toString(), shown.contains("8.4万公里"));

        // the report block's launcher (its group rows call it) opens the check report of this car
        RecyclerView list = (RecyclerView) ((PullToRefreshRecyclerView) details.findViewById(R.id.details_page_recycleview)).getRefreshableView();
        MaintenanceReportViewHolder reportRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof MaintenanceReportViewHolder) reportRow = (MaintenanceReportViewHolder) holder;
        }
        reportRow.toCheckReportActivity(details, 1);
        Intent report = shadowOf(details).getNextStartedActivity();
        assertEquals(CheckReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("10001", report.getStringExtra("car_id"));
        assertTrue(report.getStringExtra("detail_car_view").contains("C 260 L"));

        // the report shows the server's groups, with the car's flawed part under its group
        CheckReportActivity checkReport = Robolectric.buildActivity(CheckReportActivity.class, report).setup().get();
        waitFor(() -> texts(checkReport).contains("引擎盖"));
        assertTrue(texts(checkReport).contains("底盘检测"));
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("not loaded", condition.getAsBoolean());
    }
}
