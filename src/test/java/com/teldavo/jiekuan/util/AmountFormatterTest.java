/*
 * Pins the 100000 threshold of formatAmount: smaller values come back unchanged, and larger ones
 * are cut to whole ten-thousands, so 156000 gives 15万.
 */
package com.teldavo.jiekuan.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AmountFormatterTest {

    @Test
    public void amountsFrom100000OnAreShownInWholeTenThousands() {
        assertEquals("99999", AmountFormatter.formatAmount("99999"));
        assertEquals("10万", AmountFormatter.formatAmount("100000"));
        assertEquals("15万", AmountFormatter.formatAmount("156000"));
    }
}
