package com.selvovel.u2market.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.database.dao.SubscriptionDao_Impl;
import com.selvovel.modules.dependence.bean.SubscriptionLocal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.u2market.R;
import com.selvovel.u2market.direct.DirectActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** My subscriptions: the list from the server, deleting one, and a subscription's new cars. */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptionActvityTest {

    private static final String GOLF = "{\"sub_id\":\"11\",\"increment_car\":\"2\",\"query_data\":{\"brandid\":\"5\","
            + "\"brandname\":\"大众\",\"seriename\":\"帕萨特\",\"pricemin\":\"10\",\"pricemax\":\"20\",\"agemax\":\"3\","
            + "\"search_cityid\":\"201\",\"areaid\":\"0\",\"provinceid\":\"2\"},"
            + "\"list\":[{\"carid\":\"901\",\"carserie\":\"帕萨特\",\"carname\":\"2019款 330TSI\",\"price\":\"15.8\",\"status\":\"1\",\"carnotime\":\"2019-05\",\"mileage\":\"3.2万\"}]}";
    private static final String ANY = "{\"sub_id\":\"12\",\"increment_car\":\"0\",\"query_data\":{\"brandname\":\"不限品牌\","
            + "\"agemin\":\"2\",\"gearbox\":\"1\"}}";

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private volatile boolean golfDeleted;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/user_center/sub_list");
        answer("/user_center/sub_del");
        answer("/car_search/search");
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot(root);
        Global.urlConfig.setApisRoot(root);
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void answer(final String path) {
        server.createContext(path, exchange -> {
            String body = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
            String json;
            if (path.endsWith("sub_del")) {
                golfDeleted = body.contains("subid=11");
                json = "{\"code\":1,\"data\":{}}";
            } else if (path.endsWith("sub_list")) {
                json = "{\"code\":1,\"data\":{\"list\":[" + (golfDeleted ? "" : GOLF + ",") + ANY + "]}}";
            } else {
                json = "{\"code\":1,\"data\":{\"offset\":\"3\",\"n_p\":\"1\",\"c_p\":\"1\",\"local_total\":\"3\",\"total\":\"3\",\"list\":["
                        + "{\"carid\":\"901\",\"carserie\":\"帕萨特\",\"carname\":\"A\",\"price\":\"15.8\",\"status\":\"1\",\"carnotime\":\"2019-05\",\"mileage\":\"3.2万\"},"
                        + "{\"carid\":\"902\",\"carserie\":\"帕萨特\",\"carname\":\"B\",\"price\":\"16.8\",\"status\":\"1\",\"carnotime\":\"2019-05\",\"mileage\":\"3.2万\"},"
                        + "{\"carid\":\"903\",\"carserie\":\"帕萨特\",\"carname\":\"C\",\"price\":\"17.8\",\"status\":\"1\",\"carnotime\":\"2019-05\",\"mileage\":\"3.2万\"}]}}";
            }
            bodies.add(path + "?" + body);
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private void waitForRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (bodies.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("requests: " + bodies, bodies.size() >= count);
    }

    /** The subscription shown in row position, built as the list builds it. */
    private static View row(MySubscriptionActvity page, int position) {
        ListView list = ((SBListView) page.findViewById(R.id.avs)).getRefreshableView();
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return rows.getView(position, null, list);
    }

    /** The subscriptions kept on the device (Room answers off the main thread only). */
    private static List<String> savedSubids() throws InterruptedException {
        final List<String> ids = new ArrayList<>();
        Thread reader = new Thread(() -> {
            for (SubscriptionLocal row : new SubscriptionDao_Impl(UxinUsedcarDatabase.getInstance(RuntimeEnvironment.getApplication())).findAll()) {
                ids.add(row.getSubid() + ":" + row.getSubinfo().contains("\"brandid\":\"5\""));
            }
        });
        reader.start();
        reader.join();
        return ids;
    }

    private static List<String> tags(View row) {
        ViewGroup tagLayout = row.findViewById(R.id.acu);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            tags.add(((TextView) tagLayout.getChildAt(i).findViewById(R.id.b3_)).getText().toString());
        }
        return tags;
    }

    /**
     * Each subscription shows the tags of its conditions and its new cars; deleting one asks first,
     * sends its id and shows the list the server has left.
     */
    @Test
    public void listShowsEachSubscriptionAndADeletedOneGoes() throws Exception {
        MySubscriptionActvity page = Robolectric.buildActivity(MySubscriptionActvity.class).setup().get();
        waitForRequests(1);
        assertTrue(bodies.get(0).startsWith("/user_center/sub_list?") && !bodies.get(0).contains("subid="));
        assertEquals(2, page.getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.az).getVisibility());

        View golf = row(page, 0);
        assertEquals(Arrays.asList("大众", "帕萨特", "10-20万", "3年以内"), tags(golf));
        assertEquals("更新2辆车", ((TextView) golf.findViewById(R.id.hc)).getText().toString());
        assertEquals(Arrays.asList("2年以上", "自动"), tags(row(page, 1)));
        assertEquals(Arrays.asList("11:true", "12:false"), savedSubids()); // kept with their conditions
        assertEquals("暂无更新", ((TextView) row(page, 1).findViewById(R.id.hc)).getText().toString());

        golf.findViewById(R.id.avi).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除订阅吗？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_positive).performClick();
        assertTrue(!confirm.isShowing());
        waitForRequests(3);
        assertTrue(bodies.get(1), bodies.get(1).startsWith("/user_center/sub_del?") && bodies.get(1).contains("subid=11"));
        assertTrue(bodies.get(2).startsWith("/user_center/sub_list?"));
        assertEquals(1, page.getItemCount());
        assertEquals(Arrays.asList("2年以上", "自动"), tags(row(page, 0)));
        assertEquals(Arrays.asList("12:false"), savedSubids());
    }

    /**
     * A subscription's "new cars" link opens its car list, searched with the subscription's
     * conditions in its city, the new cars marked off; going back reloads the list for that
     * subscription.
     */
    @Test
    public void newCarsLinkOpensTheSubscriptionsCarsAndBackReloadsTheList() throws Exception {
        MySubscriptionActvity page = Robolectric.buildActivity(MySubscriptionActvity.class).setup().get();
        waitForRequests(1);
        row(page, 0).findViewById(R.id.hc).performClick();
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(DirectActivity.class.getName(), open.getComponent().getClassName());

        DirectActivity cars = Robolectric.buildActivity(DirectActivity.class, open).setup().get();
        waitForRequests(2);
        String search = bodies.get(1);
        assertTrue(search, search.startsWith("/car_search/search?") && search.contains("is_subscribe=1")
                && search.contains("brandid=5") && search.contains("search_cityid=201") && search.contains("pricemax=20")
                && search.contains("offset=0") && search.contains("list_type=10"));
        ListAdapter list = ((HeaderViewListAdapter) ((PullToRefreshListView) cars.findViewById(R.id.ag0))
                .getRefreshableView().getAdapter()).getWrappedAdapter();
        assertEquals(4, list.getCount()); // three cars, the new-cars line after the second
        assertEquals(18, ((SearchViewListPackingData) list.getItem(2)).getType());
        assertEquals("以上为新增车源", ((TextView) list.getView(2, null, null)).getText().toString());

        cars.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        Intent result = shadowOf(cars).getResultIntent();
        assertEquals("11", result.getStringExtra("subid"));
        shadowOf(page).receiveResult(open, Activity.RESULT_OK, result);
        waitForRequests(3);
        assertTrue(bodies.get(2), bodies.get(2).startsWith("/user_center/sub_list?") && bodies.get(2).contains("subid=11"));
    }
}
