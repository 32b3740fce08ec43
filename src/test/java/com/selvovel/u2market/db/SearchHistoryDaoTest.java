/*
 * Checks the search history store on a single worker thread, since the store is used off the main
 * thread. The first batch shows that a word re-saved with a "/" removed replaces its older entry
 * and moves to the front. The second batch overflows the store to show it keeps only the newest
 * MAX_NUM entries, newest first.
 */
package com.selvovel.u2market.db;

import static org.junit.Assert.assertEquals;

import com.selvovel.modules.dependence.bean.SearchHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    /** The search history is kept in the app database; the dao is used off the main thread. */
    @Test
    public void aWordSearchedAgainIsListedOnceNewestFirstAndTheHistoryKeepsTwenty() throws Exception {
        final SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        // One worker thread runs each batch of store calls in order, off the test's own thread.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            List<SearchHistoryBean> history = io.submit(() -> {
                // Emptied first so the counts below depend only on this test's saves.
                dao.removeAllHistory();
                dao.saveHistoryCache(new SearchHistoryBean("宝马/3系", "宝马/3系"));
                dao.saveHistoryCache(new SearchHistoryBean("奥迪", "奥迪"));
                // the same word without the "/" counts as the same search
                dao.saveHistoryCache(new SearchHistoryBean("宝马3系", "宝马3系"));
                return dao.getAllHistory();
            }).get(30, TimeUnit.SECONDS);
            // Three saves leave two entries, because the third matches the first.
            assertEquals(2, history.size());
            // The surviving entry carries the later spelling and comes first as the newest.
            assertEquals("宝马3系", history.get(0).word);
            assertEquals("奥迪", history.get(1).word);

            List<SearchHistoryBean> full = io.submit(() -> {
                // 25 further saves, more than MAX_NUM, so the oldest ones must be dropped.
                for (int i = 0; i < 25; i++) {
                    dao.saveHistoryCache(new SearchHistoryBean("w" + i, "w" + i));
                }
                return dao.getAllHistory();
            }).get(30, TimeUnit.SECONDS);
            assertEquals(SearchHistoryDao.MAX_NUM, full.size());
            assertEquals("w24", full.get(0).word);
            // With MAX_NUM at 20, the kept range is w24 down to w5, so w0 to w4 and both earlier
            // words are gone.
            assertEquals("w5", full.get(SearchHistoryDao.MAX_NUM - 1).word);
        } finally {
            // shutdownNow in finally stops the worker even when an assertion or timeout throws.
            io.shutdownNow();
        }
    }
}
