/*
 * Date comparison on yyyy-MM-dd text; text that cannot be parsed throws ParseException to the
 * caller.
 */
package com.ralmenix.mapper.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * Compares two yyyy-MM-dd dates.
     *
     * @return true only if end is strictly later than start
     */
    public static boolean compare(String start, String end) throws ParseException {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.parse(end).after(format.parse(start));
    }
}
