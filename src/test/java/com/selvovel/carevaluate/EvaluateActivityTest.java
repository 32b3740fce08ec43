/*
 * Drives EvaluateActivity under Robolectric without opening its pickers: open() starts it with the
 * origin extra, and each test hands picker answers straight to onActivityResult. Request 1 carries
 * the model, 2 the sell city and 22 the plate city. The first two tests check field rules on their
 * own. The last two sign in, fill the form through submitFilledForm and let the local ApiServer
 * answer the submit, which either opens VehicleEvaluateActivity or shows a dialog. Each test
 * starts the server or logs in before the screen is opened.
 */
package com.selvovel.carevaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovel.carevaluate.evaluate.VehicleEvaluateActivity;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The valuation form: its input rules, a valued car and a car the server can't value. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so its views are inflated and
     * can be looked up at once.
     */
    private EvaluateActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("origin", "mine_to_evaluate");
        return Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
    }

    /**
     * Builds the extras a model picker returns. Brand and series are always the same, so tests
     * differ only by model id and model name, and the name decides the plate time.
     */
    private static Intent pickedModel(String model, String modelName) {
        return new Intent().putExtra("brand_id", "8").putExtra("brand_name", "奔驰")
                .putExtra("serie_id", "801").putExtra("serie_name", "奔驰C级")
                .putExtra("model_id", model).putExtra("model_name", modelName);
    }

    @Test
    public void mileageIsCappedAndTheModelYearGivesThePlateTime() throws Exception {
        ApiServer.startForApp();
        EvaluateActivity activity = open();
        EditText mileage = activity.findViewById(R.id.et_vehicle_condition);
        mileage.setText("75");
        // over 60 (ten thousand km) the field is set to the maximum
        assertEquals("60", mileage.getText().toString());
        // A decimal inside the range is kept exactly as typed.
        mileage.setText("12.5");
        assertEquals("12.5", mileage.getText().toString());

        // The car name is brand, series and model name joined by single spaces, and the name's
        // leading 2015 gives the plate date 2015-06.
        activity.onActivityResult(1, Activity.RESULT_OK, pickedModel("1020", "2015款 1.6L 手动"));
        assertEquals("奔驰 奔驰C级 2015款 1.6L 手动", ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        // a model year not after this year is taken as mid-year of that year
        assertEquals("2015-06", ((TextView) activity.findViewById(R.id.tv_plateTime)).getText().toString());

        // a city answer without a name keeps the city shown
        String shown = ((TextView) activity.findViewById(R.id.tv_sell_city)).getText().toString();
        // This sell-city answer has city_id but no city_name.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("city_id", "9"));
        assertEquals(shown, ((TextView) activity.findViewById(R.id.tv_sell_city)).getText().toString());
        // Request 22 fills the plate city, a field separate from the sell city.
        activity.onActivityResult(22, Activity.RESULT_OK, new Intent().putExtra("city_id", "201").putExtra("city_name", "北京"));
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_plate_city)).getText().toString());
    }

    @Test
    public void aModelNameWithoutAYearLeavesThePlateTimeAsItWas() throws Exception {
        ApiServer.startForApp();
        EvaluateActivity activity = open();
        String shown = ((TextView) activity.findViewById(R.id.tv_plateTime)).getText().toString();
        // The name has no leading year, so no plate date can be derived from it.
        activity.onActivityResult(1, Activity.RESULT_OK, pickedModel("1020", "C 260 L 运动版"));
        assertEquals("奔驰 奔驰C级 C 260 L 运动版", ((TextView) activity.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals(shown, ((TextView) activity.findViewById(R.id.tv_plateTime)).getText().toString());
    }

    /** Fills the form as a signed-in seller with the model and sends it. */
    private void submitFilledForm(EvaluateActivity activity, String model) throws Exception {
        // The model name begins with 2019, so the plate date becomes 2019-06, which the result
        // page shows as 2019年6月.
        activity.onActivityResult(1, Activity.RESULT_OK, pickedModel(model, "2019款 C 260 L"));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("city_id", "201").putExtra("city_name", "北京"));
        activity.onActivityResult(22, Activity.RESULT_OK, new Intent().putExtra("city_id", "201").putExtra("city_name", "北京"));
        ((EditText) activity.findViewById(R.id.et_vehicle_condition)).setText("3.5");
        // The submit is answered asynchronously, so the method waits on whichever outcome shows
        // up.
        activity.findViewById(R.id.btn_post).performClick();
        // The wait ends on either a started activity or a dialog, so callers must check which one
        // happened. peek leaves the started intent in place for AppUser.next or
        // getNextStartedActivity to take.
        AppUser.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void aValuedCarOpensTheResultWithTheCarAsEntered() throws Exception {
        AppUser.login();
        EvaluateActivity activity = open();
        submitFilledForm(activity, "1020");

        VehicleEvaluateActivity result = AppUser.next(activity, VehicleEvaluateActivity.class);
        // the month of the plate date loses its leading zero
        assertEquals("2019年6月  |  北京  |  3.5万公里",
                ((TextView) result.findViewById(R.id.tv_carevaluate_car_other_info)).getText().toString());
        // Compare VehicleEvaluateActivityTest, where the same page reached through the
        // self-assessment form makes this button visible.
        assertEquals(View.GONE, result.findViewById(R.id.btn_vehicle_evaluate_sell).getVisibility());
    }

    @Test
    public void aCarTheServerCantValueShowsTheNoResultDialog() throws Exception {
        AppUser.login();
        EvaluateActivity activity = open();
        // The local server answers model 12345 without a valuation.
        submitFilledForm(activity, "12345");

        // This is the dialog the wait in submitFilledForm saw, and btn_half_direct marks it as the
        // no-result layout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_half_direct));
        // no result page opens
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
