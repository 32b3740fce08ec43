/*
 * Checks the CacheManager that Global.initCacheManager sets up. load sends one CacheKey through
 * the manager with a callback that answers with the given value and error and counts calls in
 * loads. isValid treats an entry as fresh while it is younger than maxAge, which a test may
 * shorten. load then polls the main looper until onResult fires or 10 seconds pass.
 */
package com.selvovel.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.httpLib.cache.UxinCacheBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The request cache as the app sets it up (Global.initCacheManager): a loaded answer is kept and
 * served to the next request with the same url and parameters; an answer with an error is handed
 * on but not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private final AtomicInteger loads = new AtomicInteger();
    /**
     * One hour by default; the age test lowers it to 3000 ms.
     */
    private long maxAge = 60 * 60 * 1000;

    @Test
    public void keepsAnswersButNotErrors() throws Exception {
        Global.initCacheManager();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("carid", "42");
        CacheKey key = new CacheKey("http://127.0.0.1/car_detail_view", params);

        assertEquals("first", load(key, "first", null).cacheValue);
        // A key built from the same URL and a copied map must hit the same entry, so loads stays
        // at 1.
        assertEquals("first", load(new CacheKey(key.mUrl, new TreeMap<>(params)), "second", null).cacheValue);
        assertEquals(1, loads.get());

        CacheKey failing = new CacheKey("http://127.0.0.1/car_detail_view", new TreeMap<>());
        // The error answer reaches onResult but is not kept, so the next call loads again, and
        // loads reaches 3.
        assertEquals("busy", load(failing, "{}", "busy").errMessage);
        assertEquals("fresh", load(failing, "fresh", null).cacheValue);
        assertEquals(3, loads.get());
    }

    @Test
    public void storedAnswerKeepsItsAgeWhenReadBackIntoMemory() throws Exception {
        Global.initCacheManager();
        maxAge = 3000;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("carid", "43");
        CacheKey key = new CacheKey("http://127.0.0.1/car_detail_view", params);
        assertEquals("first", load(key, "first", null).cacheValue);

        // The second initCacheManager call comes before this read, which must still get the first
        // answer with its original ts.
        Global.initCacheManager();
        Thread.sleep(1000);
        assertEquals("first", load(key, "second", null).cacheValue);
        // After 1000 + 2500 = 3500 ms the entry's age passes 3000, so load runs. If ts had been
        // reset on the read at 1 s, the age would be 2500 and first would come back.
        Thread.sleep(2500);
        assertEquals("third", load(key, "third", null).cacheValue);
        assertEquals(2, loads.get());
    }

    private UxinCacheBean load(CacheKey key, final String answer, final String error) throws Exception {
        final AtomicReference<UxinCacheBean> result = new AtomicReference<>();
        CacheManager.getInstance().load(key, new CacheCallback(key) {
            @Override
            public UxinCacheBean load(CacheKey cacheKey) {
                loads.incrementAndGet();
                UxinCacheBean bean = new UxinCacheBean();
                bean.cacheKey = cacheKey.mKey;
                bean.cacheValue = answer;
                bean.errMessage = error;
                return bean;
            }

            @Override
            public boolean isValid(UxinCacheBean cacheBean) {
                // A null bean counts as stale, and ts is compared in milliseconds with the current
                // time.
                return cacheBean != null && System.currentTimeMillis() - cacheBean.ts < maxAge;
            }

            @Override
            public void onResult(UxinCacheBean cacheBean) {
                result.set(cacheBean);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // The result may come later through the main looper, so the loop idles it until onResult
        // has set a value.
        while (result.get() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}
