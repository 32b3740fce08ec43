/*
 * Computes MD5 digests of a file or a string and returns them as 32-character uppercase hex. Both
 * digest methods use byteArrayToHex to turn the 16-byte digest into text, and both return null on
 * failure.
 */
package com.selvovel.support.appupdate.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {

    /**
     * 获取文件的md5值
     */
    public static String getMd5ByFile(File file) {
        // Reads the file in 8192-byte chunks, so large APKs are hashed without loading them into
        // memory; the finally block closes the stream on both paths.
        String md5 = null;
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            md5 = byteArrayToHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }

    public static String byteArrayToHex(byte[] byteArray) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] resultCharArray = new char[byteArray.length * 2];
        int index = 0;
        for (byte b : byteArray) {
            // The mask after the unsigned shift drops bits from sign extension: byte 0xA7 (-89)
            // becomes int 0xFFFFFFA7, >>> 4 gives 0x0FFFFFFA, & 0xf gives 10 → 'A', and the low
            // nibble 7 → '7', so the result is "A7".
            resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
            resultCharArray[index++] = hexDigits[b & 0xf];
        }
        return new String(resultCharArray);
    }

    public static String getMD5ByString(String str) {
        String md5 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset; a null str throws inside the try and null is returned.
            messageDigest.update(str.getBytes());
            md5 = byteArrayToHex(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }
}
