/*
 * Formats a date by pattern, building a new SimpleDateFormat in the default locale on each call,
 * so no formatter is shared between callers.
 */
package com.wellano.ppt.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按 pattern 格式化日期
     */
    public static String dataToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
