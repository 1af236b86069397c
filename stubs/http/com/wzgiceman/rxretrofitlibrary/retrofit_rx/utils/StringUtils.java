/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): StringUtils, checks of Chinese phone and ID-card numbers, and
 * a dash-free UUID.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtils {
    /** Also the privacy form with the middle four digits hidden, e.g. 138****5678. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d(\\d{4}|\\*{4})\\d{4}$");
    /** Landline: optional area code 0xx(x) with optional '-', 7-8 digits, optional extension. */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?[2-9]\\d{6,7}(-\\d{1,6})?$");
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = "10X98765432".toCharArray();
    private static final String PROVINCES =
            ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /** A mainland mobile number: 11 digits starting 13-19 (digits 4-7 may be "****"). */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /** An 18-digit ID number (province, birth date, check digit) or an old 15-digit one. */
    public static boolean checkIdcardno(String idcard) {
        if (idcard == null) {
            return false;
        }
        String id = idcard.trim();
        if (ID18.matcher(id).matches()) {
            if (!validProvince(id) || !validDate(id.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            return Character.toUpperCase(id.charAt(17)) == CHECK_CHARS[sum % 11];
        }
        if (ID15.matcher(id).matches()) {
            return validProvince(id) && validDate("19" + id.substring(6, 12));
        }
        return false;
    }

    private static boolean validProvince(String id) {
        return PROVINCES.contains("," + id.substring(0, 2) + ",");
    }

    private static boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.getTime() <= System.currentTimeMillis()
                    && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
