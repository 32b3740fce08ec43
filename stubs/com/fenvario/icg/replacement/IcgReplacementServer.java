// Stand-in for the ICG operator's servers that the ICG proxy SDK (com.fenvario.icg.sdk) talks to,
// which can't be had: the ICG API (HTTP, the caller's icgServer) that hands out the agent and the
// order and answers use reminders, and the agent's SOCKS5 proxy (FLOW method, username/password
// sub-negotiation answered with the order status, CONNECT and RC4_ENCRPT relayed for real).
// Both listen on 127.0.0.1 on ports the system picks; pass apiUrl() to initProxy as icgServer.
// Every order starts unpaid, and for an unpaid order the agent refuses to relay and the use
// reminder answers "app not running"; only a test's own call to payOrder makes an order paid.
package com.fenvario.icg.replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Orders live in the orders map keyed by appId and are created on first use by the agent request,
 * the reminder or payOrder, so a proxy login finds an order only after one of these has run for
 * that app. The constructor binds both listeners and gives the accept loop to the shared thread
 * pool. serve takes each client through greeting, login, command, the MD5 password check and the
 * connect. relay then pumps both directions, one of them on a pool thread, adding the bytes moved
 * to the order's usage. close stops the API, the listener, every tracked socket and the pool.
 */
public final class IcgReplacementServer implements Closeable {

    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_PARAM_MISSING = 2;
    private static final int APP_NOT_RUNNING = 10013;
    private static final int REMIND_NORMAL = 0;
    private static final int REMIND_STOPPED = 5;
    private static final int REMIND_USER_LIMITED = 10;

    private static final int FLOW = 0x80;
    private static final int CMD_CONNECT = 0x01;
    private static final int CMD_RC4 = 0x80;
    private static final int AUTH_SUCCESS = 0x00;
    private static final int AUTH_ORDER_FAIL = 0x02;
    private static final int AUTH_FAIL = 0x07;
    private static final int ORDER_OK = 0x00;
    private static final int ORDER_UNPAID = 0x01;
    private static final int ORDER_USED_UP = 0x02;
    private static final int ORDER_UNKNOWN = 0xFF;
    private static final int REP_SUCCESS = 0x00;
    private static final int REP_FORBIDDEN = 0x02;
    private static final int REP_REFUSED = 0x05;
    private static final int REP_UNSUPPORTED = 0x07;

    private static final class Order {
        final String orderId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        final String orderKey = UUID.randomUUID().toString().replace("-", "");
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String appFlag = "1";
        final AtomicLong usedBytes = new AtomicLong();
        volatile String appSign = "";
        volatile boolean paid;
        volatile long limitKb;

        boolean usable() {
            return paid && usedBytes.get() / 1024 < limitKb;
        }
    }

    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Set<Socket> sockets = Collections.newSetFromMap(new ConcurrentHashMap<Socket, Boolean>());
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final HttpServer api;
    private final ServerSocket agent;

