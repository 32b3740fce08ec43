/*
 * Types a word into SearchActivity's search box and fires the IME search action. It then checks
 * that the word comes back as the result keyword and lands in the search history. The history is
 * read through SearchHistoryDao on the same disk executor the app writes on.
 */
package com.selvovel.u2market.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.u2market.db.SearchHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aTypedWordIsHandedBackAsTheKeywordAndKeptInTheHistory() throws Exception {
        // The "market" origin is passed as the page expects when it is opened for a keyword
        // search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("origin", "market");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = controller.get();

        activity.etSearch.setText("宝马X5");
        // onEditorAction runs the editor's action handler directly, so the result and finish are
        // in place right after this line.
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(activity.isFinishing());
        assertEquals(SearchActivity.RESULT_KEYWORD, shadowOf(activity).getResultCode());
        // The keyword travels back as a Parcelable SearchParamBean under "key_search_param_bean".
        SearchParamBean param = shadowOf(activity).getResultIntent().getParcelableExtra("key_search_param_bean");
        assertEquals("宝马X5", param.getKeywordBean().getKeyword());

        // the history is written on the disk executor; read it there after the write
        final SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        CompletableFuture<List<SearchHistoryBean>> history = new CompletableFuture<>();
        AppExecutors.getInstance().diskIO().execute(() -> history.complete(dao.getAllHistory()));
        // The 30-second timeout keeps a stuck executor from hanging the test.
        List<SearchHistoryBean> saved = history.get(30, TimeUnit.SECONDS);
        // Entry 0 is expected to be the word just searched.
        assertEquals("宝马X5", saved.get(0).word);
    }
}
