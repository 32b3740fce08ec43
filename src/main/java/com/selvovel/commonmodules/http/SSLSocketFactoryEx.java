/*
 * Lets Apache HttpClient open https connections through its own SSLContext. The constructor
 * initialises that context, and both createSocket overrides hand out its sockets in place of the
 * superclass's.
 */
package com.selvovel.commonmodules.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * HttpClient 的 https 连接工厂（WebViewActivity.getNewHttpClient）：套接字由一个 TLS 的 SSLContext
 * 建立，证书按系统信任的根证书校验。
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    /**
     * Field initialisers run after super(truststore), so this context exists before the
     * constructor body initialises it.
     */
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null keystore makes the factory use the platform's default trusted roots. The
        // truststore argument goes only to the superclass constructor.
        tmf.init((KeyStore) null);
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, such as one tunnelled through a proxy.
        // autoClose decides whether closing the TLS socket also closes that one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
