/*
 * Seeds the violation history table with two queries through the DAO on a background thread, then
 * opens the history screen and waits for both rows. The dao and page fields are set only by
 * openWithTwoQueries, so each test calls it first. A tapped row finishes the screen with RESULT_OK
 * and the chosen query in the "url" extra. Clearing goes through a confirm dialog, empties both
 * the list and the table, and a second clear with nothing left only toasts. The class has its own
 * waitFor, which idles the main looper while it polls.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.db.QueryViolationBean;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.database.dao.QueryViolationBeanDao;
import com.selvovel.commontopbar.TopBarLayout;
import com.solrino.usedcar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** The violation query history: the kept queries, one of which can be taken back to the form. */
@RunWith(RobolectricTestRunner.class)
public class QueryViolationHistoryActivityTest {

    private QueryViolationBeanDao dao;
    private QueryViolationHistoryActivity page;

    @After
    public void tearDown() {
        UxinUsedcarDatabase.INSTANCE = null; // the next test gets a database of its own; the app's other holders keep theirs open
    }

    /**
     * Every seeded query shares the engine number 654321, so the query handed back can be checked
     * for it.
     */
    private static QueryViolationBean query(String province, String plate, String city) {
        QueryViolationBean bean = new QueryViolationBean();
        bean.setCar_province(province);
        bean.setCar_no(plate);
        bean.setCity_name(city);
        bean.setEngine_no("654321");
        return bean;
    }

    /** Two stored queries, then the history screen with its list loaded. */
    private ListView openWithTwoQueries() throws Exception {
        dao = UxinUsedcarDatabase.getInstance(RuntimeEnvironment.getApplication()).getQueryViolationDao();
        // Room does not allow this on the main thread, so onDisk runs the insert on an executor
        // and blocks until it is done.
        onDisk(() -> dao.insertItems(Arrays.asList(query("京", "A12345", "北京"), query("粤", "B67890", "广州"))));
        page = Robolectric.buildActivity(QueryViolationHistoryActivity.class).setup().get();
        ListView list = page.findViewById(R.id.ad0);
        // The screen loads its list asynchronously, so the test polls until both stored queries
        // are shown.
        waitFor(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    private static <T> T onDisk(Callable<T> work) throws Exception {
        // get() blocks until the work ends. A failure in the Callable comes back as an
        // ExecutionException and fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get(); // Room keeps off the main thread
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The test polls for up to 10000 ms, idling the main looper and sleeping 20 ms each round.
        // On timeout it returns without failing, so the assertion after the wait is what reports
        // the problem.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The stored queries are listed with plate and city; a tap hands the query back. */
    @Test
    public void storedQueriesAreListedAndOneIsTakenBack() throws Exception {
        ListView list = openWithTwoQueries();
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second query inserted, 粤B67890. It shows the province joined to the plate,
        // and the city in its own view.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("粤B67890", ((TextView) row.findViewById(R.id.violation_history_car)).getText().toString());
        assertEquals("广州", ((TextView) row.findViewById(R.id.violation_history_city)).getText().toString());

        list.performItemClick(row, 1, 1);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The chosen query comes back as a serializable bean under the key "url".
        QueryViolationBean back = (QueryViolationBean) shadowOf(page).getResultIntent().getSerializableExtra("url");
        assertEquals("B67890", back.getCar_no());
        assertEquals("654321", back.getEngine_no());
    }

    /** "清空" asks first, then empties the list and the table; with nothing left it only says so. */
    @Test
    public void clearingAsksThenEmptiesTheHistory() throws Exception {
        ListView list = openWithTwoQueries();
        // The clear action is the right-hand text of the top bar.
        TextView clear = ((TopBarLayout) page.findViewById(R.id.b05)).getCommonSimpleTopBar().getRightTextView();
        clear.performClick();
        // The confirm dialog's positive button must be pressed before anything is cleared.
        ShadowDialog.getLatestDialog().findViewById(com.selvovel.commonmodules.R.id.dialog_positive).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
        // The table is read off the main thread as well, and it is empty too.
        assertEquals(0, onDisk(() -> dao.findAll()).size());

        clear.performClick();
        assertEquals("亲，您没有查违章历史记录哦~", ShadowToast.getTextOfLatestToast());
    }
}
