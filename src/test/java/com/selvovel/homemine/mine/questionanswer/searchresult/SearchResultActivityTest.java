/*
 * Tests the question search from two entry points. One is the shared search page opened in its Q&A
 * mode, whose first hot word starts the result page with that word as question_keyword. The other
 * opens the result page straight by route. Results are counted as BibleHomePageQuestionItemBean
 * entries in the pull-to-refresh list's adapter, since other item types may sit among them. A
 * tapped result must open the question page with its id and the follow-up option shown. Loading
 * more for a one-result word must toast and keep the count, and an unknown word must end in the
 * empty view.
 */
package com.selvovel.homemine.mine.questionanswer.searchresult;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.usedcar.apiserver.AppUser;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity;
import com.selvovel.u2market.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The question search: a hot word of the Q&A search opens its results; more finds no more; an unknown word shows the empty page. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Counts only question beans, so any non-question adapter items do not affect the totals
     * asserted below.
     */
    private static int questions(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BibleHomePageQuestionItemBean) n++;
        }
        return n;
    }

    /**
     * Unwraps the pull-to-refresh view to the ListView whose adapter holds the rows.
     */
    private static ListView list(SearchResultActivity page) {
        return ((PullToRefreshListView) page.findViewById(R.id.ptrListViewSearchResult)).getRefreshableView();
    }

    @Test
    public void aHotWordOfTheQuestionSearchOpensItsResultsAndATapOpensOne() throws Exception {
        ApiServer.startForApp();
        // These two extras open the search page in the mode whose hot words lead to question
        // results, as the keyword check below confirms.
        Intent searchCar = AppUser.route("searchCar", new Intent().putExtra("search_from", "search_from_baodian").putExtra("origin", "find_search"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchCar).setup().get();
        ViewGroup hot = search.findViewById(com.selvovel.u2market.R.id.s2);
        // The hot words load asynchronously, so the test polls until three are shown.
        waitFor(() -> hot.getChildCount() == 3);
        assertEquals(View.GONE, search.findViewById(com.selvovel.u2market.R.id.b45).getVisibility()); // no "no words" text
        // The click goes to the word view inside the first hot item, which is the view that starts
        // the result page.
        hot.getChildAt(0).findViewById(com.selvovel.u2market.R.id.b58).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals("保养", started.getStringExtra("question_keyword"));
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        ListView list = list(page);
        // The test needs at least two question rows before reading the first one.
        waitFor(() -> questions(list) >= 2);

        // Finds the adapter position of the first question row by skipping any leading items of
        // other types. The wait above guarantees that such a row exists, so the loop ends.
        int first = 0;
        while (!(list.getAdapter().getItem(first) instanceof BibleHomePageQuestionItemBean)) first++;
        BibleHomePageQuestionItemBean row = (BibleHomePageQuestionItemBean) list.getAdapter().getItem(first);
        // The first result must contain the hot word it was searched by.
        assertTrue(row.getTitle(), row.getTitle().contains("保养"));
        // Calls the click handler directly, with no view, passing the adapter position as both
        // position and id.
        page.onItemClick(list, null, first, first);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBibleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The question page receives the row's question id and has the follow-up option turned on.
        assertEquals(row.getQuestion_id(), opened.getStringExtra("webview_bible_id"));
        assertTrue(opened.getBooleanExtra("webview_pump_show", false));
    }

    @Test
    public void moreFindsNoMoreAndAnUnknownWordShowsTheEmptyPage() throws Exception {
        ApiServer.startForApp();
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class,
                AppUser.route("searchResult", new Intent().putExtra("question_keyword", "过户"))).setup().get();
        waitFor(() -> questions(list(page)) == 1);
        // Pulls the list to request the following page of results for this keyword.
        AppUser.pull(page.findViewById(R.id.ptrListViewSearchResult), true);
        waitFor(() -> "没有更多~".equals(ShadowToast.getTextOfLatestToast()));
        // The next page adds nothing, so the count stays at the single question loaded first.
        assertEquals(1, questions(list(page)));

        SearchResultActivity none = Robolectric.buildActivity(SearchResultActivity.class,
                AppUser.route("searchResult", new Intent().putExtra("question_keyword", "火箭"))).setup().get();
        // A keyword with no matches shows the status layout's empty view instead of rows.
        waitFor(() -> none.mStatusLayout.getEmptyView().getVisibility() == View.VISIBLE);
    }
}
