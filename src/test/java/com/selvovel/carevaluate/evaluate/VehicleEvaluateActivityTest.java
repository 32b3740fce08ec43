/*
 * Exercises VehicleEvaluateActivity in two ways. valued() reaches it the way the app does: routing
 * the carEvaluate URI with type g opens C2BSellCarActivity. That form then gets its model, city
 * and mileage set directly and its condition dialog answered by tapping texts, and its commit goes
 * to the local server before the valuation page opens and fills in. The last test instead hands a
 * hand-built C2BSubmitNewBean in the evaluate extra, so the grade tabs and trend rows are checked
 * against known numbers.
 */
package com.selvovel.carevaluate.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.carevaluate.R;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.Price_ave;
import com.selvovel.modules.dependence.bean.Price_info;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Car valuation (the mine tools' route carEvaluate, type g): the condition self-assessment, the valuation page with its grade, and its grade tabs and price trend. */
@RunWith(RobolectricTestRunner.class)
public class VehicleEvaluateActivityTest {

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given text
     * exactly. It keeps going after a match, so repeated texts are all clicked, and a text that is
     * absent clicks nothing without failing.
     */
    private static void tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Values the signed-in user's 奔驰 (self-assessed) at the mileage, from the mine tools' route; returns the valuation page. */
    private static VehicleEvaluateActivity valued(String mileage) throws Exception {
        // A plain Activity is the page the route starts from, and the form's intent is read back
        // from it.
        Activity tools = Robolectric.buildActivity(Activity.class).setup().get();
        XRouterUtil.factory(tools, XRouterConstant.getUri("carEvaluate", "/carEvaluate"), new Intent().putExtra("type", "g")
                .putExtra("origin", "mine_to_evaluate")).start();
        // The route with type g leads to the sell-car form, not straight to the valuation page.
        C2BSellCarActivity form = AppUser.next(tools, C2BSellCarActivity.class);
        // Request 1 is the model answer, as on EvaluateActivity, but this form also gets the year
        // extra.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("brand_id", "8").putExtra("brand_name", "奔驰")
                .putExtra("serie_id", "801").putExtra("serie_name", "奔驰C级").putExtra("model_id", "1020")
                .putExtra("model_name", "2019款 C 260 L").putExtra("year", "2019"));
        // The city id, district id and shown city text are set together on the form's fields, in
        // place of a city picker answer.
        form.cityId = "201";
        form.districtid = "2011";
        form.tv_sellcar_city.setText("北京 北京 朝阳");
        form.et_sellcar_vehicle_condition.setText(mileage);

        // the required self-assessment: the server's condition groups and their choices
        form.findViewById(com.selvovel.sellcar.R.id.rl_sellcar_self_evaluation).performClick();
        Dialog conditions = ShadowDialog.getLatestDialog();
        // The dialog opens before the condition groups arrive from the server, so tapping waits
        // until mCarConditionContentDatas is filled.
        AppUser.waitFor(() -> form.mCarConditionContentDatas != null);
        tap(conditions.getWindow().getDecorView(), "从未有碰撞");
        tap(conditions.getWindow().getDecorView(), "有剐蹭/划伤");
        conditions.findViewById(com.selvovel.sellcar.R.id.tv_car_condition_sure).performClick();
        // The chosen texts come back as one line joined with 、.
        assertEquals("从未有碰撞、有剐蹭/划伤", form.tv_sellcar_self_evaluation.getText().toString());

        form.findViewById(com.selvovel.sellcar.R.id.btn_sellcar_commit).performClick();
        // The commit is answered asynchronously. peek leaves the intent in place for AppUser.next.
        AppUser.waitFor(() -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null);
        VehicleEvaluateActivity page = AppUser.next(form, VehicleEvaluateActivity.class);
        // The page fills in from its own request, and the state text starting with 已有 marks that
        // it has finished.
        AppUser.waitFor(() -> page.tv_vehicle_evaluate_state.getText().toString().startsWith("已有"));
        return page;
    }

    @Test
    public void theSelfAssessedCarIsValuedWithItsGradeAndCanBeSold() throws Exception {
        AppUser.login();
        VehicleEvaluateActivity page = valued("3.5");
        // the car's own grade (B) is shown with its own condition texts
        assertEquals("有剐蹭/划伤", ((TextView) page.findViewById(R.id.tv_carevaluate_waiguan)).getText().toString());
        // The price is shown as a range, min ～ max.
        assertTrue(((TextView) page.findViewById(R.id.tv_carevaluate_price)).getText().toString().contains(" ～ "));
        // The sell button turns visible only after the page's later loading, so the test polls for
        // it.
        AppUser.waitFor(() -> page.findViewById(R.id.btn_vehicle_evaluate_sell).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.btn_vehicle_evaluate_sell).performClick();
        // Tapping sell ends with the valuation page finishing.
        AppUser.waitFor(page::isFinishing);
    }

    @Test
    public void aSecondValuationOfTheSameCarShowsItsOwnMileage() throws Exception {
        AppUser.login();
        // The same car is valued twice in a row, so the second page must not keep the first one's
        // 3.5.
        valued("3.5");
        VehicleEvaluateActivity again = valued("5");
        String info = ((TextView) again.findViewById(R.id.tv_vehicle_evaluate_carinfo)).getText().toString();
        // The car info line separates its parts with " | ", so the mileage appears between two
        // bars.
        assertTrue(info, info.contains("| 5万公里 |"));
    }

    @Test
    public void eachGradeTabShowsItsPriceRangeAndTheTrendMarksMissingYears() throws Exception {
        // The bean stands for a finished valuation: condition_back picks the car's own grade, and
        // price_info gives ranges for grades A and B.
        C2BSubmitNewBean car = new C2BSubmitNewBean();
        car.carname = "测试车系 2019款";
        car.mileage = "3.5";
        car.license_date = "2019-03";
        car.condition_back = "A";
        car.appearance_desc_show = "左前门有划痕";
        Price_info price = new Price_info();
        price.A = "1";
        price.A_min = "10.1";
        price.A_max = "11.2";
        price.B = "1";
        price.B_min = "9.0";
        price.B_max = "9.9";
        car.price_info = price;
        // Only the current and one-year trend values are set, so the two-year row has no data.
        Price_ave trend = new Price_ave();
        trend.current_price = "10";
        trend.one_year_after = "8";
        car.price_ave = trend;
        // The server still runs for the page's other requests.
        ApiServer.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleEvaluateActivity.class).putExtra("evaluate", car);
        VehicleEvaluateActivity activity = Robolectric.buildActivity(VehicleEvaluateActivity.class, intent).setup().get();

        TextView range = activity.findViewById(R.id.tv_carevaluate_price);
        TextView appearance = activity.findViewById(R.id.tv_carevaluate_waiguan);
        // the car's own grade (A) is chosen first, with the seller's own description
        assertEquals("10.1 ～ 11.2", range.getText().toString());
        assertEquals("左前门有划痕", appearance.getText().toString());
        ViewGroup tabs = activity.findViewById(R.id.ll_carevaluate_daohang);
        // Four grade tabs are expected. Tab 1 gives grade B's range, and tab 3 switches the
        // condition layout.
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // another grade shows its range and the fixed description of that grade
        assertEquals("9.0 ～ 9.9", range.getText().toString());
        assertEquals("有剐蹭/划伤", appearance.getText().toString());
        tabs.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_carevaluate_carstatus_general).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_carevaluate_carstatus).getVisibility());

        // Trend values get the 万 unit, and a missing year shows 暂无数据 in place of a number.
        assertEquals("10万", ((TextView) activity.findViewById(R.id.tv_carevaluate_current_price)).getText().toString());
        assertEquals("8万", ((TextView) activity.findViewById(R.id.tv_carevaluate_one_year_later_price)).getText().toString());
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.tv_carevaluate_two_year_later_price)).getText().toString());
    }
}
