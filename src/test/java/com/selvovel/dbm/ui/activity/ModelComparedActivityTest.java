package com.selvovel.dbm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.db.core.DbManager;
import com.selvovel.dbm.DbmTestServer;
import com.selvovel.dbm.model.ModelPkBean;
import com.selvovel.dbmbase.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelComparedActivityTest {

    @Test
    public void pkListComparesTheLastTwoTickedModels() throws Exception {
        DbmTestServer server = DbmTestServer.start();
        server.answer("model/pk", "{\"code\":0,\"data\":{\"compared_status\":0,\"car_info\":["
                + "{\"series_id\":\"66\",\"mode_id\":\"702\"},{\"series_id\":\"88\",\"mode_id\":\"703\"}]}}");
        for (int i = 1; i <= 3; i++) {
            ModelPkBean bean = new ModelPkBean("70" + i, "车型" + i);
            bean.time = i;
            DbManager.getInstance().with(RuntimeEnvironment.getApplication()).save(bean, null);
        }

        final ModelComparedActivity page = Robolectric.buildActivity(ModelComparedActivity.class).setup().get();
        final RecyclerView list = page.findViewById(R.id.resylerview);
        DbmTestServer.layout(page, list);
        assertEquals(3, list.getChildCount());
        for (int row = 0; row < 3; row++) {
            list.getChildAt(row).performClick();
            DbmTestServer.layout(page, list);
        }
        assertEquals(false, list.getChildAt(0).findViewById(R.id.iv_check).isSelected());
        page.findViewById(R.id.btn_model_compar).performClick();

        DbmTestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("702,701", server.lastForm("model/pk").get("model_ids"));
        Intent compare = shadowOf(page).getNextStartedActivity();
        assertEquals(CompareDetailActivity.class.getName(), compare.getComponent().getClassName());
        JSONArray models = new JSONArray(compare.getStringExtra("modelid"));
        assertEquals(2, models.length());
        assertEquals("702", models.getJSONObject(0).getString("model_id"));
        assertEquals("88", models.getJSONObject(1).getString("series_id"));
    }
}
