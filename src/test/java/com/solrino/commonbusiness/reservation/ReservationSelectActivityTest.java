/*
 * Tests the address picker for home visits, with the chosen city saved before each test. Place
 * lists are pushed straight into onPoiResult and search results into onActivityResult, and the
 * picker's result intent is read from its shadow. Places are built through PoiItem's parcel
 * creator. The location test toggles GPS on Robolectric's location manager and follows the
 * dialog's allow button to the settings screen it opens.
 */
package com.solrino.commonbusiness.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.CityView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home-visit address picker: places around the map centre are listed when they lie in the
 * chosen city, and the one picked (or the one the address search returns) goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationSelectActivityTest {

    /**
     * Rebuilt by open() before every test, so each test starts with a fresh picker that has no
     * result.
     */
    private ReservationSelectActivity picker;

    @Before
    public void open() {
        CityView city = new CityView();
        city.setCityid("201");
        city.setCityname("北京");
        SPUtils.saveChoosedCity(RuntimeEnvironment.getApplication(), city);
        picker = Robolectric.buildActivity(ReservationSelectActivity.class,
                new Intent().putExtra("carid", "5001")).setup().get();
    }

    @Test
    public void aPlaceInTheCityIsListedAndThePickedOneGoesBack() {
        // Both places carry the same city as the one saved, so both are listed.
        picker.onPoiResult(new ArrayList<>(Arrays.asList(poi("国贸大厦", "北京市"), poi("建外SOHO", "北京市"))));
        ListView list = picker.findViewById(R.id.reservation_poi_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // one header and one footer around the two places
        assertEquals(4, list.getAdapter().getCount());

        // Position 0 is the header, so position 2 is the second place, and that one is the place
        // returned.
        list.getAdapter().getView(2, null, list).performClick();
        assertTrue(picker.isFinishing());
        // The picker finishes with result code 17, the same code that is passed in as a search
        // result below.
        assertEquals(17, shadowOf(picker).getResultCode());
        PoiItem chosen = shadowOf(picker).getResultIntent().getParcelableExtra("poiItem");
        assertEquals("建外SOHO", chosen.getTitle());
        // The latitude comes back exactly as it was written to the parcel, so the delta is zero.
        assertEquals(39.9, chosen.getLatLonPoint().getLatitude(), 0.0);
    }

    @Test
    public void placesOfAnotherCityAreRefused() {
        // A single place outside the saved city is enough for the picker to show the hint instead
        // of the list and stay open.
        picker.onPoiResult(new ArrayList<>(Arrays.asList(poi("陆家嘴", "上海市"))));
        Button hint = picker.findViewById(R.id.reservation_status_button);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("请选择北京范围内的地址", hint.getText().toString());
        assertEquals(View.GONE, picker.findViewById(R.id.reservation_poi_list).getVisibility());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theAddressSearchResultIsHandedOnButACancelledSearchIsNot() {
        picker.findViewById(R.id.reservation_search_entry).performClick();
        ShadowActivity.IntentForResult search = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ReservationSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search starts with request code 19, and onActivityResult is later called with that
        // code.
        assertEquals(19, search.requestCode);

        // Result code 0 with no intent, as a cancelled search returns, leaves the picker open.
        picker.onActivityResult(19, 0, null);
        assertFalse(picker.isFinishing());

        // A search result with code 17 and a poiItem is handed straight back as the picker's own
        // result.
        picker.onActivityResult(19, 17, new Intent().putExtra("poiItem", poi("望京SOHO", "北京市")));
        assertTrue(picker.isFinishing());
        assertEquals(17, shadowOf(picker).getResultCode());
        assertEquals("望京SOHO", ((PoiItem) shadowOf(picker).getResultIntent().getParcelableExtra("poiItem")).getTitle());
    }

    @Test
    public void theLocationDialogLeadsToTheSettingsOfWhatIsMissing() {
        // no location permission: with GPS off the dialog leads to the location settings, with GPS on to the app's
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, allowWithGps(false).getAction());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, allowWithGps(true).getAction());
    }

    private Intent allowWithGps(boolean on) {
        LocationManager locations = (LocationManager) picker.getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's location shadow lets the GPS provider's state be set with no hardware.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        picker.findViewById(R.id.reservation_locate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.allow_textView).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // intent from the second dialog.
        return shadowOf(picker).getNextStartedActivity();
    }

    /** A place as AMap's search returns it, with its city (the stand-in sets that only from a parcel). */
    private static PoiItem poi(String title, String cityName) {
        // The writes must follow the order in which PoiItem's creator reads them, since a Parcel
        // carries no field names.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(title);
        // Every place gets the same point, 39.9 and 116.46, which the first test reads back.
        parcel.writeParcelable(new LatLonPoint(39.9, 116.46), 0);
        parcel.writeString(title);
        parcel.writeString(title + "附近");
        parcel.writeString("120000");
        parcel.writeString("北京市");
        parcel.writeString(cityName);
        parcel.writeString("朝阳区");
        // Rewinds the parcel so the creator reads from the first write.
        parcel.setDataPosition(0);
        PoiItem item = PoiItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return item;
    }
}
