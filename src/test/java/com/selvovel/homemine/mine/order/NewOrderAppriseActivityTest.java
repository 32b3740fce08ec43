package com.selvovel.homemine.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseServiceViewholder;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseTopViewholder;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewOrderAppriseActivityTest {

    private volatile String labels;
    private volatile String submitAnswer = "{\"code\":2,\"data\":{}}";
    private HttpServer server;
    private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    private int uploads;

    /** The form set-up the server answers: one service with five star levels, two tags each. */
    private static String labels(int starMain, int content, int starService, int tags, int picture) {
        StringBuilder stars = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            stars.append(i > 1 ? "," : "").append("{\"star_num\":").append(i).append(",\"star_text\":\"服务").append(i).append("星\",")
                    .append("\"tags\":[{\"tagid\":").append(i * 10 + 1).append(",\"tag_text\":\"专业\"},{\"tagid\":").append(i * 10 + 2)
                    .append(",\"tag_text\":\"热情\"}]}");
        }
        return "{\"code\":2,\"data\":{\"carid\":88,\"car_img\":\"\",\"order_id\":\"9\",\"locate_cityid\":12,"
                + "\"is_required_star_main\":" + starMain + ",\"is_required_content\":" + content + ",\"is_required_star_service\":" + starService
                + ",\"is_required_tags\":" + tags + ",\"is_required_picture\":" + picture + ","
                + "\"tags_main\":[{\"star_num\":3,\"star_text\":\"一般\",\"star_desc\":\"还可以\"},{\"star_num\":4,\"star_text\":\"满意\",\"star_desc\":\"比较满意\"}],"
                + "\"services\":[{\"name\":\"顾问服务\",\"param_star_num\":\"adviser_star_num\",\"param_star_tag\":\"adviser_star_tag\",\"stars\":[" + stars + "]}]}}";
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer;
            if (path.equals("/upload")) {
                answer = "{\"code\":1,\"pic\":\"http://127.0.0.1/pic/" + (++uploads) + ".jpg\"}";
            } else {
                Map<String, String> form = new ConcurrentHashMap<>();
                String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                received.put(path, form);
                answer = path.endsWith("/orders/comment/get_tags") ? labels : submitAnswer;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        Utils.init(RuntimeEnvironment.getApplication());
        Global.initUrlConfig(RuntimeEnvironment.getApplication());
        Global.urlConfig.setApiRoot(root);
        Global.urlConfig.setApisRoot(root);
        Global.urlConfig.updateAllUrl();
        HttpSender.uploadImageUrl = root + "/upload";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the form through its route, as the order screen's "评价" button does. */
    private NewOrderAppriseActivity open() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.initRouter(host.getApplicationContext(), false);
        XRouterUtil router = XRouterUtil.factory(host, XRouterConstant.getUri("mineOrderAppriseNew", "/mineOrderAppriseNew"));
        router.putExtra("order_id", "9");
        router.putExtra("carid", "88");
        router.start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NewOrderAppriseActivity.class.getName(), started.getComponent().getClassName());
        NewOrderAppriseActivity page = Robolectric.buildActivity(NewOrderAppriseActivity.class, started).setup().get();
        await(() -> page.newOrderAppriseAdapter.getItemCount() > 0 || ShadowToast.shownToastCount() != 0);
        return page;
    }

    private static RecyclerView.ViewHolder row(NewOrderAppriseActivity page, int position) {
        RecyclerView list = page.pr_new_order_apprise.getRefreshableView();
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void rate(RatingBar bar, float stars) {
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void theFormSubmitsOnlyOnceEachRequiredPartIsFilledAndThenShowsTheSuccessPage() throws Exception {
        labels = labels(1, 1, 1, 1, 0);
        NewOrderAppriseActivity page = open();
        assertTrue(received.get("/orders/comment/get_tags").get("order_id").equals("9"));
        assertEquals(2, page.newOrderAppriseAdapter.getItemCount());
        NewOrderAppriseTopViewholder top = (NewOrderAppriseTopViewholder) row(page, 0);
        NewOrderAppriseServiceViewholder service = (NewOrderAppriseServiceViewholder) row(page, 1);
        assertEquals("顾问服务", service.tv_new_order_apprise_service_name.getText().toString());

        // overall stars missing
        page.tv_new_order_apprise_submit_btn.performClick();
        rate(top.rb_new_order_apprise_whole_rate, 3.6f);
        assertEquals("满意", top.tv_new_order_apprise_whole_apprise.getText().toString());
        assertEquals(4, page.wholeStarNum);
        // comment missing
        assertFalse(page.getAppriseInfo());
        top.et_new_order_apprise_content.setText("车况和描述一致");
        // service not rated
        assertFalse(page.getAppriseInfo());
        rate(service.rb_new_order_apprise_service_rate, 5f);
        assertEquals("服务5星", service.tv_new_order_apprise_service_apprise.getText().toString());
        assertEquals(2, service.fl_new_order_apprise_service.getChildCount());
        // rated, but no tag chosen
        assertFalse(page.getAppriseInfo());
        page.tv_new_order_apprise_submit_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertTrue(received.toString(), !received.containsKey("/orders/comment/add_comment"));

        service.fl_new_order_apprise_service.getChildAt(1).performClick();
        assertTrue(page.getAppriseInfo());
        page.tv_new_order_apprise_submit_btn.performClick();
        await(() -> received.containsKey("/orders/comment/add_comment"));
        Map<String, String> sent = received.get("/orders/comment/add_comment");
        assertEquals("4", sent.get("main_star_num"));
        assertEquals("车况和描述一致", sent.get("content"));
        assertEquals("12", sent.get("location_cityid"));
        assertEquals("1", sent.get("is_sync_mjx"));
        assertEquals("", sent.get("imgs"));
        assertTrue(sent.get("services"), sent.get("services").contains("\"adviser_star_tag\":\"52\""));
        assertTrue(sent.get("services"), sent.get("services").contains("\"adviser_star_num\":5"));

        await(() -> page.isFinishing());
        Intent success = shadowOf(page).getNextStartedActivity();
        assertEquals(NewOrderAppriseSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("9", success.getStringExtra("order_id"));
    }

    @Test
    public void photosAreLimitedToSixUploadedAndSentWithTheRating() throws Exception {
        labels = labels(0, 0, 0, 0, 1);
        NewOrderAppriseActivity page = open();
        NewOrderAppriseTopViewholder top = (NewOrderAppriseTopViewholder) row(page, 0);
        // a photo is required
        assertFalse(page.getAppriseInfo());

        ArrayList<String> four = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File photo = File.createTempFile("apprise", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            four.add(photo.getPath());
        }
        page.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images_result", four));
        row(page, 0);
        await(() -> page.serviceList.size() == 4);
        // four photos and the add cell
        assertEquals(5, top.mPhotoAdapter.getItemCount());
        assertTrue(page.getAppriseInfo());

        page.addPhoto();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(2, picker.getIntExtra("can_select_count", -1));

        List<String> two = new ArrayList<>(four.subList(0, 2));
        page.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images_result", new ArrayList<>(two)));
        row(page, 0);
        // six photos: no add cell any more
        assertEquals(6, top.mPhotoAdapter.getItemCount());
        await(() -> page.serviceList.size() == 6);

        page.tv_new_order_apprise_submit_btn.performClick();
        await(() -> received.containsKey("/orders/comment/add_comment"));
        assertEquals(6, received.get("/orders/comment/add_comment").get("imgs").split(",").length);
        assertTrue(received.get("/orders/comment/add_comment").get("imgs").startsWith("http://127.0.0.1/pic/"));
    }

    @Test
    public void theConfirmButtonOfTheAskingDialogSubmitsAnywayOrLeavesTheForm() throws Exception {
        labels = labels(0, 0, 0, 0, 0);
        submitAnswer = "{\"code\":0,\"message\":\"评价失败\"}";
        NewOrderAppriseActivity page = open();
        File photo = File.createTempFile("apprise", ".jpg");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        page.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images_result", picked));
        // the photo has not been uploaded yet: the form asks whether to wait
        page.tv_new_order_apprise_submit_btn.performClick();
        assertEquals("有照片未上传完成，是否等待？", ((TextView) page.mDialog.findViewById(R.id.tv_seize_dialog_title)).getText().toString());
        assertFalse(received.containsKey("/orders/comment/add_comment"));
        page.mDialog.findViewById(R.id.tv_update_submit).performClick();
        await(() -> received.containsKey("/orders/comment/add_comment"));
        assertEquals("", received.get("/orders/comment/add_comment").get("imgs"));
        // the server refused it: the form stays and says why
        await(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评价失败", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        page.mTop_bar.getCommonSimpleTopBar().getLeftButtonView().performClick();
        assertEquals("确认要退出评价？", ((TextView) page.mDialog.findViewById(R.id.tv_seize_dialog_title)).getText().toString());
        page.mDialog.findViewById(R.id.tv_update_submit).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutTheServerTheFormStaysEmptyAndSaysTheRequestFailed() throws Exception {
        server.stop(0);
        NewOrderAppriseActivity page = open();
        assertEquals(0, page.newOrderAppriseAdapter.getItemCount());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
