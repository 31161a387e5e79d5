/*
 * Checks isValid against fixed samples. Valid numbers have a second digit from 3 to 9. A second
 * digit of 0 or 2, ten or twelve digits, a letter, a leading 2, the empty string and spaced groups
 * must all fail.
 */
package com.teldavo.jiekuan.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneValidatorTest {

    /** Eleven digits starting 13 to 19, nothing else. */
    @Test
    public void acceptsMainlandMobileNumbersOnly() {
        for (String good : new String[]{"13800138000", "19912345678", "15000000000"}) {
            assertTrue(good, PhoneValidator.isValid(good));
        }
        for (String bad : new String[]{"12912345678", "10800138000", "1380013800", "138001380001",
                "1380013800a", "23800138000", "", "138 0013 8000"}) {
            assertFalse(bad, PhoneValidator.isValid(bad));
        }
    }
}
