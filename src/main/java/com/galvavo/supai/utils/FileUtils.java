/*
 * Copies an input stream into a file and creates missing parent folders. saveStreamToFile does all
 * the work, and the four other public methods only forward to it. On an IO failure the partly
 * written file is deleted and null is returned.
 */
package com.galvavo.supai.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Describe:文件保存
 */
public class FileUtils {

    /**
     * Writes the stream to the path, creating missing folders, and closes the stream. Returns the
     * written file, or null when nothing could be written.
     */
    public static File saveStreamToFile(InputStream inputStream, String path) {
        if (inputStream == null || path == null) return null;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders cannot be made, opening the FileOutputStream fails with
            // FileNotFoundException, and the catch below turns that into null.
            parent.mkdirs();
        }
        // Putting the caller's stream in the try-with-resources closes it on every path, so the
        // caller cannot reuse it afterwards. A file that already exists at the path is overwritten
        // from the start.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting here means no truncated file is left behind for later readers.
            file.delete();
            return null;
        }
    }

    public static File saveStream(InputStream inputStream, String path) {
        return saveStreamToFile(inputStream, path);
    }

    public static File saveToFile(InputStream inputStream, String path) {
        return saveStreamToFile(inputStream, path);
    }

    public static File writeStreamToFile(InputStream inputStream, String path) {
        return saveStreamToFile(inputStream, path);
    }

    public static File writeToFile(InputStream inputStream, String path) {
        return saveStreamToFile(inputStream, path);
    }
}
