package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean.MyBibleItemBean;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.myquestions.MyBibleFragment;
import com.selvovel.support.coreutils.system.Utils;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyBibleActivityTest {

    private HttpServer server;
    private final StringBuffer requests = new StringBuffer();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
            requests.append(exchange.getRequestURI().getPath() + '?' + body + '\n');
            String json = body.contains("type=2") && body.contains("page=1")
                    ? "{\"code\":2,\"data\":[{\"title\":\"新车要磨合吗\",\"pub_time\":\"2天前\"},{\"title\":\"冬天怎么热车\",\"pub_time\":\"3天前\"}]}"
                    : "{\"code\":2,\"data\":[]}";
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
            if (list.getAdapter().getItem(i) instanceof MyBibleItemBean) n++;
        }
        return n;
    }

    private static MyBibleFragment page(MyBibleActivity activity, int position) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyBibleFragment && String.valueOf(position + 2).equals(f.getArguments().getString("type"))) {
                return (MyBibleFragment) f;
            }
        }
        return null;
    }

    @Test
    public void followedQuestionsListAndAnEmptySavedListShowsItsEmptyPage() throws Exception {
        MyBibleActivity activity = Robolectric.buildActivity(MyBibleActivity.class).setup().get();
        waitFor(() -> page(activity, 0) != null && page(activity, 0).getView() != null
                && count(((PullToRefreshListView) page(activity, 0).getView().findViewById(R.id.ptrListViewQuestion)).getRefreshableView()) == 2);
        ListView followed = ((PullToRefreshListView) page(activity, 0).getView().findViewById(R.id.ptrListViewQuestion)).getRefreshableView();
        assertEquals(2, count(followed));
        assertTrue(requests.toString(), requests.toString().contains("/bible/bible/my_list?") && requests.toString().contains("type=2"));

        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(1);
        waitFor(() -> page(activity, 1) != null && requests.toString().contains("type=3")
                && page(activity, 1).mStatusLayout.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page(activity, 1).mStatusLayout.getEmptyView().getVisibility());
        assertEquals("一条资讯也没有收藏呢", page(activity, 1).mEmptyMsg.getText().toString());
    }
}
