/*
 * Robolectric tests for the sell-car form, opened by open() with the sell tab's origin and type.
 * The booking test feeds back a model as if from the chooser and sets the region fields directly.
 * It then checks the refusals for empty and zero mileage, books with 3.5 and follows the success
 * page to the progress page showing the model. The mileage test drives the text field and reads
 * the parsed mileage each time. The photo test picks, deletes and re-picks into cell 0 before the
 * first compression returns. It checks that the finished upload holds the second picture.
 */
package com.selvovel.sellcar.function.reservesell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.ReservationSuccess.ReservationSuccessActivity;
import com.selvovel.sellcar.function.carprogress.a_plan.APlanSellProgressActivity;
import com.selvovel.sellcar.function.photo.TakeOrPickPhotoManager;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The sell-car form (as the sell tab opens it): its mileage input rules; it refuses an incomplete car and books a filled one, whose progress page then shows the car. */
@RunWith(RobolectricTestRunner.class)
public class C2BSellCarActivityTest {

    /**
     * Builds and sets up the form with origin "c2b_seller_car" and type "z", the extras these
     * tests give it.
     */
    private static C2BSellCarActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), C2BSellCarActivity.class)
                .putExtra("origin", "c2b_seller_car").putExtra("type", "z");
        return Robolectric.buildActivity(C2BSellCarActivity.class, intent).setup().get();
    }

    @Test
    public void refusesMissingOrZeroMileageAndBooksAFilledCar() throws Exception {
        AppUser.login();
        C2BSellCarActivity form = open();
        // The model comes back from the brand/series/model chooser.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("brand_id", "8").putExtra("brand_name", "奔驰")
                .putExtra("serie_id", "801").putExtra("serie_name", "奔驰C级").putExtra("model_id", "1020")
                .putExtra("model_name", "2019款 C 260 L").putExtra("year", "2019"));
        // The region picker's choice.
        form.cityId = "201";
        // The region fields are set directly, standing in for the region picker's result.
        form.districtid = "2011";
        form.tv_sellcar_city.setText("北京 北京 朝阳");

        form.findViewById(R.id.btn_sellcar_commit).performClick();
        // Idling the main looper runs the queued main-thread work, so the toast is in place before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写行驶里程", ShadowToast.getTextOfLatestToast());
        form.et_sellcar_vehicle_condition.setText("0");
        form.findViewById(R.id.btn_sellcar_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("行驶里程不能为0", ShadowToast.getTextOfLatestToast());

        form.et_sellcar_vehicle_condition.setText("3.5");
        form.findViewById(R.id.btn_sellcar_commit).performClick();
        // A booked car finishes the form, which then starts the success page.
        AppUser.waitFor(form::isFinishing);
        // the success page's 完成 opens the clue's progress page, which shows the car
        ReservationSuccessActivity booked = AppUser.next(form, ReservationSuccessActivity.class);
        // The right-hand button of the success page's top bar opens the progress page.
        booked.mTop_bar.getCommonSimpleTopBar().mTv_right.performClick();
        APlanSellProgressActivity progress = AppUser.next(booked, APlanSellProgressActivity.class);
        // The progress page loads asynchronously, so the test waits until the car name ends with
        // the chosen model.
        AppUser.waitFor(() -> progress.tv_new_sell_progress_car_name.getText().toString().endsWith("2019款 C 260 L"));
    }

    @Test
    public void mileageIsCappedAt60KeepsTwoDecimalsAndDropsLeadingZeros() throws Exception {
        ApiServer.startForApp();
        C2BSellCarActivity form = open();
        form.et_sellcar_vehicle_condition.setText("60.5");
        // 60.5 is over the cap, so the mileage is set to "60" and a toast says why.
        assertEquals("60", form.mileage);
        assertEquals("里程数不能超过60万公里", ShadowToast.getTextOfLatestToast());
        form.et_sellcar_vehicle_condition.setText("60");
        // Exactly 60 is accepted; the cap refuses only values above it.
        assertEquals("60", form.mileage);
        form.et_sellcar_vehicle_condition.setText("3.456");
        // Digits past two decimals are cut, not rounded: 3.456 becomes 3.45, not 3.46.
        assertEquals("3.45", form.mileage);
        form.et_sellcar_vehicle_condition.setText("012");
        // A leading zero before other digits is dropped, so 012 becomes 12.
        assertEquals("12", form.mileage);
        form.et_sellcar_vehicle_condition.setText("0.5");
        // A zero before the decimal point is kept, so 0.5 stays as it is.
        assertEquals("0.5", form.mileage);
    }

    @Test
    public void aPhotoPickedIntoADeletedOnesCellKeepsItsOwnUpload() throws Exception {
        ApiServer.startForApp();
        C2BSellCarActivity form = open();
        // The red photo is picked and shown (its upload starts), deleted, and the blue one picked
        // into the cell it left, each shown before the red one's compression comes back.
        form.onTake(0);
        // The first picture is red, so its pixels tell it apart from the blue one picked later.
        TakeOrPickPhotoManager.getInstance().onPickPhotos(Collections.singletonList(AppUser.picture("car_red.png")));
        AppUser.lay(form);
        ((C2BSellCarShowPhotoRvHolder) form.rv_sellcar_photo.findViewHolderForAdapterPosition(0)).img_sellcar_del.performClick();
        AppUser.lay(form);
        form.onTake(0);
        TakeOrPickPhotoManager.getInstance().onPickPhotos(Collections.singletonList(AppUser.picture("car_blue.png")));
        AppUser.lay(form);

        // An update state of 1 is what the test waits for as the finished upload of cell 0.
        AppUser.waitFor(() -> form.mPicList.get(0).getUpdateState() == 1);
        int middle = AppUser.middleOf(form.mPicList.get(0).getPic_url());
        // In the packed colour int, the low byte is blue and bits 16–23 are red. Blue above red
        // means cell 0 kept the blue picture's upload. The hex value is the failure message.
        assertTrue(Integer.toHexString(middle), (middle & 0xff) > (middle >> 16 & 0xff)); // blue, not red
    }
}
