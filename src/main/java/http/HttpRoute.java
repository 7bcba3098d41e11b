package http;

import java.net.InetSocketAddress;

/**
 * A route to an HTTP server: the socket address connected to. Equal by address.
 */
public final class HttpRoute {
    public final InetSocketAddress socketAddress;

    public HttpRoute(InetSocketAddress socketAddress) {
        this.socketAddress = socketAddress;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HttpRoute && socketAddress.equals(((HttpRoute) o).socketAddress);
    }

    @Override
    public int hashCode() {
        return socketAddress.hashCode();
    }
}
