package com.selvovel.dbm.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.dbm.DbmTestServer;
import com.selvovel.dbm.ui.view.excelpanel.ExcelPanel;
import com.selvovel.dbmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CompareDetailActivityTest {

    @Test
    public void comparisonLaysOutTwoModelsParametersSideBySide() {
        DbmTestServer server = DbmTestServer.start();
        server.answer("car/model_compare", "{\"code\":0,\"data\":{"
                + "\"modelInfo\":[{\"model_name\":\"325Li\",\"price_text\":\"28.50万\"},{\"model_name\":\"A4L\",\"price_text\":\"30.18万\"}],"
                + "\"params\":[{\"classInfo\":{\"name\":\"发动机\"},\"items\":["
                + "{\"name\":\"排量\",\"unit\":\"L\",\"cvalue\":[\"2.0\",\"1.5\"]},"
                + "{\"name\":\"最大功率\",\"unit\":\"kW\",\"cvalue\":[\"135\",\"110\"]}]}]}}");
        String models = "[{\"series_id\":\"66\",\"model_id\":\"777\"},{\"series_id\":\"88\",\"model_id\":\"999\"}]";

        final CompareDetailActivity page = Robolectric.buildActivity(CompareDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompareDetailActivity.class).putExtra("modelid", models)).setup().get();
        final ExcelPanel panel = page.findViewById(R.id.lv_carmodel);
        final RecyclerView content = (RecyclerView) panel.getChildAt(2);
        DbmTestServer.waitFor(() -> DbmTestServer.layout(page, content).getChildCount() >= 3);

        assertEquals(models, server.lastForm("car/model_compare").get("model"));
        assertEquals("车型对比", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView titles = panel.findViewById(R.id.rvTitle);
        assertEquals(Arrays.asList("325Li\n28.50万", "A4L\n30.18万"), DbmTestServer.texts(titles));
        assertEquals(Arrays.asList("", "排量(L)", "最大功率(kW)"), DbmTestServer.texts(panel.findViewById(R.id.rvList)));
        assertEquals(Arrays.asList("发动机"), DbmTestServer.texts(content.getChildAt(0)));

        RecyclerView displacement = content.getChildAt(1).findViewById(R.id.rv_cells);
        assertEquals(Arrays.asList("2.0", "1.5"), DbmTestServer.texts(displacement));
        assertEquals(Arrays.asList("135", "110"), DbmTestServer.texts(content.getChildAt(2).findViewById(R.id.rv_cells)));
        for (int model = 0; model < 2; model++) {
            assertEquals(left(titles.getChildAt(model)), left(displacement.getChildAt(model)));
        }
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }
}
