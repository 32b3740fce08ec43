package com.selvovel.homemine.mine.convertcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.webview.WebViewConvertCashActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** Convert cash: the form (route ConvertCash) and its result page (route convertCashResult), one block per status. */
@RunWith(RobolectricTestRunner.class)
public class ConvertCashActivityTest {

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String result;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + "?"
                    + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = ("{\"code\":2,\"data\":" + result + "}").getBytes(StandardCharsets.UTF_8);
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

    private Intent route(String host, Intent extras) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(from.getApplicationContext(), false);
        XRouterUtil.factory(from, XRouterConstant.getUri(host, "/" + host), extras).start();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void formChecksItsFieldsInOrderKeepsMileageInRangeAndExplainsTheCondition() {
        Intent started = route("ConvertCash", new Intent());
        assertEquals(ConvertCashActivity.class.getName(), started.getComponent().getClassName());
        ConvertCashActivity page = Robolectric.buildActivity(ConvertCashActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.tvCommit.performClick();
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        page.tvCarModel.setText("示例 2018款 1.5L");
        page.tvCommit.performClick();
        assertEquals("请输入表显里程", ShadowToast.getTextOfLatestToast());

        // over 60 (ten thousand km) is refused; decimals are cut to two places
        page.etLicheng.setText("61");
        assertEquals("", page.etLicheng.getText().toString());
        page.etLicheng.setText("12.345");
        assertEquals("12.34", page.etLicheng.getText().toString());
        page.tvCommit.performClick();
        assertEquals("请上传左前45°照片", ShadowToast.getTextOfLatestToast());

        // the condition choices are one choice
        page.ck2.performClick();
        page.ck4.performClick();
        assertEquals(3, page.buttonHolder.getCheckedInedxNoDefault());
        assertTrue(!page.ck2.isChecked());

        page.tvAccident.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewConvertCashActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Global.urlConfig.url_car_condition().getUrl(), web.getStringExtra("webview_goto_url"));
    }

    private ConvertCashResultActivity openResult(String data) throws InterruptedException {
        result = data;
        requests.clear();
        Intent extras = new Intent().putExtra("cash_carid", "C9");
        Intent started = route("convertCashResult", extras);
        assertEquals(ConvertCashResultActivity.class.getName(), started.getComponent().getClassName());
        ConvertCashResultActivity page = Robolectric.buildActivity(ConvertCashResultActivity.class, started).setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (page.cash_status == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), requests.get(0).startsWith("/personal_cash/get_car_appraisal_result?") && requests.get(0).contains("cash_carid=C9"));
        return page;
    }

    private static String digits(ConvertCashResultActivity page, int count) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < count; i++) {
            ImageView digit = page.findViewById(page.ivs[i]);
            shown.append(i == 0 ? "" : " ").append(page.getResources().getResourceEntryName(shadowOf(digit.getDrawable()).getCreatedFromResId()));
        }
        return shown.toString();
    }

    @Test
    public void resultShowsTheBlockOfItsStatus() throws Exception {
        String car = "\"carname\":\"示例 2018款\",\"cityname\":\"北京\",\"mileage\":\"3.2\",\"regist_date\":\"2018-05\",";
        ConvertCashResultActivity page = openResult("{" + car + "\"cash_status\":\"1\"}");
        assertEquals(View.VISIBLE, page.rlConvertCashCorrect.getVisibility());
        assertEquals("正在核定收购价，请稍后再来", page.tvPriceDesc.getText().toString());
        assertEquals("快速估价", page.btnConvertCash.getText().toString());
        assertEquals("里程：3.2万公里", page.tvCarInfo.getText().toString());

        page = openResult("{" + car + "\"cash_status\":\"3\",\"opinion\":\"照片不清晰\"}");
        assertEquals(View.VISIBLE, page.llConvertCashError.getVisibility());
        assertEquals("照片不清晰", page.tvError.getText().toString());
        assertEquals("重新提交", ((Button) page.btnConvertCash).getText().toString());

        page = openResult("{" + car + "\"cash_status\":\"2\",\"price\":\"8.8\",\"countdown_time\":\"01-02-03-04\"}");
        assertEquals("2018-05上牌/3.2万公里", page.tvCarInfo.getText().toString());
        assertEquals("8.8", page.tvPrice.getText().toString());
        assertEquals(View.VISIBLE, page.llCountDown.getVisibility());
        // days, hours and minutes of "01-02-03-04" (the seconds are already counting down)
        assertEquals("home_mine_cash_0 home_mine_cash_1 home_mine_cash_0 home_mine_cash_2 home_mine_cash_0 home_mine_cash_3", digits(page, 6));
        assertTrue(((TextView) page.findViewById(R.id.tv_car_city)).getText().toString().endsWith("北京"));
    }
}
