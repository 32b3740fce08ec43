package com.selvovel.u2market.seecarlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SeeCarListPresenterTest {

    private HttpServer server;
    private final StringBuilder requestPath = new StringBuilder();
    private final StringBuilder requestBody = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requestPath.append(exchange.getRequestURI().getPath());
            requestBody.append(URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
            byte[] body = ("{\"code\":1,\"data\":{\"list\":[{\"carid\":\"101\"},{\"carid\":\"102\"}],"
                    + "\"time_arr\":[\"今天\"],\"page_limit\":20}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.setApisRoot("http://127.0.0.1:" + server.getAddress().getPort());
        Global.urlConfig.updateAllUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A tab of the saved/consulted screen asks for its list type and shows the cars it gets. */
    @Test
    public void aTabRequestsItsListTypeAndHandsTheCarsToTheView() throws Exception {
        RecordingView view = new RecordingView();
        new SeeCarListPresenter(view).requestCarListByPageNew(1, 2);

        long end = System.currentTimeMillis() + 30000;
        while (view.cars == null && !view.failed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/list/focus_consulting/lists", requestPath.toString());
        assertTrue(requestBody.toString(), requestBody.toString().contains("type=2"));
        assertEquals(2, view.cars.size());
        assertEquals("102", view.cars.get(1).getCarid());
        assertEquals(20, view.pageLimit);
    }

    static class RecordingView implements SeeCarListContract.View {
        ArrayList<SearchViewListData> cars;
        int pageLimit;
        boolean failed;

        @Override
        public void setPresenter(SeeCarListContract.Presenter presenter) {
        }

        @Override
        public void requestLoadingShow() {
        }

        @Override
        public void requestCarListSuccess(ArrayList<SearchViewListData> data, ArrayList<String> time_arr, int page_limit) {
            cars = data;
            pageLimit = page_limit;
        }

        @Override
        public void requestLoadingFinsh() {
        }

        @Override
        public void requestCarListFail() {
            failed = true;
        }

        @Override
        public void requestDeleteListCarsSuccess(boolean isEdit, HashMap<String, Object> selectedPosArray, String carid) {
        }
    }
}
