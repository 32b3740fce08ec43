/*
 * Every method opens and closes its own streams with try-with-resources. An IOException becomes a
 * printed stack trace plus a null or false result. The read and copy paths share the private copy
 * loop, and writeTextFile is a UTF-8 wrapper over writeByteFile.
 */
package com.selvovel.utils.basic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file reads, writes and copies; failures give null or false.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The file's content as UTF-8 text, or null when it cannot be read.
     */
    public static String readFileContentAsString(File file) {
        // A missing path or a directory returns null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeTextFile(String text, File file) {
        // A null text writes an empty file rather than failing.
        return writeByteFile(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8), file);
    }

    /**
     * Replaces the file's content, creating its folder when needed.
     */
    public static boolean writeByteFile(byte[] data, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is ignored; if the folder is still missing, opening the stream
            // throws and false is returned.
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // A null data array throws NullPointerException here, which the IOException catch does
            // not handle.
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || !src.isFile() || dest == null) {
            return false;
        }
        File dir = dest.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8192-byte chunks until read returns -1; neither stream is closed here, because
        // the callers own them.
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }
}
