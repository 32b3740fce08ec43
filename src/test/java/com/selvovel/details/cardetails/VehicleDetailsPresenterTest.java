/*
 * Drives VehicleDetailsPresenter against the local API server in two ways. The first is a bare
 * presenter whose view is a proxy that logs each method name called on it. The second is the real
 * carDetail route into VehicleDetailsActivity. The first test reads its outcome from the logged
 * names alone. The second polls the presenter's module list until the type 17 rows appear, then
 * checks the module order and the beans the presenter parsed. It then scrolls the page's list and
 * taps views to reach modules that are only bound on screen.
 */
package com.selvovel.details.cardetails;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.details.R;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.onlineconfig.OnlineConfigManager;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The details page builds its modules from the API server's answers for the car, in the order the car's answer gives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class VehicleDetailsPresenterTest {
    /**
     * Names of the View methods the presenter calls, in call order. JUnit builds a new instance
     * for each test, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Returns only after one of the two final callbacks has been logged, so a caller can assert on
     * calls straight away.
     */
    private void request(String carId) throws Exception {
        ApiServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        // A dynamic proxy stands in for every method of DetailPageContract.View at once. Each call
        // is logged and answered with null, which suits callbacks that return nothing.
        DetailPageContract.View view = (DetailPageContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DetailPageContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        VehicleDetailsPresenter presenter = new VehicleDetailsPresenter(view, context);
        presenter.start();
        presenter.requestCarDetail(context, carId, "search");
        // Either callback ends the wait, so the assertion that follows decides which one was
        // expected.
        waitFor(() -> calls.contains("onCarDetailDataOk") || calls.contains("onCarDetailDataFailure"));
    }

    @Test
    public void aCarNotOnSaleTellsThePage() throws Exception {
        // The server answers car 1 as not on sale, so the failure callback must be among the
        // logged names.
        request("1");
        assertTrue(calls.contains("onCarDetailDataFailure"));
    }

    /**
     * Opened by the carDetail route after the app's start (which fetches the online configs), the
     * page gets every module the car has data for: the recommendation, maintenance, Q&A, the buyers'
     * satisfaction of the online config, the purchase services (their texts fetched), similar cars; its
     * gallery holds the car's own pictures, the advantages show its price analysis (whose page comes
     * from the car's data), and the satisfaction rate opens what it means.
     */
    @Test
    public void theDetailsPageShowsTheModulesTheCarHasDataFor() throws Exception {
        OnlineConfigManager.getInstance().mUpdateInProcess.set(false); // an earlier test's update may have died with its app
        AppLauncher.start(RuntimeEnvironment.getApplication(), 2);
        // The launch fetches the online configs in the background. Waiting for the detail VIP data
        // ensures the configs the page reads, such as buyers' satisfaction, are loaded before the
        // page is built.
        waitFor(() -> FingerPrintConfig.getDetailVipShowData() != null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller only records the intent the route starts. That intent, carrying car_id 10001,
        // then builds the activity, so the page is created exactly as the route would create it.
        XRouterUtil.factory(caller, XRouterConstant.getUri("carDetail", "/carDetail")).putExtra("car_id", "10001").start();
        VehicleDetailsActivity page = Robolectric.buildActivity(VehicleDetailsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        VehicleDetailsPresenter presenter = (VehicleDetailsPresenter) page.mPresenter;
        List<Integer> types = new ArrayList<>();
        // The list grows as answers arrive. Each poll rebuilds types from a copy, so the presenter
        // can keep adding while the loop reads, and the poll stops once a type 17 row exists.
        waitFor(() -> {
            types.clear();
            for (DetailsPageDataSet row : new ArrayList<>(presenter.getDetailsPageDataSetList())) {
                types.add(row.getType());
            }
            return types.contains(17);
        });
        assertEquals("[0, 1, 38, 4, 7, 33, 19, 27, 35, 28, 31, 16, 17, 17, 17, 17, 17]", types.toString()); // similar cars, two to a row
        waitFor(() -> page.mPurchaseServiceBean != null && page.mPurchaseServiceBean.containsKey("专业检测")); // the purchase services' texts
        AppUser.waitFor(page, "奔驰C级 2019款 C 260 L", "一手车"); // the car's name, then its reasons to recommend it
        // Four maintenance entries and the first question's title show that the modules were
        // parsed, not only placed in the list.
        assertEquals(4, presenter.mMaintenanceReportInfo.info_list.size());
        assertEquals("这台车是否有过事故？", presenter.mDetailQa.getQa_lists().get(0).getTitle());
        List<String> gallery = new ArrayList<>();
        // Each picture group is reduced to its name plus its count, so the expected list means
        // three groups of one picture each.
        for (DetailModulePicBean group : presenter.mDetailModulePicArrayList) {
            gallery.add(group.type_name + group.type_list.size());
        }
        assertEquals("[外观1, 内饰1, 发动机舱1]", gallery.toString());

        PullToRefreshRecyclerView list = page.findViewById(R.id.details_page_recycleview);
        // Off-screen rows are never bound. Scrolling the inner RecyclerView to position 5 binds
        // the advantages module so its text can appear.
        list.getRefreshableView().scrollToPosition(5);
        waitFor(() -> AppUser.texts(page).contains("同款在售2辆，低于均价5%"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_all_source_detail).getVisibility());
        page.findViewById(R.id.ll_all_source_detail).performClick(); // its web page, from the car's data
        // The click starts a web page whose URL is in webview_goto_url. Reading that URL from the
        // server shows the page carries the car's price figures.
        URL analysis = new URL(shadowOf(page).getNextStartedActivity().getStringExtra("webview_goto_url"));
        assertTrue(new String(analysis.openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<p>15.58万，同款在售2辆，低于均价5%</p>"));

        // Position 8 binds the satisfaction module. tv_rate only exists after that, hence the wait
        // before looking it up.
        list.getRefreshableView().scrollToPosition(8);
        waitFor(() -> page.findViewById(R.id.tv_rate) != null);
        TextView rate = page.findViewById(R.id.tv_rate);
        assertEquals("满意度 98.2%", rate.getText().toString());
        // The explanation opens as a dialog, read back through the latest shown dialog.
        rate.performClick();
        assertEquals("满意度说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate_dialog_title)).getText().toString());
    }
}
