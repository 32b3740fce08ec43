package com.selvovel.homemine.mine.questionanswer.askquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    private HttpServer server;
    private final StringBuffer requests = new StringBuffer();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // one append per request, so the test never sees a path without its body
            requests.append(path + '?' + URLDecoder.decode(
                    new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8") + '\n');
            String json = path.endsWith("/ask_category")
                    ? "{\"code\":2,\"data\":[{\"category_pid\":1,\"category_id\":7,\"category_name\":\"用车养车\"},{\"category_pid\":1,\"category_id\":8,\"category_name\":\"买车\"}]}"
                    : "{\"code\":2,\"data\":{\"question_id\":\"55\",\"wap_url\":\"http://127.0.0.1/q/55\"}}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Utils.init(RuntimeEnvironment.getApplication());
        CommonGlobal.userinfo = null;
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
        CommonGlobal.userinfo = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void askRouteLoadsCategoriesRefusesShortTextSendsAFilledQuestionThenOpensIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil.factory(host, XRouterConstant.getUri("AskQuestion", "/AskQuestion")).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), started.getComponent().getClassName());

        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        UserUtils.changeStatusLogin(user, host);
        AskQuestionActivity page = Robolectric.buildActivity(AskQuestionActivity.class, started).setup().get();
        waitFor(() -> page.sonAdapter.getCount() == 2);
        assertTrue(requests.toString(), requests.toString().startsWith("/bible/qa/ask_category?"));
        assertEquals(2, page.sonAdapter.getCount());

        page.findViewById(R.id.ask_submittv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入6-240个字", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.toString().contains("/bible/qa/ask?"));

        page.gvSecondTag.performItemClick(null, 1, 1);
        page.etMyQuestion.setText("  保养一次大概多少钱？  ");
        page.findViewById(R.id.ask_submittv).performClick();
        waitFor(() -> requests.toString().contains("/bible/qa/ask?"));
        String ask = requests.toString().substring(requests.indexOf("/bible/qa/ask?"));
        assertTrue(ask, ask.contains("title=保养一次大概多少钱？") && ask.contains("category_id=8") && ask.contains("category_pid=1"));

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.commite_success_view).performClick();
        Intent mine = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBibleWebViewActivity.class.getName(), mine.getComponent().getClassName());
        MyBibleWebViewActivity question = Robolectric.buildActivity(MyBibleWebViewActivity.class, mine).setup().get();
        assertEquals("55", question.mWebview_bible_id);
        assertEquals("我的提问", question.tvTitle.getText().toString());
    }
}
