/*
 * Robolectric tests for the activity whose view pager holds the user's saved-question lists. The
 * first test follows question 33 from its web detail page. It then expects exactly one item on tab
 * 0 and the empty view with its message on tab 1. The second test posts the follow straight to the
 * server and pulls up tab 0's list. It expects the "没有更多" toast and an item count still at one.
 * Loading is asynchronous, so every check first polls with waitFor until page finds the tab's
 * fragment and count reads its rows.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.usedcar.apiserver.AppUser;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean.MyBibleItemBean;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.myquestions.MyBibleFragment;
import com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A question followed on its page is listed among the followed ones; nothing collected shows the empty page. */
@RunWith(RobolectricTestRunner.class)
public class MyBibleActivityTest {

    /**
     * Finds a tab's fragment by matching its "type" argument to position + 2, so tab 0 is type "2"
     * and tab 1 is type "3". It returns null until that fragment exists and has a view, which is
     * why callers test for non-null before calling count.
     */
    private static MyBibleFragment page(MyBibleActivity activity, int position) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyBibleFragment && String.valueOf(position + 2).equals(f.getArguments().getString("type")) && f.getView() != null) {
                return (MyBibleFragment) f;
            }
        }
        return null;
    }

    /**
     * Counts only the adapter entries that are MyBibleItemBean and skips entries of any other
     * type. It reads the page's view, so it must be given a fragment that page returned as
     * non-null.
     */
    private static int count(MyBibleFragment page) {
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.ptrListViewQuestion)).getRefreshableView();
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof MyBibleItemBean) n++;
        }
        return n;
    }

    @Test
    public void aFollowedQuestionIsListedAndAnEmptySavedListShowsItsEmptyPage() throws Exception {
        AppUser.login();
        String url = ApiServer.startForApp().baseUrl() + "/wap/qa/detail/33?from=app";
        Intent question = AppUser.route("MyBibleWebView", new Intent().putExtra("tag", "2").putExtra("webview_goto_url", url));
        MyBibleWebViewActivity detail = Robolectric.buildActivity(MyBibleWebViewActivity.class, question).setup().get();
        detail.getFocusOrCollectionData(); // as the loaded page does (the test WebView's url is its last script)
        // The follow icon is clicked only after the follow state has been fetched.
        waitFor(() -> detail.mBibleFocusOrCollectionBean != null);
        detail.iv_foucs.performClick();
        // A dialog showing is taken as the sign that the follow request has been answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        MyBibleActivity activity = Robolectric.buildActivity(MyBibleActivity.class).setup().get();
        // Tab 0 (type "2") must list exactly the one question followed above.
        waitFor(() -> page(activity, 0) != null && count(page(activity, 0)) == 1);
        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // Tab 1's fragment only becomes available once the pager moves to it. Its visible empty
        // view means that tab loaded no items.
        waitFor(() -> page(activity, 1) != null && page(activity, 1).mStatusLayout.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("一条资讯也没有收藏呢", page(activity, 1).mEmptyMsg.getText().toString());
    }

    /** The one followed question pulled up for more: none come, and the pull ends. */
    @Test
    public void aPullUpThatFindsNoMoreEnds() throws Exception {
        AppUser.login();
        // The follow is set up directly through the server here rather than through the web page,
        // as the first test does.
        AppUser.post("/bible/qa/focus", "question_id", "33", "type", "1");
        MyBibleActivity activity = Robolectric.buildActivity(MyBibleActivity.class).setup().get();
        waitFor(() -> page(activity, 0) != null && count(page(activity, 0)) == 1);

        PullToRefreshListView list = page(activity, 0).getView().findViewById(R.id.ptrListViewQuestion);
        AppUser.drag(list, true);
        // The list must still be refreshing right after the drag, before the server's answer has
        // come back.
        assertTrue(list.isRefreshing());
        waitFor(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.isRefreshing());
        // The count stays at one, so an empty further page neither adds nor removes rows.
        assertEquals(1, count(page(activity, 0)));
    }
}
