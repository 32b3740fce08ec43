package com.selvovel.homemine.videorecommend.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.homemine.videorecommend.videoplayer.RecommendVideoPlayer;
import com.selvovel.support.coreutils.system.Utils;
import com.solrino.usedcar.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoRecommendActivityTest {

    private HttpServer server;
    private final StringBuffer requests = new StringBuffer();

    private static String video(String title) {
        return "{\"title\":\"" + title + "\",\"video_img\":\"http://127.0.0.1/v.jpg\",\"video_url\":\"http://127.0.0.1/v.mp4\",\"recommend_car\":[]}";
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
            requests.append(path + '?' + body + '\n');
            String answer = path.equals("/talk_car/video_list/") && body.contains("offset=0")
                    ? "{\"code\":2,\"data\":{\"list\":[" + video("看车一") + "," + video("看车二") + "]}}"
                    : "{\"code\":2,\"data\":{\"list\":[]}}";
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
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

    @Test
    @SuppressWarnings("unchecked")
    public void linkParamsGoWithEachPageAndAnEmptyPageAddsTheFooterAndStopsPullUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecommendActivity.class)
                .setData(Uri.parse("app://video?param=" + Uri.encode("{\"talkCarParam\":{\"serieid\":\"12\",\"brand\":\"\"}}")));
        VideoRecommendActivity page = Robolectric.buildActivity(VideoRecommendActivity.class, intent).setup().get();
        PullToRefreshRecyclerView view = page.findViewById(R.id.ai1);
        RecyclerView list = view.getRefreshableView();
        waitFor(() -> page.getVideoCount() == 2);
        assertEquals(2, page.getVideoCount());
        assertTrue(requests.toString(), requests.toString().contains("serieid=12"));
        assertFalse(requests.toString().contains("brand="));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ViewGroup container = list.getChildAt(0).findViewById(R.id.rq);
        assertTrue(container.findViewById(R.id.bt2) instanceof RecommendVideoPlayer);

        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<RecyclerView>) f.get(view)).onPullUpToRefresh(view);
        waitFor(() -> page.getVideoCount() == 3);
        assertTrue(requests.toString(), requests.toString().contains("offset=2"));
        assertEquals(3, page.getVideoCount());
        assertEquals(1, list.getAdapter().getItemViewType(2));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, view.getMode());
    }
}
