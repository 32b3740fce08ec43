/*
 * Robolectric tests of the convert-cash form and its result page. The helper open() logs in,
 * starts the form through the ConvertCash route and waits for its photo slots (picList) before
 * tests touch them. The tests check the order of the field checks, the mileage limits, the single
 * choice of condition, and the condition help page. Another test seeds a stored draft in an old
 * format, confirms the resume dialog and expects a blank form. The last test fills the form with
 * real temp image files, sends it, waits for the form to finish, and then reads the status and
 * price shown on the result page.
 */
package com.selvovel.homemine.mine.convertcash;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.db.DBConvertCashBean;
import com.selvovel.commonmodules.database.convertcash.ConvertCashDao;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.global.Global;
import com.solrino.usedcar.apiserver.AppUser;
import com.selvovel.homemine.webview.WebViewConvertCashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Convert cash: the form (route ConvertCash) checks its fields; a sent car with its photos is priced on its result page. */
@RunWith(RobolectricTestRunner.class)
public class ConvertCashActivityTest {

    /**
     * Each call logs in again and builds a fresh activity, so tests do not share form state.
     */
    private static ConvertCashActivity open() throws Exception {
        AppUser.login();
        ConvertCashActivity page = Robolectric.buildActivity(ConvertCashActivity.class, AppUser.route("ConvertCash", null)).setup().get();
        // picList stays null until the draft lookup answers, and later steps index into it, so
        // they would throw without this wait.
        waitFor(() -> page.picList != null); // the user's draft is looked up first
        return page;
    }

    @Test
    public void formChecksItsFieldsInOrderKeepsMileageInRangeAndExplainsTheCondition() throws Exception {
        ConvertCashActivity page = open();
        page.tvCommit.performClick();
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        page.tvCarModel.setText("示例 2018款 1.5L");
        page.tvCommit.performClick();
        assertEquals("请输入表显里程", ShadowToast.getTextOfLatestToast());

        // over 60 (ten thousand km) is refused; decimals are cut to two places
        page.etLicheng.setText("61");
        // An entry over the 60 limit is rejected outright and leaves the field empty rather than
        // clamped.
        assertEquals("", page.etLicheng.getText().toString());
        page.etLicheng.setText("12.345");
        // Extra decimals are cut, not rounded: 12.345 becomes 12.34, not 12.35.
        assertEquals("12.34", page.etLicheng.getText().toString());
        page.tvCommit.performClick();
        // The model and mileage are now filled, so the next missing item, a photo, is what the
        // commit complaint names.
        assertEquals("请上传左前45°照片", ShadowToast.getTextOfLatestToast());

        // the condition choices are one choice
        page.ck2.performClick();
        page.ck4.performClick();
        // After ck2 and then ck4, only ck4 stays checked and the holder reports index 3.
        assertEquals(3, page.buttonHolder.getCheckedInedxNoDefault());
        assertTrue(!page.ck2.isChecked());

        page.tvAccident.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewConvertCashActivity.class.getName(), web.getComponent().getClassName());
        // The help page's URL must be exactly the configured condition URL, so the test reads it
        // from the same config the app uses.
        assertEquals(Global.urlConfig.url_car_condition().getUrl(), web.getStringExtra("webview_goto_url"));
    }

    @Test
    public void aDraftThatNoLongerParsesOpensTheFormBlank() throws Exception {
        String mobile = AppUser.login();
        // The stored JSON uses a mileage array, which the current parser cannot read, so
        // confirming the draft must fall back to an empty form.
        ConvertCashDao.getInstance().dbConvertCashBeanDao.insertItem(new DBConvertCashBean(mobile, "{\"mileage\":[\"5\"]}", "1", "1")); // an older draft format
        // with a draft stored, the page opens asking whether to go on with it
        ConvertCashActivity page = Robolectric.buildActivity(ConvertCashActivity.class, AppUser.route("ConvertCash", new Intent().putExtra("is_first_cash", true))).setup().get();
        List<Pic_list> blank = page.picList;
        page.myDialog.findViewById(R.id.dialog_positive).performClick(); // 确认
        // The test compares with the list from before the tap by reference, so a freshly built
        // list, even with the same content, ends the wait.
        waitFor(() -> page.picList != blank); // the draft was read and the slots laid out again
        // A null convertCash shows that no draft object survived the failed parse.
        assertNull(page.convertCash);
        assertEquals("", page.etLicheng.getText().toString());
    }

    @Test
    public void anUploadedPhotoKeepsItsSlotWhenTheSlotsAreRedrawn() throws Exception {
        ConvertCashActivity page = open();
        String uploaded = Global.urlConfig.apiRoot + "/upload/p1.jpg"; // the photo host's answer for a sent photo
        page.picList.get(0).setPic_src(uploaded);
        // Redrawing must not reset a slot whose source is already a server URL; the slot's delete
        // button also stays visible.
        page.setPicBackground(); // as after the next photo is taken
        assertEquals(uploaded, page.picList.get(0).getPic_src());
        assertEquals(View.VISIBLE, page.ivDeleteArray[0].getVisibility());
    }

    @Test
    public void aSentCarWithItsPhotosIsPricedOnItsResultPage() throws Exception {
        ConvertCashActivity page = open();
        // the model picker's answer, then mileage, condition and the four photos taken
        page.onActivityResult(Activity.RESULT_FIRST_USER, Activity.RESULT_OK, new Intent().putExtra("brand_id", "3").putExtra("brand_name", "本田")
                .putExtra("serie_id", "301").putExtra("serie_name", "思域").putExtra("model_id", "1007").putExtra("model_name", "2018款 260TURBO 精英版"));
        page.etLicheng.setText("5");
        page.ck2.performClick();
        for (Pic_list pic : page.picList) {
            File photo = File.createTempFile("car", ".jpg");
            // Each slot gets its own small temp file, so every photo has real bytes to send.
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            pic.setPic_src("file:///" + photo.getAbsolutePath());
        }
        // updateConvertCash gathers the fields into the object to send, and must run before
        // sendSellCarImageToServer, which uploads the photos and then submits the car.
        page.updateConvertCash();
        page.sendSellCarImageToServer();
        // The form finishes only after the submit succeeds, so isFinishing marks the point where
        // the result page has been started.
        waitFor(page::isFinishing);

        ConvertCashResultActivity result = Robolectric.buildActivity(ConvertCashResultActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> result.cash_status != null);
        assertEquals("2", result.cash_status);
        // the guide price 19.8万, less 4% a 10,000 km, times the second condition's share
        assertEquals("12.67", result.tvPrice.getText().toString());
        assertEquals(View.VISIBLE, result.llCountDown.getVisibility());
    }
}
