package com.selvovel.homemine.mine.half;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The half-price order page (route halfCarOrderDetail): login check, one block per order status, confirming the order. */
@RunWith(RobolectricTestRunner.class)
public class HalfCarOrderDetailActivityTest {

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status;
    private volatile String showFiveHundred = "1";

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            String data = "{}";
            if (path.endsWith("/user/half_order")) {
                data = "{\"carid\":88,\"carname\":\"示例 2018款 1.5L\",\"price_new\":\"12万\",\"tax\":\"1万\",\"payed\":\"6万\",\"owned\":\"6.5万\","
                        + "\"owned_wb\":\"6.45万\",\"owned_last_name\":\"违章保证金\",\"owned_last\":\"500元\",\"status\":" + status
                        + ",\"db_url\":\"http://127.0.0.1/transfer\",\"buy_car_type\":\"2\",\"show_fivehundred\":\"" + showFiveHundred + "\"}";
            } else if (path.endsWith("/common/get_electronic_signature_contract/") || path.endsWith("/common/contract_list/")) {
                data = "{\"webank\":[{\"name\":\"借款协议\",\"url\":\"http://127.0.0.1/loan\"}]}";
            } else if (path.endsWith("/user/iou_info")) {
                data = "{\"owned_wb\":\"6.45万\",\"username\":\"王先生\",\"ended_day\":\"2027-06-01\",\"text1\":\"按期归还\",\"mobile\":\"13800138000\"}";
            }
            byte[] body = ("{\"code\":2,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Utils.init(RuntimeEnvironment.getApplication());
        CommonGlobal.userinfo = null;
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setfinanceRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
        CommonGlobal.userinfo = null;
    }

    private Intent route() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil.factory(host, XRouterConstant.getUri("halfCarOrderDetail", "/halfCarOrderDetail")).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HalfCarOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), done.getAsBoolean());
    }

    private long count(String suffix) {
        return requests.stream().filter(r -> r.startsWith(suffix) || r.contains(suffix + "?")).count();
    }

    private HalfCarOrderDetailActivity openAs(int orderStatus) throws InterruptedException {
        // a page sends its two contract requests after its order answer: let the last page's
        // arrive before counting this page's requests
        await(() -> count("/common/contract_list/") >= count("/user/half_order")
                && count("/common/get_electronic_signature_contract/") >= count("/user/half_order"));
        status = orderStatus;
        requests.clear();
        HalfCarOrderDetailActivity page = Robolectric.buildActivity(HalfCarOrderDetailActivity.class, route()).setup().get();
        await(() -> count("/common/contract_list/") > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private void logIn() {
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, RuntimeEnvironment.getApplication());
    }

    @Test
    public void withoutLoginThePageSaysSoAndClosesWithoutAsking() {
        HalfCarOrderDetailActivity page = Robolectric.buildActivity(HalfCarOrderDetailActivity.class, route()).setup().get();
        assertTrue(page.isFinishing());
        assertEquals("您还没有登录哦，请登录后查看", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void eachOrderStatusShowsItsOwnBlock() throws Exception {
        logIn();
        // -1: order failed
        HalfCarOrderDetailActivity page = openAs(-1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llOrderFail).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llWaitOrderCheck).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llConfirmOrderWarning).getVisibility());
        assertEquals("新车价12万（含税1万）", ((TextView) page.findViewById(R.id.tvCarPrice)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlRetPay).getVisibility());
        // 0: waiting for the company's check; the 500 row hidden by its flag
        showFiveHundred = "0";
        page = openAs(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llWaitOrderCheck).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llOrderFail).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rlRetPay).getVisibility());
        // 2: bought: only the success block, with its own fields
        page = openAs(2);
        assertEquals(View.GONE, page.findViewById(R.id.scrollHalfCarOrder).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutPurchaseCarSuccess).getVisibility());
        assertEquals("购买成功", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("6万", ((TextView) page.findViewById(R.id.tv_firstPayment)).getText().toString());
        assertEquals("6.5万", ((TextView) page.findViewById(R.id.tv_debt)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tvCarName)).getText().toString());
    }

    @Test
    public void buyerConfirmsWithCodeAndAgreementThenSignsTheIouAndTheOrderReloads() throws Exception {
        logIn();
        HalfCarOrderDetailActivity page = openAs(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llConfirmOrderWarning).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llVerifySms).getVisibility());
        // the electronic contract is asked for beside the contract list; its answer names the agreement
        TextView agreement = page.findViewById(R.id.tvHalfAgreement);
        await(() -> !"《电子签协议》".equals(agreement.getText().toString()));
        assertEquals("借款协议", agreement.getText().toString());
        View confirm = page.findViewById(R.id.btnConfirmOrder);
        assertFalse(confirm.isEnabled());
        ((CheckBox) page.findViewById(R.id.read_certificate_public_info)).setChecked(true);
        assertFalse(confirm.isEnabled());
        ((EditText) page.findViewById(R.id.etYanZhengMa)).setText("123456");
        assertTrue(confirm.isEnabled());
        ((EditText) page.findViewById(R.id.etYanZhengMa)).setText("");
        assertFalse(confirm.isEnabled());
        ((EditText) page.findViewById(R.id.etYanZhengMa)).setText("654321");

        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the route's own start
        }
        confirm.performClick();
        await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("/user/sign_contract?") && r.contains("smscode=654321")));
        ShadowActivity.IntentForResult iou = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(HalfPurcaseConfirmOrderActivity.class.getName(), iou.intent.getComponent().getClassName());
        assertEquals(9, iou.requestCode);
        assertTrue(iou.intent.getBooleanExtra("confirm_iou", false));

        HalfPurcaseConfirmOrderActivity confirmPage = Robolectric.buildActivity(HalfPurcaseConfirmOrderActivity.class, iou.intent).setup().get();
        TextView name = confirmPage.findViewById(R.id.tv_own_name_value);
        await(() -> "王先生".equals(name.getText().toString()));
        assertEquals("1.按期归还", ((TextView) confirmPage.findViewById(R.id.tv_own_name1)).getText().toString());
        confirmPage.findViewById(R.id.btn_give_back_money).performClick();
        await(confirmPage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirmPage).getResultCode());

        long before = count("/user/half_order");
        shadowOf(page).receiveResult(iou.intent, Activity.RESULT_OK, null);
        await(() -> count("/user/half_order") > before);
    }
}
