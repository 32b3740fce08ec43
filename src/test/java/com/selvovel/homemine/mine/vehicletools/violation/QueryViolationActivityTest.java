/*
 * Drives the violation query form with three helpers. pickProvince chooses a short name from the
 * province popup grid. chooseCity goes through the city screen, which is started for result, and
 * delivers its result back to the form. query clears any earlier started intents, taps the query
 * button and builds the result screen. The first test follows a full query to its shown records
 * and to the query stored in the Room database. The second test walks the order of the form's
 * checks. The tearDown clears the database singleton after each test.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.db.QueryViolationBean;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.solrino.usedcar.apiserver.AppUser;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Executors;

/** The violation query form: a city, the plate and the numbers the city asks for, then the answer. */
@RunWith(RobolectricTestRunner.class)
public class QueryViolationActivityTest {

    @After
    public void tearDown() {
        UxinUsedcarDatabase.INSTANCE = null; // the next test gets a database of its own; the app's other holders keep theirs open
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String hint(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getHint().toString();
    }

    /** Taps the province field and picks the short name at the position of the server's list. */
    private static void pickProvince(QueryViolationActivity form, int position) throws InterruptedException {
        // The popup shown before the tap is recorded. The wait below then needs a new popup, and
        // an old one from an earlier pick cannot satisfy it.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        form.findViewById(R.id.b4p).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        // The popup's content view is the grid of short names. The same index is passed as both
        // the position and the id of the click.
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        grid.performItemClick(null, position, position);
    }

    /** Picks a city on the city screen, as a user does, and hands it back to the form. */
    private static void chooseCity(QueryViolationActivity form, int province, int city) throws InterruptedException {
        form.findViewById(R.id.b1x).performClick();
        // The form starts the city screen for a result. Checking request code 10 and echoing the
        // picker's intent back through receiveResult lets the form match the result to its own
        // request.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(10, picker.requestCode);
        QueryViolationCityActivity cityPage = Robolectric.buildActivity(QueryViolationCityActivity.class, picker.intent).setup().get();
        ListView provinces = cityPage.findViewById(R.id.acz);
        // The city screen loads four provinces from the server before anything can be picked.
        waitFor(() -> provinces.getAdapter().getCount() == 4);
        // Clicking a province fills the city list, which is read next.
        provinces.performItemClick(null, province, province);
        ListView cities = cityPage.findViewById(R.id.act);
        // A row view is built through the adapter, so the click handler receives a real view for
        // the chosen city.
        cities.performItemClick(cities.getAdapter().getView(city, null, cities), city, city);
        shadowOf(form).receiveResult(picker.intent, shadowOf(cityPage).getResultCode(), shadowOf(cityPage).getResultIntent());
    }

    private static QueryViolationResultActivity query(QueryViolationActivity form) throws InterruptedException {
        // Each call removes one started intent, and the loop runs until null. Afterwards only an
        // intent started by the tap below can remain.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the city screens started before
        }
        form.findViewById(R.id.b20).performClick();
        // The result screen may start only after a server answer, so the test waits for it to
        // appear.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent shown = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(QueryViolationResultActivity.class, shown).setup().get();
    }

    /** The city sets what the form asks for; the typed plate goes upper-cased; the plate's records there are shown and the query kept. */
    @Test
    public void queryWithAChosenCityShowsTheResultAndIsKept() throws Exception {
        ApiServer.startForApp();
        QueryViolationActivity form = Robolectric.buildActivity(QueryViolationActivity.class).setup().get();
        // Province index 2 gives 粤. City 0 of province 2 is 广州, and its requirements set the
        // engine and frame hints checked below.
        pickProvince(form, 2);
        assertEquals("粤", text(form, R.id.b4p));
        chooseCity(form, 2, 0);
        assertEquals("广州", text(form, R.id.b1x));
        assertEquals("请输入后6位发动机号", hint(form, R.id.ou));
        assertEquals("请输入全部车架号", hint(form, R.id.ot));

        ((EditText) form.findViewById(R.id.ov)).setText("a12345");
        ((EditText) form.findViewById(R.id.ou)).setText("654321");
        ((EditText) form.findViewById(R.id.ot)).setText("lsvab1234");
        // The plate is typed in lower case and shown upper-cased with the province prefix: a12345
        // under 粤 becomes 粤A12345.
        QueryViolationResultActivity result = query(form);
        assertEquals("粤A12345", text(result, R.id.b1k));
        assertEquals("您有2条未处理的违章记录", text(result, R.id.b4r));
        assertEquals("共罚款 350元", text(result, R.id.b4s));
        ListView records = result.findViewById(R.id.acw);
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("天河路", ((TextView) row.findViewById(R.id.violation_record_area)).getText().toString());

        List<QueryViolationBean> kept = Executors.newSingleThreadExecutor().submit(() -> // Room keeps off the main thread
                UxinUsedcarDatabase.getInstance(RuntimeEnvironment.getApplication()).getQueryViolationDao().findAll()).get();
        // The single stored query keeps the plate without its province prefix, together with the
        // city name.
        assertEquals(1, kept.size());
        assertEquals("A12345", kept.get(0).getCar_no());
        assertEquals("广州", kept.get(0).getCity_name());
        // The form's b2z view is enabled once a query has been kept.
        assertTrue(form.findViewById(R.id.b2z).isEnabled());
    }

    /** Checked in order: a city, then province and plate, then the numbers the city asks for; a city that asks for none queries without them. */
    @Test
    public void theFormAsksForWhatTheCityNeeds() throws Exception {
        ApiServer.startForApp();
        QueryViolationActivity form = Robolectric.buildActivity(QueryViolationActivity.class).setup().get();
        EditText plate = form.findViewById(R.id.ov);
        plate.setText("A12345");
        // No city has been chosen yet, so the city check fails first, even with a plate typed.
        form.findViewById(R.id.b20).performClick();
        assertEquals("请您选择查询城市", ShadowToast.getTextOfLatestToast());

        chooseCity(form, 1, 0); // 上海 asks for the whole engine number
        assertEquals("请输入全部发动机号", hint(form, R.id.ou));
        form.findViewById(R.id.b20).performClick();
        assertEquals("您输入的车牌号不合法", ShadowToast.getTextOfLatestToast()); // no province yet
        // Province 1 is picked. The plate now passes its check, and the engine number is checked
        // next and found empty.
        pickProvince(form, 1);
        form.findViewById(R.id.b20).performClick();
        assertEquals("请您输入正确的发动机号", ShadowToast.getTextOfLatestToast());

        chooseCity(form, 0, 0); // 北京 asks for neither
        assertEquals("您不需要输入发动机号", hint(form, R.id.ou));
        pickProvince(form, 0);
        // 北京 needs no engine or frame number, so the query goes through with both fields empty.
        QueryViolationResultActivity result = query(form);
        assertEquals("恭喜您", text(result, R.id.b2y)); // no records of 京A12345 in 北京
        assertTrue(text(result, R.id.b2x).contains("京A12345"));
    }
}
