/*
 * Unit tests run under Robolectric that pass literal inputs straight to StringUtils' static checks
 * and assert the results, so the tests share no state and need no call order.
 */
package com.ralmenix.mapper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void emptyValuesIncludeSerializedPlaceholders() {
        assertTrue(StringUtils.isStringEmpty(null));
        // The literal texts "[]" and "null" count as empty, but "0" does not.
        assertTrue(StringUtils.isStringEmpty("[]"));
        assertTrue(StringUtils.isStringEmpty("null"));
        assertFalse(StringUtils.isStringEmpty("0"));
        // "null" counts as empty, so it becomes "0", while "12" is returned unchanged.
        assertEquals("0", StringUtils.isEmptyInitZero("null"));
        assertEquals("12", StringUtils.isEmptyInitZero("12"));
    }

    @Test
    public void passwordNeedsLettersAndDigitsOnly() {
        assertTrue(StringUtils.isLetterDigit("abc123"));
        // A letter and a digit must both be present, and any other character such as "_" fails
        // even when both are.
        assertFalse(StringUtils.isLetterDigit("abcdef"));
        assertFalse(StringUtils.isLetterDigit("123456"));
        assertFalse(StringUtils.isLetterDigit("abc_12"));
    }
}
