package com.selvovel.dbm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.AppConstants;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.support.coreutils.system.Utils;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The module's API for tests: a server on 127.0.0.1 (one per test JVM sandbox, since the module's
 * Retrofit keeps the first root it is given) that answers each path with the JSON a test sets and
 * keeps the form fields of every request.
 */
public final class DbmTestServer {
    private static DbmTestServer instance;

    private final HttpServer server;
    private final Map<String, String> answers = new HashMap<>();
    private final List<String> paths = new ArrayList<>();
    private final List<Map<String, String>> forms = new ArrayList<>();

    private DbmTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            String answer;
            synchronized (this) {
                paths.add(path);
                forms.add(form);
                answer = answers.get(path);
            }
            byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * The running server, with the module's API root pointed at it and no answers set. The
     * process-wide context holders are given this test's application, as the app's start would.
     */
    public static synchronized DbmTestServer start() {
        Utils.init(RuntimeEnvironment.getApplication());
        AppConstants.init(RuntimeEnvironment.getApplication());
        if (instance == null) {
            try {
                instance = new DbmTestServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        AppDataManager.getInstance().setApiRoot("http://127.0.0.1:" + instance.server.getAddress().getPort() + "/");
        synchronized (instance) {
            instance.answers.clear();
            instance.paths.clear();
            instance.forms.clear();
        }
        return instance;
    }

    public synchronized void answer(String path, String json) {
        answers.put(path, json);
    }

    /**
     * The form fields of the last request to the path, or null when there was none.
     */
    public synchronized Map<String, String> lastForm(String path) {
        for (int i = paths.size() - 1; i >= 0; i--) {
            if (paths.get(i).equals(path)) {
                return forms.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /**
     * Lays the activity out on a 1080x1920 screen, so its lists bind their rows; returns the view.
     */
    public static <V extends View> V layout(Activity activity, V view) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * The texts of the view and its descendants, in drawing order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
