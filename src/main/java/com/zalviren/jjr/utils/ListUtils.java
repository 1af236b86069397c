/*
 * Converts a list of strings into a String array, treating a null list as empty.
 */
package com.zalviren.jjr.utils;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /** The strings of the list as an array; a null list gives an empty array. */
    public static String[] list2Array(List<String> list) {
        if (list == null) {
            return new String[0];
        }
        // The array is sized to the list, so toArray fills it rather than allocating another.
        return list.toArray(new String[list.size()]);
    }
}
