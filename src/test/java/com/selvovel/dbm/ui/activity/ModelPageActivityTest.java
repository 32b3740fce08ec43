package com.selvovel.dbm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvovel.dbm.DbmTestServer;
import com.selvovel.dbmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModelPageActivityTest {

    private static Intent modelPage(String modelId) {
        return new Intent(RuntimeEnvironment.getApplication(), ModelPageActivity.class)
                .putExtra("brandid", "5").putExtra("seriesid", "66").putExtra("modelid", modelId);
    }

    @Test
    public void requestsTheModelItWasOpenedWithAndShowsTheAnswer() {
        DbmTestServer server = DbmTestServer.start();
        server.answer("model/header", "{\"code\":0,\"data\":{\"has_pk\":\"1\","
                + "\"brand_info\":{\"head_title\":\"宝马3系 325Li\",\"brand_name\":\"宝马\",\"series_name\":\"3系\",\"mode_name\":\"325Li\"},"
                + "\"cards\":[{\"type\":16,\"detail_param\":{\"price_text\":\"28.50万\",\"guide_price_text\":\"32.00万\"}},"
                + "{\"type\":22,\"title\":\"优惠活动\"}]}}");
        server.answer("model/dealers", "{\"code\":0,\"data\":{\"f_num\":1,"
                + "\"rows\":[{\"fid\":\"9\",\"franchiser\":\"北京星辰宝马4S店\",\"price\":\"27.80万\",\"address\":\"朝阳区\"}]}}");

        final ModelPageActivity page = Robolectric.buildActivity(ModelPageActivity.class, modelPage("777")).setup().get();
        final TextView title = page.findViewById(R.id.tv_title);
        final RecyclerView list = page.findViewById(R.id.swipe_target);
        DbmTestServer.waitFor(() -> title.getText().length() > 0 && DbmTestServer.texts(DbmTestServer.layout(page, list)).contains("北京星辰宝马4S店"));

        Map<String, String> header = server.lastForm("model/header");
        assertEquals("777", header.get("model_id"));
        assertEquals("66", header.get("series_id"));
        assertEquals("201", header.get("current_cityid"));
        assertEquals("1", server.lastForm("model/dealers").get("page"));
        assertTrue(header.containsKey("sign"));
        assertEquals("宝马3系 325Li", title.getText().toString());
        List<String> shown = DbmTestServer.texts(list);
        assertTrue(shown.contains("28.50万"));
        assertTrue(shown.contains("1家经销商"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_tablayout).getVisibility());
    }

    @Test
    public void anAnswerWithAnErrorCodeShowsTheErrorView() {
        DbmTestServer server = DbmTestServer.start();
        server.answer("model/header", "{\"code\":404,\"msg\":\"车型不存在\"}");
        server.answer("model/dealers", "{\"code\":404,\"msg\":\"车型不存在\"}");

        final ModelPageActivity page = Robolectric.buildActivity(ModelPageActivity.class, modelPage("1")).setup().get();
        DbmTestServer.waitFor(() -> page.findViewById(R.id.llError).getVisibility() == View.VISIBLE);

        assertEquals("车型不存在", ShadowToast.getTextOfLatestToast());
    }
}
