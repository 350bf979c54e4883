/*
 * Wraps another SSLSocketFactory: every createSocket form asks delegate for the socket and passes
 * it through enableTls12 before returning it, while the cipher suite lists come from delegate
 * unchanged. delegate must be set before any call, since each method reads it with no null check.
 */
package network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The API client's socket factory: the platform's TLS sockets with TLS 1.2 turned on, which older
 * devices support but do not enable by default.
 */
public final class SslSocketConfig extends SSLSocketFactory {
    public SSLSocketFactory delegate;

    private Socket enableTls12(Socket socket) {
        // setEnabledProtocols replaces the whole list, so these sockets offer TLS 1.2 alone; a
        // plain Socket from delegate is returned untouched.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.2"});
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over the already connected socket s; autoClose decides whether closing the
        // TLS socket closes s too.
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
            int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
