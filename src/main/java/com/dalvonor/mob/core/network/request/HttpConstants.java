/*
 * Shared header names and the charset and encoding strings used when building request bodies and
 * checking whether a response is gzip-encoded.
 */
package com.dalvonor.mob.core.network.request;

public class HttpConstants {
    public static final String UTF8 = "UTF-8";
    public static final String GZIP = "gzip";
    public static final String CONTENT_ENCODING = "Content-Encoding";
    public static final String CONTENT_LENGTH = "Content-Length";
    public static final String CONTENT_TYPE = "Content-Type";
}
