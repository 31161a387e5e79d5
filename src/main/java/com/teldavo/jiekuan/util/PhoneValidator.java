package com.teldavo.jiekuan.util;

public class PhoneValidator {
    /**
     * A mainland China mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isValid(String phone) {
        // matches must cover the whole string, so spaces or a +86 prefix fail, and a null phone
        // throws.
        return phone.matches("1[3-9]\\d{9}");
    }
}
