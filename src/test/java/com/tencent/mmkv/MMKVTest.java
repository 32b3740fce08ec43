package com.tencent.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMKVTest {

    @Test
    public void whatOneInstanceWritesAnotherReadsBack() {
        MMKV writer = MMKV.defaultMMKV();
        writer.encode("WALLE_CHANNEL", "store_a");
        writer.putString("locationCityID", "201");
        writer.encode("RESULT_LOCATION_CAR", 1);
        writer.encode("pop_7", 1700000000L);
        writer.encode("RecTipShowOnce", true);
        writer.encode("AMAP_LOCATION", new Point(116, 39));

        MMKV reader = MMKV.defaultMMKV();
        assertEquals("store_a", reader.decodeString("WALLE_CHANNEL"));
        assertEquals("201", reader.getString("locationCityID", ""));
        assertEquals(1, reader.decodeInt("RESULT_LOCATION_CAR", 0));
        assertEquals(1700000000L, reader.decodeLong("pop_7"));
        assertTrue(reader.decodeBool("RecTipShowOnce"));
        assertEquals(new Point(116, 39), reader.decodeParcelable("AMAP_LOCATION", Point.class));
    }

    @Test
    public void removedAndMissingKeysGiveTheDefaults() {
        MMKV.defaultMMKV().putString("locationCityName", "北京");
        MMKV.defaultMMKV().remove("locationCityName");

        MMKV mmkv = MMKV.defaultMMKV();
        assertEquals("", mmkv.getString("locationCityName", ""));
        assertNull(mmkv.decodeString("locationCityName"));
        assertEquals(-1, mmkv.decodeInt("saved_version_code_for_guide", -1));
        Point fallback = new Point();
        assertSame(fallback, mmkv.decodeParcelable("open_app_record", Point.class, fallback));
    }
}
