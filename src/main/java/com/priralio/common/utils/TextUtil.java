/*
 * Maps null to an empty string and returns any other text unchanged.
 */
package com.priralio.common.utils;

public class TextUtil {

    public static String getText(String s) {
        return s == null ? "" : s;
    }
}
