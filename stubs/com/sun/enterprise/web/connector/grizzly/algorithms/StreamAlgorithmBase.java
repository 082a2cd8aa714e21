/*
 * Stand-in for Grizzly 1.0's
 * com.sun.enterprise.web.connector.grizzly.algorithms.StreamAlgorithmBase, which no served
 * artifact holds. Only the members that the SOAP/TCP files in
 * com.sun.xml.ws.transport.tcp.grizzly use are present.
 */
package com.sun.enterprise.web.connector.grizzly.algorithms;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import com.sun.enterprise.web.connector.grizzly.Handler;

/**
 * Base of a stream algorithm: it parses what was read from a channel of a port and hands it
 * to its handler. The reading side sets {@code socketChannel} before it calls parse.
 */
public abstract class StreamAlgorithmBase {

    /** The handler that receives the parsed data. */
    protected Handler handler;

    /** The channel the data was read from. */
    protected SocketChannel socketChannel;

    /** The port this algorithm serves. */
    protected int port;

    /** @return the port this algorithm serves */
    public int getPort() {
        return port;
    }

    /** @param port the port this algorithm serves */
    public void setPort(int port) {
        this.port = port;
    }

    /** @return the handler that receives the parsed data */
    public abstract Handler getHandler();

    /**
     * Parses the bytes read into the buffer.
     *
     * @param byteBuffer the buffer the channel was read into
     * @return true if the data is complete and can be handled
     */
    public abstract boolean parse(ByteBuffer byteBuffer);

    /** Makes the algorithm ready for the next connection. */
    public void recycle() {
        socketChannel = null;
    }
}
