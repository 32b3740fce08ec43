package com.selvovel.commonmodules.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The guard against double taps. */
public class FastClickUtilsTest {

    @Test
    public void secondClickInsideTheWindowIsFastAndDoesNotRestartIt() throws Exception {
        FastClickUtils guard = new FastClickUtils();
        assertFalse(guard.isFastDoubleClick(1000));
        assertTrue(guard.isFastDoubleClick(1000));
        Thread.sleep(400);
        assertTrue(guard.isFastDoubleClick(1000));
        // Counted from the first, let-through click, not from the blocked one.
        Thread.sleep(700);
        assertFalse(guard.isFastDoubleClick(1000));
    }
}
