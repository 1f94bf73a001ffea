/*
 * Keeps one appendable log file in internal storage behind a single shared instance; append, read
 * and clear are synchronized on that instance, so these calls never overlap one another.
 */
package com.valvivio.video.utils.logcollector.capture;

import android.content.Context;

import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The collected log, one file in the app's internal files folder.
 */
public class LogFileStorage {

    private static final String TAG = "LogFileStorage";
    private static final String FILE_NAME = "collected_log.txt";
    private static LogFileStorage sInstance;

    private final File mFile;

    private LogFileStorage(Context context) {
        mFile = new File(context.getFilesDir(), FILE_NAME);
    }

    public static synchronized LogFileStorage getInstance(Context context) {
        if (sInstance == null) {
            // The first caller's application context fixes the file path for the life of the
            // process.
            sInstance = new LogFileStorage(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Appends the text to the log file. */
    public synchronized boolean saveLogFile2Internal(String text) {
        // Append mode adds to the existing file and creates it when it is missing, as it is after
        // clear.
        try (FileOutputStream out = new FileOutputStream(mFile, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "save log failed", e);
            return false;
        }
    }

    /** The whole log, "" when there is none. */
    public synchronized String read() {
        if (!mFile.exists()) {
            return "";
        }
        String text = FileUtil.readFileToString(mFile.getAbsolutePath());
        // A null from FileUtil becomes "", so callers can test the result with isEmpty.
        return text == null ? "" : text;
    }

    public synchronized void clear() {
        // A missing file counts as cleared; a failed delete is only logged.
        if (mFile.exists() && !mFile.delete()) {
            Logger.e(TAG, "can't delete " + mFile);
        }
    }
}
