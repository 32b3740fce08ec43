/*
 * Exercises the ICGProxyManager from getInstance against an IcgReplacementServer and an echo
 * socket. initProxy starts the agent with listener. Tests then write, to the local SOCKS port,
 * what the SDK's lower layer sends for an app connection and check whether the bytes come back.
 * Listener records the first start flag, every status and the last exception, and await pumps the
 * main looper until a condition holds. setUp enables real service binding and starts one echo
 * thread, and tearDown closes the proxy before the servers.
 */
package com.fenvario.icg.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvario.icg.replacement.IcgReplacementServer;
import com.fenvario.icg.sdk.common.Constants;
import com.fenvario.icg.sdk.common.WorkMode;
import com.fenvario.icg.sdk.service.QueryUseRemindConnectService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class ICGProxyManagerTest {

    /**
     * Used by initProxy and by every connection header, so the two always agree.
     */
    private static final String APP_ID = "carmarketapp001";

    /**
     * The same instance serves each test, which is why tearDown closes its proxy every time.
     */
    private final ICGProxyManager manager = ICGProxyManager.getInstance();
    private final Listener listener = new Listener();
    private IcgReplacementServer icg;
    private ServerSocket echo;
    /**
     * Counts the bytes the echo server received; zero shows that nothing got through.
     */
    private final AtomicLong echoed = new AtomicLong();

    static class Listener implements OnICGProxyListener {
        final List<Integer> agentStatuses = new CopyOnWriteArrayList<>();
        volatile Boolean agentStarted;
        volatile int exceptionStatus;
        volatile String exceptionMsg;

        @Override
        public void onAgentStateChanged(boolean isSuccess, int status, String msg) {
            // Only the first report sets agentStarted, and every report is appended to
            // agentStatuses.
            if (agentStarted == null) {
                agentStarted = isSuccess;
            }
            agentStatuses.add(status);
        }

        @Override
        public void onAppUserInfoReceiveForManual(int state, String msg, long used_traffic, long limit_traffic) {
        }

        @Override
        public void onAppUserInfoReceive(int state, String msg, long used_traffic, long limit_traffic) {
        }

        @Override
        public void onExceptionResult(int status, String msg) {
            exceptionStatus = status;
            exceptionMsg = msg;
        }
    }

    @Before
    public void setUp() throws IOException {
        // bindService creates and binds the SDK's service as the system would
        System.setProperty("robolectric.bindRealServices", "true");
        icg = new IcgReplacementServer();
        // a destination that the SDK does not treat as local
        echo = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.2"));
        // The thread accepts a single connection and then ends, so each test is served one relayed
        // connection.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket s = echo.accept()) {
                    byte[] buf = new byte[1024];
                    // Echoes each chunk as it is read and counts it, stopping when the client
                    // closes or the socket fails.
                    for (int n; (n = s.getInputStream().read(buf)) != -1; ) {
                        echoed.addAndGet(n);
                        s.getOutputStream().write(buf, 0, n);
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }).start();
    }

    @After
    public void tearDown() throws IOException {
        manager.closeProxy();
        // Lets main-looper work queued by closeProxy run before the servers go away.
        shadowOf(Looper.getMainLooper()).idle();
        icg.close();
        echo.close();
        System.clearProperty("robolectric.bindRealServices");
    }

    private void initProxy(String icgServer, boolean isEncrypt) throws Exception {
        manager.initProxy(RuntimeEnvironment.getApplication(), "party01", "partySecret", APP_ID, "appSign-secret",
                icgServer, "13800000000", "0755", WorkMode.NORMAL, false, false, false, false, listener, isEncrypt);
        // Waits for the first state report, whether success or failure, and startProxy then checks
        // which one it was.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return listener.agentStarted != null;
            }
        });
    }

    private void startProxy(boolean isEncrypt) throws Exception {
        initProxy(icg.apiUrl(), isEncrypt);
        assertEquals(Boolean.TRUE, listener.agentStarted);
    }

    private void assertEchoed(Socket app, byte[] payload) throws IOException {
        byte[] back = new byte[payload.length];
        InputStream in = app.getInputStream();
        // Reads until the full payload length has arrived, since TCP may split the echo; end of
        // stream before then fails the test.
        for (int read = 0; read < back.length; ) {
            int n = in.read(back, read, back.length - read);
            assertTrue("closed early", n > 0);
            read += n;
        }
        assertArrayEquals(payload, back);
    }

    private Socket connectThroughProxy(byte[] payload) throws IOException {
        return connectThroughProxy(manager.getAgentEntity().token, payload);
    }

    /** Sends what the SDK's lower layer sends for an app connection: its header, then the payload. */
    private Socket connectThroughProxy(String token, byte[] payload) throws IOException {
        String dst = "127.0.0.2:" + echo.getLocalPort();
        String header = token + APP_ID + "0000013800000000" + String.format("%04d", dst.length()) + dst;
        Socket app = new Socket(InetAddress.getLoopbackAddress(), manager.socks_server_port);
        // Reads time out after 10 seconds, so a stalled relay fails the test instead of hanging
        // it.
        app.setSoTimeout(10000);
        // Two prefix bytes come before the ASCII header, as the lower layer writes them.
        app.getOutputStream().write(new byte[]{(byte) 0xEF, (byte) 0xEE});
        app.getOutputStream().write(header.getBytes(StandardCharsets.US_ASCII));
        app.getOutputStream().write(payload);
        return app;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            // Checked before each idle, so the wait fails once 15 seconds have passed.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void paidOrderRelaysBytesThroughTheAgentAndBack() throws Exception {
        // Paying the order before start is what separates this test from the refused one.
        icg.payOrder(APP_ID, 1024);
        startProxy(false);
        byte[] payload = "GET / HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII);
        try (Socket app = connectThroughProxy(payload)) {
            assertEchoed(app, payload);
        }
    }

    @Test
    public void unpaidOrderIsRefusedAndNothingIsRelayed() throws Exception {
        startProxy(false);
        // Saved before closeProxy, so the test can later check that nothing listens on that port.
        int localPort = manager.socks_server_port;
        try (Socket app = connectThroughProxy("secret".getBytes(StandardCharsets.US_ASCII))) {
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return listener.exceptionMsg != null;
                }
            });
            assertEquals(ICGProxyStatus.AGENT_AUTH_ERROR, listener.exceptionStatus);
            assertTrue(listener.exceptionMsg, listener.exceptionMsg.contains("ORDER_FAIL"));
            // -1 means the proxy closed the app's connection without sending any data.
            assertEquals(-1, app.getInputStream().read());
        }
        assertEquals(0, echoed.get());

        manager.closeProxy();
        shadowOf(Looper.getMainLooper()).idle();
        // The last status reported after closeProxy must be STOPED.
        assertEquals(Integer.valueOf(ICGProxyStatus.STOPED), listener.agentStatuses.get(listener.agentStatuses.size() - 1));
        try {
            new Socket(InetAddress.getLoopbackAddress(), localPort).close();
            fail("the local SOCKS server still listens");
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void aHeaderWithAnotherTokenIsNotRelayed() throws Exception {
        icg.payOrder(APP_ID, 1024);
        startProxy(false);
        // A token of the usual shape that the agent never issued.
        try (Socket app = connectThroughProxy("0123456789abcdef0123456789abcdef", "GET".getBytes(StandardCharsets.US_ASCII))) {
            assertEquals(-1, app.getInputStream().read());
        }
        assertEquals(0, echoed.get());
    }

    @Test
    public void encryptedRelayIsDecryptedByTheAgent() throws Exception {
        icg.payOrder(APP_ID, 1024);
        startProxy(true);
        byte[] payload = "encrypted on the way out".getBytes(StandardCharsets.US_ASCII);
        try (Socket app = connectThroughProxy(payload)) {
            assertEchoed(app, payload);
        }
    }

    @Test
    public void directUrlOfASecureAddressKeepsItsScheme() throws Exception {
        startProxy(false);
        assertTrue(manager.getDirectUrl("https://example.com/a").startsWith("https://"));
    }

    @Test
    public void unreachableIcgServerIsReportedAndNothingStarts() throws Exception {
        // Bound and then closed, so the port is known and refuses connections.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        initProxy("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed.getLocalPort(), false);
        assertEquals(Boolean.FALSE, listener.agentStarted);
        assertEquals(Integer.valueOf(ICGProxyStatus.FAILED), listener.agentStatuses.get(0));
        assertFalse(manager.getProxyStatus());
    }

    @Test
    public void useReminderStopsTheProxyOfAnUnpaidOrder() throws Exception {
        startProxy(false);
        Intent remind = null;
        // Picks the last started QueryUseRemindConnectService among the services started so far;
        // remind stays null if there is none.
        for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (started.getComponent().getClassName().equals(QueryUseRemindConnectService.class.getName())) {
                remind = started;
            }
        }
        // The service is run by hand from that intent, with start flags 0 and startId 1.
        Robolectric.buildService(QueryUseRemindConnectService.class, remind).create().startCommand(0, 1);
        // Advances main-looper time by QUERY_MEMBER_INTERVAL, so work delayed by that interval
        // runs; with no payment made, the reminder must stop the proxy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.QUERY_MEMBER_INTERVAL));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return listener.agentStatuses.contains(ICGProxyStatus.STOPED);
            }
        });
        assertFalse(manager.getProxyStatus());
    }
}
