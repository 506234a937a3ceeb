/*
 * Treats null, zero-length character sequences, empty collections and empty maps as empty; any
 * other object, such as an array or the number zero, counts as not empty.
 */
package com.wellano.ppt.util;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具：null、空字符串、空集合、空 Map 都算空
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
