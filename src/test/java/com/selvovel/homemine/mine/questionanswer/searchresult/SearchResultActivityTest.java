package com.selvovel.homemine.mine.questionanswer.searchresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.search.SearchActivity;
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
import java.util.ArrayDeque;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private static final String TWO = "{\"code\":2,\"data\":{\"list\":["
            + "{\"question_id\":\"31\",\"title\":\"保养周期多久？\",\"answer_username\":\"顾问\",\"answer_content\":\"一万公里\",\"wap_url\":\"http://127.0.0.1/q/31\",\"qa_status_bool\":\"1\"},"
            + "{\"question_id\":\"32\",\"title\":\"保养去哪里？\",\"wap_url\":\"http://127.0.0.1/q/32\",\"qa_status_bool\":\"0\"}]}}";
    private static final String NONE = "{\"code\":2,\"data\":{\"list\":[]}}";

    private HttpServer server;
    private final StringBuffer requests = new StringBuffer();
    private final ArrayDeque<String> answers = new ArrayDeque<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.append(exchange.getRequestURI().getPath() + '?' + URLDecoder.decode(
                    new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8") + '\n');
            String json = exchange.getRequestURI().getPath().equals("/search/hot_search/")
                    ? "{\"code\":2,\"data\":[{\"label\":\"保养\"}]}"
                    : answers.isEmpty() ? NONE : answers.poll();
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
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

    private SearchResultActivity open(String keyword) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil.factory(host, XRouterConstant.getUri("searchResult", "/searchResult")).putExtra("question_keyword", keyword).start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
    }

    private static int questions(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BibleHomePageQuestionItemBean) n++;
        }
        return n;
    }

    @Test
    public void aHotQuestionSearchOfTheQuestionSearchOpensTheResultsOfItsWordAndATapOpensOne() throws Exception {
        answers.add(TWO);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil.factory(host, XRouterConstant.getUri("searchCar", "/searchCar"))
                .putExtra("search_from", "search_from_baodian").putExtra("origin", "find_search").start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup hot = search.findViewById(com.selvovel.u2market.R.id.s2);
        waitFor(() -> hot.getChildCount() == 1);
        hot.getChildAt(0).findViewById(com.selvovel.u2market.R.id.b58).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("保养", started.getStringExtra("question_keyword"));
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.ptrListViewSearchResult)).getRefreshableView();
        waitFor(() -> questions(list) == 2);
        assertEquals(2, questions(list));
        assertTrue(requests.toString(), requests.toString().contains("\n/bible/qa/search?")
                && requests.toString().contains("keyword=保养") && requests.toString().contains("offset=0"));

        int first = 0;
        while (!(list.getAdapter().getItem(first) instanceof BibleHomePageQuestionItemBean)) first++;
        page.onItemClick(list, null, first, first);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBibleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("webview_goto_url").startsWith("http://127.0.0.1/q/31"));
        assertEquals("31", opened.getStringExtra("webview_bible_id"));
        assertTrue(opened.getBooleanExtra("webview_pump_show", false));
    }

    @Test
    public void moreAsksFromTheShownCountAnEmptyPageKeepsTheRowsAndAnEmptySearchShowsTheEmptyPage() throws Exception {
        answers.add(TWO);
        answers.add(NONE);
        answers.add(NONE);
        SearchResultActivity page = open("保养");
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.ptrListViewSearchResult)).getRefreshableView();
        waitFor(() -> questions(list) == 2);

        ((SearchContract.SearchResultPresenter) presenterOf(page)).loadData(false);
        waitFor(() -> "没有更多~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有更多~", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.toString(), requests.toString().split("\n")[1].contains("offset=2"));
        assertEquals(2, questions(list));

        ((SearchContract.SearchResultPresenter) presenterOf(page)).loadData(true);
        waitFor(() -> questions(list) == 0);
        assertEquals(0, questions(list));
        assertEquals(View.VISIBLE, page.mStatusLayout.getEmptyView().getVisibility());
    }

    private static Object presenterOf(SearchResultActivity page) throws Exception {
        java.lang.reflect.Field f = SearchResultActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return f.get(page);
    }
}
