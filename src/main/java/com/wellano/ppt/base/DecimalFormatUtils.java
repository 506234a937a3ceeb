/*
 * Formats a double with a DecimalFormat pattern chosen by the caller.
 */
package com.wellano.ppt.base;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class DecimalFormatUtils {

    /**
     * 按 pattern 格式化，如 "#.##%" 把 0.5 格式化为 "50%"
     */
    public static String UseApplyPatternMethodFormat(String pattern, double value) {
        // A new formatter per call, so callers share no formatter state.
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(pattern);
        return df.format(value);
    }
}
