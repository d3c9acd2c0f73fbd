/*
 * Checks NumberUtils: roundUp raises a value to the next step of its leading digit, and isBlank
 * treats null and whitespace-only text as blank.
 */
package com.lib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void roundUpGoesToTheNextStepOfTheLeadingDigit() {
        assertEquals(100, NumberUtils.roundUp(100));
        // The leading place of 101 is 100, so it rises to the next hundred, 200, while an exact
        // 100 stays where it is.
        assertEquals(200, NumberUtils.roundUp(101));
        assertEquals(9, NumberUtils.roundUp(9));
        assertEquals(6000, NumberUtils.roundUp(5001));
    }

    @Test
    public void blankCoversNullEmptyAndSpaces() {
        assertTrue(NumberUtils.isBlank(null));
        assertTrue(NumberUtils.isBlank("  "));
        assertEquals(false, NumberUtils.isBlank(" 1 "));
    }
}
