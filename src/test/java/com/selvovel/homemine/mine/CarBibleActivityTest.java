package com.selvovel.homemine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.BibleInfoListActivity;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.bean.BibleInfoListItemBean;
import com.selvovel.homemine.mine.questionanswer.bibleQuestionList.BibleQuestionListActivity;
import com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.search.SearchActivity;
import com.selvovel.xinrouter.XRouter;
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
public class CarBibleActivityTest {

    private HttpServer server;
    private final String adServer = DataConfig.SERVER_URL;
    private final StringBuffer requests = new StringBuffer();

    private static String question(String id, String title) {
        return "{\"question_id\":\"" + id + "\",\"title\":\"" + title + "\",\"wap_url\":\"http://127.0.0.1/q/" + id + "\",\"qa_status_bool\":\"1\"}";
    }

    private static String answer(String path, String body) {
        if (path.equals("/bible/bible/get_question_prompt")) {
            return "{\"code\":2,\"data\":{\"question_id\":\"77\",\"title\":\"变速箱异响怎么办\",\"wap_url\":\"http://127.0.0.1/q/77\",\"message_id\":\"9\"}}";
        }
        if (path.equals("/bible/bible/view")) {
            if (body.contains("offset=20")) {
                return "{\"code\":2,\"data\":{\"question_list\":{\"offset\":\"30\",\"limit\":\"10\",\"list\":[]}}}";
            }
            if (body.contains("offset=10")) {
                return "{\"code\":2,\"data\":{\"question_list\":{\"offset\":\"20\",\"limit\":\"10\",\"list\":[" + question("3", "轮胎多久换") + "]}}}";
            }
            return "{\"code\":2,\"data\":{\"baike_wap_url\":\"http://127.0.0.1/baike\","
                    + "\"baike_list\":[{\"title\":\"ABS\",\"type\":\"安全\",\"wap_url\":\"http://127.0.0.1/b/1\"},{\"title\":\"ESP\",\"type\":\"安全\",\"wap_url\":\"http://127.0.0.1/b/2\"}],"
                    + "\"information_list\":[{\"title\":\"二手车怎么挑\",\"wap_url\":\"http://127.0.0.1/a/1\"}],"
                    + "\"question_list\":{\"offset\":\"10\",\"limit\":\"10\",\"list\":[" + question("1", "保养多少钱") + "," + question("2", "过户要带什么") + "]}}}";
        }
        if (path.equals("/question/question_tab_list/")) {
            return body.contains("type=1")
                    ? "{\"code\":2,\"data\":{\"list\":[" + question("5", "热门问题") + "]}}"
                    : "{\"code\":2,\"data\":{\"list\":[]}}";
        }
        if (path.equals("/bible/information/lists")) {
            return body.contains("offset=")
                    ? "{\"code\":2,\"data\":{\"offset\":\"4\",\"list\":[{\"article_id\":\"13\",\"title\":\"第三篇\",\"wap_url\":\"http://127.0.0.1/a/13\"}]}}"
                    : "{\"code\":2,\"data\":{\"offset\":\"2\",\"list\":[{\"article_id\":\"11\",\"title\":\"第一篇\",\"wap_url\":\"http://127.0.0.1/a/11\"},{\"article_id\":\"12\",\"title\":\"第二篇\",\"wap_url\":\"http://127.0.0.1/a/12\"}]}}";
        }
        return "{\"code\":-1,\"message\":\"unknown\"}";
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
            requests.append(path + '?' + body + '\n');
            byte[] out = answer(path, body).getBytes(StandardCharsets.UTF_8);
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
        XRouter.initRouter(RuntimeEnvironment.getApplication(), false);
        // The ad carousel of the header reads the ad SDK's context, which its host hands it; its
        // requests go to this server, which has no ads.
        DataConfig.appContext = RuntimeEnvironment.getApplication();
        DataConfig.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        DataConfig.SERVER_URL = adServer;
        DataConfig.appContext = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static int count(ListView list, Class<?> type) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(list.getAdapter().getItem(i))) n++;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static void pull(PullToRefreshListView view, boolean up) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(view);
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
    }

    @Test
    public void bibleHomeShowsItsSectionsQuestionsAndPromptAndOpensItsPages() throws Exception {
        CarBibleActivity page = Robolectric.buildActivity(CarBibleActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.ptrListViewBible)).getRefreshableView();
        waitFor(() -> count(list, BibleHomePageQuestionItemBean.class) == 2
                && page.findViewById(R.id.rlQuestionAnswer).getVisibility() == View.VISIBLE);
        assertEquals(2, count(list, BibleHomePageQuestionItemBean.class));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.llBibleBaikeList)).getChildCount());
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.llBibleHomepageArticleList)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.v_space).getVisibility());
        assertEquals("我的提问：变速箱异响怎么办", ((TextView) page.findViewById(R.id.tvQuestionAnswer)).getText().toString());

        page.findViewById(R.id.rlQuestionAnswer).performClick();
        Intent prompt = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBibleWebViewActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals(77, prompt.getIntExtra("webview_bible_id", 0));
        assertEquals(View.GONE, page.findViewById(R.id.rlQuestionAnswer).getVisibility());

        page.findViewById(R.id.vgSearch).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("search_from_baodian", search.getStringExtra("search_from"));

        page.findViewById(R.id.rlBibleQuestionTitle).performClick();
        Intent questions = shadowOf(page).getNextStartedActivity();
        assertEquals(BibleQuestionListActivity.class.getName(), questions.getComponent().getClassName());
        BibleQuestionListActivity questionPage = Robolectric.buildActivity(BibleQuestionListActivity.class, questions).setup().get();
        ListView hot = ((PullToRefreshListView) questionPage.findViewById(R.id.ptrBibleQuestionLv)).getRefreshableView();
        waitFor(() -> count(hot, BibleHomePageQuestionItemBean.class) == 1);
        assertEquals("热门问题", ((BibleHomePageQuestionItemBean) hot.getAdapter().getItem(hot.getHeaderViewsCount())).getTitle());

        page.findViewById(R.id.rlBaikeInfoTitle).performClick();
        Intent infos = shadowOf(page).getNextStartedActivity();
        assertEquals(BibleInfoListActivity.class.getName(), infos.getComponent().getClassName());
    }

    @Test
    public void moreQuestionsFollowTheServersCursorAndAnEmptyPageEndsTheList() throws Exception {
        CarBibleActivity page = Robolectric.buildActivity(CarBibleActivity.class).setup().get();
        PullToRefreshListView view = page.findViewById(R.id.ptrListViewBible);
        ListView list = view.getRefreshableView();
        waitFor(() -> count(list, BibleHomePageQuestionItemBean.class) == 2);

        pull(view, true);
        waitFor(() -> count(list, BibleHomePageQuestionItemBean.class) == 3);
        assertEquals(3, count(list, BibleHomePageQuestionItemBean.class));
        assertTrue(requests.toString(), requests.toString().contains("/bible/bible/view?") && requests.toString().contains("offset=10"));

        pull(view, true);
        waitFor(() -> "没有更多~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有更多~", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.toString().contains("offset=20"));
        assertEquals(3, count(list, BibleHomePageQuestionItemBean.class));
    }

    @Test
    public void articleListRefreshReplacesTheRowsAndMoreAppendsThem() throws Exception {
        BibleInfoListActivity page = Robolectric.buildActivity(BibleInfoListActivity.class).setup().get();
        PullToRefreshListView view = page.findViewById(R.id.ptrBibleInfoLv);
        ListView list = view.getRefreshableView();
        waitFor(() -> count(list, BibleInfoListItemBean.class) == 2);
        assertEquals(2, count(list, BibleInfoListItemBean.class));

        pull(view, true);
        waitFor(() -> count(list, BibleInfoListItemBean.class) == 3);
        assertEquals(3, count(list, BibleInfoListItemBean.class));
        assertTrue(requests.toString(), requests.toString().contains("offset=2"));

        pull(view, false);
        waitFor(() -> count(list, BibleInfoListItemBean.class) == 2);
        assertEquals(2, count(list, BibleInfoListItemBean.class));

        int first = 0;
        while (!(list.getAdapter().getItem(first) instanceof BibleInfoListItemBean)) first++;
        page.onItemClick(list, null, first, first);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBibleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("11", opened.getStringExtra("webview_bible_id"));
    }
}
