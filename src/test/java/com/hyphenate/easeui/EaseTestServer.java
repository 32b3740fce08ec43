package com.hyphenate.easeui;

import android.content.Context;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's API for the message and chat tests: a server on 127.0.0.1 answering each path with the
 * JSON a test gives it (others get an empty success), and every URL root of the app pointed at it.
 */
public class EaseTestServer {

    public final Map<String, String> responses = new ConcurrentHashMap<String, String>();
    public final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
    private final HttpServer server;

    public EaseTestServer(Context context) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            String body = responses.containsKey(path) ? responses.get(path) : "{\"code\":1,\"message\":\"\",\"data\":{}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        URLConfig config = URLConfig.instance(context);
        config.mRoot = base;
        config.apiRoot = base;
        config.apisRoot = base;
        config.wxchatRoot = base;
        config.openapixRoot = base;
        config.h5Root = base;
        config.imItemUrl = base;
        config.initAllUrl();
        Global.urlConfig = config;
    }

    public void stop() {
        server.stop(0);
    }
}
