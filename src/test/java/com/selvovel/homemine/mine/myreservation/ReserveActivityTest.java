package com.selvovel.homemine.mine.myreservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * My reservations (nothing in the app opens it yet, so the test starts it itself): the used-car
 * list shows what the server lists, each reservation with the actions its state allows, and a
 * rating sent from a row marks that row as rated.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveActivityTest {

    private static final String LIST = "{\"code\":2,\"data\":["
            + "{\"reservation_id\":\"r1\",\"masterid\":\"20\",\"seller_name\":\"李四\",\"seller_mobile\":\"13800000000\","
            + "\"arrive_time\":\"12月14日 14:00\",\"arrive_address\":\"国贸大厦\",\"current_status\":0,\"status_desc\":\"待上门\","
            + "\"is_comment\":0,\"is_show_comment\":0},"
            + "{\"reservation_id\":\"r2\",\"masterid\":\"21\",\"seller_name\":\"王五\",\"seller_mobile\":\"13900000000\","
            + "\"current_status\":1,\"status_desc\":\"已完成\",\"is_comment\":0,\"is_show_comment\":1},"
            + "{\"reservation_id\":\"r3\",\"masterid\":\"22\",\"seller_name\":\"赵六\",\"seller_mobile\":\"\","
            + "\"current_status\":-1,\"status_desc\":\"已取消\",\"is_comment\":0,\"is_show_comment\":0}]}";

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            String answer = path.endsWith("/car_reservation/plan_list") ? LIST
                    : path.endsWith("/reservation/task_stars") ? "{\"code\":2,\"data\":[{\"level\":\"1\",\"tips\":\"不满意\"},{\"level\":\"2\",\"tips\":\"满意\"}]}"
                    : path.endsWith("/reservation/comment") ? "{\"code\":2,\"data\":{}}"
                    : "{\"code\":1,\"message\":\"no such path\"}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Utils.init(RuntimeEnvironment.getApplication());
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.setApisRoot("http://127.0.0.1:" + server.getAddress().getPort());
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

    private ActivityController<ReserveActivity> controller;

    private RecyclerView openList() throws Exception {
        controller = Robolectric.buildActivity(ReserveActivity.class).setup();
        ReserveActivity page = controller.get();
        await("/car_reservation/plan_list");
        PullToRefreshRecyclerView refresh = page.findViewById(R.id.alj);
        RecyclerView list = refresh.getRefreshableView();
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private void await(String path) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (requests.stream().noneMatch(r -> r.startsWith(path)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachReservationOffersWhatItsStateAllows() throws Exception {
        RecyclerView list = openList();

        assertTrue(requests.toString(), requests.get(0).contains("page=1"));
        assertEquals(3, list.getAdapter().getItemCount());

        View booked = row(list, 0);
        assertEquals("李四", text(booked, R.id.old_reserve_seller_name));
        assertEquals("待上门", text(booked, R.id.old_reserve_status));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.old_reserve_call).getVisibility());
        assertEquals(View.GONE, booked.findViewById(R.id.old_reserve_comment).getVisibility());

        View done = row(list, 1);
        assertEquals(View.VISIBLE, done.findViewById(R.id.old_reserve_comment).getVisibility());
        assertEquals("服务评价", text(done, R.id.old_reserve_comment));

        View cancelled = row(list, 2);
        assertEquals(0xFFFF0008, ((TextView) cancelled.findViewById(R.id.old_reserve_status)).getCurrentTextColor());
        assertEquals(View.GONE, cancelled.findViewById(R.id.old_reserve_call).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.old_reserve_comment).getVisibility());

        // back from a reservation's detail: the list is asked for again and shown once
        requests.clear();
        controller.pause().resume();
        await("/car_reservation/plan_list");
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aRatingSentFromARowMarksItRated() throws Exception {
        RecyclerView list = openList();

        row(list, 1).findViewById(R.id.old_reserve_comment).performClick();
        await("/reservation/task_stars");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ViewGroup stars = dialog.findViewById(R.id.star_rating_bar);
        assertEquals(2, stars.getChildCount());
        long now = SystemClock.uptimeMillis();
        stars.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("满意", ((TextView) dialog.findViewById(R.id.star_tips)).getText().toString());
        dialog.findViewById(R.id.star_submit).performClick();
        await("/reservation/comment");

        String sent = requests.stream().filter(r -> r.startsWith("/reservation/comment")).findFirst().get();
        assertTrue(sent, sent.contains("reservation_id=r2") && sent.contains("masterid=21") && sent.contains("level=2"));
        assertFalse(dialog.isShowing());
        layout(list);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.old_reserve_comment).getVisibility());
    }
}
