/*
 * Writes debug logs under a fixed tag, only while debugEnabled is true.
 */
package com.teldavo.jiekuan.util;

import android.util.Log;

public class Logger {
    private static boolean debugEnabled;//控制打印日志开关

    public static void debugLog(String log) {
        if (debugEnabled) {
            Log.d("HeMaDai" + "------", log);
        }
    }

}
