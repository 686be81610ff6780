/*
 * Wraps the platform's default TLS socket factory so that every SSL socket it creates has only
 * TLSv1.2 enabled. getInstance shares a single, lazily created instance, which HttpPaymentRequest
 * hands to each OkHttpClient it builds. Each createSocket overload delegates and then passes the
 * socket through secureSocket, while cipher-suite queries go straight to the delegate.
 */
package com.garrovo.my2c2psdk.connections;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class My2c2pTLSSocketFactory extends SSLSocketFactory {

    private static My2c2pTLSSocketFactory mInstance;
    private final SSLSocketFactory delegate;


    public My2c2pTLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        final SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments select the default key managers, trust managers and random source.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }


    /**
     * Built on the first call and reused afterwards; construction errors reach the caller.
     */
    public static My2c2pTLSSocketFactory getInstance() throws KeyManagementException, NoSuchAlgorithmException {
        if (mInstance == null)
            mInstance = new My2c2pTLSSocketFactory();

        return mInstance;
    }


    private Socket secureSocket(Socket socket) {
        // Non-SSL sockets and null pass through unchanged, and an SSL socket is limited to TLSv1.2
        // before any handshake.
        if (socket != null && (socket instanceof SSLSocket))
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.2"});

        return socket;
    }


    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return secureSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return secureSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return secureSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return secureSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s; with autoClose true, closing the returned socket
        // also closes s.
        return secureSocket(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
