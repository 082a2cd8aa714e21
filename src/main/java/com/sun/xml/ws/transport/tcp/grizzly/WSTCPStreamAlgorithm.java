/*
 * Stream algorithm that treats each chunk read from a socket as one already-framed message. parse
 * flips the buffer and keeps it, and the handler that setPort creates reads that buffer and the
 * inherited socket channel back through getByteBuffer and getSocketChannel. It then passes both to
 * the message processor for that port.
 */
package com.sun.xml.ws.transport.tcp.grizzly;

import com.sun.enterprise.web.connector.grizzly.Handler;
import com.sun.enterprise.web.connector.grizzly.algorithms.StreamAlgorithmBase;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public final class WSTCPStreamAlgorithm extends StreamAlgorithmBase {
    private ByteBuffer resultByteBuffer;

    public WSTCPStreamAlgorithm() {
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Flipping moves the buffer from write mode to read mode, so position 0 to limit covers
     * exactly the bytes received; it always returns true.
     */
    @Override
    public boolean parse(ByteBuffer byteBuffer) {
        byteBuffer.flip();
        resultByteBuffer = byteBuffer;

        return true;
    }

    public SocketChannel getSocketChannel() {
        return socketChannel;
    }

    public ByteBuffer getByteBuffer() {
        return resultByteBuffer;
    }

    /**
     * A new handler is built here because its constructor looks up the message processor by port,
     * so getHandler returns that handler only after setPort has run.
     */
    @Override
    public void setPort(int port) {
        super.setPort(port);
        handler = new WSTCPFramedConnectionHandler(this);
    }

    /**
     * Both references are cleared before the base recycle, so a reused instance cannot hand an
     * earlier connection's buffer or channel to the handler.
     */
    @Override
    public void recycle() {
        this.resultByteBuffer = null;
        this.socketChannel = null;
        super.recycle();
    }
}
