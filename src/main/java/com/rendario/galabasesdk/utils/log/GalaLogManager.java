/*
 * Every method funnels into log, which prints to logcat and then to LogcatManager. e turns a
 * throwable's stack trace into an error line.
 */
package com.rendario.galabasesdk.utils.log;

import android.util.Log;

import com.rendario.galabasesdk.galalog.logcat.LogcatManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * android.util.Log with the SDK's tag; each line also goes to the device log when that is on.
 */
public class GalaLogManager {
    private static final String TAG = "galalogManager";

    public static void e(Throwable throwable) {
        LogE(getThrowableStackTrace(throwable));
    }

    /**
     * Unlike the Log* methods, this one takes a tag from the caller.
     */
    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void LogD(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void LogE(String msg) {
        log(Log.ERROR, TAG, msg);
    }

    public static void LogI(String msg) {
        log(Log.INFO, TAG, msg);
    }

    /**
     * Captures the full printStackTrace output, causes included, as one string.
     */
    public static String getThrowableStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    private static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
        // LogcatManager.write does not log its own IO errors, so a failed write cannot loop back
        // here.
        LogcatManager.write(tag, msg);
    }
}
