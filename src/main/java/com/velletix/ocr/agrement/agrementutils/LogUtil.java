package com.velletix.ocr.agrement.agrementutils;

import android.util.Log;

public class LogUtil {

    private static String callerLocation() {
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


    public static void logInfoWithTag(String tag, String content) {
        if (content != null) {
            content = callerLocation() + content;

            Log.i(tag, content);
        }
    }
}
