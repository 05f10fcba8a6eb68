/*
 * Thin wrappers over android.util.Log that drop null messages and prefix the rest with the file,
 * line and method found on the current thread's stack.
 */
package com.velletix.ocr.agrement.agrementutils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "VelleTix";

    private static String callerLocation() {
        // Fixed depth 4 counts frames from the top of the trace. The reported location therefore
        // depends on how many wrapper frames lie between the logging call and here, and each extra
        // layer shifts it by one frame.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        return ste.getFileName() + "(" + ste.getLineNumber() + ")" + " "
                + ste.getMethodName() + ": ";
    }


    public static void logInfo(String tag, String content) {
        if (content != null) {
            content = callerLocation() + content;
            Log.i(tag, content);
        }
    }


    public static void logInfo(String content) {
        logInfo(TAG, content);
    }


    public static void logError(String tag, String content) {
        if (content != null) {
            Log.e(tag, callerLocation() + content);
        }
    }


    /**
     * String.valueOf turns null into "null", so unlike the String overloads this one logs null
     * input.
     */
    public static void logError(Object content) {
        logError(TAG, String.valueOf(content));
    }


    public static void logInfoWithTag(String tag, String content) {
        if (content != null) {
            content = callerLocation() + content;

            Log.i(tag, content);
        }
    }
}
