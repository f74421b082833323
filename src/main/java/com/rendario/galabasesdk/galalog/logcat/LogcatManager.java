package com.rendario.galabasesdk.galalog.logcat;

import android.app.Activity;

import com.rendario.galabasesdk.galalog.log.LogManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The device log: when on, GalaLogManager's lines are kept in a file of the log system.
 */
public class LogcatManager {
    private static File logFile;

    public static void init(Activity activity, boolean enable) {
        logFile = enable ? new File(LogManager.getLogDir(activity), "logcat.log") : null;
        if (logFile != null) {
            logFile.getParentFile().mkdirs();
        }
    }

    /**
     * The device log's file; null when it is off.
     */
    public static File getLogFile() {
        return logFile;
    }

    public static synchronized void write(String tag, String msg) {
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // The device log is best effort; logging the failure would only come back here.
        }
    }
}
