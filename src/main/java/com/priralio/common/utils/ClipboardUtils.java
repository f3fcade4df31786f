/*
 * Delegates copying to the library class of the same simple name, which is written fully qualified
 * to avoid the name clash.
 */
package com.priralio.common.utils;

public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
