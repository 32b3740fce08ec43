/*
 * Runs the ask-question page end to end, opening it with the intent AppUser.route builds for
 * AskQuestion. It waits for the server's three sub-categories, then checks that submitting with no
 * text is refused with the length toast. It then picks a category, enters padded text and submits.
 * The success dialog's button starts the user's question page, which must carry a real id from the
 * server.
 */
package com.selvovel.homemine.mine.questionanswer.askquestion;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solrino.usedcar.apiserver.AppUser;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.webview.MyBibleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Asking (route AskQuestion): the server's categories, a too short question refused, a filled one sent and then opened. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    @Test
    public void askRouteLoadsCategoriesRefusesShortTextSendsAFilledQuestionThenOpensIt() throws Exception {
        AppUser.login();
        AskQuestionActivity page = Robolectric.buildActivity(AskQuestionActivity.class, AppUser.route("AskQuestion", null)).setup().get();
        // The sub-category grid fills asynchronously, so the test polls for the three entries
        // before touching it.
        waitFor(() -> page.sonAdapter.getCount() == 3);

        page.findViewById(R.id.ask_submittv).performClick();
        // Idles the main looper so everything the click posted has run before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入6-240个字", ShadowToast.getTextOfLatestToast());

        // Goes through the grid's item-click path, as a tap would, selecting the second
        // sub-category.
        page.gvSecondTag.performItemClick(page.sonAdapter.getView(1, null, page.gvSecondTag), 1, 1);
        // The surrounding spaces show that padded text whose content is long enough is still
        // accepted.
        page.etMyQuestion.setText("  买车前要做哪些准备？  ");
        page.findViewById(R.id.ask_submittv).performClick();
        // The dialog appears only after the ask request returns, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.commite_success_view).performClick();
        // Clicking the dialog's view starts the next activity from the ask page, and that intent
        // is replayed to build the question page.
        Intent mine = shadowOf(page).getNextStartedActivity();
        MyBibleWebViewActivity question = Robolectric.buildActivity(MyBibleWebViewActivity.class, mine).setup().get();
        assertEquals("我的提问", question.tvTitle.getText().toString());
        assertNotEquals("0", question.mWebview_bible_id); // the id the server gave the question
    }
}
