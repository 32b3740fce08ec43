/*
 * Sends one form-encoded POST on a new named thread per call and reports the response body or the
 * exception through SendCallBack. Because the callback runs on that worker thread, a caller that
 * touches views must switch threads itself. There is no queue or cancellation: each call runs to
 * completion or to its timeouts.
 */
package com.symetor.ifpaysdk.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Form POST for the CCB pay SDK, on a worker thread; the callback runs on that thread.
 */
public class HttpUtil {
    /**
     * Applies to the connect and to each read separately, so a slow response can take longer than
     * 30 s in total.
     */
    private static final int TIMEOUT_MS = 30000;

    public interface SendCallBack {
        void success(String response);

        void failed(Exception e);
    }

    public static void httpSendPost(final String url, final String params, final SendCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    // Any failure lands in failed, including a non-200 status, an encoding error
                    // or a timeout.
                    body = post(url, params);
                } catch (Exception e) {
                    callBack.failed(e);
                    return;
                }
                // success is called outside the try, so an exception thrown by the callback is not
                // reported to failed.
                callBack.success(body);
            }
        }, "ccb-pay-http").start();
    }

    private static String post(String url, String params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // params is sent exactly as given, as UTF-8 bytes, so it must already be a URL-encoded
            // form string.
            out.write(params.getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            // Only 200 counts as success; a 204, for example, also becomes an exception carrying
            // "HTTP 204".
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return buffer.toString("UTF-8");
        } finally {
            // Runs on both paths, so the connection is released even when the status check throws.
            connection.disconnect();
        }
    }
}
