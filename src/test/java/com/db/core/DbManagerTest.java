/*
 * Robolectric tests of the DbManager singleton bound to the test application. ModelPkBean rows are
 * saved, queried in time order and deleted both singly and as a list, and a second save with the
 * same model_id replaces the first row. URLCacheBean rows get their generated id on insert, and
 * update rewrites that same row. The assertions on row counts require each test to start with
 * empty tables.
 */
package com.db.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.db.core.query.QueryOptions;
import com.selvovel.dbm.model.ModelPkBean;
import com.selvovel.dbm.model.entity.URLCacheBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    private final DbManager db = DbManager.getInstance().with(RuntimeEnvironment.getApplication());

    /**
     * time is set after construction because the constructor takes only the id and the name.
     */
    private static ModelPkBean model(String id, String name, long time) {
        ModelPkBean model = new ModelPkBean(id, name);
        model.time = time;
        return model;
    }

    private static List<String> ids(List<ModelPkBean> models) {
        List<String> ids = new ArrayList<>();
        for (ModelPkBean model : models) {
            ids.add(model.model_id);
        }
        return ids;
    }

    @Test
    public void savedModelsComeBackNewestFirstAndDeletedOnesAreGone() {
        ModelPkBean older = model("1001", "A4L", 1000);
        // isChecked is set to true before saving, and the read-back at the check below must show
        // false.
        older.isChecked = true;
        db.save(older, null);
        db.save(model("1003", "Q5", 3000), null);
        db.save(model("1002", "X3", 2000), null);

        // orderBy("time", true) returns 3000, 2000, 1000, so the ids come back as 1003, 1002, 1001
        // despite being saved as 1001, 1003, 1002.
        List<ModelPkBean> models = db.query(ModelPkBean.class, new QueryOptions.Builder().orderBy("time", true).build());
        assertEquals(Arrays.asList("1003", "1002", "1001"), ids(models));
        assertEquals("A4L", models.get(2).model_name);
        assertFalse("ticks are not stored", models.get(2).isChecked);

        // Deleting the newest row by object and the oldest through the list overload leaves only
        // 1002.
        db.delete(models.get(0), null);
        db.delete(Arrays.asList(models.get(2)));
        assertEquals(Arrays.asList("1002"), ids(db.queryAll(ModelPkBean.class, null)));
    }

    @Test
    public void savingAModelAgainReplacesItsRow() {
        db.save(model("1001", "A4L", 1000), null);
        // A second save with id 1001 leaves one row, with the name and time from that second save.
        db.save(model("1001", "A4L 2.0T", 2000), null);

        List<ModelPkBean> models = db.query(ModelPkBean.class, null);
        assertEquals(1, models.size());
        assertEquals("A4L 2.0T", models.get(0).model_name);
        assertEquals(2000, models.get(0).time);
    }

    @Test
    public void anInsertedCacheRowGetsItsIdAndUpdateRewritesThatRow() {
        URLCacheBean cache = new URLCacheBean();
        cache.params = "/car/list?page=1";
        cache.resultCache = "{\"code\":0}";
        db.insert(cache);
        // insert writes the generated key back into cache.id, and -1 would mean no key was
        // assigned.
        assertNotEquals(-1, cache.id);

        cache.resultCache = "{\"code\":0,\"data\":[1]}";
        // update targets the row by its id rather than adding a new one, so the count stays at 1.
        db.update(cache, null);

        List<URLCacheBean> rows = db.queryAll(URLCacheBean.class, null);
        assertEquals(1, rows.size());
        assertEquals(cache.id, rows.get(0).id);
        assertEquals("{\"code\":0,\"data\":[1]}", rows.get(0).resultCache);
    }
}
