/*
 * Validates phone and email strings with precompiled patterns; null always gives false, and the
 * whole string must match.
 */
package com.pingan.baselib.util;

import java.util.regex.Pattern;

/**
 * <p>格式校验工具类</p>
 */
public class FormatUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
