// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which no registry
// serves: a small HTTP proxy on 127.0.0.1. getProxyUrl() gives a "file://" URL for a video already
// cached whole, a proxy URL otherwise; the proxy streams the video from its source to the player and
// keeps a full read in the cache directory ("<name>.download" until complete), telling the cache
// listeners how far it got. A request from an offset (a seek) is passed through uncached. Where no
// proxy can run or no cache directory can be made, the original URL is handed on.
package com.danikula.videocache;

import android.content.Context;
import android.util.Log;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PROXY_HOST = "127.0.0.1";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private final File cacheRoot;
    private final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        this(defaultCacheDirectory(context));
    }

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
        try {
            // A failure is logged and leaves the proxy off, so getProxyUrl hands back the original
            // URLs, whereas AndroidVideoCache's constructor throws IllegalStateException when its
            // proxy can't start.
            if (!cacheRoot.isDirectory() && !cacheRoot.mkdirs()) {
                throw new IOException("No cache directory " + cacheRoot);
            }
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    acceptConnections();
                }
            });
        } catch (IOException e) {
            Log.w(TAG, "No proxy: the original URLs are used", e);
            serverSocket = null;
        }
    }

    public static class Builder {
        private File cacheRoot;

        public Builder(Context context) {
            cacheRoot = defaultCacheDirectory(context);
        }

        /**
         * This is the only setting here; AndroidVideoCache's Builder also takes a file name
         * generator and limits on cache size or file count, and nothing in this cache is ever
         * evicted.
         */
        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }

    private static File defaultCacheDirectory(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheRoot, fileNameGenerator.generate(url));
        if (cached.isFile()) {
            return "file://" + cached.getAbsolutePath();
        }
        // Only a closed or absent socket sends back the original URL; no ping checks that the
        // proxy answers, as AndroidVideoCache does before handing out a proxy URL.
        if (serverSocket == null || serverSocket.isClosed()) {
            return url;
        }
        try {
            return "http://" + PROXY_HOST + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
        }
        if (!list.contains(cacheListener)) {
            list.add(cacheListener);
        }
    }

    /** Stops telling this listener about any URL. */
    public void unregisterCacheListener(CacheListener cacheListener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(cacheListener);
        }
    }

    public void shutdown() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "Closing the proxy", e);
        }
        executor.shutdownNow();
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                });
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    Log.w(TAG, "Accepting a player connection", e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            long offset = 0;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                Matcher range = RANGE.matcher(line);
                if (line.toLowerCase().startsWith("range:") && range.find()) {
                    offset = Long.parseLong(range.group(1));
                }
            }
            if (requestLine == null || requestLine.split(" ").length < 2) {
                return;
            }
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "UTF-8");
            File cached = new File(cacheRoot, fileNameGenerator.generate(url));
            OutputStream out = socket.getOutputStream();
            if (cached.isFile()) {
                serveFile(cached, offset, out);
            } else {
                serveSource(url, cached, offset, out);
            }
            out.flush();
        } catch (IOException e) {
            Log.d(TAG, "Player connection ended: " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void serveFile(File file, long offset, OutputStream out) throws IOException {
        long length = file.length();
        offset = Math.min(offset, length);
        writeHeaders(out, offset, length - offset, length, URLConnection.guessContentTypeFromName(file.getName()));
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void serveSource(String url, File cached, long offset, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                out.write(("HTTP/1.1 " + code + " Source error\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            long available = connection.getContentLengthLong();
            boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
            long start = partial ? offset : 0;
            long total = available < 0 ? -1 : start + available;
            writeHeaders(out, start, available, total, connection.getContentType());
            // A second player of the same URL, while this download runs, is streamed from the
            // source again and not cached, whereas AndroidVideoCache shares one download among all
            // clients of a URL.
            boolean cache = start == 0 && downloading.add(url);
            try (InputStream in = connection.getInputStream()) {
                copy(url, in, out, cache ? cached : null, total);
            } finally {
                if (cache) {
                    downloading.remove(url);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void copy(String url, InputStream in, OutputStream out, File cached, long total) throws IOException {
        File partial = cached == null ? null : new File(cached.getPath() + ".download");
        long written = 0;
        int percents = -1;
        try (OutputStream file = partial == null ? null : new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                if (file != null) {
                    file.write(buffer, 0, n);
                    written += n;
                    int now = total > 0 ? (int) (written * 100 / total) : 0;
                    if (now != percents) {
                        percents = now;
                        notifyListeners(partial, url, now);
                    }
                }
                out.write(buffer, 0, n);
            }
        }
        if (partial != null && (total < 0 || written == total) && partial.renameTo(cached)) {
            notifyListeners(cached, url, 100);
        }
    }

    private void notifyListeners(File file, String url, int percents) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            for (CacheListener listener : list) {
                listener.onCacheAvailable(file, url, percents);
            }
        }
    }

    private static void writeHeaders(OutputStream out, long start, long length, long total, String contentType)
            throws IOException {
        StringBuilder headers = new StringBuilder(start > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length).append("\r\n");
        }
        if (start > 0 && total > 0) {
            headers.append("Content-Range: bytes ").append(start).append('-').append(total - 1).append('/')
                    .append(total).append("\r\n");
        }
        headers.append("Content-Type: ").append(contentType != null ? contentType : "video/mp4").append("\r\n");
        headers.append("Connection: close\r\n\r\n");
        out.write(headers.toString().getBytes(StandardCharsets.UTF_8));
    }
}
