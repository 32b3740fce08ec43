/*
 * Static gzip helpers for both directions: deciding from two header values whether a response is
 * compressed, compressing a request body string, and expanding a compressed response back to text.
 * VolleyRequest uses compress for outgoing bodies when the request's gzip flag is set. It uses
 * isGzipEncoded and decompress when parsing responses.
 */
package com.dalvonor.mob.core.network.request.codec;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipCodec {

    private static final String GZIP_ENCODING = "gzip";
    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String CHARSET_LATIN1 = "ISO-8859-1";

    /**
     * Matches if either header contains the substring in all lower case or all upper case, so
     * "application/x-gzip" or "GZIP" match but "Gzip" does not. A null header counts as no match.
     */
    public static boolean isGzipEncoded(String contentType, String contentEncoding) {
        boolean isGzipViaContentType = false;
        if (contentType != null && (contentType.contains(GZIP_ENCODING) || contentType.contains(GZIP_ENCODING.toUpperCase()))) {
            isGzipViaContentType = true;
        }

        boolean isGzipViaContentEncoding = false;
        if (contentEncoding != null && (contentEncoding.contains(GZIP_ENCODING) || contentEncoding.contains(GZIP_ENCODING.toUpperCase()))) {
            isGzipViaContentEncoding = true;
        }

        return isGzipViaContentEncoding || isGzipViaContentType;
    }

    public static byte[] compress(String text) {
        // Null or empty text gives an empty array with no gzip header at all. An exception while
        // writing is printed, and the method also returns an empty array.
        if (text == null || text.length() == 0) {
            return "".getBytes();
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes(CHARSET_UTF8));
            // Closing writes the remaining compressed data and the trailer; reading the buffer
            // before this would give a truncated stream.
            gzip.close();

            // the ISO-8859-1 round trip leaves the compressed bytes unchanged
            return out.toString(CHARSET_LATIN1).getBytes(CHARSET_LATIN1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * Text is read line by line as UTF-8, so every line ending (\n, \r or \r\n) comes back as \n
     * and a final line ending is dropped. For example, "a\r\nb\n" returns the bytes of "a\nb".
     * Input that is not valid gzip throws to the caller.
     */
    public static byte[] decompress(byte[] data) throws Exception {
        GZIPInputStream input = new GZIPInputStream(new ByteArrayInputStream(data));
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, CHARSET_UTF8));
        String uncompressedStr = "";
        String line;
        String separator = "";
        // lines are joined with a newline between them
        while ((line = reader.readLine()) != null) {
            uncompressedStr += separator + line;
            separator = "\n";
        }

        return uncompressedStr.getBytes();
    }
}
