/*
 * Opens the question list for tag 7 with a name extra and waits for its two questions. The top bar
 * must show the category title the test expects, which differs from the name passed in. Requesting
 * the next page fires the list's private last-item-visible listener through reflection, as
 * reaching the end of the list would. That page is empty, so the page toasts and keeps two rows.
 * Firing it again must ask for page 1 once more, so an empty result leaves the requested page
 * where it was.
 */
package com.selvovel.homemine.mine.questionanswer.taglist;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvovel.commontopbar.TopBarLayout;
import com.solrino.usedcar.apiserver.AppUser;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** A category's questions under the category's name; the next page has no more. */
@RunWith(RobolectricTestRunner.class)
public class TagListActivityTest {

    /**
     * Counts only question beans, so other adapter items do not change the totals.
     */
    private static int count(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BibleHomePageQuestionItemBean) n++;
        }
        return n;
    }

    @Test
    public void tagQuestionsLoadUnderTheCategoryNameAndTheNextPageHasNoMore() throws Exception {
        // Keeps the server handle so that lastParams can read the page the list asked for.
        ApiServer server = ApiServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagListActivity.class)
                .putExtra("question_tag", "7").putExtra("question_name", "用车");
        TagListActivity page = Robolectric.buildActivity(TagListActivity.class, intent).setup().get();
        PullToRefreshListView view = page.findViewById(R.id.ptrListViewQuestionAnswer);
        // The first page loads asynchronously, and the test polls until its two questions are
        // listed.
        waitFor(() -> count(view.getRefreshableView()) == 2);
        // The asserted title differs from the question_name extra passed in, so the page takes its
        // title from somewhere other than that extra.
        assertEquals("用车养车", ((TopBarLayout) page.findViewById(R.id.top_bar)).getCommonSimpleTopBar().getTitleTextView().getText().toString());

        // mOnLastItemVisibleListener is a private field of the library's base view. Reading it is
        // how the test fires the listener TagListActivity registered without scrolling a real
        // list.
        Field f = PullToRefreshAdapterViewBase.class.getDeclaredField("mOnLastItemVisibleListener");
        f.setAccessible(true);
        ((PullToRefreshBase.OnLastItemVisibleListener) f.get(view)).onLastItemVisible();
        // The empty next page produces the no-more toast, and the row count stays at two.
        waitFor(() -> "没有更多~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(view.getRefreshableView()));

        // the last item shown again asks for that same next page, not the one after it
        ShadowToast.reset();
        ((PullToRefreshBase.OnLastItemVisibleListener) f.get(view)).onLastItemVisible();
        waitFor(() -> "没有更多~".equals(ShadowToast.getTextOfLatestToast()));
        // lastParams returns the parameters of the most recent tag_list request. Page 1 here shows
        // that the repeated request asked for the same page.
        assertEquals("1", server.lastParams("/bible/qa/tag_list").get("page"));
    }
}
