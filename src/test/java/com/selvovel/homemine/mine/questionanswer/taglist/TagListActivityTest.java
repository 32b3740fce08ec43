package com.selvovel.homemine.mine.questionanswer.taglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.support.coreutils.system.Utils;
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
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TagListActivityTest {

    private HttpServer server;
    private final StringBuffer requests = new StringBuffer();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
            requests.append(exchange.getRequestURI().getPath() + '?' + body + '\n');
            String json = body.contains("page=0")
                    ? "{\"code\":2,\"data\":{\"category_title\":\"保养\",\"list\":[{\"question_id\":\"41\",\"title\":\"机油多久换\",\"wap_url\":\"http://127.0.0.1/q/41\"},{\"question_id\":\"42\",\"title\":\"刹车片多久换\",\"wap_url\":\"http://127.0.0.1/q/42\"}]}}"
                    : "{\"code\":-1,\"message\":\"busy\"}";
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
        Utils.init(RuntimeEnvironment.getApplication());
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static int count(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BibleHomePageQuestionItemBean) n++;
        }
        return n;
    }

    @Test
    public void tagQuestionsLoadUnderTheServersTitleAndAFailedNextPageKeepsThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagListActivity.class)
                .putExtra("question_tag", "7").putExtra("question_name", "用车");
        TagListActivity page = Robolectric.buildActivity(TagListActivity.class, intent).setup().get();
        PullToRefreshListView view = page.findViewById(R.id.ptrListViewQuestionAnswer);
        ListView list = view.getRefreshableView();
        waitFor(() -> count(list) == 2);
        assertEquals(2, count(list));
        assertTrue(requests.toString(), requests.toString().contains("tag=7") && requests.toString().contains("page=0"));
        assertEquals("保养", ((TopBarLayout) page.findViewById(R.id.top_bar)).getCommonSimpleTopBar().getTitleTextView().getText().toString());
        assertEquals(PullToRefreshBase.Mode.BOTH, view.getMode());

        Field f = PullToRefreshAdapterViewBase.class.getDeclaredField("mOnLastItemVisibleListener");
        f.setAccessible(true);
        ((PullToRefreshBase.OnLastItemVisibleListener) f.get(view)).onLastItemVisible();
        waitFor(() -> "上拉加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上拉加载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.toString(), requests.toString().contains("page=1"));
        assertEquals(2, count(list));
    }
}
