/*
 * Builds 21-digit check codes: a 17-digit timestamp down to milliseconds, then a random number
 * from 0 to 9999 padded to four digits, so 7 becomes 0007.
 */
package com.zalveto.lsdemo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class CodeUtils {
    private static final Random random = new Random();

    /**
     * A transaction check code: the current time to the millisecond plus four random digits.
     */
    public static String generateCheckCode() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", random.nextInt(10000));
    }
}
