/*
 * Converts between epoch milliseconds and text with a caller-given pattern, using the default
 * locale and time zone.
 */
package com.priralio.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String l2s(long millis, String pattern) {
        // A fresh formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static long stringToLong2(String text, String pattern) throws ParseException {
        // A date-only pattern yields local midnight of that day; text that does not parse throws
        // ParseException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
    }
}
