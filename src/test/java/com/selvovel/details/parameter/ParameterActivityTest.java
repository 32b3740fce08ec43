package com.selvovel.details.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.details.R;
import com.selvovel.details.bean.ParameterShowBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The parameter list: groups flattened into header and config rows, a group marked when it has a flagged config. */
@RunWith(RobolectricTestRunner.class)
public class ParameterActivityTest {
    private HttpServer server;
    private final Map<String, String> received = new ConcurrentHashMap<>();
    private String savedApisRoot;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.put(exchange.getRequestURI().getPath(), "");
            byte[] body = ("{\"code\":1,\"message\":\"ok\",\"data\":{\"carname\":\"测试车系 2019款 1.5T\",\"con_lists\":["
                    + "{\"pcname\":\"基本参数\",\"config_lists\":[{\"cname\":\"排量\",\"cvalue\":\"1.5\",\"unit\":\"T\",\"is_bp\":0},"
                    + "{\"cname\":\"变速箱\",\"cvalue\":\"自动\",\"is_bp\":1}]},"
                    + "{\"pcname\":\"车身\",\"config_lists\":[{\"cname\":\"座位数\",\"cvalue\":\"5\",\"is_bp\":0}]}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        URLConfig config = URLConfig.instance(RuntimeEnvironment.getApplication());
        savedApisRoot = config.apisRoot;
        config.apisRoot = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        URLConfig.instance(RuntimeEnvironment.getApplication()).apisRoot = savedApisRoot;
        server.stop(0);
    }

    @Test
    public void aSoldCarsParametersAreListedByGroupWithoutChat() throws Exception {
        CarParamInfoBean car = new CarParamInfoBean();
        car.setCarid("1001");
        car.setStatus("-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParameterActivity.class).putExtra("car_detail", car);
        ParameterActivity activity = Robolectric.buildActivity(ParameterActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tvChat).getVisibility());

        ListView list = activity.findViewById(R.id.lvParameter);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("parameters not loaded", received.get("/mode_params/view"));
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        assertNotNull("parameters not shown", adapter);
        assertEquals("测试车系 2019款 1.5T", ((TextView) adapter.getView(0, null, list).findViewById(R.id.tvCarName)).getText().toString());
        ParameterAdapter rows = (ParameterAdapter) adapter.getWrappedAdapter();
        assertEquals(5, rows.getCount());
        ParameterShowBean base = rows.getItem(0);
        assertEquals(0, base.getType());
        assertEquals("基本参数", base.getKey());
        assertEquals(1, base.getIs_bp());
        assertEquals(1, rows.getItem(1).getType());
        assertEquals("排量", rows.getItem(1).getKey());
        assertEquals("车身", rows.getItem(3).getKey());
        assertEquals(0, rows.getItem(3).getIs_bp());
    }
}
