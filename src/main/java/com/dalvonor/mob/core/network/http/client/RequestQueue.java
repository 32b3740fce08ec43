/*
 * Runs AuthRequests. add registers a request in a shared in-flight set and hands it to a pool of
 * four daemon threads. perform then executes the request, retrying timeouts, and parses the reply
 * through the request. Finally it posts the outcome to the main thread, which removes the request
 * from the set and calls deliver or deliverError. Cancellation is only a flag on the request, and
 * that main-thread step checks it just before delivering.
 */
package com.dalvonor.mob.core.network.http.client;

import android.os.Handler;
import android.os.Looper;

import com.dalvonor.mob.core.network.engine.auth.AuthErrorException;
import com.dalvonor.mob.core.network.engine.auth.AuthException;
import com.dalvonor.mob.core.network.engine.auth.AuthFailureException;
import com.dalvonor.mob.core.network.engine.auth.AuthRequest;
import com.dalvonor.mob.core.network.engine.auth.Credentials;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Performs requests over HttpURLConnection on worker threads and delivers their results on the
 * main thread. cancelAll(tag) and stop() cancel requests still in flight: they deliver nothing.
 */
public class RequestQueue {
    private static final int THREADS = 4;

    /**
     * A concurrent set, so cancelAll and stop can iterate it while workers add requests and the
     * main thread removes them. A request leaves the set only inside the posted main-thread task.
     */
    private final Set<AuthRequest<?>> inFlight =
            Collections.newSetFromMap(new ConcurrentHashMap<AuthRequest<?>, Boolean>());
    /**
     * Daemon threads do not keep the process alive. At most four requests run at once, and the
     * rest wait in the executor's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(THREADS, r -> {
        Thread t = new Thread(r, "pay-sdk-network");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> AuthRequest<T> add(final AuthRequest<T> request) {
        // Registered before it is submitted, so a cancelAll right after add already sees it.
        inFlight.add(request);
        executor.execute(() -> perform(request));
        return request;
    }

    public void cancelAll(Object tag) {
        for (AuthRequest<?> request : inFlight) {
            // A null tag cancels nothing, and requests are matched by equals on their tag.
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    /**
     * Cancels every request in flight; the queue takes new requests afterwards.
     */
    public void stop() {
        for (AuthRequest<?> request : inFlight) {
            request.cancel();
        }
    }

    private <T> void perform(final AuthRequest<T> request) {
        Response<T> response;
        try {
            Credentials reply = execute(request);
            response = request.parse(reply);
        } catch (AuthException e) {
            response = Response.error(e);
        } catch (RuntimeException e) {
            // A RuntimeException, for example from the request's own parsing, is wrapped so the
            // caller still gets deliverError instead of no callback at all.
            response = Response.error(new AuthException(e));
        }
        final Response<T> result = response;
        // Removal, the cancel check and delivery all happen in one main-thread task. A cancel
        // issued on the main thread before this task runs therefore always suppresses the
        // callbacks, and a cancel issued after it has no effect.
        mainHandler.post(() -> {
            inFlight.remove(request);
            if (request.isCanceled()) {
                return;
            }
            if (result.isSuccess()) {
                request.deliver(result.result);
            } else {
                request.deliverError(result.error);
            }
        });
    }

    private Credentials execute(AuthRequest<?> request) throws AuthException {
        TimeoutRetryPolicy policy = request.getRetryPolicy();
        // The loop ends only with a reply or an exception. A non-timeout failure leaves at once,
        // while a timeout goes to the policy's retry, which must throw for the loop to stop.
        while (true) {
            try {
                return attempt(request, policy.getCurrentTimeout());
            } catch (RequestTimeoutException e) {
                policy.retry(e);
            }
        }
    }

    private Credentials attempt(AuthRequest<?> request, int timeoutMs) throws AuthException {
        HttpURLConnection connection = null;
        // Tells a timeout while connecting from one while writing or reading, for the
        // RequestTimeoutException message.
        boolean connected = false;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // shouldCache decides whether HttpURLConnection may use its response cache.
            connection.setUseCaches(request.shouldCache());
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(methodName(request.getMethod()));
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            // Only a non-null body turns on output and sets Content-Type. A request without params
            // connects and reads the reply directly.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                connection.connect();
                connected = true;
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            } else {
                connection.connect();
                connected = true;
            }
            int status = connection.getResponseCode();
            // Case-insensitive, so a lookup for content-type finds Content-Type. Only each
            // header's first value is kept, and the status line's null key is skipped.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null && !field.getValue().isEmpty()) {
                    headers.put(field.getKey(), field.getValue().get(0));
                }
            }
            // A status of 400 or above carries its body in the error stream, which can be null;
            // read turns null into an empty array.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            Credentials reply = new Credentials(status, read(in), headers);
            // For example, 401 gives AuthFailureException, 404 gives RequestRejectedException and
            // 503 gives ServerErrorException, each carrying the reply. Any status below 400 is
            // returned as the reply.
            if (status == 401 || status == 403) {
                throw new AuthFailureException(reply);
            } else if (status >= 500) {
                throw new ServerErrorException(reply);
            } else if (status >= 400) {
                throw new RequestRejectedException(reply);
            }
            return reply;
        } catch (SocketTimeoutException e) {
            // Only this exception type is retried by execute. Every other IOException becomes an
            // AuthErrorException, which fails the request at once.
            throw new RequestTimeoutException(connected ? "socket" : "connection");
        } catch (IOException e) {
            throw new AuthErrorException(e);
        } finally {
            if (connection != null) {
                // Runs for every outcome, including the status exceptions above, after the body
                // has already been read into memory.
                connection.disconnect();
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        // A missing stream counts as an empty body rather than a failure.
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies the stream in 4 KB chunks until end of stream, then closes it.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String methodName(int method) {
        // Codes other than 0, 2 and 6, including 1 and any unknown value, map to POST.
        switch (method) {
            case 0:
                return "GET";
            case 2:
                return "PUT";
            case 6:
                return "TRACE";
            default:
                return "POST";
        }
    }
}
