package com.sun.xml.ws.transport.tcp.grizzly;

import com.sun.enterprise.web.connector.grizzly.Handler;
import com.sun.istack.NotNull;
import com.sun.xml.ws.transport.tcp.server.IncomeMessageProcessor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * Accepts the data that was received from TCP Adapter and pass it to the base 
 * corresponding to endpoint message processor.
 * 
 */
public final class WSTCPFramedConnectionHandler implements Handler {
    private final WSTCPStreamAlgorithm streamAlgorithm;
    private final IncomeMessageProcessor messageProcessor;

    public WSTCPFramedConnectionHandler(@NotNull final WSTCPStreamAlgorithm streamAlgorithm) {
        this.streamAlgorithm = streamAlgorithm;
        // The processor is looked up once per port, so every connection handled here shares the
        // one registered for the port the algorithm had when this handler was built.
        messageProcessor = IncomeMessageProcessor.getMessageProcessorForPort(streamAlgorithm.getPort());
    }

    // code 2 signals that parsed data is ready to be processed
    public int handle(final Object req, final int code) throws IOException {

        if (code == 2) {
            final ByteBuffer messageBuffer = streamAlgorithm.getByteBuffer();
            final SocketChannel socketChannel = streamAlgorithm.getSocketChannel();
            messageProcessor.process(messageBuffer, socketChannel);
        }

        // Every code, including ones other than 2, gets the same return value, so callers see no
        // difference between processed and skipped calls.
        return 1;
    }

    public void attachChannel(SocketChannel socketChannel) {
    }

}
