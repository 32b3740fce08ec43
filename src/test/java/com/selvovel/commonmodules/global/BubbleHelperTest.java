/*
 * Checks BubbleHelper.getInstallmentDesc(low, high): a step below 10 prints as 千 and a step from
 * 10 up prints as tenths of 万, so 15 prints as 1.5万. A high of 0 means no upper bound, and 0 for
 * both gives an empty text.
 */
package com.selvovel.commonmodules.global;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The monthly-payment bubble text of the market filter: 千 below step 10, 万 from step 10 up. */
@RunWith(RobolectricTestRunner.class)
public class BubbleHelperTest {

    @Test
    public void installmentTextPicksUnitsAndOpenEnds() {
        assertEquals("", BubbleHelper.getInstallmentDesc(0, 0));
        // A low of 0 with a real high still prints both ends.
        assertEquals("0-3千", BubbleHelper.getInstallmentDesc(0, 3));
        assertEquals("3-5千", BubbleHelper.getInstallmentDesc(3, 5));
        assertEquals("5千以上", BubbleHelper.getInstallmentDesc(5, 0));
        // Each end picks its own unit: 3 stays 3千 while 15 becomes 1.5万.
        assertEquals("3千-1.5万", BubbleHelper.getInstallmentDesc(3, 15));
        assertEquals("1万-2万", BubbleHelper.getInstallmentDesc(10, 20));
    }
}
