package com.selvovel.homemine.mine.vehicletools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.mine.maintenance.MaintenanceHistoryActivity;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CommonFunctionActivityTest {

    private static final String TOOLS = "{\"code\":2,\"data\":{\"tool\":["
            + "{\"title\":\"查保养\",\"url\":\"http://127.0.0.1/maintenance_service\"},"
            + "{\"title\":\"估价\",\"url\":\"http://127.0.0.1/evaluate_car?from=mine\"},"
            + "{\"title\":\"违章\",\"url\":\"http://127.0.0.1/violation\"},"
            + "{\"title\":\"贷款\",\"url\":\"http://127.0.0.1/loan\"}]}}";
    private static final String HISTORY = "{\"code\":2,\"data\":{\"lists\":[{\"brandname\":\"示例\",\"seriename\":\"A3\",\"status\":2,\"order_status\":2}]}}";

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/discover/view") ? TOOLS : path.endsWith("/get_check_list") ? HISTORY : "{\"code\":2,\"data\":{}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Utils.init(RuntimeEnvironment.getApplication());
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
        CommonGlobal.userinfo = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void toolsEntryShowsTheServersToolsAndTheMaintenanceToolOpensTheQueryHistory() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil.factory(host, XRouterConstant.getUri("mineCommonTool", "/mineCommonTool")).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonFunctionActivity.class.getName(), started.getComponent().getClassName());
        CommonFunctionActivity page = Robolectric.buildActivity(CommonFunctionActivity.class, started).setup().get();

        await(() -> page.vehicletool.vehicleTollsAdapter.getItemCount() == 4);
        assertEquals(4, page.vehicletool.vehicleTollsAdapter.getItemCount());
        // each tool url gets os=android, after '&' when it already has a query
        assertEquals("http://127.0.0.1/maintenance_service?os=android", page.vehicletool.toolList.get(0).getUrl());
        assertEquals("http://127.0.0.1/evaluate_car?from=mine&os=android", page.vehicletool.toolList.get(1).getUrl());

        page.vehicletool.onRcyItemClick(0, null);
        Intent history = shadowOf(page).getNextStartedActivity();
        assertEquals(MaintenanceHistoryActivity.class.getName(), history.getComponent().getClassName());
        MaintenanceHistoryActivity records = Robolectric.buildActivity(MaintenanceHistoryActivity.class, history).setup().get();
        await(() -> records.mAdapter.getCount() == 1);
        assertEquals(1, records.mAdapter.getCount());
    }
}
