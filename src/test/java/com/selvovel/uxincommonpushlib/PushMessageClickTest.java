/*
 * Opens UxinLeaveMessagepushActivity with a JSON "body" wrapped around a given "extra" payload,
 * and reads which activity the app starts next from the Robolectric application shadow. click
 * skips starts of the click page itself and returns the first other start, or null. pushed first
 * drains stale starts and then polls, for routes that ask the ApiServer something before they
 * start a page. Tests that sign in go through AppUser, and logOut clears CommonGlobal.userinfo
 * after each test so a user set by one test is not seen by the next. The two splash cases run
 * under SplashAdTest.LaterStartApplication, with the guide version and a chosen city stored first.
 */
package com.selvovel.uxincommonpushlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.hyphenate.easeui.message.jiangjia.JiangjiaActivity;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.solrino.mainmodule.AppLauncher;
import com.solrino.mainmodule.ui.activity.splash.SplashActivity;
import com.solrino.mainmodule.ui.activity.splash.SplashAdTest;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A push notification tapped on a vendor channel lands on the click page with the message in
 * "body"; the app's push callback (AppInitManager) hands it to UmengOnlineMessageHelper, which
 * routes the payload as SplashPushMessageDispatcher and the usedcarpush URI handler say.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageClickTest {

    private Intent click(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // extra is inserted as raw JSON, so every caller passes a JSON object literal.
        String body = "{\"msg_id\":\"m1\",\"body\":{\"title\":\"t\",\"text\":\"x\"},\"extra\":" + extra + "}";
        Robolectric.buildActivity(UxinLeaveMessagepushActivity.class, new Intent().putExtra("body", body)).setup();
        // Idling the main looper runs work the click page posted, so the start it makes is
        // recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // The empty loop body only consumes entries. It stops at null, at an intent with no
        // component, or at any class other than the click page, and that entry is returned.
        while ((started = shadowOf(app).getNextStartedActivity()) != null
                && started.getComponent() != null && started.getComponent().getClassName().equals(UxinLeaveMessagepushActivity.class.getName())) {
        }
        return started;
    }

    /** The page a push opens once the server has answered what it asks first. */
    private Intent pushed(String extra) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // This drains earlier starts so they are not mistaken for the one this push causes.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The one-element array gives the lambda a slot it can assign to.
        Intent[] started = {click(extra)};
        // A start that click already returned is used as it is. Otherwise each poll takes the next
        // recorded start, if there is one.
        AppUser.waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @After
    public void logOut() {
        // userinfo is a static field, so it would otherwise carry over to the tests that follow.
        CommonGlobal.userinfo = null;
    }

    @Test
    public void messageCenterPushOpensTheMessageCenter() {
        // A deal message is addressed to a logged-in user: its read state goes to the server first.
        CommonGlobal.userinfo = new UserLoginResponseInfo();
        // Type 5 is routed only for a user who is signed in, so a user id is set first.
        CommonGlobal.userinfo.setUserid("1001");
        Intent started = click("{\"type\":\"5\",\"message_id\":\"p1\"}");
        assertEquals("com.hyphenate.easeui.message.memessage.MeMessageActivity", started.getComponent().getClassName());
        // isFromPush marks the opened page as reached from a notification.
        assertTrue(started.getBooleanExtra("isFromPush", false));
    }

    @Test
    public void reviewPushOpensTheFormOfASignedOrderAndOnceReviewedTheReview() throws Exception {
        AppUser.login();
        String order = AppUser.order("10003");
        // The signed order is what makes the type 151 push open the review form.
        AppUser.post("/signature/sign", "order_code", order);
        String push = "{\"type\":\"151\",\"carid\":\"10003\",\"order_id\":\"" + order + "\"}";
        Intent form = pushed(push);
        assertEquals("com.selvovel.homemine.mine.order.NewOrderAppriseActivity", form.getComponent().getClassName());
        assertEquals(order, form.getStringExtra("order_id"));

        // Once the review is saved, the same push opens the details page instead, so the route
        // depends on the order's state on the server when the push is tapped.
        AppUser.post("/order_evaluate/save_order_evaluate", "order_id", order, "car_star_num", "5", "man_star_num", "4");
        assertEquals("com.selvovel.homemine.mine.order.NewOrderAppriseDetailsActivity", pushed(push).getComponent().getClassName());
    }

    @Test
    public void priceCutAndSoldPushesListTheLikedCarsThatWereCutOrSold() throws Exception {
        AppUser.login();
        AppUser.post("/signature/sign", "order_code", AppUser.order("10003"));
        // The second login is a different buyer, who likes car 10001 and car 10003, the car the
        // first buyer signed for.
        AppUser.login();
        AppUser.post("/car_view_list/add_car", "carid", "10001");
        AppUser.post("/car_view_list/add_car", "carid", "10003");

        // The intent that push type 144 starts is used to build the price-cut list page directly.
        JiangjiaActivity cuts = Robolectric.buildActivity(JiangjiaActivity.class, pushed("{\"type\":\"144\"}")).setup().get();
        // the notice, its car and the page's closing tip
        AppUser.waitFor(() -> cuts.mAdapter.getItemCount() == 3);
        assertEquals("降价通知", cuts.mTv_title.getText().toString());
        assertEquals("10001", cuts.mAdapter.getCarObjList().get(1).carid);
        // Row 1 is the liked car 10001, with its cut shown in 万 to two decimals.
        assertEquals("0.70万", cuts.mAdapter.getCarObjList().get(1).diff_price);
        // opening its car marks the notice read on the server: it comes back read
        assertEquals("0", cuts.mAdapter.getCarObjList().get(0).status);
        androidx.recyclerview.widget.RecyclerView rows = cuts.ptrListView.getRefreshableView();
        rows.measure(1080, 1920);
        // Measuring and laying out the list by hand creates the row views, so
        // findViewHolderForAdapterPosition can return row 1.
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        JiangjiaActivity again = Robolectric.buildActivity(JiangjiaActivity.class, pushed("{\"type\":\"144\"}")).setup().get();
        // The page is reopened from a new push, and the test polls until the notice row comes back
        // with status "1".
        AppUser.waitFor(() -> again.mAdapter.getItemCount() == 3 && "1".equals(again.mAdapter.getCarObjList().get(0).status));

        // a car another buyer signed for is sold
        JiangjiaActivity sold = Robolectric.buildActivity(JiangjiaActivity.class, pushed("{\"type\":\"145\"}")).setup().get();
        AppUser.waitFor(() -> sold.mAdapter.getItemCount() > 1);
        List<String> soldCars = new ArrayList<>();
        for (CarObjBean row : sold.mAdapter.getCarObjList()) {
            // Each row becomes "carid car_status", so a failed assertion prints every row.
            soldCars.add(row.carid + " " + row.car_status);
        }
        // Car 10003, which the other buyer signed for, is listed with car_status -1.
        assertTrue(soldCars.toString(), soldCars.contains("10003 -1"));
    }

    @Test
    public void carDetailPushUriOpensTheVehicleDetails() {
        // The usedcarpush URI names the page in its host, and its carid query value becomes the
        // car_id extra.
        Intent started = click("{\"type\":\"0\",\"push_url\":\"usedcarpush://opencardetail?carid=8812\"}");
        assertEquals("com.selvovel.details.cardetails.VehicleDetailsActivity", started.getComponent().getClassName());
        assertEquals("8812", started.getStringExtra("car_id"));
    }

    @Test
    public void halfCarOrderPushOpensTheOrderProgress() {
        Intent started = click("{\"type\":\"98\"}");
        assertEquals("com.selvovel.homemine.mine.half.HalfCarOrderDetailActivity", started.getComponent().getClassName());
    }

    @Test
    public void webPushOpensTheWebPageWithItsUrl() {
        Intent started = click("{\"type\":\"1\",\"push_url\":\"https://m.carmarket.example/act\"}");
        assertEquals("com.solrino.commonbusiness.webview.WebViewActivity", started.getComponent().getClassName());
        // Only the prefix is compared, so anything the route adds to the URL does not fail the
        // check.
        assertTrue(started.getStringExtra("webview_goto_url"), started.getStringExtra("webview_goto_url").startsWith("https://m.carmarket.example/act"));
    }

    @Test
    public void ePlatformPushGoesThroughTheSplashWithItsUrl() {
        String url = "https://m.carmarket.example/e?task_id=1&tmpId=2&group_id=3";
        // With no type in the payload, the URL is carried to SplashActivity under
        // e_platform_push_url.
        Intent started = click("{\"push_url\":\"" + url + "\"}");
        assertEquals("com.solrino.mainmodule.ui.activity.splash.SplashActivity", started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("e_platform_push_url"));
    }

    @Test
    @Config(application = SplashAdTest.LaterStartApplication.class)
    public void pushTappedInTheBackgroundIsRoutedByTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Listing the app's own process at IMPORTANCE_CACHED makes the app look as if it is in the
        // background when the push is tapped.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        Intent started = click("{\"type\":\"98\"}");
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isFromPush", false));

        // A later start (guide seen, city chosen): the splash opens the pushed page.
        ApiServer.startForApp();
        // The guide is recorded as seen for the installed version code, and city 2601 is saved, so
        // the splash can go straight on.
        MMKV.defaultMMKV().putInt("saved_version_code_for_guide", ApkUtils.getVersionCode(app));
        CityView city = new CityView();
        city.setCityid("2601");
        SPUtils.saveChoosedCity(app, city);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        // This waits, with a limit of 5000, for the page the splash starts next.
        Intent next = AppLauncher.nextStarted(splash, 5000);
        assertEquals("com.selvovel.homemine.mine.half.HalfCarOrderDetailActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromPush", false));
    }

    /** A start naming a web page, as a push or an operations push, opens it only when it is one of the app's own pages. */
    @Test
    @Config(application = SplashAdTest.LaterStartApplication.class)
    public void aStartNamingAWebPageOpensOnlyTheAppsOwnPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // startForApp's base URL counts as the app's own root, and the host in the second page is
        // outside it.
        String root = ApiServer.startForApp().baseUrl();
        MMKV.defaultMMKV().putInt("saved_version_code_for_guide", ApkUtils.getVersionCode(app));
        CityView city = new CityView();
        city.setCityid("2601");
        SPUtils.saveChoosedCity(app, city);
        // Both pages carry the same query, so only the host decides the outcome.
        for (String page : new String[]{root + "/act?task_id=1&tmpId=2&group_id=3", "https://www.example.com/act?task_id=1&tmpId=2&group_id=3"}) {
            Intent push = new Intent(app, SplashActivity.class).putExtra("isFromPush", true).putExtra("type", "2").putExtra("push_url", page);
            // Each page is tried twice: once as a notification start with type 2 and push_url, and
            // once as an e_platform_push_url start.
            for (Intent start : new Intent[]{push, new Intent(app, SplashActivity.class).putExtra("e_platform_push_url", page)}) {
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
                // The splash finishes either way, so the check below looks at whether it started
                // anything.
                AppUser.waitFor(splash::isFinishing);
                Intent next = AppLauncher.nextStarted(splash, 0);
                // The expected value is whether the page is under the root. The actual value is
                // whether a start was made whose webview_goto_url begins with that page. The page
                // itself is the failure message.
                assertEquals(page, page.startsWith(root), next != null && next.getStringExtra("webview_goto_url").startsWith(page));
            }
        }
    }
}
