/*
 * Drives the search screen's history pane under Robolectric against a real SearchHistoryDao.
 * searchWithHistory clears and reseeds the store on the AppExecutors disk executor, waits for
 * those writes, then builds a SearchActivity, and addHistoryPane puts a fresh
 * SearchHistoryFragment into that activity's content frame. Tests then poll with waitUntil until
 * the pane's tag layout or empty view matches the store. The read helper runs getAllHistory on the
 * same disk executor and blocks for its result. The cases cover newest-first order with a repeated
 * word, a tapped tag becoming the result keyword, clearing, teardown before the pane's read
 * arrives, and the line cap on tags.
 */
package com.selvovel.u2market.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.u2market.R;
import com.selvovel.u2market.db.SearchHistoryDao;
import com.selvovel.u2market.view.AutoLineFeedLayout;
import com.solrino.mainmodule.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The search screen's history pane (SearchHistoryFragment); its hot-search pane is in SearchResultActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class SearchPanesTest {

    @Test
    public void historyTagsAreShownNewestFirstAndATappedOneGoesBackAsTheKeyword() throws Exception {
        // Words are saved oldest first and 宝马X5 is saved last, so the pane should show two tags in
        // this order: 宝马X5, then 奥迪A4L.
        ActivityController<SearchActivity> controller = searchWithHistory("宝马X5", "奥迪A4L", "宝马X5");
        SearchActivity search = controller.get();
        SearchHistoryFragment history = addHistoryPane(search);
        AutoLineFeedLayout tags = history.getView().findViewById(R.id.s1);
        // The pane fills its tags asynchronously, so this polls for up to 100 rounds of 100 ms
        // (about 10 s) instead of asserting at once.
        waitUntil(() -> tags.getChildCount() == 2);
        // saving a word again moves it to the front instead of listing it twice
        assertEquals("宝马X5", tagText(tags, 0));
        assertEquals("奥迪A4L", tagText(tags, 1));

        // This taps the b58 view of the second tag, 奥迪A4L.
        tags.getChildAt(1).findViewById(R.id.b58).performClick();

        assertTrue(search.fromHistory);
        assertEquals(SearchConstant.ISCHOOSEHISTORYITEM, SearchConstant.SEARCHTYPE);
        // rank is the tapped tag's one-based position: child index 1 gives rank=2.
        assertEquals("word=奥迪A4L/rank=2", SearchConstant.SS_SEARCHINFO);
        // The shadow reports what the activity passed to setResult. The keyword also travels as a
        // SearchParamBean under key_search_param_bean.
        assertEquals(SearchActivity.RESULT_KEYWORD, shadowOf(search).getResultCode());
        SearchParamBean param = shadowOf(search).getResultIntent().getParcelableExtra("key_search_param_bean");
        assertEquals("奥迪A4L", param.getKeywordBean().getKeyword());
        // the finished screen goes away with its panes
        controller.pause().stop().destroy();
        assertTrue(search.isDestroyed());
    }

    @Test
    public void leavingTheScreenBeforeTheHistoryIsReadClosesItQuietly() throws Exception {
        ActivityController<SearchActivity> controller = searchWithHistory("宝马X5");
        SearchHistoryFragment history = addHistoryPane(controller.get());
        // The activity is torn down straight after the pane is committed, while the pane's history
        // read may still be pending.
        controller.pause().stop().destroy();
        // the pane's read ends on the disk thread before this one, then its result reaches the main thread
        read(new SearchHistoryDao(controller.get()));
        AppLauncher.idle();
        // The test passes only if delivering the late result throws nothing and the fragment is no
        // longer attached.
        assertTrue(controller.get().isDestroyed() && !history.isAdded());
    }

    @Test
    public void clearingTheHistoryEmptiesItAndShowsTheEmptyText() throws Exception {
        SearchActivity search = searchWithHistory("宝马X5").get();
        SearchHistoryFragment history = addHistoryPane(search);
        AutoLineFeedLayout tags = history.getView().findViewById(R.id.s1);
        waitUntil(() -> tags.getChildCount() == 1);

        // xb opens a confirmation dialog, and ff in the newest dialog confirms the clear.
        history.getView().findViewById(R.id.xb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ff).performClick();
        // Clearing finishes off the main thread, so this polls the store itself until it is empty.
        waitUntil(() -> read(new SearchHistoryDao(search)).isEmpty());
        // The pane is reloaded from the now-empty store so that it switches to its empty view.
        history.loadHistory();

        View empty = history.getView().findViewById(R.id.b44);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tags.getVisibility());
    }

    @Test
    public void theHistoryKeepsToFourLinesOfTags() throws Exception {
        // MAX_NUM words are saved, as many as the dao keeps. The trailing letter A+i keeps each
        // word distinct, so none are merged as repeats.
        String[] words = new String[SearchHistoryDao.MAX_NUM];
        for (int i = 0; i < words.length; i++) {
            // replace("", " ") puts a space before, between and after every character ("ab"
            // becomes " a b "), and repeat(2) doubles the result. Each tag is therefore very wide,
            // and only a few fit on one line.
            words[i] = "大众帕萨特二零一九款三三零TSI精英版国六".replace("", " ").repeat(2) + (char) ('A' + i);
        }
        SearchActivity search = searchWithHistory(words).get();
        SearchHistoryFragment history = addHistoryPane(search);
        AutoLineFeedLayout tags = history.getView().findViewById(R.id.s1);
        // the screen lays the tags out; the measure pass drops those past the line limit
        waitUntil(() -> tags.getChildCount() > 0 && tags.getWidth() > 0 && !tags.isLayoutRequested());

        // chidlWidthSpace is the gap the layout leaves around each tag.
        int space = tags.chidlWidthSpace;
        // n tags of width w need n*w + (n+1)*space, so at most (W - space)/(w + space) fit on one
        // line. For example, W=1000, space=20 and w=300 give 980/320 = 3 per line. The tags differ
        // only in their last letter, so the first tag's width is used for all of them.
        int perLine = (tags.getWidth() - space) / (tags.getChildAt(0).getMeasuredWidth() + space);
        // More than four lines' worth of tags must exist, or the cap would never apply.
        assertTrue("per line: " + perLine, perLine >= 1 && perLine * 4 < words.length);
        // the tags of the first three lines stay (the last may give way to the "等..." marker that
        // ends them); the fourth line and what follows are dropped
        int kept = tags.getChildCount() - 1;
        // The last child is the marker, so kept counts only the real tags.
        assertTrue(kept == perLine * 3 || kept == perLine * 3 - 1);
        // The marker is looked up by tv_tag rather than the tags' b58 id. If the last child is not
        // the marker, this gives null and the next assertion fails.
        TextView more = tags.getChildAt(kept).findViewById(R.id.tv_tag);
        assertEquals("等...", more == null ? null : more.getText().toString());
    }

    private static ActivityController<SearchActivity> searchWithHistory(String... oldestFirst) throws Exception {
        final SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        // The future lets the test thread wait, for up to 30 seconds, until the disk executor has
        // finished the clear and all the saves.
        CompletableFuture<Void> saved = new CompletableFuture<>();
        AppExecutors.getInstance().diskIO().execute(() -> {
            dao.removeAllHistory();
            for (String word : oldestFirst) {
                dao.saveHistoryCache(new SearchHistoryBean(word, ""));
            }
            saved.complete(null);
        });
        saved.get(30, TimeUnit.SECONDS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("origin", "market");
        // setup() takes the activity through create, start and resume, and the controller is
        // returned so tests can tear it down later.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    /** The history pane in the search screen's landing place (it works only in a SearchActivity). */
    private static SearchHistoryFragment addHistoryPane(SearchActivity search) {
        SearchHistoryFragment history = new SearchHistoryFragment();
        history.setSearchListener(search);
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        search.getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_content, history).commitNow();
        return history;
    }

    private static String tagText(ViewGroup tags, int i) {
        // A tag's text is read from its b58 TextView, the same view that
        // historyTagsAreShownNewestFirst taps.
        return ((TextView) tags.getChildAt(i).findViewById(R.id.b58)).getText().toString();
    }

    private static List<SearchHistoryBean> read(SearchHistoryDao dao) {
        CompletableFuture<List<SearchHistoryBean>> all = new CompletableFuture<>();
        // The read is queued on the same disk executor that the pane and the seeding use.
        AppExecutors.getInstance().diskIO().execute(() -> all.complete(dao.getAllHistory()));
        try {
            return all.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            // The checked exception is wrapped, so read can be called inside Check lambdas, which
            // cannot throw it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Check is a local functional interface for the waitUntil conditions.
     */
    private interface Check {
        boolean ok();
    }

    private static void waitUntil(Check check) throws InterruptedException {
        for (int i = 0; i < 100 && !check.ok(); i++) {
            // Each round calls AppLauncher.idle and then sleeps, so queued main-thread work and
            // background results both have a chance to land.
            AppLauncher.idle();
            Thread.sleep(100);
        }
        // The condition is checked once more after the loop, so a wait that times out fails here
        // as an assertion.
        assertTrue(check.ok());
    }
}