    public IcgReplacementServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        agent = new ServerSocket(0, 50, loopback);
        api = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        api.createContext("/icg/agent", new Api() {
            @Override
            JSONObject answer(Map<String, String> form) throws JSONException {
                return applyAgent(form);
            }
        });
        api.createContext("/icg/remind", new Api() {
            @Override
            JSONObject answer(Map<String, String> form) throws JSONException {
                return remind(form);
            }
        });
        api.setExecutor(threads);
        api.start();
        threads.execute(new Runnable() {
            @Override
            public void run() {
                acceptAgentClients();
            }
        });
    }

    /**
     * The icgServer that the SDK's initProxy is given.
     */
    public String apiUrl() {
        return "http://" + api.getAddress().getAddress().getHostAddress() + ":" + api.getAddress().getPort();
    }

    /**
     * Test-only: gives the app's order a paid plan with the given traffic quota.
     */
    public void payOrder(String appId, long trafficLimitKb) {
        Order order = order(appId);
        order.limitKb = trafficLimitKb;
        order.paid = true;
    }

    @Override
    public void close() {
        api.stop(0);
        closeQuietly(agent);
        for (Socket socket : sockets) {
            closeQuietly(socket);
        }
        threads.shutdownNow();
    }

    private Order order(String appId) {
        Order order = orders.get(appId);
        if (order == null) {
            orders.putIfAbsent(appId, new Order());
            order = orders.get(appId);
        }
        return order;
    }

    private Order orderById(String orderId) {
        for (Order order : orders.values()) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    // ---- ICG API ----

    private abstract class Api implements HttpHandler {
        abstract JSONObject answer(Map<String, String> form) throws JSONException;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] body;
            try {
                body = answer(parseForm(readAll(exchange.getRequestBody()))).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        }
    }

    private JSONObject applyAgent(Map<String, String> form) throws JSONException {
        String appId = form.get("appId");
        if (appId == null || appId.isEmpty()) {
            return new JSONObject().put("resultCode", RESULT_PARAM_MISSING).put("resultDesc", "appId is required");
        }
        Order order = order(appId);
        if (form.get("appSign") != null) {
            order.appSign = form.get("appSign");
        }
        JSONObject data = new JSONObject()
                .put("token", order.token)
                .put("xAppId", "x" + appId)
                .put("proxyIp", agent.getInetAddress().getHostAddress())
                .put("proxyPort", agent.getLocalPort())
                .put("needProxyUrl", "*")
                .put("authModel", "2")
                .put("orderId", order.orderId)
                .put("orderKey", order.orderKey)
                .put("appFlag", order.appFlag);
        return new JSONObject().put("resultCode", RESULT_SUCCESS).put("resultDesc", "ok").put("data", data);
    }

    private JSONObject remind(Map<String, String> form) throws JSONException {
        Order order = order(String.valueOf(form.get("appId")));
        if (!order.paid) {
            JSONObject data = new JSONObject().put("remindType", REMIND_STOPPED)
                    .put("currTrafficBalance", 0).put("currTrafficLimit", 0);
            return new JSONObject().put("resultCode", APP_NOT_RUNNING).put("resultDesc", "order not paid").put("data", data);
        }
        long balance = Math.max(0, order.limitKb - order.usedBytes.get() / 1024);
        JSONObject data = new JSONObject().put("remindType", balance > 0 ? REMIND_NORMAL : REMIND_USER_LIMITED)
                .put("currTrafficBalance", balance).put("currTrafficLimit", order.limitKb);
        return new JSONObject().put("resultCode", RESULT_SUCCESS).put("resultDesc", "ok").put("data", data);
    }

    private static Map<String, String> parseForm(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    // ---- agent (SOCKS5) ----

    private void acceptAgentClients() {
        while (!agent.isClosed()) {
            try {
                final Socket client = agent.accept();
                sockets.add(client);
                threads.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            serve(client);
                        } catch (IOException | GeneralSecurityException e) {
                            closeQuietly(client);
                        }
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) throws IOException, GeneralSecurityException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        DataOutputStream out = new DataOutputStream(client.getOutputStream());
        // greeting: VER NMETHODS METHODS; only the FLOW method is accepted
        boolean flow = false;
        in.readUnsignedByte();
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            flow |= in.readUnsignedByte() == FLOW;
        }
        out.write(new byte[]{5, (byte) (flow ? FLOW : 0xFF)});
        if (!flow) {
            closeQuietly(client);
            return;
        }
        // username/password: VER ULEN orderId|appFlag PLEN digest(orderId|orderKey|destination ip)
        in.readUnsignedByte();
        String user = readString(in);
        String password = readString(in);
        String[] userParts = user.split("\\|");
        Order order = orderById(userParts[0]);
        if (order == null || userParts.length < 2 || !order.appFlag.equals(userParts[1])) {
            out.write(new byte[]{1, AUTH_FAIL, (byte) ORDER_UNKNOWN});
            closeQuietly(client);
            return;
        }
        if (!order.usable()) {
            out.write(new byte[]{1, AUTH_ORDER_FAIL, (byte) (order.paid ? ORDER_USED_UP : ORDER_UNPAID)});
            closeQuietly(client);
            return;
        }
        out.write(new byte[]{1, AUTH_SUCCESS, ORDER_OK});
        // command: VER CMD RSV ATYP DST.ADDR DST.PORT
        in.readUnsignedByte();
        int command = in.readUnsignedByte();
        in.readUnsignedByte();
        InetAddress destination = readAddress(in);
        int port = in.readUnsignedShort();
        if (command != CMD_CONNECT && command != CMD_RC4) {
            reply(out, REP_UNSUPPORTED, null);
            closeQuietly(client);
            return;
        }
        if (!md5(order.orderId + "|" + order.orderKey + "|" + destination.getHostAddress()).equals(password)) {
            reply(out, REP_FORBIDDEN, null);
            closeQuietly(client);
            return;
        }
        Socket target = new Socket();
        sockets.add(target);
        try {
            target.connect(new InetSocketAddress(destination, port), 10000);
        } catch (IOException e) {
            reply(out, REP_REFUSED, null);
            closeQuietly(client);
            closeQuietly(target);
            return;
        }
        reply(out, REP_SUCCESS, target);
        relay(client, target, order, command == CMD_RC4);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedByte()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    private static InetAddress readAddress(DataInputStream in) throws IOException {
        int type = in.readUnsignedByte();
        if (type == 3) {
            return InetAddress.getByName(readString(in));
        }
        byte[] ip = new byte[type == 4 ? 16 : 4];
        in.readFully(ip);
        return InetAddress.getByAddress(ip);
    }

    /**
     * VER REP RSV ATYP(IPv4) BND.ADDR BND.PORT SESSIONID
     */
    private static void reply(DataOutputStream out, int status, Socket bound) throws IOException {
        out.write(new byte[]{5, (byte) status, 0, 1});
        byte[] address = bound == null ? new byte[4] : bound.getLocalAddress().getAddress();
        out.write(address.length == 4 ? address : new byte[4]);
        out.writeShort(bound == null ? 0 : bound.getLocalPort());
        out.writeInt(0);
        out.flush();
    }

    private void relay(final Socket client, final Socket target, final Order order, final boolean rc4) {
        threads.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (rc4) {
                        decryptFrames(client.getInputStream(), target.getOutputStream(), order);
                    } else {
                        copy(client.getInputStream(), target.getOutputStream(), order);
                    }
                } catch (IOException | GeneralSecurityException e) {
                    // the connection ended
                } finally {
                    closeQuietly(client);
                    closeQuietly(target);
                }
            }
        });
        try {
            copy(target.getInputStream(), client.getOutputStream(), order);
        } catch (IOException e) {
            // the connection ended
        } finally {
            closeQuietly(client);
            closeQuietly(target);
        }
    }

    private static void copy(InputStream in, OutputStream out, Order order) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
            out.flush();
            order.usedBytes.addAndGet(n);
        }
    }

    /**
     * RC4_ENCRPT frames: a 4-byte plain length, then that many bytes, each frame RC4-encrypted
     * from a fresh key state with the app's appSign.
     */
    private static void decryptFrames(InputStream raw, OutputStream out, Order order) throws IOException, GeneralSecurityException {
        DataInputStream in = new DataInputStream(raw);
        while (true) {
            byte[] frame = new byte[in.readInt()];
            in.readFully(frame);
            Cipher rc4 = Cipher.getInstance("ARCFOUR");
            rc4.init(Cipher.DECRYPT_MODE, new SecretKeySpec(order.appSign.getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
            out.write(rc4.doFinal(frame));
            out.flush();
            order.usedBytes.addAndGet(frame.length);
        }
    }

    private static String md5(String text) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private void closeQuietly(Closeable closeable) {
        sockets.remove(closeable);
        try {
            closeable.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
