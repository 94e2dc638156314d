/*
 * Null-tolerant equality checks for lists, boxed numbers, ints and strings; the list, Float and
 * Long methods return true first for identical references, including two nulls, before comparing
 * contents.
 */
package app.util;

import java.util.ArrayList;

/**
 * 作用：比较是否相同工具方法
 */
public class CompareUtils {
    /**
     * 比较两个List
     */
    public static <T>boolean isSameList(ArrayList<T> list1, ArrayList<T> list2) {
        if (list1 == list2) return true;
        // A null list counts as equal to an empty one; when both are null the reference check
        // above has already returned true.
        if (list1 == null && list2.size() == 0) return true;
        if (list2 == null && list1.size() == 0) return true;
        if (list1 == null || list2 == null) return false;
        if (list1.size() != list2.size()) return false;
        int i = 0;
        while (i < list1.size()) {
            // Elements are compared pairwise in order with equals, so order matters: [1, 2] and
            // [2, 1] are not the same.
            if (!list1.get(i).equals(list2.get(i))) return false;
            i++;
        }
        return true;
    }

    /**
     * 比较两个Float
     */
    public static boolean isSameFloat(Float data1, Float data2) {
        // == on boxed values only catches the same instance; compareTo does the value test, and
        // Float.compareTo counts NaN equal to NaN and 0.0 greater than -0.0.
        if (data1 == data2) return true;
        if (data1 == null || data2 == null) return false;
        if (data1.compareTo(data2) != 0) {
            return false;
        }
        return true;
    }

    /**
     * 比较两个Int
     */
    public static boolean isSameInt(int data1, int data2) {
        if (data1 == data2) return true;
        if ((data1 + "").compareTo(data2 + "") != 0) {
            return false;
        }

        return true;
    }

    /**
     * 比较两个Long
     */
    public static boolean isSameLong(Long data1, Long data2) {
        if (data1 == data2) return true;
        if (data1 == null || data2 == null) return false;
        if (data1.compareTo(data2) != 0) {
            return false;
        }

        return true;
    }

    /**
     * 比较两个字符串
     */
    public static boolean isSameString(String s1, String s2){
        //都为空时
        if(StringUtils.isEmptyString(s1) && StringUtils.isEmptyString(s2)){
            return true;
        }else if((!StringUtils.isEmptyString(s1))&&(!StringUtils.isEmptyString(s2))){
            //都不为空
            return s1.equals(s2);
        }else{
            return false;
        }
    }

}
