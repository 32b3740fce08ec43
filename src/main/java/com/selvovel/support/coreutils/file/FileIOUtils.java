/*
 * Forwards whole-file text reads and writes to FileUtils, keeping the file-first argument order
 * its callers use.
 */
package com.selvovel.support.coreutils.file;

import com.selvovel.utils.basic.FileUtils;

import java.io.File;

/**
 * Whole-file text reads and writes.
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * FileUtils takes the text first and the file second; the boolean it returns is passed back
     * unchanged.
     */
    public static boolean writeFileFromString(File file, String content) {
        return FileUtils.writeTextFile(content, file);
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readFile2String(File file) {
        return FileUtils.readFileContentAsString(file);
    }
}
