/*
 * Opens the brand and series picker with the extras the PK list passes, steps through brand,
 * series and model, and checks the ids and names returned to the caller. With show set to true,
 * tapping a series starts CarModelActivity for a result. Robolectric does not run started
 * activities, so the test builds that activity from the captured intent and hands its result back
 * to the picker. Without those extras, tapping a series ends the picker at once, and a letter
 * tapped first in the index must not change the brand.
 */
package com.selvovel.dbm.ui.activity;

import static com.solrino.usedcar.apiserver.AppUser.open;
import static com.solrino.usedcar.apiserver.AppUser.tap;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The brand, series and model picker, opened as the PK list opens it, returns the chosen model. */
@RunWith(RobolectricTestRunner.class)
public class SelectCarBrandSeriesActivityTest {

    @Test
    public void choosingBrandSeriesAndModelReturnsThemToTheCaller() throws Exception {
        SelectCarBrandSeriesActivity picker = open(SelectCarBrandSeriesActivity.class, "filter", false,
                "ishow_no_limit_serie", false, "show", true, "model_skip", false, "type", "detail_params");
        waitFor(picker, "A", "奥迪", "B", "宝马");
        tap(picker, "宝马");
        waitFor(picker, "华晨宝马", "宝马3系", "宝马X3");
        tap(picker, "宝马3系");

        // The started intent is captured instead of run, and the same intent later keys the result
        // handed back to the picker.
        ShadowActivity.IntentForResult openModels = shadowOf(picker).getNextStartedActivityForResult();
        CarModelActivity models = Robolectric.buildActivity(CarModelActivity.class, openModels.intent).setup().get();
        waitFor(models, "2022款", "2022款 320Li 豪华套装", "2019款", "2019款 325Li M运动套装");
        tap(models, "2022款 320Li 豪华套装");
        // Choosing a model ends the model list with a result meant for the picker.
        assertTrue(models.isFinishing());
        // Delivering the model list's result code and data to the picker makes the picker finish
        // with the combined choice.
        shadowOf(picker).receiveResult(openModels.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("2", chosen.getStringExtra("brandid"));
        assertEquals("宝马", chosen.getStringExtra("brandname"));
        assertEquals("201", chosen.getStringExtra("seriesid"));
        assertEquals("宝马3系", chosen.getStringExtra("seriesname"));
        // The model id and name come from the model list, while brand and series come from the
        // picker's own steps.
        assertEquals("1005", chosen.getStringExtra("modelid"));
        assertEquals("2022款 320Li 豪华套装", chosen.getStringExtra("modelname"));
    }

    @Test
    public void aLetterTappedBesideTheSeriesKeepsTheirBrand() throws Exception {
        SelectCarBrandSeriesActivity picker = open(SelectCarBrandSeriesActivity.class, "filter", false,
                "ishow_no_limit_serie", false, "type", "detail_params");
        waitFor(picker, "A", "奥迪", "B", "宝马");
        tap(picker, "宝马");
        waitFor(picker, "华晨宝马", "宝马3系");
        // B is tapped in the letter index beside the series list, and the series tapped after it
        // must still belong to brand 2.
        tap(picker, "B");
        tap(picker, "宝马3系");

        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("2", chosen.getStringExtra("brandid"));
        assertEquals("宝马", chosen.getStringExtra("brandname"));
        assertEquals("201", chosen.getStringExtra("seriesid"));
    }
}
