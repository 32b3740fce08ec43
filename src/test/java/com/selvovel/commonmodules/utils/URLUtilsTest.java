/*
 * Checks how URLUtils.contact joins parameters onto a URL. For a plain Map it sorts keys, drops
 * empty values and uses & after an existing query. A TreeMap argument goes another way: empty
 * values are kept and the version key is left out.
 */
package com.selvovel.commonmodules.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Query strings that HttpSender uses as cache keys and pages open with. */
public class URLUtilsTest {

    @Test
    public void contactSortsSkipsEmptyValuesAndJoinsAfterAnExistingQuery() {
        Map<String, String> params = new HashMap<>();
        params.put("cityid", "201");
        params.put("brandid", "");
        params.put("carid", "9");
        // brandid has an empty value and is dropped, and carid sorts before cityid.
        assertEquals("http://h/a?carid=9&cityid=201", URLUtils.contact("http://h/a", params));
        // The URL already has ?x=1, so the parameters follow with &.
        assertEquals("http://h/a?x=1&carid=9&cityid=201", URLUtils.contact("http://h/a?x=1", params));
    }

    @Test
    public void contactOfASortedMapLeavesOutTheVersionKey() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("version", "9.1");
        params.put("carid", "9");
        params.put("brandid", "");
        // With the TreeMap, brandid stays with an empty value and version is missing.
        assertEquals("http://h/a?brandid=&carid=9", URLUtils.contact("http://h/a", params));
    }
}
