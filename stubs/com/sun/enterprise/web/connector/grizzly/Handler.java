/*
 * Stand-in for Grizzly 1.0's com.sun.enterprise.web.connector.grizzly.Handler, which no served
 * artifact holds. Only the members that the SOAP/TCP files in
 * com.sun.xml.ws.transport.tcp.grizzly use are present.
 */
package com.sun.enterprise.web.connector.grizzly;

import java.io.IOException;
import java.nio.channels.SocketChannel;

/**
 * Receives the requests a stream algorithm has parsed.
 */
public interface Handler {

    /**
     * Handles a request.
     *
     * @param request the request (may be null)
     * @param code what happened; the SOAP/TCP handler processes code 2 (data parsed)
     * @return a status code for the caller
     * @throws IOException if processing the data fails
     */
    int handle(Object request, int code) throws IOException;

    /**
     * Attaches the channel the data comes from.
     *
     * @param socketChannel the connection
     */
    void attachChannel(SocketChannel socketChannel);
}
