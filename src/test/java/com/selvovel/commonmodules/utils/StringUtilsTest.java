/*
 * Checks StringUtils with fixed inputs: dateToMsgFrom turns a full slash date into month-day and
 * time and returns any other shape unchanged, and trimString removes every whitespace character,
 * inner ones included.
 */
package com.selvovel.commonmodules.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void messageDateDropsTheYearAndKeepsMalformedInput() {
        assertEquals("05-06 10:20", StringUtils.dateToMsgFrom("2020/05/06 10:20"));
        assertEquals("2020-05-06", StringUtils.dateToMsgFrom("2020-05-06"));
        // A date missing its day is returned as given.
        assertEquals("2020-05 10:20", StringUtils.dateToMsgFrom("2020-05 10:20"));
    }

    @Test
    public void trimRemovesInnerWhitespaceToo() {
        assertEquals("ab12", StringUtils.trimString(" a b\n1 2 "));
    }
}
