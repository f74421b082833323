/*
 * Appends error reports as JSON to platform.log in the app's galalog directory. Each report merges
 * the LogConfig fields with level, tag, message and timestamp. init must come first: before it,
 * error only writes to logcat and clear does nothing. LogcatManager keeps its file in the same
 * directory, so clear empties that file too.
 */
package com.rendario.galabasesdk.galalog.log;

import android.app.Activity;
import android.content.Context;

import com.rendario.galabasesdk.galalog.log.internal.LogConfig;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The log system: report lines, with the config's fields, kept in its files until sent or cleared.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private LogConfig config;
    private File logDir;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    /**
     * The platform's reports: errors of the channel SDK's calls.
     */
    public static LogManager platform() {
        // Returns the same singleton as getInstance.
        return INSTANCE;
    }

    public static File getLogDir(Context context) {
        return new File(context.getFilesDir(), "galalog");
    }

    public void init(Activity activity, LogConfig config) {
        this.config = config;
        logDir = getLogDir(activity);
        // The result is ignored; if the directory cannot be made, the later FileWriter throws and
        // error only logs the exception.
        logDir.mkdirs();
    }

    public synchronized void error(String msg, String tag) {
        GalaLogManager.LogE(tag + ": " + msg);
        if (config == null) {
            return;
        }
        // The true argument appends, so reports build up as one JSON object per line until
        // clear().
        try (FileWriter writer = new FileWriter(new File(logDir, "platform.log"), true)) {
            writer.write(config.toJson().put("level", "error").put("tag", tag).put("msg", msg)
                    .put("time", System.currentTimeMillis()) + "\n");
        } catch (IOException | JSONException e) {
            GalaLogManager.e(e);
        }
    }

    /**
     * Empties each of the log system's files.
     */
    public synchronized void clear() {
        File[] files = logDir == null ? null : logDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                // Opening a FileOutputStream without append truncates the file to zero bytes,
                // leaving it in place rather than deleting it.
                new FileOutputStream(file).close();
            } catch (IOException e) {
                GalaLogManager.e(e);
            }
        }
    }
}
