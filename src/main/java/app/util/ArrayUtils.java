/*
 * Null-tolerant conversions between arrays and lists; a null input gives an empty result instead
 * of an exception.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 数组与列表的转换
 */
public class ArrayUtils {

    public static <T> ArrayList<T> toList(T[] array) {
        // Copies into a new ArrayList so the result can grow, unlike the fixed-size view that
        // Arrays.asList returns.
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    public static String[] toStringArray(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
