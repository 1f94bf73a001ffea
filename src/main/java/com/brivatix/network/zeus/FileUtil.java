/*
 * Reads and writes whole text files as UTF-8 under a fixed directory on external storage.
 * readAsString joins the file's lines and writeToFile replaces a file's content, creating its
 * parent folders and the file first. Both print any exception's stack trace and return a plain
 * result instead of throwing, and tryClose closes each stream the same way.
 */
package com.brivatix.network.zeus;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    /**
     * Evaluated once when the class loads, from the external storage path plus the folder
     * streamapp.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator + "streamapp";

    /**
     * Accepts null and prints any close failure's stack trace, so callers can close in finally
     * blocks without nested try statements.
     */
    public static void tryClose(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when the file does not exist. After a read error it returns whatever
     * lines were read before the error.
     */
    public static String readAsString(String filePath) {
        StringBuilder sBuilder = new StringBuilder();
        File inputFile = new File(filePath);
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        if (inputFile.exists()) {
            try {
                inputStream = new FileInputStream(inputFile);
                inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                reader = new BufferedReader(inputStreamReader);
                String tempString;
                while ((tempString = reader.readLine()) != null) {
                    // readLine strips line terminators and none is added back, so a file holding
                    // "a\nb" is returned as "ab".
                    sBuilder.append(tempString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                tryClose(reader);
                tryClose(inputStreamReader);
                tryClose(inputStream);
            }
        }

        return sBuilder.toString();
    }

    /**
     * Returns false without touching the file when data is null, and true only after the bytes are
     * written and flushed.
     */
    public static boolean writeToFile(String filePath, String data) {
        File outFile = new File(filePath);
        FileOutputStream outputStream = null;
        BufferedOutputStream outputStreamReader = null;
        boolean writeSuccess = false;
        if (data != null) {
            try {
                makeFileExists(outFile);
                // Opening without append replaces any existing content of the file.
                outputStream = new FileOutputStream(outFile);
                outputStreamReader = new BufferedOutputStream(outputStream);

                outputStreamReader.write(data.getBytes(StandardCharsets.UTF_8));
                outputStreamReader.flush();
                writeSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                tryClose(outputStreamReader);
                tryClose(outputStream);
            }
        }
        return writeSuccess;
    }

    /**
     * If the parent directories cannot be created, the file is not created either, and the
     * following FileOutputStream open fails, so writeToFile returns false.
     */
    private static void makeFileExists(File outFile) throws IOException {
        boolean isParentMakedSuccess = true;
        if (!outFile.getParentFile().exists()) {
            isParentMakedSuccess = outFile.getParentFile().mkdirs();
        }
        if (isParentMakedSuccess && !outFile.exists()) {
            outFile.createNewFile();
        }
    }
}
