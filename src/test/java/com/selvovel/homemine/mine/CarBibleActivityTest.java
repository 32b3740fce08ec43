/*
 * Robolectric tests of the Q&A home, run against the local ApiServer fake that each test starts
 * first. The main test loads the home page and waits for its question rows. It checks the
 * encyclopaedia and article sections, then pulls for more until the end-of-list toast appears. It
 * then follows the search box, the question title and the encyclopaedia title to their screens,
 * checking the search's question suggestions and the first hot question along the way. The other
 * tests check that a recreated home holds exactly one BibleFragment, and that the article list
 * replaces its rows on refresh, appends on more and opens an article's web page.
 */
package com.selvovel.homemine.mine;

import static com.solrino.usedcar.apiserver.AppUser.pull;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.usedcar.apiserver.AppUser;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.BibleFragment;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.BibleInfoListActivity;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.bean.BibleInfoListItemBean;
import com.selvovel.homemine.mine.questionanswer.bibleQuestionList.BibleQuestionListActivity;
import com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity;
import com.selvovel.u2market.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Q&A home: its encyclopaedia, articles and questions, more questions until none, the search's question suggestions, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class CarBibleActivityTest {

    /**
     * Counts adapter items of one bean type, so header and section rows mixed into the same list
     * are left out of the counts below.
     */
    private static int count(ListView list, Class<?> type) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.isInstance(list.getAdapter().getItem(i))) n++;
        }
        return n;
    }

    @Test
    public void bibleHomeShowsItsSectionsAndQuestionsPagesToTheEndAndOpensItsPages() throws Exception {
        ApiServer.startForApp();
        CarBibleActivity page = Robolectric.buildActivity(CarBibleActivity.class).setup().get();
        PullToRefreshListView view = page.findViewById(R.id.ptrListViewBible);
        ListView list = view.getRefreshableView();
        // The rows arrive asynchronously from the fake server, so the test polls until at least
        // five question rows are in.
        waitFor(() -> count(list, BibleHomePageQuestionItemBean.class) >= 5);
        int shown = count(list, BibleHomePageQuestionItemBean.class);
        // These child counts match what the fake server returns: three encyclopaedia entries and
        // two articles.
        assertEquals(3, ((LinearLayout) page.findViewById(R.id.llBibleBaikeList)).getChildCount());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.llBibleHomepageArticleList)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.rlQuestionAnswer).getVisibility()); // no answered question of this user

        // The pull here asks for the next page, which has nothing more; pull's boolean picks the
        // direction, and the article test below uses both values.
        pull(view, true);
        waitFor(() -> "没有更多~".equals(ShadowToast.getTextOfLatestToast()));
        // With no more data the question count must stay at the number taken before the pull, so a
        // duplicate page appended by mistake would fail here.
        assertEquals(shown, count(list, BibleHomePageQuestionItemBean.class));

        page.findViewById(R.id.vgSearch).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("search_from_baodian", search.getStringExtra("search_from"));
        // typing there suggests the questions whose title holds the word
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // Typing into etSearch fills tipsFragment's adapter after a server round trip, which is
        // why the test waits for a non-empty count.
        searching.etSearch.setText("保养");
        waitFor(() -> searching.tipsFragment.adapter.getCount() > 0);
        StringBuilder tips = new StringBuilder();
        for (int i = 0; i < searching.tipsFragment.adapter.getCount(); i++) {
            // Every suggestion must contain the typed word; the titles are also joined so the
            // final assert can name one expected question and print all of them if it fails.
            assertTrue(searching.tipsFragment.adapter.getItem(i).getTitle().contains("保养"));
            tips.append(searching.tipsFragment.adapter.getItem(i).getTitle());
        }
        assertTrue(tips.toString(), tips.toString().contains("保养周期多久一次？"));

        page.findViewById(R.id.rlBibleQuestionTitle).performClick();
        // The question list is built from the intent the title click recorded, so the test checks
        // the real extras handed to it.
        BibleQuestionListActivity questionPage = Robolectric.buildActivity(BibleQuestionListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView hot = ((PullToRefreshListView) questionPage.findViewById(R.id.ptrBibleQuestionLv)).getRefreshableView();
        waitFor(() -> count(hot, BibleHomePageQuestionItemBean.class) >= 5);
        // The first real item sits after the list's header views, hence the getHeaderViewsCount()
        // offset.
        assertEquals("二手车过户要带什么材料？", ((BibleHomePageQuestionItemBean) hot.getAdapter().getItem(hot.getHeaderViewsCount())).getTitle());

        page.findViewById(R.id.rlBaikeInfoTitle).performClick();
        assertEquals(BibleInfoListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedBibleHomeKeepsItsOneBibleFragment() throws Exception {
        ApiServer.startForApp();
        // setup() runs the activity through create, start and resume, and recreate() then tears it
        // down and rebuilds it with its saved state.
        ActivityController<CarBibleActivity> controller = Robolectric.buildActivity(CarBibleActivity.class).setup();
        controller.recreate();
        int bibles = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BibleFragment) bibles++;
        }
        // Exactly one: if the fragment restored from saved state were added again on create, this
        // count would read 2.
        assertEquals(1, bibles);
    }

    @Test
    public void articleListRefreshReplacesTheRowsAndMoreAppendsThem() throws Exception {
        ApiServer.startForApp();
        BibleInfoListActivity page = Robolectric.buildActivity(BibleInfoListActivity.class).setup().get();
        PullToRefreshListView view = page.findViewById(R.id.ptrBibleInfoLv);
        ListView list = view.getRefreshableView();
        // The first page has two articles; a refresh yields three rows, replacing rather than
        // adding to the two, and the next pull for more leaves two.
        waitFor(() -> count(list, BibleInfoListItemBean.class) == 2);
        pull(view, true);
        waitFor(() -> count(list, BibleInfoListItemBean.class) == 3);
        pull(view, false);
        waitFor(() -> count(list, BibleInfoListItemBean.class) == 2);

        int first = 0;
        while (!(list.getAdapter().getItem(first) instanceof BibleInfoListItemBean)) first++;
        // The same index is passed as position and id, matching how a ListView reports a click on
        // a row.
        page.onItemClick(list, null, first, first);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MyBibleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The article's id goes out both as its own extra and inside the detail URL it opens.
        assertEquals("11", opened.getStringExtra("webview_bible_id"));
        assertTrue(opened.getStringExtra("webview_goto_url").contains("article_detail/11?"));
    }
}
