/*
 * Shortens amounts of 100000 or more to whole ten-thousands, e.g. 125000 becomes 12万.
 */
package com.teldavo.jiekuan.util;

public class AmountFormatter {
    public static String formatAmount(String amount) {
        int realAmount = Integer.parseInt(amount);
        if (realAmount >= 100000) {
            return realAmount/10000+"万";
        } else {
            return amount;
        }
    }
}
